/*
 * Normal-state drawable that shares its x and y integer resources with ShareFacebookSelectedIcon.
 */
package jargon.android.paint;

final class ShareFacebookNormalIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_facebook_n;}
	@Override final int getLeftResId() {return R.integer.share_facebook_x;}
	@Override final int getTopResId() {return R.integer.share_facebook_y;}
}
