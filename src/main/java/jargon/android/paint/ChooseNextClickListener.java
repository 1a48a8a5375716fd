/*
 * Wires a choose screen's next button to goNext. In ChooseTest it leads from poses to backgrounds
 * and from backgrounds to the paint screen.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Click handler that always calls goNext on the choose activity, ignoring the view.
 */
final class ChooseNextClickListener implements View.OnClickListener {

	final AChooseActivity activity;
	
	ChooseNextClickListener(final AChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.goNext();
	}
}
