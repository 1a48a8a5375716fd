/*
 * Sprite that pairs the choose_pose_10 drawable with its own x and y integer resources.
 */
package jargon.android.paint;

final class ChoosePose10Icon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_pose_10_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_pose_10_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_pose_10;
	}
}
