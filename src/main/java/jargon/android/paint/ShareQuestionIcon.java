/*
 * Names the share_question drawable with its own x and y position resources.
 */
package jargon.android.paint;

final class ShareQuestionIcon extends Sprite
{
	@Override final int getImageResId() {return R.drawable.share_question;}
	@Override final int getLeftResId() {return R.integer.share_question_x;}
	@Override final int getTopResId() {return R.integer.share_question_y;}
}
