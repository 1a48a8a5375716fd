/*
 * Sprite that pairs the choose_image_decornigel drawable with its own choose_decornigel x and y
 * integer resources.
 */
package jargon.android.paint;

final class ChooseDecorNigelIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_decornigel_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_decornigel_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_decornigel;
	}
}
