/*
 * Sprite for the selected right arrow; it reads the same position resources as the unselected
 * right arrow.
 */
package jargon.android.paint;

final class ChooseArrowRightSelectedIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_arrowright_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_arrowright_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_arrowright_s;
	}
}
