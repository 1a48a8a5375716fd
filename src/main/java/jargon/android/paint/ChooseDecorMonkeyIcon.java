/*
 * Sprite that pairs the choose_image_decormonkey drawable with its own choose_decormonkey x and y
 * integer resources.
 */
package jargon.android.paint;

final class ChooseDecorMonkeyIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_decormonkey_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_decormonkey_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_decormonkey;
	}
}
