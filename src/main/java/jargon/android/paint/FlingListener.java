/*
 * Turns a horizontal fling on a VBaseView into a step change: a swipe covering more than 50 pixels
 * along x calls onItemChanged with 1 or 2 by direction, then redraws the view.
 */
package jargon.android.paint;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingListener extends GestureDetector.SimpleOnGestureListener {
    final VBaseView view;

    FlingListener(final VBaseView v) {
        super();
        this.view = v;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
                                 final float velocityX, final float velocityY) {
        boolean handled = false;
        // If either event is null the fling is reported as unhandled, so the detector passes it
        // on.
        if (e1 != null && e2 != null) {
            final float left = e1.getX();
            final float right = e2.getX();
            final float dist = Math.abs(left - right);
            if (dist > 50) {
                // Right-to-left, e.g. x 300 to x 100, passes 1; left-to-right passes 2. Vertical
                // travel and velocity are ignored, and exactly 50 does not count.
                if (left > right) {
                    view.onItemChanged(1);
                }
                else {
                    view.onItemChanged(2);
                }
                view.invalidate();
                handled = true;
            }
        }
        return handled;
    }
}
