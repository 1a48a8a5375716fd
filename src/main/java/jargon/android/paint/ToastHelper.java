package jargon.android.paint;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

/*
 * Keeps a single toast, so that showing a new one
 * cancels the previous one instead of queuing it.
 */
final class ToastHelper {

    private static Toast toast;
    
    static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    static void show(final Context context) {
        cancel();
        try {
            // Always shows the video_fail text; the context only supplies that string and the
            // toast.
            toast = Toast.makeText(context, context.getString(R.string.video_fail), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch(Exception x) {
            Log.d("CWB", "Toaster.show", x);
        }
    }

}
