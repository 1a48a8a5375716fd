package jargon.android.paint;

import android.view.View;

/**
 * Click handler that always calls goHome on the choose activity, whichever view was clicked.
 */
final class ChooseFirstActionListener implements View.OnClickListener {

	final AChooseActivity activity;
	
	ChooseFirstActionListener(final AChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.goHome();
	}
}
