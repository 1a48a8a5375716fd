/*
 * Click listener for the paint screen's main button. PaintTest shows confirmHome asking before
 * leaving: cancel stays on the screen and continue goes home.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Passes every click on the main button, with its view, to the activity's confirmHome.
 */
final class PaintMainClickListener implements View.OnClickListener {

    final APaintActivity activity;
    
    PaintMainClickListener(final APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.confirmHome(v);
    }

}
