/*
 * Sprite that pairs the choose_image_decornico drawable with its own choose_decornico x and y
 * integer resources.
 */
package jargon.android.paint;

final class ChooseDecorNicoIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_decornico_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_decornico_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_decornico;
	}
}
