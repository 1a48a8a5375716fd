/*
 * Sprite that pairs the choose_image_topleaves drawable with its own choose_topleaves x and y
 * integer resources.
 */
package jargon.android.paint;

final class ChooseTopLeavesIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_topleaves_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_topleaves_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_topleaves;
	}
}
