/*
 * Sprite that pairs the home_image_colorpanl drawable with its own x and y integer resources.
 */
package jargon.android.paint;

final class HomeColorPanelIcon extends Sprite {

	@Override
	final int getLeftResId() {
		return R.integer.home_image_colorpanl_x;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_image_colorpanl_y;
	}

	@Override
	final int getImageResId() {
		return R.drawable.home_image_colorpanl;
	}
}
