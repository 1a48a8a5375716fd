/*
 * Robolectric tests for the two choose screens, each starting from a home activity launched after
 * Phone.reset. Tests move between poses or backgrounds by arrow taps, flings and breadcrumb
 * presses. After every move, the helper asserts check what the Controller singleton recorded: mask
 * and overlay ids for poses, page and outline ids for backgrounds. They also check that exactly
 * one breadcrumb is selected. Locked runs offer 2 poses and 1 background; after Phone.unlock there
 * are 12 and 6.
 */
package jargon.android.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChooseTest {

    /**
     * Breadcrumb ids in display order. Index i here matches index i in POSES and BACKS, so
     * choose_bread_B, the twelfth, stands for pose 11.
     */
    private static final int[] BREADS = {R.id.choose_bread_0, R.id.choose_bread_1, R.id.choose_bread_2,
            R.id.choose_bread_3, R.id.choose_bread_4, R.id.choose_bread_5, R.id.choose_bread_6, R.id.choose_bread_7,
            R.id.choose_bread_8, R.id.choose_bread_9, R.id.choose_bread_A, R.id.choose_bread_B};
    /**
     * Colour and outline drawables for each pose, compared by index with the Controller's mask and
     * overlay ids.
     */
    private static final int[] POSES = {R.drawable.pose_c_00, R.drawable.pose_c_01, R.drawable.pose_c_02,
            R.drawable.pose_c_03, R.drawable.pose_c_04, R.drawable.pose_c_05, R.drawable.pose_c_06, R.drawable.pose_c_07,
            R.drawable.pose_c_08, R.drawable.pose_c_09, R.drawable.pose_c_10, R.drawable.pose_c_11};
    private static final int[] POSE_OUTLINES = {R.drawable.pose_o_00, R.drawable.pose_o_01, R.drawable.pose_o_02,
            R.drawable.pose_o_03, R.drawable.pose_o_04, R.drawable.pose_o_05, R.drawable.pose_o_06, R.drawable.pose_o_07,
            R.drawable.pose_o_08, R.drawable.pose_o_09, R.drawable.pose_o_10, R.drawable.pose_o_11};
    /**
     * Only six backgrounds exist, so background indexes stop at 5.
     */
    private static final int[] BACKS = {R.drawable.back_c_00, R.drawable.back_c_01, R.drawable.back_c_02,
            R.drawable.back_c_03, R.drawable.back_c_04, R.drawable.back_c_05};
    private static final int[] BACK_OUTLINES = {R.drawable.back_o_00, R.drawable.back_o_01, R.drawable.back_o_02,
            R.drawable.back_o_03, R.drawable.back_o_04, R.drawable.back_o_05};

    /**
     * Reassigned when a test follows back to home, so later steps open choosers from the new home
     * activity.
     */
    private ActivityController<AHomeActivity> home;

    @Before
    public void setUp() throws Exception {
        Phone.reset();
        home = Phone.launch();
    }

    private static VBaseView view(Activity chooser) {
        return (VBaseView) chooser.findViewById(R.id.vchooseview);
    }

    /**
     * Taps the right or left arrow sprite, placed by its integer resources and matched with its _n
     * drawable.
     */
    private static void arrow(Activity chooser, boolean right) {
        if (right) {
            Phone.tapSprite(view(chooser), R.integer.choose_arrowright_x, R.integer.choose_arrowright_y, R.drawable.choose_image_arrowright_n);
        } else {
            Phone.tapSprite(view(chooser), R.integer.choose_arrowleft_x, R.integer.choose_arrowleft_y, R.drawable.choose_image_arrowleft_n);
        }
    }

    /**
     * Uses the place and image of pose_00, so it hits the shown choice only while index 0 is
     * selected, as it is in every test that calls it.
     */
    private static void tapSelection(Activity chooser) {
        Phone.tapSprite(view(chooser), R.integer.choose_pose_00_x, R.integer.choose_pose_00_y, R.drawable.choose_pose_00);
    }

    /** The pose shown and written to the Controller, with its breadcrumb the only one marked. */
    private static void assertPose(Activity chooser, int index) {
        assertEquals(POSES[index], Controller.getInstance().getMaskImageId());
        assertEquals(POSE_OUTLINES[index], Controller.getInstance().getOverlayImageId());
        assertBread(chooser, index);
    }

    private static void assertBack(Activity chooser, int index) {
        assertEquals(BACKS[index], Controller.getInstance().getPageImageId());
        assertEquals(BACK_OUTLINES[index], Controller.getInstance().getOutlineImageId());
        assertBread(chooser, index);
    }

    /**
     * Counts VISIBLE breadcrumbs, which is how many choices the chooser offers. It is
     * package-visible so HomeTest can check the unlocked counts.
     */
    static int visibleBreadcrumbs(AChooseActivity chooser) {
        int visible = 0;
        for (int id : BREADS) {
            if (chooser.findViewById(id).getVisibility() == View.VISIBLE) {
                visible++;
            }
        }
        return visible;
    }

    /**
     * Requires exactly the breadcrumb at index to be selected. The message names the first
     * breadcrumb that disagrees, for example breadcrumb 3 when index is 1 but 3 is also selected.
     */
    private static void assertBread(Activity chooser, int index) {
        for (int i = 0; i < BREADS.length; i++) {
            assertEquals("breadcrumb " + i, i == index, chooser.findViewById(BREADS[i]).isSelected());
        }
    }

    @Test
    public void lockedPoseChooserStepsBetweenTwoPosesByArrowFlingAndBreadcrumb() throws Exception {
        AChoosePoseActivity chooser = Phone.choosePose(home).get();
        // Locked, so only two poses are offered, and the chooser starts at pose 0.
        assertEquals(2, visibleBreadcrumbs(chooser));
        assertPose(chooser, 0);
        // Left at the first pose and right at the last pose change nothing, so the arrows stop at
        // the ends instead of wrapping.
        arrow(chooser, false);
        assertPose(chooser, 0);
        arrow(chooser, true);
        assertPose(chooser, 1);
        // A successful arrow step plays the tool sound.
        assertTrue(Phone.played(R.raw.tool));
        arrow(chooser, true);
        assertPose(chooser, 1);
        // A fling given 100 then 300 steps back one pose; swapping the two values steps forward.
        Phone.fling(view(chooser), 100, 300, 300);
        assertPose(chooser, 0);
        Phone.fling(view(chooser), 300, 100, 300);
        assertPose(chooser, 1);
        // Pressing a breadcrumb jumps straight to its index.
        Phone.press(chooser.findViewById(R.id.choose_bread_0));
        assertPose(chooser, 0);
    }

    @Test
    public void unlockedPoseChooserReachesAllTwelvePoses() {
        // Unlocking through the home activity before opening the chooser makes all twelve poses
        // reachable.
        Phone.unlock(home.get());
        AChoosePoseActivity chooser = Phone.choosePose(home).get();
        // choose_bread_B selects index 11; right from there stays, and left goes to 10.
        Phone.press(chooser.findViewById(R.id.choose_bread_B));
        assertPose(chooser, 11);
        arrow(chooser, true);
        assertPose(chooser, 11);
        arrow(chooser, false);
        assertPose(chooser, 10);
    }

    @Test
    public void tappingTheShownPoseOpensTheBackgroundChooser() throws Exception {
        ActivityController<AChoosePoseActivity> chooser = Phone.choosePose(home);
        tapSelection(chooser.get());
        // Tapping the shown choice plays the creating sound, while the next button plays the next
        // sound.
        assertTrue(Phone.played(R.raw.creating));
        Phone.follow(chooser, AChooseBackActivity.class);
    }

    @Test
    public void nextButtonOpensTheBackgroundChooserAndMainGoesHome() throws Exception {
        ActivityController<AChoosePoseActivity> poses = Phone.choosePose(home);
        Phone.press(poses.get().findViewById(R.id.choose_next));
        assertTrue(Phone.played(R.raw.next));
        ActivityController<AChooseBackActivity> backs = Phone.follow(poses, AChooseBackActivity.class);
        Phone.press(backs.get().findViewById(R.id.choose_main));
        assertTrue(Phone.played(R.raw.main));
        Phone.follow(backs, AHomeActivity.class);
    }

    @Test
    public void chosenPoseIsSelectedAgainWhenTheChooserReopens() {
        ActivityController<AChoosePoseActivity> poses = Phone.choosePose(home);
        // Steps to pose 1 before leaving, so on reopening pose 1 must be shown rather than the
        // default 0.
        arrow(poses.get(), true);
        Phone.press(poses.get().findViewById(R.id.choose_main));
        home = Phone.follow(poses, AHomeActivity.class);
        AChoosePoseActivity chooser = Phone.choosePose(home).get();
        assertPose(chooser, 1);
        // A point 20 pixels into pose 1's place on screen. Its screenshot colour must equal pixel
        // (20, 20) of the pose drawable, which proves the picture itself is shown, not just the
        // breadcrumb.
        int[] corner = {chooser.getResources().getInteger(R.integer.choose_pose_01_x) + 20,
                chooser.getResources().getInteger(R.integer.choose_pose_01_y) + 20};
        Bitmap pose = BitmapFactory.decodeResource(chooser.getResources(), R.drawable.choose_pose_01);
        assertEquals("pose 1 is shown", pose.getPixel(20, 20), Phone.screenshot(chooser).getPixel(corner[0], corner[1]));
    }

    @Test
    public void lockedBackgroundChooserHasOneBackgroundAndOpensThePage() {
        ActivityController<AChoosePoseActivity> poses = Phone.choosePose(home);
        tapSelection(poses.get());
        ActivityController<AChooseBackActivity> backs = Phone.follow(poses, AChooseBackActivity.class);
        // The locked background chooser offers one background, so the right arrow cannot leave
        // index 0.
        assertEquals(1, visibleBreadcrumbs(backs.get()));
        assertBack(backs.get(), 0);
        arrow(backs.get(), true);
        assertBack(backs.get(), 0);
        // Tapping the shown background opens the paint screen.
        tapSelection(backs.get());
        Phone.follow(backs, APaintActivity.class);
    }

    @Test
    public void unlockedBackgroundChooserReachesSixAndBackReturnsToPoses() throws Exception {
        Phone.unlock(home.get());
        ActivityController<AChoosePoseActivity> poses = Phone.choosePose(home);
        Phone.press(poses.get().findViewById(R.id.choose_next));
        ActivityController<AChooseBackActivity> backs = Phone.follow(poses, AChooseBackActivity.class);
        // choose_bread_5 selects the last background. Right stays at 5, and the fling given 100
        // then 300 steps back to 4.
        Phone.press(backs.get().findViewById(R.id.choose_bread_5));
        assertBack(backs.get(), 5);
        arrow(backs.get(), true);
        assertBack(backs.get(), 5);
        Phone.fling(view(backs.get()), 100, 300, 300);
        assertBack(backs.get(), 4);
        // The back button plays its sound and returns to the pose chooser.
        Phone.press(backs.get().findViewById(R.id.choose_back));
        assertTrue(Phone.played(R.raw.back));
        Phone.follow(backs, AChoosePoseActivity.class);
    }

    @Test
    public void nextButtonOfTheBackgroundChooserOpensThePage() {
        ActivityController<AChoosePoseActivity> poses = Phone.choosePose(home);
        Phone.press(poses.get().findViewById(R.id.choose_next));
        ActivityController<AChooseBackActivity> backs = Phone.follow(poses, AChooseBackActivity.class);
        // Next on the background chooser goes straight to the paint screen.
        Phone.press(backs.get().findViewById(R.id.choose_next));
        Phone.follow(backs, APaintActivity.class);
    }
}
