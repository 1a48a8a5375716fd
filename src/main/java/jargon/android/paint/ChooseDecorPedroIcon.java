/*
 * Sprite that pairs the choose_image_decorpedro drawable with its own choose_decorpedro x and y
 * integer resources.
 */
package jargon.android.paint;

final class ChooseDecorPedroIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_decorpedro_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_decorpedro_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_decorpedro;
	}
}
