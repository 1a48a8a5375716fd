/*
 * Sprite that pairs the home_image_digitalhd drawable with the home_digital x and y integer
 * resources, whose names lack the hd part.
 */
package jargon.android.paint;

final class HomeDigitalHdIcon extends Sprite {

    @Override
    final int getLeftResId() {
        return R.integer.home_digital_x;
    }

    @Override
    final int getTopResId() {
        return R.integer.home_digital_y;
    }

    @Override
    final int getImageResId() {
        return R.drawable.home_image_digitalhd;
    }
}
