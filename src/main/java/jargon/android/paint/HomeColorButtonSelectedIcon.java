/*
 * Sprite for the color button's selected face; its x and y resources are distinct from those of
 * the normal face.
 */
package jargon.android.paint;

final class HomeColorButtonSelectedIcon extends Sprite {

	@Override
	final int getLeftResId() {
		return R.integer.home_button_color_s_x;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_button_color_s_y;
	}

	@Override
	final int getImageResId() {
		return R.drawable.home_button_color_s;
	}
}
