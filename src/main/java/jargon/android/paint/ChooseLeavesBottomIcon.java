/*
 * Sprite that pairs the choose_image_leavesbottom drawable with its own choose_leavesbottom x and
 * y integer resources.
 */
package jargon.android.paint;

final class ChooseLeavesBottomIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_leavesbottom_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_leavesbottom_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_leavesbottom;
	}
}
