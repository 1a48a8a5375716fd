/*
 * One of three sprites sharing the home_secret_b position resources; this one shows
 * home_secret_b_00.
 */
package jargon.android.paint;

final class HomeSecretB00Icon extends Sprite {

	@Override
	final int getLeftResId() {
		return R.integer.home_secret_b_x;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_secret_b_y;
	}

	@Override
	final int getImageResId() {
		return R.drawable.home_secret_b_00;
	}
}
