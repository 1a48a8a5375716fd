/*
 * Test helpers that drive the app under Robolectric the way a finger and the system would. reset
 * must run before each test, because the app's singletons are static and keep their state from one
 * test to the next. launch and follow move between screens by reading the intent the previous
 * activity started, so the helpers end up chained: launch, then paint or choosePose, then follow.
 * Taps convert background pixels to view pixels through the view's matrix, dispatch down and up
 * events, and then call idle. The main looper's clock moves only through idle, so posted work runs
 * only when a helper idles.
 */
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

/** Drives the app as a child would: starts screens, taps places on them, follows them on. */
final class Phone {

    /**
     * Only static helpers; never instantiated.
     */
    private Phone() {
    }

    /** Puts the app's singletons back to their start state. */
    static void reset() throws Exception {
        // a pending exit of the last test would stop this test's music
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The match is on the thread's name alone, and join has no timeout, so a thread of
            // that name that never ends hangs the test here.
            if (thread.getName().equals("CWBApplication.exitpending")) {
                thread.join();
            }
        }
        // These resets run after the join, so nothing the exit thread does can land after them.
        Controller.getInstance().reset(true);
        SoundEffects.getInstance().release();
        ShareHelper.getInstance().setBusy(false);
        MusicPlayer.getInstance().stop();
        // sShowing is a static private field of ChoiceDialog, so it is set through reflection with
        // a null target. Renaming the field makes getDeclaredField throw NoSuchFieldException.
        Field showing = ChoiceDialog.class.getDeclaredField("sShowing");
        showing.setAccessible(true);
        showing.setBoolean(null, false);
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then. With idle(0)
     * only tasks that are already due run.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The manifest's launcher intent. */
    static Intent launcher() {
        // getLaunchIntentForPackage returns null when the package has no launcher activity.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("jargon.android.paint");
    }

    /** Starts the launcher activity and waits out the load screen: home is shown. */
    static ActivityController<AHomeActivity> launch() {
        // setup takes the load activity through create, start and resume before any time passes.
        ActivityController<ALoadActivity> load = Robolectric.buildActivity(ALoadActivity.class, launcher()).setup();
        // StartTest shows that nothing has started after 1700 ms and that home has started 50 ms
        // later, so 1750 is the wait that reaches home.
        idle(1750);
        return follow(load, AHomeActivity.class);
    }

    /** Follows the activity that prev started, in the platform's order. */
    static <T extends Activity> ActivityController<T> follow(ActivityController<? extends Activity> prev, Class<T> next) {
        // getNextStartedActivity takes the intent off the shadow's queue, so calling follow twice
        // from the same prev sees the next intent or null.
        Intent intent = shadowOf(prev.get()).getNextStartedActivity();
        // A missing intent or one for another class fails with both names in the message.
        if (intent == null || !intent.getComponent().getClassName().equals(next.getName())) {
            throw new AssertionError("expected " + next.getSimpleName() + " to start, got " + intent);
        }
        // The steps follow the platform's order: pause prev, create and resume next, then stop
        // prev.
        prev.pause();
        ActivityController<T> controller = Robolectric.buildActivity(next, intent).setup();
        prev.stop();
        // Runs what the lifecycle callbacks posted.
        idle(0);
        return controller;
    }

    /** The centre of a sprite, in background pixels, from its position and image resources. */
    static int[] centre(Activity activity, int xRes, int yRes, int imageRes) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Only the bounds are decoded, filling outWidth and outHeight without building a bitmap.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), imageRes, o);
        // For example, a sprite at (100, 40) with a 61×30 image has its centre at (130, 55),
        // because integer division drops the half pixel.
        return new int[] {activity.getResources().getInteger(xRes) + o.outWidth / 2,
                activity.getResources().getInteger(yRes) + o.outHeight / 2};
    }

    /** Taps a sprite of a screen view at its centre. */
    static void tapSprite(VBaseView view, int xRes, int yRes, int imageRes) {
        // The cast throws ClassCastException if the view's context is not the Activity itself.
        tap(view, centre((Activity) view.getContext(), xRes, yRes, imageRes));
    }

    /** Taps a screen view at a point of its background. */
    static void tap(VBaseView view, int[] point) {
        float[] p = {point[0], point[1]};
        // Converts background pixels into the view's own touch coordinates, in place.
        view.matrix.mapPoints(p);
        touch(view, MotionEvent.ACTION_DOWN, p[0], p[1]);
        // Each event gets its own down time from touch(View, int, float, float). A tap is complete
        // only after the idle that follows.
        touch(view, MotionEvent.ACTION_UP, p[0], p[1]);
        idle(0);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        touch(view, now, now, action, x, y);
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        // The meta state is 0. The event goes back to the pool after dispatch and must not be
        // kept.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses a button with a finger: its touch listener, then its click. */
    static void press(View button) {
        // Dispatching touches instead of calling performClick runs the button's touch listener
        // before the click that fires on ACTION_UP.
        touch(button, MotionEvent.ACTION_DOWN, button.getWidth() / 2f, button.getHeight() / 2f);
        touch(button, MotionEvent.ACTION_UP, button.getWidth() / 2f, button.getHeight() / 2f);
        idle(0);
    }

    /** Flings across a screen view, from one x to another at the same y, in screen pixels. */
    static void fling(VBaseView view, float fromX, float toX, float y) {
        // All three events share one down time, 10 ms apart, so a detector can derive a speed. For
        // example, 100 to 500 sends a move at 300 at +10 ms and the up at 500 at +20 ms. Unlike
        // tap, the points are not mapped through the matrix.
        long down = SystemClock.uptimeMillis();
        touch(view, down, down, MotionEvent.ACTION_DOWN, fromX, y);
        touch(view, down, down + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
        touch(view, down, down + 20, MotionEvent.ACTION_UP, toX, y);
        idle(0);
    }

    /** Taps the secret turn buttons of home in their order: right, back, left, up. */
    static void unlock(AHomeActivity home) {
        // All four taps go to the same home view, one after another, with an idle after each.
        VBaseView view = (VBaseView) home.findViewById(R.id.vhomeview);
        tapSprite(view, R.integer.home_secret_r_x, R.integer.home_secret_r_y, R.drawable.home_secret_r_00);
        tapSprite(view, R.integer.home_secret_b_x, R.integer.home_secret_b_y, R.drawable.home_secret_b_00);
        tapSprite(view, R.integer.home_secret_l_x, R.integer.home_secret_l_y, R.drawable.home_secret_l_00);
        tapSprite(view, R.integer.home_secret_u_x, R.integer.home_secret_u_y, R.drawable.home_secret_u_00);
    }

    /** Taps the colour button of home: the pose chooser opens. */
    static ActivityController<AChoosePoseActivity> choosePose(ActivityController<AHomeActivity> home) {
        tapSprite((VBaseView) home.get().findViewById(R.id.vhomeview), R.integer.home_button_color_n_x,
                R.integer.home_button_color_n_y, R.drawable.home_button_color_n);
        // Fails unless the tap started the pose chooser.
        return follow(home, AChoosePoseActivity.class);
    }

    /** Reaches the page from home: the shown pose, then the shown background. */
    static ActivityController<APaintActivity> paint(ActivityController<AHomeActivity> home) {
        ActivityController<AChoosePoseActivity> poses = choosePose(home);
        // Always picks the _00 pose and then the _00 background.
        tapSprite((VBaseView) poses.get().findViewById(R.id.vchooseview),
                R.integer.choose_pose_00_x, R.integer.choose_pose_00_y, R.drawable.choose_pose_00);
        ActivityController<AChooseBackActivity> backs = follow(poses, AChooseBackActivity.class);
        tapSprite((VBaseView) backs.get().findViewById(R.id.vchooseview),
                R.integer.choose_back_00_x, R.integer.choose_back_00_y, R.drawable.choose_back_00);
        return follow(backs, APaintActivity.class);
    }

    /** The sound effects played. */
    static ShadowSoundPool sounds() throws Exception {
        // soundPool is private to SoundEffects and is read by reflection. Its shadow records which
        // resources were played.
        Field pool = SoundEffects.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((android.media.SoundPool) pool.get(SoundEffects.getInstance()));
    }

    /** True when the sound effect of that raw resource was played. */
    static boolean played(int rawRes) throws Exception {
        // Answers for plays since the last clearPlayed on the same pool.
        return sounds().wasResourcePlayed(rawRes);
    }

    /** What the whole screen shows. */
    static Bitmap screenshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: createBitmap throws IllegalArgumentException
        // for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
