/*
 * Sprite that pairs the choose_image_decordog drawable with its own choose_decordog x and y
 * integer resources.
 */
package jargon.android.paint;

final class ChooseDecorDogIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_decordog_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_decordog_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_decordog;
	}
}
