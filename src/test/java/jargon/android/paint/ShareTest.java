/*
 * Tests the share screen, which setUp reaches for each test along the whole path from launch
 * through painting, saving and the confirm dialog. Sprites are touched at their background-pixel
 * centres mapped through the view's matrix, and what the screen draws is checked by reading one
 * pixel of a fresh screenshot. What the screen starts is checked through the shadow activity's
 * queue of started intents. Reading that queue consumes an intent, so the checks have to come in
 * the order the taps start activities.
 */
package jargon.android.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * A new controller for each test, set in setUp.
     */
    private ActivityController<AShareActivity> share;

    @Before
    public void setUp() throws Exception {
        // Resetting before launch means the path starts from the singletons' start state and not
        // from what the last test left behind.
        Phone.reset();
        ActivityController<APaintActivity> paint = Phone.paint(Phone.launch());
        Phone.press(paint.get().findViewById(R.id.paint_save));
        // Saving opens a dialog; its continue button leads on. idle(0) lets the click's posted
        // work start the share screen before follow checks for it.
        ShadowDialog.getLatestDialog().findViewById(R.id.bcontinue).performClick();
        Phone.idle(0);
        share = Phone.follow(paint, AShareActivity.class);
    }

    private VBaseView view() {
        return (VBaseView) share.get().findViewById(R.id.vshareview);
    }

    private int[] centre(int xRes, int yRes, int imageRes) {
        return Phone.centre(share.get(), xRes, yRes, imageRes);
    }

    /**
     * Unlike Phone.tap, this sends a single action and does not idle, so a test can look at the
     * screen between down and up.
     */
    private void touch(int action, int[] point) {
        float[] p = {point[0], point[1]};
        view().matrix.mapPoints(p);
        Phone.touch(view(), action, p[0], p[1]);
    }

    /** The colour shown 10 pixels in from a sprite's top left corner. */
    private int shown(int xRes, int yRes) {
        // Reads a pixel from a new full-screen screenshot at the sprite's resource position plus
        // 10 on each axis.
        return Phone.screenshot(share.get()).getPixel(share.get().getResources().getInteger(xRes) + 10,
                share.get().getResources().getInteger(yRes) + 10);
    }

    private String opened() {
        // Consumes one started intent, fails unless it is ACTION_VIEW, and returns its data for
        // comparison with a link string.
        Intent intent = shadowOf(share.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void emailButtonSendsTheSavedPicture() {
        int[] email = centre(R.integer.share_email_x, R.integer.share_email_y, R.drawable.share_email_n);
        // The expected colour before the press, a different one while it is held, and the first
        // one again after release.
        assertEquals(0xFF1565C0, shown(R.integer.share_email_x, R.integer.share_email_y));
        touch(MotionEvent.ACTION_DOWN, email);
        assertEquals("pressed", 0xFF90CAF9, shown(R.integer.share_email_x, R.integer.share_email_y));
        touch(MotionEvent.ACTION_UP, email);
        assertEquals(0xFF1565C0, shown(R.integer.share_email_x, R.integer.share_email_y));

        // Releasing the button started a chooser that wraps the ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(share.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(share.get().getString(R.string.email_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent email2 = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email2.getAction());
        assertEquals(share.get().getString(R.string.email_subject), email2.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(share.get().getString(R.string.email_text), email2.getStringExtra(Intent.EXTRA_TEXT));
        Uri picture = email2.getParcelableExtra(Intent.EXTRA_STREAM);
        // A file URI to a picture that exists on disk proves that the save in setUp wrote it.
        assertEquals("file", picture.getScheme());
        assertTrue(new File(picture.getPath()).getName().startsWith("ColoringWithBlu_"));
        assertTrue(new File(picture.getPath()).isFile());

        // busy until the screen resumes
        Phone.tap(view(), centre(R.integer.share_message_x, R.integer.share_message_y, R.drawable.share_message));
        assertNull(shadowOf(share.get()).getNextStartedActivity());
        // Pausing and then resuming is what clears the busy state.
        share.pause().resume();
        Phone.tap(view(), centre(R.integer.share_message_x, R.integer.share_message_y, R.drawable.share_message));
        assertEquals(share.get().getString(R.string.weblink), opened());
    }

    @Test
    public void failedEmailShowsItsErrorDialog() {
        // With activity checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the email start fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Phone.tap(view(), centre(R.integer.share_email_x, R.integer.share_email_y, R.drawable.share_email_n));
        View button = ShadowDialog.getLatestDialog().findViewById(R.id.bcontinue);
        // The message is found by its place in the dialog's layout: the first child of the
        // button's grandparent.
        TextView message = (TextView) ((ViewGroup) button.getParent().getParent()).getChildAt(0);
        assertEquals("The e-mail could not be sent.", message.getText().toString());
        // After a failure the busy flag is off again, so later shares are not blocked.
        assertFalse(ShareHelper.getInstance().isBusy());
    }

    @Test
    public void linksOpenTheBrowserAndPrivacyAndTermsShowPressed() {
        int[] privacy = centre(R.integer.share_privacy_x, R.integer.share_privacy_y, R.drawable.share_button_privacy_n);
        touch(MotionEvent.ACTION_DOWN, privacy);
        // Privacy is checked both while held and after release; terms is checked only while held.
        assertEquals(0xFFD7CCC8, shown(R.integer.share_privacy_x, R.integer.share_privacy_y));
        touch(MotionEvent.ACTION_UP, privacy);
        assertEquals(0xFF6D4C41, shown(R.integer.share_privacy_x, R.integer.share_privacy_y));
        assertEquals(share.get().getString(R.string.privacy_link), opened());

        int[] terms = centre(R.integer.share_terms_x, R.integer.share_terms_y, R.drawable.share_button_terms_n);
        touch(MotionEvent.ACTION_DOWN, terms);
        assertEquals(0xFFD7CCC8, shown(R.integer.share_terms_x, R.integer.share_terms_y));
        touch(MotionEvent.ACTION_UP, terms);
        assertEquals(share.get().getString(R.string.terms_link), opened());

        // Phone.tap idles after the up, so the started intent is already queued.
        Phone.tap(view(), centre(R.integer.share_message_x, R.integer.share_message_y, R.drawable.share_message));
        assertEquals(share.get().getString(R.string.weblink), opened());
        Phone.tap(view(), centre(R.integer.share_digital_x, R.integer.share_digital_y, R.drawable.share_image_digitalhd));
        assertEquals(share.get().getString(R.string.digitallink), opened());
    }

    @Test
    public void printingStaysOff() throws Exception {
        // Clears the sounds played on the path in setUp, so the check below sees only this test.
        Phone.sounds().clearPlayed();
        assertEquals("not drawn", 0xFFFFE0B2, shown(R.integer.share_print_x, R.integer.share_print_y));
        int[] print = centre(R.integer.share_print_x, R.integer.share_print_y, R.drawable.share_print_n);
        touch(MotionEvent.ACTION_DOWN, print);
        // The colour stays the same while held, no share sound plays and nothing starts.
        assertEquals(0xFFFFE0B2, shown(R.integer.share_print_x, R.integer.share_print_y));
        touch(MotionEvent.ACTION_UP, print);
        assertFalse(Phone.played(R.raw.share));
        assertNull(shadowOf(share.get()).getNextStartedActivity());
    }

    @Test
    public void mainButtonGoesHome() throws Exception {
        Phone.press(share.get().findViewById(R.id.share_main));
        assertTrue(Phone.played(R.raw.tool));
        // Fails unless the press started home.
        Phone.follow(share, AHomeActivity.class);
    }
}
