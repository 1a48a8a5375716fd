/*
 * Click listener built around one paint activity. Every click becomes a single call on that
 * activity, so the brush choice is made there.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Forwards clicks to the activity's selectBrushBig; the clicked view is ignored.
 */
final class BrushBigClickListener implements View.OnClickListener {

    final APaintActivity activity;
    
    BrushBigClickListener(final APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View arg0) {
        activity.selectBrushBig();
    }
}
