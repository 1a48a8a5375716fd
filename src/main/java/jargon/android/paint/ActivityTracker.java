/*
 * Keeps a list of activities that callers add and remove in pairs. The class holds no other state
 * and gives no way to read the list.
 */
package jargon.android.paint;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the activities registered with it, from their onCreate to their onDestroy.
 */
final class ActivityTracker {

    /**
     * ArrayList keeps duplicates and remove drops only the first equal entry, so an activity
     * registered twice must be unregistered twice.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    final void register(final Activity activity) {
        activities.add(activity);
    }

    final void unregister(final Activity activity) {
        activities.remove(activity);
    }
}
