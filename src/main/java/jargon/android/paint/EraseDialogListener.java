/*
 * Handles the answer to the erase question on the paint screen. It reaches the page view through
 * the activity by its id instead of holding a reference to it.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Dismisses the dialog for every choice; only choice 1 clears the canvas.
 */
final class EraseDialogListener implements ChoiceListener {
	final APaintActivity activity;
	EraseDialogListener(APaintActivity a) { this.activity = a; }
	@Override public final void onChoice(ChoiceResult result) {
		result.dialog.dismiss();
		// Case 1 has no break, but it is the only case, so nothing falls through.
		switch(result.choice) {
			case 1: {
				View pageView = activity.findViewById(R.id.vpageview);
				// A missing view or a view of another type skips the clear.
				if (pageView instanceof VPageView)
					((VPageView) pageView).clearCanvas();
			}
		}
	}
}
