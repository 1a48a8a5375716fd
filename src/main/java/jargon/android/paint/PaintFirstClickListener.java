package jargon.android.paint;

import android.view.View;

/**
 * Hands every click to the activity's first-button handler.
 */
final class PaintFirstClickListener implements View.OnClickListener {
	
	final APaintActivity activity;
	
	PaintFirstClickListener(APaintActivity a) {
		activity = a;
	}

	@Override public final void onClick(View view) {
		activity.selectBucket();
	}
	
}
