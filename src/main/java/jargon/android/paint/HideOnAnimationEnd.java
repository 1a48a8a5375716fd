/*
 * Animation listener that hides a given view once its animation ends; the start and repeat
 * callbacks do nothing.
 */
package jargon.android.paint;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEnd implements Animation.AnimationListener {

    final APaintActivity activity;
    private final View view;
    
    HideOnAnimationEnd(final APaintActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animation arg0) {
        // INVISIBLE keeps the view's layout space, unlike GONE, so surrounding views do not shift
        // when it hides.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(final Animation arg0) {
        
    }

    @Override
    public final void onAnimationStart(final Animation arg0) {
        
    }

}
