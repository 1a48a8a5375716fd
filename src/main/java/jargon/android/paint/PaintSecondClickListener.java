package jargon.android.paint;

import android.view.View;

/**
 * Hands every click to the activity's second-button handler.
 */
final class PaintSecondClickListener implements View.OnClickListener {
	
	final APaintActivity activity;
	
	PaintSecondClickListener(APaintActivity a) {
		activity = a;
	}

	@Override public final void onClick(View view) {
		activity.togglePalette();
	}
	
}
