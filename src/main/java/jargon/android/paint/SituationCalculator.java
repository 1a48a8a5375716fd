/*
 * Works out how to fit a bitmap into a view: one uniform scale factor, a translation that centres
 * the scaled bitmap in the space above a reserved bottom strip, and the part of the bitmap to
 * draw. calculate overwrites three holder objects that are reused across calls, and the getters
 * return those same instances, so a caller holding one sees the new values after the next
 * calculate.
 */
package jargon.android.paint;

import android.util.Log;

final class SituationCalculator {
    private final FloatRect scale = new FloatRect();
    private final Offset offset = new Offset();
    private final IntRect bounds = new IntRect();

    final FloatRect getScale() { return scale; }

    final void calculate(final float vw,      // view width
                           final float vh,      // view height
                           final float bw,      // bitmap width
                           final float bh,      // bitmap height
                           final float bottom) { // height reserved at the bottom
        Log.d("CWB", "Situator.calculate "
                + (int)vw + "x" + (int)vh + " "
                + (int)bw + "x" + (int)bh + " "
                + (int)bottom);
        // Defaults of unit scale and full bitmap are set first so the holders stay consistent if
        // the later block throws.
        scale.scaleX = 1f;
        scale.scaleY = 1f;
        scale.width = bw;
        scale.height = bh;
        offset.x = 0f;
        offset.y = 0f;
        bounds.left = 0;
        bounds.top = 0;
        bounds.width = (int)bw;
        bounds.height = (int)bh;
        float scaleFactor = 1f;
        // Landscape views fit by height, portrait and square ones by width; the bitmap is only
        // ever shrunk. Example: view 1280x720 with bitmap 1000x1000 gives 720/1000 = 0.72.
        if (vw > vh) {
            if (bh > vh) {
                scaleFactor = vh / bh;
            }
        }
        else {
            if (bw > vw) {
                scaleFactor = vw / bw;
            }
        }
        final float newWidth = scaleFactor * bw;
        final float newHeight = scaleFactor * bh;
        final float halfSlackX = (vw - newWidth) / 2f;
        // The bottom reserve is subtracted only vertically. With the example and bottom 100: both
        // new sides are 720, halfSlackX = (1280-720)/2 = 280, halfSlackY = (720-100-720)/2 = -50.
        final float halfSlackY = (vh - bottom - newHeight) / 2f;
        try {
            final float transX = Math.max(0F, halfSlackX);
            // Negative slack is clamped to 0, so an oversized bitmap is pinned to the top or left
            // edge instead of being pushed off screen.
            final float transY = Math.max(0F, halfSlackY);
            final float overlapY = newHeight + transY - (vh - bottom);
            float newHeightY = bh;
            if (overlapY > 0) {
                // overlapY is how far the scaled bitmap reaches into the bottom strip, in view
                // pixels; dividing by scaleFactor turns it back into bitmap rows. Example:
                // 720+0-620 = 100, so newHeightY = 1000 - 100/0.72 ≈ 861.1, truncated to 861.
                newHeightY = bh - overlapY * (1F / scaleFactor);
            }
            scale.scaleX = scaleFactor;
            scale.scaleY = scaleFactor;
            scale.width = newWidth;
            scale.height = newHeight;
            offset.x = transX;
            offset.y = transY;
            bounds.left = 0;
            bounds.top = 0;
            bounds.width = (int) bw;
            // Only the height is cropped, so the drawn part loses bitmap rows from the bottom; the
            // width stays the full bitmap width.
            bounds.height = (int) newHeightY;
            Log.d("CWB", "Situation: scale " + newWidth + "x" + newHeight
                       + "  trans " + transX + "," + transY);
        } catch (Exception x) {
            Log.d("CWB", "situator.calculate", x);
        }
    }

    final Offset getOffset() { return offset; }

    final IntRect getBounds() { return bounds; }
}
