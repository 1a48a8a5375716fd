/*
 * Choice listener for a caption dialog on the share screen. It decides by the result's runtime
 * type and never reads the choice number.
 */
package jargon.android.paint;

/**
 * Only a CaptionResult closes the dialog; other results leave it open.
 */
final class CaptionDialogListener implements ChoiceListener {
	final AShareActivity activity;
	CaptionDialogListener(AShareActivity a) { this.activity = a; }
	@Override public final void onChoice(ChoiceResult result) {
		if(result instanceof CaptionResult) {
			result.dialog.dismiss();
		}
	}
}
