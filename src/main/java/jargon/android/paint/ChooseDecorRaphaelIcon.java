/*
 * Sprite that pairs the choose_image_decorraphael drawable with its own choose_decorraphael x and
 * y integer resources.
 */
package jargon.android.paint;

final class ChooseDecorRaphaelIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_decorraphael_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_decorraphael_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_decorraphael;
	}
}
