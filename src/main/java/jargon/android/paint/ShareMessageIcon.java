/*
 * Names the share_message drawable with its own x and y position resources.
 */
package jargon.android.paint;

final class ShareMessageIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_message;}
	@Override final int getLeftResId() {return R.integer.share_message_x;}
	@Override final int getTopResId() {return R.integer.share_message_y;}
}
