/*
 * Sprite that pairs the choose_back_02 drawable with its own x and y integer resources.
 */
package jargon.android.paint;

final class ChooseBack02Icon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_back_02_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_back_02_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_back_02;
	}
}
