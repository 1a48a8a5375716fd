/*
 * Active-state privacy button drawable, sharing its position resources with
 * SharePrivacyNormalIcon.
 */
package jargon.android.paint;

final class SharePrivacyActiveIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_button_privacy_a;}
	@Override final int getLeftResId() {return R.integer.share_privacy_x;}
	@Override final int getTopResId() {return R.integer.share_privacy_y;}
}
