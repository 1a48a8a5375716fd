package jargon.android.paint;

import android.view.View;

/**
 * Forwards clicks to the activity's selectBrushSmall; nothing else happens here.
 */
final class SaveClickListener implements View.OnClickListener {

    final APaintActivity activity;
    
    SaveClickListener(final APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.selectBrushSmall();
    }

}
