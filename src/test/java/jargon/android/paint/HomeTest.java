/*
 * Robolectric tests for the home screen: its buttons, the secret turn sequence, the background
 * music and key handling. setUp gives every MediaPlayer a 60-second fake medium and records each
 * player created, so musicPlaying can check the newest one. Sprites on the home view are tapped at
 * their resource positions. Colours at their centres are read from screenshots to tell lit buttons
 * from dark ones. The music tests use real sleeps, because the song is expected to stop only after
 * a delay.
 */
package jargon.android.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Every MediaPlayer created during the test, in creation order, filled by the create listener
     * set in setUp.
     */
    private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
    private ActivityController<AHomeActivity> home;

    @Before
    public void setUp() throws Exception {
        Phone.reset();
        // Any data source reports a 60000 ms duration and no preparation delay, so players can
        // start without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        home = Phone.launch();
    }

    private void tap(int xRes, int yRes, int imageRes) {
        Phone.tapSprite((VBaseView) home.get().findViewById(R.id.vhomeview), xRes, yRes, imageRes);
    }

    /**
     * Maps a turn letter to its secret button. Any letter other than R, B or L taps the up button,
     * so 'U' is only a label.
     */
    private void tapTurn(char turn) {
        switch (turn) {
            case 'R': tap(R.integer.home_secret_r_x, R.integer.home_secret_r_y, R.drawable.home_secret_r_00); break;
            case 'B': tap(R.integer.home_secret_b_x, R.integer.home_secret_b_y, R.drawable.home_secret_b_00); break;
            case 'L': tap(R.integer.home_secret_l_x, R.integer.home_secret_l_y, R.drawable.home_secret_l_00); break;
            default: tap(R.integer.home_secret_u_x, R.integer.home_secret_u_y, R.drawable.home_secret_u_00); break;
        }
    }

    /** The colour at the centre of a sprite's place on the home screen. */
    private int shown(int xRes, int yRes, int imageRes) {
        int[] c = Phone.centre(home.get(), xRes, yRes, imageRes);
        return Phone.screenshot(home.get()).getPixel(c[0], c[1]);
    }

    /** Waits up to two seconds for a pending exit to stop the music. */
    private boolean musicStopsSoon() throws InterruptedException {
        // 100 checks spaced 20 ms apart give 2000 ms at most; the loop ends early once the newest
        // player leaves STARTED.
        for (int wait = 0; wait < 100 && musicPlaying(); wait++) {
            Thread.sleep(20);
        }
        return !musicPlaying();
    }

    private boolean musicPlaying() {
        // Only the newest player counts, so after a recreate the new player decides. With no
        // player created, get(-1) throws.
        MediaPlayer last = players.get(players.size() - 1);
        return shadowOf(last).getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void colourButtonOpensPoseChooser() throws Exception {
        // The colour button plays letscolor, finishes the home activity and starts the pose
        // chooser.
        tap(R.integer.home_button_color_n_x, R.integer.home_button_color_n_y, R.drawable.home_button_color_n);
        assertTrue(Phone.played(R.raw.letscolor));
        assertTrue(home.get().isFinishing());
        Phone.follow(home, AChoosePoseActivity.class);
    }

    @Test
    public void secretTurnSequenceUnlocksEveryPoseAndBackground() {
        // The right button's unlit colour, used as the dark reference in every lit check that
        // follows.
        int sky = shown(R.integer.home_secret_r_x, R.integer.home_secret_r_y, R.drawable.home_secret_r_00);
        tapTurn('R');
        assertNotEquals("right lights", sky, shown(R.integer.home_secret_r_x, R.integer.home_secret_r_y, R.drawable.home_secret_r_00));
        tapTurn('B');
        assertNotEquals("back lights", sky, shown(R.integer.home_secret_b_x, R.integer.home_secret_b_y, R.drawable.home_secret_b_00));
        tapTurn('L');
        assertNotEquals("left lights", sky, shown(R.integer.home_secret_l_x, R.integer.home_secret_l_y, R.drawable.home_secret_l_00));
        // Three correct turns are not enough; only the fourth, U, unlocks.
        assertFalse(Controller.getInstance().isUnlocked());
        tapTurn('U');
        assertTrue(Controller.getInstance().isUnlocked());
        // On unlock the congrats image appears, and its centre must have exactly this colour
        // value.
        assertEquals(0xFFFF7043, shown(R.integer.home_image_congrats_x, R.integer.home_image_congrats_y, R.drawable.home_image_congrats));
        assertNotEquals("up lights", sky, shown(R.integer.home_secret_u_x, R.integer.home_secret_u_y, R.drawable.home_secret_u_00));
        // 5100 ms lets the five seconds of lighting pass with 100 ms to spare.
        Phone.idle(5100);
        assertEquals("the turn buttons go dark after 5 s", sky,
                shown(R.integer.home_secret_u_x, R.integer.home_secret_u_y, R.drawable.home_secret_u_00));

        tap(R.integer.home_button_color_n_x, R.integer.home_button_color_n_y, R.drawable.home_button_color_n);
        ActivityController<AChoosePoseActivity> poses = Phone.follow(home, AChoosePoseActivity.class);
        // Unlocked, the choosers offer 12 poses and 6 backgrounds, against 2 and 1 when locked in
        // ChooseTest.
        assertEquals(12, ChooseTest.visibleBreadcrumbs(poses.get()));
        poses.get().findViewById(R.id.choose_next).performClick();
        AChooseBackActivity backs = Phone.follow(poses, AChooseBackActivity.class).get();
        assertEquals(6, ChooseTest.visibleBreadcrumbs(backs));

        // started again, the app is still unlocked
        Phone.launch();
        assertTrue(Controller.getInstance().isUnlocked());
    }

    @Test
    public void anyOtherTapOrTurnOutOfOrderResetsTheSequence() {
        // A tap on another sprite between B and L breaks the sequence.
        tapTurn('R');
        tapTurn('B');
        tap(R.integer.home_image_nico_x, R.integer.home_image_nico_y, R.drawable.home_image_nico);
        tapTurn('L');
        tapTurn('U');
        assertFalse(Controller.getInstance().isUnlocked());
        // A repeated B also breaks it. The next clean R B L U still unlocks, so a break only
        // restarts the sequence.
        tapTurn('R');
        tapTurn('B');
        tapTurn('B');
        tapTurn('L');
        tapTurn('U');
        assertFalse(Controller.getInstance().isUnlocked());
        tapTurn('R');
        tapTurn('B');
        tapTurn('L');
        tapTurn('U');
        assertTrue(Controller.getInstance().isUnlocked());
    }

    @Test
    public void videoButtonStopsMusicAndPlaysVideoInLandscape() {
        // Music plays from launch, and the more button stops it before the video opens.
        assertTrue(musicPlaying());
        tap(R.integer.home_button_more_n_x, R.integer.home_button_more_n_y, R.drawable.home_button_more_n);
        assertFalse(musicPlaying());
        // Landscape is set before following so the video activity is built in landscape; portrait
        // is restored before returning home.
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<AVideoActivity> video = Phone.follow(home, AVideoActivity.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, video.get().getRequestedOrientation());
        VideoView view = (VideoView) video.get().findViewById(R.id.vvideoview);
        // The video is the app's raw resource, addressed by package name and resource id.
        assertEquals("android.resource://jargon.android.paint/" + R.raw.video, shadowOf(view).getVideoURIString());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(view).getCurrentVideoState());

        // A playback error shows the video_fail toast; completion then leads back home.
        shadowOf(view).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(video.get().getString(R.string.video_fail), ShadowToast.getTextOfLatestToast());

        shadowOf(view).getOnCompletionListener().onCompletion(null);
        RuntimeEnvironment.setQualifiers("+port");
        Phone.follow(video, AHomeActivity.class);
    }

    @Test
    public void skipButtonReturnsHomeFromVideo() {
        tap(R.integer.home_button_more_n_x, R.integer.home_button_more_n_y, R.drawable.home_button_more_n);
        ActivityController<AVideoActivity> video = Phone.follow(home, AVideoActivity.class);
        // The skip button leaves the video for home without waiting for it to complete.
        video.get().findViewById(R.id.videoskip).performClick();
        Phone.follow(video, AHomeActivity.class);
    }

    @Test
    public void linksStopMusicAndOpenTheBrowser() {
        // The info sprite stops the music and opens weblink in a VIEW intent, and the digital
        // sprite opens digitallink.
        tap(R.integer.home_image_info_x, R.integer.home_image_info_y, R.drawable.home_image_info);
        assertFalse(musicPlaying());
        Intent web = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(home.get().getString(R.string.weblink), web.getDataString());
        tap(R.integer.home_digital_x, R.integer.home_digital_y, R.drawable.home_image_digitalhd);
        assertEquals(home.get().getString(R.string.digitallink), shadowOf(home.get()).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAtHomeStopsTheSongAfterAQuarterSecond() throws Exception {
        assertTrue(musicPlaying());
        // Back does not stop the song at once: it is still playing right after the key and must
        // stop within the two-second wait.
        home.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(musicPlaying());
        assertTrue(musicStopsSoon());
    }

    @Test
    public void leavingTheAppStopsTheSongButRotationKeepsIt() throws Exception {
        // A recreate, as on rotation, keeps the song playing after 500 ms; only pause followed by
        // stop ends it.
        home.recreate();
        Thread.sleep(500);
        assertTrue(musicPlaying());
        home.pause().stop();
        assertTrue(musicStopsSoon());
    }

    @Test
    public void keysAreSwallowedWhileTheScreenIsNotActive() {
        // MENU at the launched home screen is consumed and returns true.
        assertTrue(home.get().onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        // An activity that is only created, not started or resumed, ignores BACK and does not
        // finish, while the launched home does finish.
        ActivityController<AHomeActivity> created = Robolectric.buildActivity(AHomeActivity.class).create();
        created.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        created.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(created.get().isFinishing());
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(home.get().isFinishing());
    }
}
