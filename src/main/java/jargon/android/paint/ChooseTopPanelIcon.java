/*
 * Sprite that pairs the choose_image_toppanel drawable with its own choose_toppanel x and y
 * integer resources.
 */
package jargon.android.paint;

final class ChooseTopPanelIcon extends Sprite {

	@Override
	final int getLeftResId() {
		return R.integer.choose_toppanel_x;
	}

	@Override
	final int getTopResId() {
		return R.integer.choose_toppanel_y;
	}

	@Override
	final int getImageResId() {
		return R.drawable.choose_image_toppanel;
	}
}
