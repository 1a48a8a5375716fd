/*
 * Touch listener for a bar view that stops every touch at the bar. It does nothing with the event,
 * the view or the activity.
 */
package jargon.android.paint;

import android.view.MotionEvent;
import android.view.View;

final class BarTouchListener implements View.OnTouchListener {

    final APaintActivity activity;
    
    BarTouchListener(final APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // Consumes every touch, so the view's own onTouchEvent never receives it.
        return true;
    }
}
