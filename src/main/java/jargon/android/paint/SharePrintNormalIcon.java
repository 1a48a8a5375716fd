/*
 * Normal-state print drawable, placed by the same position resources as SharePrintSelectedIcon.
 */
package jargon.android.paint;

final class SharePrintNormalIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_print_n;}
	@Override final int getLeftResId() {return R.integer.share_print_x;}
	@Override final int getTopResId() {return R.integer.share_print_y;}
}
