/*
 * Robolectric tests for the paint screen, each starting on a page opened by Phone.paint from a
 * fresh launch. Points are given in page pixels and turned into screen points through VPageView's
 * private matrix, read by reflection, so touches land on the intended page pixel at any screen
 * scale. A fake accelerometer added in setUp lets shake feed readings to the activity, and a fake
 * media store provider records the scan requests that follow a save. Region checks use
 * Controller's page pixels, a row-major array 360 pixels wide.
 */
package jargon.android.paint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class PaintTest {

    // places of the first background and pose, in page pixels
    private static final int[] SKY = {300, 200};
    /**
     * GROUND lies in a different background region from SKY, and BODY lies on the pose. Tests
     * bucket-fill GROUND without picking a colour and expect CWB.COLOR_BLUE, so blue is the
     * starting colour.
     */
    private static final int[] GROUND = {300, 450};
    private static final int[] BODY = {150, 300};
    /**
     * Opaque white, the colour of every unpainted page pixel.
     */
    private static final int WHITE = 0xFFFFFFFF;

    private ActivityController<APaintActivity> paint;
    /**
     * Added before the paint screen is created, so an accelerometer is already present when the
     * activity looks for one.
     */
    private Sensor accelerometer;

    @Before
    public void setUp() throws Exception {
        Phone.reset();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        paint = Phone.paint(Phone.launch());
    }

    private VPageView page() {
        return (VPageView) paint.get().findViewById(R.id.vpageview);
    }

    private void press(int id) {
        Phone.press(paint.get().findViewById(id));
    }

    /** Where a page pixel is on the screen. */
    private float[] onScreen(int[] point) throws Exception {
        // Reads the view's private page-to-screen matrix, so renaming that field breaks these
        // tests.
        Field field = VPageView.class.getDeclaredField("matrix");
        field.setAccessible(true);
        // Adds 0.5 to aim at the pixel's centre; for example, page pixel (300, 450) is mapped from
        // (300.5, 450.5).
        float[] p = {point[0] + 0.5f, point[1] + 0.5f};
        ((Matrix) field.get(page())).mapPoints(p);
        return p;
    }

    private void touchPage(int action, int[] point) throws Exception {
        float[] p = onScreen(point);
        Phone.touch(page(), action, p[0], p[1]);
    }

    private void tapPage(int[] point) throws Exception {
        touchPage(MotionEvent.ACTION_DOWN, point);
        touchPage(MotionEvent.ACTION_UP, point);
    }

    private int pixel(int[] point) {
        // Reads the page bitmap directly in page coordinates, not from the screen.
        return page().getBitmap().getPixel(point[0], point[1]);
    }

    private void chooseColour(int id) {
        // Opens the palette first so the colour buttons are in the visible bar.
        press(R.id.paint_palette);
        press(id);
    }

    /** Two strong jolts on the z axis, a calm reading between them, each reading after the last by millis. */
    private void shake(long millis) {
        // z readings of 20, 0 and 20 make two jolts around a calm reading. Each reading is
        // followed by idling millis, so shake(110) puts the jolts 220 ms apart.
        for (float z : new float[] {20, 0, 20}) {
            shadowOf((SensorManager) paint.get().getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {0, 0, z}).build());
            Phone.idle(millis);
        }
    }

    private void clickDialog(int id) {
        // Idling for 0 ms runs whatever the click left queued before the next assertion.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Phone.idle(0);
    }

    @Test
    public void pageStartsWhiteWithRegionsAndOutlinesOfBackgroundAndPose() {
        // Every page pixel starts opaque white.
        Bitmap bitmap = page().getBitmap();
        int[] painted = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(painted, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int p : painted) {
            assertEquals(WHITE, p);
        }
        Bitmap back = BitmapFactory.decodeResource(paint.get().getResources(), R.drawable.back_c_00);
        Bitmap pose = BitmapFactory.decodeResource(paint.get().getResources(), R.drawable.pose_c_00);
        int[] regions = Controller.getInstance().getPagePixels();
        // Regions take the colours of the background and pose images at the same pixel. The index
        // is y * 360 + x, so SKY is 200 * 360 + 300 = 72300.
        assertEquals(back.getPixel(SKY[0], SKY[1]), regions[SKY[1] * 360 + SKY[0]]);
        assertEquals(pose.getPixel(BODY[0], BODY[1]), regions[BODY[1] * 360 + BODY[0]]);

        Bitmap outline = ((VOutlineView) paint.get().findViewById(R.id.voutlineview)).getBitmap();
        assertEquals("the background's outline", 0xFF000000, outline.getPixel(20, 320));
        assertEquals("hidden behind the pose", 0, outline.getPixel(150, 320));
        assertEquals("the pose's outline", 0xFF000000, outline.getPixel(150, 190));
        assertEquals(0, outline.getPixel(SKY[0], SKY[1]));
    }

    @Test
    public void toolButtonsSelectOneToolAndColourButtonsSetColourAndTips() {
        int[] tools = {R.id.paint_brushbig, R.id.paint_brushsmall, R.id.paint_bucket};
        int[] values = {CWB.TOOL_BRUSH_BIG, CWB.TOOL_BRUSH_SMALL, CWB.TOOL_BUCKET};
        // Each tool press sets Controller's tool and leaves exactly that tool button selected.
        for (int t = 0; t < tools.length; t++) {
            press(tools[t]);
            assertEquals(values[t], Controller.getInstance().getTool());
            for (int other = 0; other < tools.length; other++) {
                assertEquals(other == t, paint.get().findViewById(tools[other]).isSelected());
            }
        }
        int[] ids = {R.id.paint_yellow, R.id.paint_orange, R.id.paint_red, R.id.paint_darkred, R.id.paint_pink,
                R.id.paint_sand, R.id.paint_brown, R.id.paint_grey, R.id.paint_black, R.id.paint_lime, R.id.paint_green,
                R.id.paint_teal, R.id.paint_blue, R.id.paint_lightblue, R.id.paint_babyblue, R.id.paint_purple,
                R.id.paint_magenta, R.id.paint_white};
        int[] colours = {CWB.COLOR_YELLOW, CWB.COLOR_ORANGE, CWB.COLOR_RED, CWB.COLOR_DARK_RED, CWB.COLOR_PINK,
                CWB.COLOR_SAND, CWB.COLOR_BROWN, CWB.COLOR_GREY, CWB.COLOR_BLACK, CWB.COLOR_LIME, CWB.COLOR_GREEN,
                CWB.COLOR_TEAL, CWB.COLOR_BLUE, CWB.COLOR_LIGHT_BLUE, CWB.COLOR_BABY_BLUE, CWB.COLOR_PURPLE,
                CWB.COLOR_MAGENTA, CWB.COLOR_WHITE};
        // Each colour also tints the tools: pixel (20, 20) of every tool button, drawn into a
        // bitmap of its own size, must equal the colour.
        for (int c = 0; c < ids.length; c++) {
            chooseColour(ids[c]);
            assertEquals(colours[c], Controller.getInstance().getColor());
            for (int tool : tools) {
                View button = paint.get().findViewById(tool);
                Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
                button.draw(new Canvas(drawn));
                assertEquals("tip of colour " + c, colours[c], drawn.getPixel(20, 20));
            }
        }
    }

    @Test
    public void bucketFillsEveryPixelOfTheTouchedRegionOnly() throws Exception {
        press(R.id.paint_bucket);
        chooseColour(R.id.paint_red);
        tapPage(SKY);
        int[] regions = Controller.getInstance().getPagePixels();
        // Every pixel whose region value equals the tapped one turns red, and all others stay
        // white. i % 360 and i / 360 give back x and y, so i = 72300 is (300, 200).
        int sky = regions[SKY[1] * 360 + SKY[0]];
        Bitmap bitmap = page().getBitmap();
        for (int i = 0; i < regions.length; i++) {
            assertEquals(regions[i] == sky ? CWB.COLOR_RED : WHITE, bitmap.getPixel(i % 360, i / 360));
        }
    }

    @Test
    public void brushesDrawWideAndNarrowStrokesInTheColour() throws Exception {
        chooseColour(R.id.paint_blue);
        press(R.id.paint_brushbig);
        touchPage(MotionEvent.ACTION_DOWN, new int[] {40, 420});
        touchPage(MotionEvent.ACTION_MOVE, new int[] {200, 420});
        touchPage(MotionEvent.ACTION_UP, new int[] {300, 420});
        // Big brush: 9 pixels below the line is painted and 10 is not, so the stroke reaches 9
        // pixels from its centre line.
        assertEquals(CWB.COLOR_BLUE, pixel(new int[] {170, 420 + 9}));
        assertEquals(WHITE, pixel(new int[] {170, 420 + 10}));

        press(R.id.paint_brushsmall);
        // The small brush stroke has only DOWN and UP, so a line forms even without MOVE events.
        // Here it reaches 4 pixels from the centre line but not 6.
        touchPage(MotionEvent.ACTION_DOWN, new int[] {40, 100});
        touchPage(MotionEvent.ACTION_UP, new int[] {300, 100});
        assertEquals(CWB.COLOR_BLUE, pixel(new int[] {170, 100 + 4}));
        assertEquals(WHITE, pixel(new int[] {170, 100 + 6}));
    }

    @Test
    public void paletteSlidesInAndOutByButtonPageAndColour() throws Exception {
        View colourbar = paint.get().findViewById(R.id.paint_colorbar);
        View palette = paint.get().findViewById(R.id.paint_palette);
        // The colour bar starts INVISIBLE and appears at once when opened, but closing needs 300
        // ms of idling before it is INVISIBLE again.
        assertEquals(View.INVISIBLE, colourbar.getVisibility());
        press(R.id.paint_palette);
        assertEquals(View.VISIBLE, colourbar.getVisibility());
        assertTrue(palette.isSelected());
        press(R.id.paint_palette);
        Phone.idle(300);
        assertEquals(View.INVISIBLE, colourbar.getVisibility());
        assertFalse(palette.isSelected());

        press(R.id.paint_palette);
        Phone.idle(300);
        // A page tap while the bar is open closes it, and that same touch also paints the page.
        tapPage(GROUND);
        Phone.idle(300);
        assertEquals(View.INVISIBLE, colourbar.getVisibility());
        assertFalse(palette.isSelected());
        assertNotEquals("the touch paints too", WHITE, pixel(GROUND));

        // Choosing a colour also closes the bar.
        chooseColour(R.id.paint_green);
        Phone.idle(300);
        assertEquals(View.INVISIBLE, colourbar.getVisibility());
        assertFalse(palette.isSelected());
    }

    @Test
    public void shakingAsksToEraseAndContinueWhitensThePageKeepingRegions() throws Exception {
        press(R.id.paint_bucket);
        tapPage(GROUND);
        int[] regions = Controller.getInstance().getPagePixels().clone();
        // Two full shakes still show only one erase dialog.
        shake(110);
        shake(110);
        assertEquals("one dialog at a time", 1, ShadowDialog.getShownDialogs().size());
        // Cancel keeps the blue fill.
        clickDialog(R.id.cancel);
        assertEquals(CWB.COLOR_BLUE, pixel(GROUND));

        shake(110);
        // Continue whitens the page but leaves the region array unchanged, so the next bucket tap
        // fills the same region again and SKY stays white.
        clickDialog(R.id.bcontinue);
        assertEquals(WHITE, pixel(GROUND));
        assertArrayEquals(regions, Controller.getInstance().getPagePixels());
        tapPage(GROUND);
        assertEquals(CWB.COLOR_BLUE, pixel(GROUND));
        assertEquals(WHITE, pixel(SKY));
    }

    @Test
    public void joltsFurtherApartThanAQuarterSecondDoNotAskToErase() {
        // With 150 ms idles the two jolts are 300 ms apart, more than a quarter second, so no
        // dialog appears; at 110 ms they are 220 ms apart and do ask.
        shake(150);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pageRunningUnderTheBottomBarIsCroppedAtIt() {
        SituationCalculator situation = new SituationCalculator();
        // The expected numbers fit together: 480 / 768 = 0.625; 1024 * 0.625 = 640 leaves (800 -
        // 640) / 2 = 80 at each side; and 60 / 0.625 = 96, so 768 - 96 = 672 rows are kept above
        // the bar.
        situation.calculate(800, 480, 1024, 768, 60);
        assertEquals(0.625f, situation.getScale().scaleX, 0f);
        assertEquals(80f, situation.getOffset().x, 0f);
        assertEquals(0f, situation.getOffset().y, 0f);
        assertEquals(1024, situation.getBounds().width);
        assertEquals(672, situation.getBounds().height);
    }

    @Test
    public void mainButtonAsksToGoHome() throws Exception {
        // The main button plays the tool sound and asks first: cancel stays on the screen and
        // continue goes home.
        press(R.id.paint_main);
        assertTrue(Phone.played(R.raw.tool));
        clickDialog(R.id.cancel);
        assertFalse(paint.get().isFinishing());
        press(R.id.paint_main);
        clickDialog(R.id.bcontinue);
        Phone.follow(paint, AHomeActivity.class);
    }

    /** The media store's provider: records the files that it is asked to scan. */
    public static class MediaStore extends ContentProvider {
        /**
         * Static and copy-on-write, because the test polls it with sleeps while the recording
         * comes from another call path. It is cleared at the start of the save test.
         */
        static final List<String> scanned = new CopyOnWriteArrayList<String>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Records the arg of every call, whatever the method, and answers with an empty
            // Bundle.
            scanned.add(arg);
            return new Bundle();
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void saveWritesThePictureWithItsOutlineScansItAndOpensShare() throws Exception {
        MediaStore.scanned.clear();
        // Registered under the media store's authority, media, so the app's scan requests reach
        // this provider.
        Robolectric.setupContentProvider(MediaStore.class, "media");
        press(R.id.paint_bucket);
        tapPage(GROUND);
        press(R.id.paint_save);
        clickDialog(R.id.bcontinue);
        File picture = new File(ShareHelper.savedPath);
        assertEquals(Environment.getExternalStorageDirectory(), picture.getParentFile());
        assertTrue(picture.getName().matches("ColoringWithBlu_\\d{1,5}\\.png"));
        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        // The picture is saved at page size, 360 by 480, with the blue fill, the white sky and the
        // black background outline all in the file.
        assertEquals(360, saved.getWidth());
        assertEquals(480, saved.getHeight());
        assertEquals(CWB.COLOR_BLUE, saved.getPixel(GROUND[0], GROUND[1]));
        assertEquals(WHITE, saved.getPixel(SKY[0], SKY[1]));
        assertEquals(0xFF000000, saved.getPixel(20, 320));
        assertTrue(Phone.played(R.raw.save));
        Phone.follow(paint, AShareActivity.class);
        // Polls for up to 2 s (100 checks of 20 ms) for the scan, which may arrive after the
        // activity change.
        for (int wait = 0; wait < 100 && MediaStore.scanned.isEmpty(); wait++) {
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList(picture.getPath()), MediaStore.scanned);
    }

    @Test
    public void failedSaveShowsTheErrorAndItsContinueGoesHome() throws Exception {
        // A plain file set as the external storage directory makes writing the picture fail.
        File notADirectory = File.createTempFile("storage", ".txt");
        ShadowEnvironment.setExternalStorageDirectory(notADirectory.toPath());
        press(R.id.paint_save);
        clickDialog(R.id.bcontinue);
        // After a failed save the activity stays, and the new dialog has continue but no cancel.
        assertFalse(paint.get().isFinishing());
        assertEquals(R.id.bcontinue, ShadowDialog.getLatestDialog().findViewById(R.id.bcontinue).getId());
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        // That continue leads home.
        clickDialog(R.id.bcontinue);
        Phone.follow(paint, AHomeActivity.class);
    }

    @Test
    public void paintingSurvivesTheActivityBeingRecreated() throws Exception {
        press(R.id.paint_bucket);
        tapPage(GROUND);
        // After a recreate and an idle of 0 ms, the fill at GROUND survives, SKY is still white,
        // and the bucket still fills new regions.
        paint.recreate();
        Phone.idle(0);
        assertEquals(CWB.COLOR_BLUE, pixel(GROUND));
        assertEquals(WHITE, pixel(SKY));
        tapPage(SKY);
        assertEquals(CWB.COLOR_BLUE, pixel(SKY));
    }
}

