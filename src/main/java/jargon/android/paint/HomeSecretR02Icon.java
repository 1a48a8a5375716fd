/*
 * A variant image of the right-turn secret button on the home screen. It is a Sprite that gives
 * its picture and place only as resource ids.
 */
package jargon.android.paint;

/**
 * Draws home_secret_r_02 at the home_secret_r position held in integer resources.
 */
final class HomeSecretR02Icon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.home_secret_r_02;}
	@Override final int getLeftResId() {return R.integer.home_secret_r_x;}
	@Override final int getTopResId() {return R.integer.home_secret_r_y;}
}
