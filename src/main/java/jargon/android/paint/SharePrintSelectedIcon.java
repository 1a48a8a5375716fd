/*
 * Selected-state print drawable, placed by the same position resources as SharePrintNormalIcon.
 */
package jargon.android.paint;

final class SharePrintSelectedIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_print_s;}
	@Override final int getLeftResId() {return R.integer.share_print_x;}
	@Override final int getTopResId() {return R.integer.share_print_y;}
}
