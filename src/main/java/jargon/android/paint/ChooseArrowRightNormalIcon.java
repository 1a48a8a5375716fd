/*
 * Sprite for the unselected right arrow; its position resources are shared with the selected right
 * arrow.
 */
package jargon.android.paint;

final class ChooseArrowRightNormalIcon extends Sprite {
	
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
		return R.drawable.choose_image_arrowright_n;
	}
}
