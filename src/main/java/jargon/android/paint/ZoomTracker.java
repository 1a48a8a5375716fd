/*
 * Turns the spread between two touch points into a zoom factor clamped between 1 and 2, measured
 * against the spread seen on the first update after a reset. reset, updateScale and getScale are
 * all private, so only code inside the class can drive them.
 */
package jargon.android.paint;

import android.util.FloatMath;

final class ZoomTracker {

    private static final float minScale = 1.0f;
    private static final float maxScale = 2.0f;
    private float startDistance;
    private float scale = 1.f;
    
    ZoomTracker() {
        
    }

    private void reset() {
        startDistance = 0;
        scale = 1.f;
    }
    
    private void updateScale(final float tx1, final float ty1,
                final float tx2, final float ty2) {
        final float distanceX = tx2 - tx1;
        final float distanceY = ty2 - ty1;
        // The first call records the starting spread, so its own ratio is 1. Example: start at 100
        // px, then 150 px gives 1.5, and 250 px gives 2.5, clamped to 2.
        if (startDistance == 0) {
            startDistance = FloatMath.sqrt((distanceX * distanceX)
                                + (distanceY * distanceY));
        }
        // If both points coincide the start stays 0, no scale is computed and the next call tries
        // again to set a start.
        if (startDistance != 0) {
            final float distanceCurrent = FloatMath.sqrt((distanceX * distanceX)
                                + (distanceY * distanceY));
            scale = distanceCurrent / startDistance;
            // Pinching inward below the starting spread never zooms out; the factor stays at 1.
            if (scale < minScale) {
                scale = minScale;
            }
            if (scale > maxScale) {
                scale = maxScale;
            }
        }
    }
    
    private float getScale() {
        return scale;
    }

}
