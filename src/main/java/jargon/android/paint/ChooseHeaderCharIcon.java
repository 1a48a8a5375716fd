/*
 * Sprite that pairs the choose_image_headerchar drawable with its own choose_headerchar x and y
 * integer resources.
 */
package jargon.android.paint;

final class ChooseHeaderCharIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_headerchar_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_headerchar_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_headerchar;
	}
}
