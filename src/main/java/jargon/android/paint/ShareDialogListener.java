package jargon.android.paint;

/**
 * Only a CaptionResult closes the dialog; other results leave it open.
 */
final class ShareDialogListener implements ChoiceListener {
	final AShareActivity activity;
	ShareDialogListener(AShareActivity a) { this.activity = a; }
	@Override public final void onChoice(ChoiceResult result) {
		if(result instanceof CaptionResult) {
			result.dialog.dismiss();
		}
	}
}
