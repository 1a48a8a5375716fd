/*
 * Click listener for the share screen's main button. The navigation itself lives in
 * AShareActivity.goHome.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Hands every click on the main button to the share activity's goHome.
 */
final class ShareMainClickListener implements View.OnClickListener {
	
	final AShareActivity activity;
	
	ShareMainClickListener(AShareActivity a) {
		activity = a;
	}

	@Override public final void onClick(View view) {
		activity.goHome();
	}
	
}
