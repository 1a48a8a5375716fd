/*
 * Sprite that pairs the choose_pose_11 drawable with its own x and y integer resources.
 */
package jargon.android.paint;

final class ChoosePose11Icon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_pose_11_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_pose_11_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_pose_11;
	}
}
