package jargon.android.paint;

/**
 * Any choice just closes the dialog.
 */
final class ShareDismissDialogListener implements ChoiceListener {
	final AShareActivity activity;
	ShareDismissDialogListener(AShareActivity a) { this.activity = a; }
	@Override public final void onChoice(ChoiceResult result) {
		result.dialog.dismiss();
	}
}
