/*
 * Sprite for the color button's normal face; its position resources are separate from those of the
 * selected face.
 */
package jargon.android.paint;

final class HomeColorButtonNormalIcon extends Sprite {

	@Override
	final int getLeftResId() {
		return R.integer.home_button_color_n_x;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_button_color_n_y;
	}

	@Override
	final int getImageResId() {
		return R.drawable.home_button_color_n;
	}
}
