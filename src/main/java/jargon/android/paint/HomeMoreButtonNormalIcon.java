/*
 * Sprite for the more button's normal face, positioned by its own home_button_more_n resources.
 */
package jargon.android.paint;

final class HomeMoreButtonNormalIcon extends Sprite {

	@Override
	final int getLeftResId() {
		return R.integer.home_button_more_n_x;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_button_more_n_y;
	}

	@Override
	final int getImageResId() {
		return R.drawable.home_button_more_n;
	}
}
