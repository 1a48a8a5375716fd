/*
 * One of two sprites sharing the home_secret_r position resources; this one shows
 * home_secret_r_01.
 */
package jargon.android.paint;

final class HomeSecretR01Icon extends Sprite {

	@Override
	final int getLeftResId() {
		return R.integer.home_secret_r_x;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_secret_r_y;
	}

	@Override
	final int getImageResId() {
		return R.drawable.home_secret_r_01;
	}
}
