/*
 * Selected-state email drawable, placed by the same position resources as ShareEmailNormalIcon.
 */
package jargon.android.paint;

final class ShareEmailSelectedIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_email_s;}
	@Override final int getLeftResId() {return R.integer.share_email_x;}
	@Override final int getTopResId() {return R.integer.share_email_y;}
}
