/*
 * Sprite for the selected left arrow; it reads the same position resources as the unselected left
 * arrow.
 */
package jargon.android.paint;

final class ChooseArrowLeftSelectedIcon extends Sprite {
	
	@Override
	final int getLeftResId() {
		return R.integer.choose_arrowleft_x;
	}
	
	@Override
	final int getTopResId() {
		return R.integer.choose_arrowleft_y;
	}
	
	@Override
	final int getImageResId() {
		return R.drawable.choose_image_arrowleft_s;
	}
}
