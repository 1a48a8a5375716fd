/*
 * Names the share_image_digitalhd drawable and its share_digital x and y integer resources.
 */
package jargon.android.paint;

final class ShareDigitalHdIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_image_digitalhd;}
	@Override final int getLeftResId() {return R.integer.share_digital_x;}
	@Override final int getTopResId() {return R.integer.share_digital_y;}
}
