package jargon.android.paint;

import android.view.View;

/**
 * Hands every click to the share activity's share handler.
 */
final class ShareClickListener implements View.OnClickListener {
	
	final AShareActivity activity;
	
	ShareClickListener(AShareActivity a) {
		activity = a;
	}

	@Override public final void onClick(View view) {
		activity.goHome();
	}
	
}
