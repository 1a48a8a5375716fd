/*
 * Wires a choose screen's main button to goHome. ChooseTest presses it on both choosers and
 * expects the home screen and a sound.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Click handler that always calls goHome on the choose activity, whichever view was clicked.
 */
final class ChooseMainClickListener implements View.OnClickListener {

	final AChooseActivity activity;
	
	ChooseMainClickListener(final AChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.goHome();
	}
}
