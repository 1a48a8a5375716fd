/*
 * Subclasses the platform VideoView, adding only the constructor that layout inflation calls.
 */
package jargon.android.paint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VVideoView extends VideoView {

    public VVideoView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
