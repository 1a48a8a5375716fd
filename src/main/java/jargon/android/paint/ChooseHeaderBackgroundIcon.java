/*
 * Sprite that pairs the choose_image_headerbackgrnd drawable with its own choose_headerbackgrnd x
 * and y integer resources.
 */
package jargon.android.paint;

final class ChooseHeaderBackgroundIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_headerbackgrnd_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_headerbackgrnd_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_headerbackgrnd;
	}
}
