/*
 * Sprite for the unselected left arrow; it uses the same position resources as the selected left
 * arrow.
 */
package jargon.android.paint;

final class ChooseArrowLeftNormalIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		// Supplies the integer resources for the left and top position and the drawable for the
		// image.
		return R.integer.choose_arrowleft_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_arrowleft_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_arrowleft_n;
	}
}
