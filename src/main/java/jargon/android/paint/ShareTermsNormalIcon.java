/*
 * Normal-state terms button drawable, sharing its position resources with ShareTermsActiveIcon.
 */
package jargon.android.paint;

final class ShareTermsNormalIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_button_terms_n;}
	@Override final int getLeftResId() {return R.integer.share_terms_x;}
	@Override final int getTopResId() {return R.integer.share_terms_y;}
}
