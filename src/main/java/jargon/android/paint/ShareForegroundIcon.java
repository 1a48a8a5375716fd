/*
 * Names the share_foreground drawable and its own x and y integer resources for Sprite.
 */
package jargon.android.paint;

final class ShareForegroundIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_foreground;}
	@Override final int getLeftResId() {return R.integer.share_foreground_x;}
	@Override final int getTopResId() {return R.integer.share_foreground_y;}
}
