/*
 * Sprite that pairs the choose_image_decorblu drawable with its own choose_decorblu x and y
 * integer resources.
 */
package jargon.android.paint;

final class ChooseDecorBluIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_decorblu_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_decorblu_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_decorblu;
	}
}
