/*
 * One of three sprites sharing the home_secret_l position resources; this one shows
 * home_secret_l_00.
 */
package jargon.android.paint;

final class HomeSecretL00Icon extends Sprite {

	@Override
	final int getLeftResId() {
		return R.integer.home_secret_l_x;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_secret_l_y;
	}

	@Override
	final int getImageResId() {
		return R.drawable.home_secret_l_00;
	}
}
