/*
 * Sprite that pairs the choose_image_decorjewel drawable with its own choose_decorjewel x and y
 * integer resources.
 */
package jargon.android.paint;

final class ChooseDecorJewelIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_decorjewel_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_decorjewel_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_decorjewel;
	}
}
