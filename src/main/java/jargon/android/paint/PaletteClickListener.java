/*
 * Click listener for the palette button. The same click opens or closes the colour bar, depending
 * on what togglePalette finds.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Hands every click to the activity's togglePalette.
 */
final class PaletteClickListener implements View.OnClickListener {
	
	final APaintActivity activity;
	
	PaletteClickListener(APaintActivity a) {
		activity = a;
	}

	@Override public final void onClick(View view) {
		activity.togglePalette();
	}
	
}
