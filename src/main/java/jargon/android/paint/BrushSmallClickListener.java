/*
 * Click listener for the small brush button. It keeps only the activity it was given and passes
 * nothing from the click along.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Forwards clicks to the activity's selectBrushSmall; nothing else happens here.
 */
final class BrushSmallClickListener implements View.OnClickListener {

    final APaintActivity activity;
    
    BrushSmallClickListener(final APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.selectBrushSmall();
    }

}
