/*
 * Closes the dialog on any choice; only choice 1 then calls relinquish on the activity with
 * AHomeActivity.
 */
package jargon.android.paint;

final class PaintHomeDialogListener implements ChoiceListener {
	final APaintActivity activity;
	PaintHomeDialogListener(APaintActivity a) { this.activity = a; }
	@Override public final void onChoice(ChoiceResult result) {
		result.dialog.dismiss();
		switch(result.choice) {
			case 1: activity.relinquish(AHomeActivity.class);
		}
	}
}
