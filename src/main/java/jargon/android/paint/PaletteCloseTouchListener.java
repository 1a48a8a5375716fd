/*
 * Touch listener placed on a view while the colour bar is open. The first touch it sees unselects
 * the palette button and slides the bar out. PaintTest relies on that same touch still painting
 * the page.
 */
package jargon.android.paint;

import android.view.MotionEvent;
import android.view.View;

final class PaletteCloseTouchListener implements View.OnTouchListener {

    final APaintActivity activity;
    
    PaletteCloseTouchListener(final APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        activity.paletteButton.setSelected(false);
        activity.slideColorBarOut();
        // Removes itself so it acts once. Returning false lets the view handle the touch too.
        v.setOnTouchListener(null);
        return false;
    }
}
