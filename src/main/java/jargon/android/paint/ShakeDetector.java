package jargon.android.paint;

final class ShakeDetector {
    
    private boolean shaking = false;
    private long cooldownEnd; // do nothing until this time has passed
    private long windowStart; // a second force before this time counts as a shake

    final boolean detectShake(final float forceTotal) {
        /* A shake is a force above 75 followed by
         * another one before windowStart. */
        boolean detected = false;
        final long now = System.currentTimeMillis();
        // The first call after cooldownEnd only clears shaking; its force is not checked.
        if (shaking) {
            if (now > cooldownEnd) {
                shaking = false;
                cooldownEnd = now + 100;
            }
        }
        else if (forceTotal > 75.0f) {
            if (now < windowStart) {
                windowStart = 0L ; // prevent multiples
                detected = true;
            }
            else {
                // Example: a force above 75 at t=1000 ignores calls until 1100, and a second one
                // before 1250 counts as a shake.
                cooldownEnd = now + 100;
                windowStart = cooldownEnd + 150;
                shaking = true;
            }
        }
        return detected;
    }
    
}
