package jargon.android.paint;

import android.view.View;

/**
 * Unlike the other click listeners, this one passes on the clicked view.
 */
final class PaintBarClickListener implements View.OnClickListener {
	
	final APaintActivity activity;
	
	PaintBarClickListener(APaintActivity a) {
		activity = a;
	}

	@Override public final void onClick(View view) {
		activity.handleSecondPaintChoice(view);
	}
	
}
