/*
 * Listener for the email error dialog on the share screen. The error is only acknowledged, and no
 * navigation follows.
 */
package jargon.android.paint;

/**
 * Any choice just closes the dialog.
 */
final class EmailErrorDialogListener implements ChoiceListener {
	final AShareActivity activity;
	EmailErrorDialogListener(AShareActivity a) { this.activity = a; }
	@Override public final void onChoice(ChoiceResult result) {
		result.dialog.dismiss();
	}
}
