package jargon.android.paint;

import android.view.View;

/**
 * Click handler that always calls goPaint on the choose activity, ignoring the view.
 */
final class ChooseThirdActionListener implements View.OnClickListener {

	final AChooseActivity activity;
	
	ChooseThirdActionListener(final AChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.goPaint();
	}
}
