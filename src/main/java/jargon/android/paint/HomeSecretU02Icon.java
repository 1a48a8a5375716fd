/*
 * Gives the home_secret_u_02 drawable at the position the U00 and U01 icons share.
 */
package jargon.android.paint;

final class HomeSecretU02Icon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.home_secret_u_02;}
	@Override final int getLeftResId() {return R.integer.home_secret_u_x;}
	@Override final int getTopResId() {return R.integer.home_secret_u_y;}
}
