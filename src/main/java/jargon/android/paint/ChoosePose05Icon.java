/*
 * Sprite that pairs the choose_pose_05 drawable with its own x and y integer resources.
 */
package jargon.android.paint;

final class ChoosePose05Icon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_pose_05_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_pose_05_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_pose_05;
	}
}
