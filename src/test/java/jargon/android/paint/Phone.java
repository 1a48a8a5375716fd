package jargon.android.paint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/** Drives the app as a child would: starts screens, taps places on them, follows them on. */
final class Phone {

    private Phone() {
    }

    /** Puts the app's singletons back to their start state. */
    static void reset() throws Exception {
        // a pending exit of the last test would stop this test's music
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("CWBApplication.exitpending")) {
                thread.join();
            }
        }
        Controller.getInstance().reset(true);
        SoundEffects.getInstance().release();
        ShareHelper.getInstance().setBusy(false);
        MusicPlayer.getInstance().stop();
        Field showing = ChoiceDialog.class.getDeclaredField("sShowing");
        showing.setAccessible(true);
        showing.setBoolean(null, false);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the launcher activity and waits out the load screen: home is shown. */
    static ActivityController<AHomeActivity> launch() {
        ActivityController<ALoadActivity> load = Robolectric.buildActivity(ALoadActivity.class).setup();
        idle(1750);
        return follow(load, AHomeActivity.class);
    }

    /** Follows the activity that prev started, in the platform's order. */
    static <T extends Activity> ActivityController<T> follow(ActivityController<? extends Activity> prev, Class<T> next) {
        Intent intent = shadowOf(prev.get()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(next.getName())) {
            throw new AssertionError("expected " + next.getSimpleName() + " to start, got " + intent);
        }
        prev.pause();
        ActivityController<T> controller = Robolectric.buildActivity(next, intent).setup();
        prev.stop();
        idle(0);
        return controller;
    }

    /** The centre of a sprite, in background pixels, from its position and image resources. */
    static int[] centre(Activity activity, int xRes, int yRes, int imageRes) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), imageRes, o);
        return new int[] {activity.getResources().getInteger(xRes) + o.outWidth / 2,
                activity.getResources().getInteger(yRes) + o.outHeight / 2};
    }

    /** Taps a screen view at a point of its background. */
    static void tap(VBaseView view, int[] point) {
        float[] p = {point[0], point[1]};
        view.matrix.mapPoints(p);
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(view, MotionEvent.ACTION_UP, p[0], p[1]);
        idle(0);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** True when the sound effect of that raw resource was played. */
    static boolean played(int rawRes) throws Exception {
        Field pool = SoundEffects.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((android.media.SoundPool) pool.get(SoundEffects.getInstance()));
        return sounds.wasResourcePlayed(rawRes);
    }

    /** What the whole screen shows. */
    static Bitmap screenshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
