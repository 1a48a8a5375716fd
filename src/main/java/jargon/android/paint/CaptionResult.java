/*
 * A choice result that also carries the caption text typed in caption mode.
 */
package jargon.android.paint;

final class CaptionResult extends ChoiceResult
{
	final String caption;
	
	CaptionResult(final ChoiceDialog dialog, final int choice, final String caption)
	{
		super(dialog,  choice);
		this.caption = caption;
	}
}
