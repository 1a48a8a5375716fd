/*
 * Wires the back button of a choose screen to AChooseActivity.goBack. ChooseTest shows it
 * returning from backgrounds to poses with a sound.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Click handler that always calls goBack on the choose activity, ignoring the view.
 */
final class ChooseBackClickListener implements View.OnClickListener {

	final AChooseActivity activity;
	
	ChooseBackClickListener(final AChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.goBack();
	}
}
