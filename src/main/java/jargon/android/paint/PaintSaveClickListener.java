/*
 * Click listener for the paint screen's save button. Unlike the tool button listeners, it hands
 * the clicked view over with the click.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Passes every click on the save button, with its view, to the activity's confirmSave.
 */
final class PaintSaveClickListener implements View.OnClickListener {
	
	final APaintActivity activity;
	
	PaintSaveClickListener(APaintActivity a) {
		activity = a;
	}

	@Override public final void onClick(View view) {
		activity.confirmSave(view);
	}
	
}
