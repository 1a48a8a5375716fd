/*
 * Immutable pairing of the reporting dialog with its choice code.
 */
package jargon.android.paint;

class ChoiceResult
{
	final ChoiceDialog dialog;
	final int choice;
	
	ChoiceResult(final ChoiceDialog dialog, final int choice)
	{
		this.dialog = dialog;
		this.choice = choice;
	}
}
