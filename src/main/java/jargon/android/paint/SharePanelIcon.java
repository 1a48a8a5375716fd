/*
 * Names the share_panel drawable with its own x and y position resources.
 */
package jargon.android.paint;

final class SharePanelIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_panel;}
	@Override final int getLeftResId() {return R.integer.share_panel_x;}
	@Override final int getTopResId() {return R.integer.share_panel_y;}
}
