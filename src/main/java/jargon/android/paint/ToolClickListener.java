package jargon.android.paint;

import android.view.View;

/**
 * Passes every tool click, with its view, to the activity's handleFirstPaintChoice.
 */
final class ToolClickListener implements View.OnClickListener {

    final APaintActivity activity;
    
    ToolClickListener(final APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.handleFirstPaintChoice(v);
    }

}
