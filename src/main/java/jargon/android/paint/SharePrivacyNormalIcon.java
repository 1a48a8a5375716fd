/*
 * Normal-state privacy button drawable, sharing its position resources with
 * SharePrivacyActiveIcon.
 */
package jargon.android.paint;

final class SharePrivacyNormalIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_button_privacy_n;}
	@Override final int getLeftResId() {return R.integer.share_privacy_x;}
	@Override final int getTopResId() {return R.integer.share_privacy_y;}
}
