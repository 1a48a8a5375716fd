/*
 * Checks a cold start: the application object exists before any activity, the launcher intent
 * names the load screen, and the move to home happens between 1700 and 1750 ms of looper time. It
 * then checks that home draws.
 */
package jargon.android.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Phone.reset();
    }

    @Test
    public void launcherShowsLoadScreenThenHome() {
        assertTrue("the application is created first", RuntimeEnvironment.getApplication() instanceof CWBApplication);
        // CWBApplication.instance must be the very object Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), CWBApplication.instance);
        Intent launcher = Phone.launcher();
        assertEquals(ALoadActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<ALoadActivity> load = Robolectric.buildActivity(ALoadActivity.class, launcher).setup();
        assertEquals("the load screen shows", 0xFF1565C0, Phone.screenshot(load.get()).getPixel(10, 10));
        // Just before the wait ends, nothing has started yet.
        Phone.idle(1700);
        assertNull(shadowOf(load.get()).getNextStartedActivity());
        Phone.idle(50);
        // peek leaves the intent queued, so follow can still take it below.
        Intent home = shadowOf(load.get()).peekNextStartedActivity();
        assertEquals(AHomeActivity.class.getName(), home.getComponent().getClassName());
        // The load screen finishes itself once it has started home.
        assertTrue(load.get().isFinishing());

        AHomeActivity activity = Phone.follow(load, AHomeActivity.class).get();
        Bitmap screen = Phone.screenshot(activity);
        // The check reads the pixel 90 to the left of the colour button's centre, so the test
        // depends on both its position and its image size.
        int[] colour = Phone.centre(activity, R.integer.home_button_color_n_x, R.integer.home_button_color_n_y,
                R.drawable.home_button_color_n);
        // the colour button is drawn at its place
        assertEquals(0xFF2E7D32, screen.getPixel(colour[0] - 90, colour[1]));
    }
}
