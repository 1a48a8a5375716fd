/*
 * Active-state terms button drawable, sharing its position resources with ShareTermsNormalIcon.
 */
package jargon.android.paint;

final class ShareTermsActiveIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_button_terms_a;}
	@Override final int getLeftResId() {return R.integer.share_terms_x;}
	@Override final int getTopResId() {return R.integer.share_terms_y;}
}
