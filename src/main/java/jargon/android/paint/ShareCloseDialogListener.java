package jargon.android.paint;

/**
 * Any choice just closes the dialog.
 */
final class ShareCloseDialogListener implements ChoiceListener {
	final AShareActivity activity;
	ShareCloseDialogListener(AShareActivity a) { this.activity = a; }
	@Override public final void onChoice(ChoiceResult result) {
		result.dialog.dismiss();
	}
}
