/*
 * Sprite that pairs the home_message drawable with its own x and y integer resources.
 */
package jargon.android.paint;

final class HomeMessageIcon extends Sprite {

	@Override
	final int getLeftResId() {
		return R.integer.home_message_x;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_message_y;
	}

	@Override
	final int getImageResId() {
		return R.drawable.home_message;
	}
}
