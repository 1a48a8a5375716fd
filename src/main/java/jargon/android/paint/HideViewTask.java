/*
 * Runnable that hides a view and asks for a redraw; with a null view it does nothing.
 */
package jargon.android.paint;

import android.util.Log;
import android.view.View;

final class HideViewTask implements Runnable {

    final APaintActivity activity;
    private final View view;
    
    HideViewTask(final APaintActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        if (view != null) {
            Log.d("CWB", "SHAKE DISAPPEAR");
            view.setVisibility(View.INVISIBLE);
            // postInvalidate rather than invalidate, so the redraw request works even when run is
            // not on the UI thread.
            view.postInvalidate();
        }
    }
}
