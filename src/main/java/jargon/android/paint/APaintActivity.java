/*
 * Runs the painting screen: palette buttons write a color into the shared Controller singleton,
 * tool buttons write a tool, and the tool buttons are repainted from the controller's color after
 * each change. Accelerometer events arrive between registration in onResume and unregistration in
 * onPause; a low-pass filter removes gravity, and the remaining z-axis jolt goes to a
 * ShakeDetector that can open the erase dialog. Dialogs are requested through showDialogSafely and
 * built by id in onCreateDialog, each as a ChoiceDialog paired with its own listener. In portrait
 * the color bar slides over the page, and while it is open page touches go to a listener that
 * closes it; in landscape the bar stays shown and the palette button is hidden. Saving draws the
 * outline over the page bitmap, crops it to the page bounds, writes it through ShareHelper and
 * then hands over to the share screen.
 */
package jargon.android.paint;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

/**
 * APaintActivity hosts the paint screen: the page, the tools and the color palette.
 */
public class APaintActivity extends ABaseActivity implements
                                                  SensorEventListener,
                                                  View.OnClickListener {

  private static final int TOOL_BUCKET = 0;
  private static final int TOOL_BRUSH_BIG = 1;
  private static final int TOOL_BRUSH_SMALL = 2;

  private Button yellowButton;
  private Button orangeButton;
  private Button redButton;
  private Button darkRedButton;
  private Button pinkButton;
  private Button sandButton;
  private Button brownButton;
  private Button greyButton;
  private Button blackButton;
  private Button limeButton;
  private Button greenButton;
  private Button tealButton;
  private Button blueButton;
  private Button lightBlueButton;
  private Button babyBlueButton;
  private Button purpleButton;
  private Button magentaButton;
  private Button whiteButton;
  private Button saveButton;
  private Button mainButton;
  Button paletteButton;
  private ToolButton brushBigTool;
  private ToolButton brushSmallTool;
  private ToolButton bucketTool;

  private Handler handler;
  private View toolbar;
  private View colorbar;

  private final ShakeDetector shakeDetector = new ShakeDetector();
  /**
   * Running gravity estimate per axis (x, y, z), starting at zero and updated by handleSensor on
   * every accelerometer event.
   */
  private final float[] gravity = new float[3];

  /**
   * The controller is process-wide, so the color and tool picked here outlive this activity and
   * are read back in onCreate.
   */
  private final Controller controller = Controller.getInstance();
  /**
   * Assigned only in onCreate, so it stays fixed for the life of this instance.
   */
  private boolean landscape;

  /**
   * Refuses to open a dialog while ChoiceDialog reports one already showing, so a shake or a
   * second tap does not stack a new dialog; a refusal is only logged.
   */
  private void showDialogSafely(int id) {
    if (!ChoiceDialog.isDialogShowing()) {
      showDialog(id);
    } else {
      Log.d(CWB.LOG_TAG, "APaintActivity.invokeShowDialog: denied");
    }
  }

  private void handleSensor(SensorEvent event) {
    // Exponential low-pass filter: each axis keeps 80% of its old estimate and takes about 20% of
    // the new reading; with a steady z of 9.8 from zero the estimate goes 1.96, 3.53, 4.78 and
    // approaches 9.8.
    gravity[0] = gravity[0] * 0.8f
        + event.values[0] * 0.19999999f;
    gravity[1] = gravity[1] * 0.8f
        + event.values[1] * 0.19999999f;
    gravity[2] = gravity[2] * 0.8f
        + event.values[2] * 0.19999999f;
    final int throtsFactor = 10;
    // The cast applies to the difference before the multiply, so the fraction is dropped first: a
    // reading of 12.7 against an estimate of 9.8 gives 2.9, truncated to 2, so z is 20; -2.9
    // becomes -20.
    int z = (int)(event.values[2] - gravity[2]) * throtsFactor;
    if (shakeDetector.detectShake(z)) {
      showDialogSafely(CWB.DIALOG_ERASE);
    }
  }

  /**
   * Posts a HideViewTask for the shake message five seconds out; handler is only created at the
   * end of onCreate, so this must not run earlier.
   */
  private void scheduleShakeMessage() {

    View v = findViewById(R.id.paint_shake_message);
    final long delayMillis = 5000;
    HideViewTask task = new HideViewTask(this, v);
    handler.postDelayed(task, delayMillis);

  }

  /**
   * Pushes the controller's current color to all three tool buttons; run after each palette click
   * and on every resume so the icons match the model.
   */
  private void updateToolButtons() {
    brushBigTool.applyColor(controller.getColor());
    brushSmallTool.applyColor(controller.getColor());
    bucketTool.applyColor(controller.getColor());
  }

  /**
   * Moves the bar from one bar-height below its place up to its place over 250 ms; fill-after
   * holds the end position once the animation finishes.
   */
  private void slideColorBarIn() {
    TranslateAnimation slide = new TranslateAnimation(0, 0, colorbar.getHeight(), 0);
    slide.setDuration(250);
    slide.setFillAfter(true);
    colorbar.startAnimation(slide);
  }

  /**
   * Slides the bar down by its own height over 250 ms; fill-after is off, so the transform is
   * dropped at the end and the HideOnAnimationEnd listener receives the bar when the animation
   * ends.
   */
  final void slideColorBarOut() {
    TranslateAnimation slide = new TranslateAnimation(0, 0, 0, colorbar.getHeight());
    slide.setDuration(250);
    slide.setFillAfter(false);
    slide.setAnimationListener(new HideOnAnimationEnd(this, colorbar));
    colorbar.startAnimation(slide);
  }

  /**
   * Acts only while active; the touch listener is removed from the tapped view before the home
   * dialog is requested, so further touches on that view no longer reach it.
   */
  final void confirmHome(View v) {
    if (isActive()) {
      SoundEffects se = SoundEffects.getInstance();
      se.play(SoundEffects.tool);
      v.setOnTouchListener(null);
      showDialogSafely(CWB.DIALOG_PAINT_HOME);
    }
  }

  @Override
  final void releaseViews() {
    VPageView vPage = (VPageView)findViewById(R.id.vpageview);
    vPage.close();
    final VOutlineView vOutline = (VOutlineView)findViewById(R.id.voutlineview);
    vOutline.close();
  }

  /**
   * Asks whether to save the picture.
   * 
   * @param v Receiving view.
   */
  final void confirmSave(View v) {
    // Same guard and listener removal as confirmHome, with the share sound and the save dialog.
    if (isActive()) {
      SoundEffects se = SoundEffects.getInstance();
      se.play(SoundEffects.share);
      v.setOnTouchListener(null);
      showDialogSafely(CWB.DIALOG_SAVE);
    }
  }

  /**
   * Selects Brush-Big tool
   */
  final void selectBrushBig() {
    if (isActive()) {
      // Clearing the other two buttons keeps exactly one tool selected, matching the tool stored
      // in the controller.
      bucketTool.setSelected(false);
      brushBigTool.setSelected(true);
      brushSmallTool.setSelected(false);
      controller.setTool(CWB.TOOL_BRUSH_BIG);
    }
  }

  /**
   * Selects Brush-Small tool
   */
  final void selectBrushSmall() {
    if (isActive()) {
      // Same one-of-three selection as selectBrushBig, for the small brush.
      bucketTool.setSelected(false);
      brushBigTool.setSelected(false);
      brushSmallTool.setSelected(true);
      controller.setTool(CWB.TOOL_BRUSH_SMALL);
    }
  }

  /**
   * Selects bucket (fill) tool
   */
  final void selectBucket() {
    if (isActive()) {
      // Same one-of-three selection, for the bucket.
      bucketTool.setSelected(true);
      brushBigTool.setSelected(false);
      brushSmallTool.setSelected(false);
      controller.setTool(CWB.TOOL_BUCKET);
    }
  }

  /**
   * Toggles the palette.
   */
  final void togglePalette() {
    if (isActive()) {
      // disable for landscape mode
      if (landscape) {
        // In landscape the bar is always shown and the palette button hidden by onCreate, so
        // toggling does nothing.
        return;
      }
      // The bar's visibility is the open or closed state: INVISIBLE means closed, and any other
      // visibility takes the closing branch.
      if (colorbar.getVisibility() == View.INVISIBLE) {
        paletteButton.setSelected(true);
        colorbar.setVisibility(View.VISIBLE);

        // slide in
        TranslateAnimation slide = new TranslateAnimation(0, 0, colorbar.getHeight(), 0);
        // Same 250 ms slide-in as slideColorBarIn, holding the final position.
        slide.setDuration(250);
        slide.setFillAfter(true);
        colorbar.startAnimation(slide);

        // While the palette is open, page touches go to PaletteCloseTouchListener. Closing the
        // palette removes that listener.
        VPageView vPageView = (VPageView)findViewById(R.id.vpageview);
        vPageView.setOnTouchListener(new PaletteCloseTouchListener(this));
      } else {
        // Closing deselects the button, slides the bar out and removes the page touch listener set
        // when the bar opened.
        paletteButton.setSelected(false);
        slideColorBarOut();

        VPageView vPageView = (VPageView)findViewById(R.id.vpageview);
        vPageView.setOnTouchListener(null);
      }
    }
  }

  /**
   * Hits a save event.
   */
  final void saveImage() {
    // Both views are looked up by id each time; any failure from here to the crop, including a
    // failed cast, lands in the catch below.
    final VPageView vPageView = (VPageView)findViewById(R.id.vpageview);
    final View vOLV = findViewById(R.id.voutlineview);
    try {
      Bitmap vPage = vPageView.getBitmap();
      Bitmap vOutline = ((BitmapProvider)vOLV).getBitmap();
      Paint paint = new Paint();
      paint.setDither(false);
      // No dithering and a null transfer mode give the default source-over blend, so outline
      // pixels are laid over the page by their alpha.
      paint.setXfermode(null);
      // The canvas draws straight into the bitmap getBitmap returned, so the outline is merged
      // into it; an immutable bitmap makes this throw and ends in the save-error dialog.
      Canvas cnvs = new Canvas(vPage);
      cnvs.drawBitmap(vOutline, 0, 0, paint);

      // crop the scene
      final Matrix matrix = new Matrix();

      // With the identity matrix the crop copies the bounds rectangle unscaled: bounds at left 10,
      // top 20, width 300, height 400 give a 300x400 bitmap; bounds reaching outside the page make
      // createBitmap throw.
      IntRect bounds = vPageView.getBounds();
      Bitmap saver = null;
      try {
        saver = Bitmap.createBitmap(vPage, bounds.left, bounds.top, bounds.width, bounds.height,
            matrix, false);
        Log.d(CWB.LOG_TAG, "SAVER CREATED: " + saver.getWidth() + "x" + saver.getHeight());
        ShareHelper.saveBitmap(this, saver);
      } finally {
        // The crop is recycled whether saving succeeds or throws; if createBitmap itself throws,
        // saver stays null and nothing is recycled.
        if (saver != null) {
          saver.recycle();
          Log.d(CWB.LOG_TAG, "SAVER RECYCLED");
        }
      }

      // Reached only when saveBitmap returns without throwing; the save sound plays after the
      // hand-over is started.
      relinquish(AShareActivity.class);

      // play sound
      SoundEffects.getInstance().play(SoundEffects.save);

    } catch (Exception err) {
      // Any exception from merging, cropping or writing is logged here, and the screen stays put.
      Log.d(CWB.LOG_TAG, "APaintActivity.mediastore", err);
      // MODE_SAVE_ERROR is the id that onCreateDialog pairs with SaveErrorDialogListener.
      showDialogSafely(ChoiceDialog.MODE_SAVE_ERROR);
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  public void onClick(View v) {
    // Clicks while inactive are ignored entirely.
    if (isActive()) {
      // Each palette id maps to one CWB color; an id not listed leaves the color as it was but
      // still closes the bar and refreshes the tool buttons.
      switch (v.getId()) {
        case R.id.paint_yellow:
          controller.setColor(CWB.COLOR_YELLOW);
          break;
        case R.id.paint_orange:
          controller.setColor(CWB.COLOR_ORANGE);
          break;
        case R.id.paint_red:
          controller.setColor(CWB.COLOR_RED);
          break;
        case R.id.paint_darkred:
          controller.setColor(CWB.COLOR_DARK_RED);
          break;
        case R.id.paint_pink:
          controller.setColor(CWB.COLOR_PINK);
          break;
        case R.id.paint_sand:
          controller.setColor(CWB.COLOR_SAND);
          break;
        case R.id.paint_brown:
          controller.setColor(CWB.COLOR_BROWN);
          break;
        case R.id.paint_grey:
          controller.setColor(CWB.COLOR_GREY);
          break;
        case R.id.paint_black:
          controller.setColor(CWB.COLOR_BLACK);
          break;
        case R.id.paint_lime:
          controller.setColor(CWB.COLOR_LIME);
          break;
        case R.id.paint_green:
          controller.setColor(CWB.COLOR_GREEN);
          break;
        case R.id.paint_teal:
          controller.setColor(CWB.COLOR_TEAL);
          break;
        case R.id.paint_blue:
          controller.setColor(CWB.COLOR_BLUE);
          break;
        case R.id.paint_lightblue:
          controller.setColor(CWB.COLOR_LIGHT_BLUE);
          break;
        case R.id.paint_babyblue:
          controller.setColor(CWB.COLOR_BABY_BLUE);
          break;
        case R.id.paint_purple:
          controller.setColor(CWB.COLOR_PURPLE);
          break;
        case R.id.paint_magenta:
          controller.setColor(CWB.COLOR_MAGENTA);
          break;
        case R.id.paint_white:
          controller.setColor(CWB.COLOR_WHITE);
          break;
      }
      // In portrait, picking a color closes an open bar exactly as togglePalette does, including
      // removing the page touch listener.
      if (!landscape && (colorbar.getVisibility() == View.VISIBLE)) {
        paletteButton.setSelected(false);
        slideColorBarOut();
        VPageView vPageView = (VPageView)findViewById(R.id.vpageview);
        vPageView.setOnTouchListener(null);
      }
      updateToolButtons();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before any findViewById below, or each lookup returns null.
    setContentView(R.layout.paint);

    // Shut off music.
    MusicPlayer mp = MusicPlayer.getInstance();
    mp.stop();

    WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    // Decided once: a display 800 wide and 480 high counts as landscape, 480 by 800 as portrait.
    landscape = display.getWidth() > display.getHeight();

    toolbar = findViewById(R.id.paint_toolbar);
    colorbar = findViewById(R.id.paint_colorbar);
    // One BarTouchListener instance serves both bars.
    BarTouchListener touchListener = new BarTouchListener(this);
    toolbar.setOnTouchListener(touchListener);
    colorbar.setOnTouchListener(touchListener);

    // All eighteen color buttons share this activity as click listener; onClick tells them apart
    // by view id.
    yellowButton = (Button)findViewById(R.id.paint_yellow);
    yellowButton.setOnClickListener(this);
    orangeButton = (Button)findViewById(R.id.paint_orange);
    orangeButton.setOnClickListener(this);
    redButton = (Button)findViewById(R.id.paint_red);
    redButton.setOnClickListener(this);
    darkRedButton = (Button)findViewById(R.id.paint_darkred);
    darkRedButton.setOnClickListener(this);
    pinkButton = (Button)findViewById(R.id.paint_pink);
    pinkButton.setOnClickListener(this);
    sandButton = (Button)findViewById(R.id.paint_sand);
    sandButton.setOnClickListener(this);
    brownButton = (Button)findViewById(R.id.paint_brown);
    brownButton.setOnClickListener(this);
    greyButton = (Button)findViewById(R.id.paint_grey);
    greyButton.setOnClickListener(this);
    blackButton = (Button)findViewById(R.id.paint_black);
    blackButton.setOnClickListener(this);
    limeButton = (Button)findViewById(R.id.paint_lime);
    limeButton.setOnClickListener(this);
    greenButton = (Button)findViewById(R.id.paint_green);
    greenButton.setOnClickListener(this);
    tealButton = (Button)findViewById(R.id.paint_teal);
    tealButton.setOnClickListener(this);
    blueButton = (Button)findViewById(R.id.paint_blue);
    blueButton.setOnClickListener(this);
    lightBlueButton = (Button)findViewById(R.id.paint_lightblue);
    lightBlueButton.setOnClickListener(this);
    babyBlueButton = (Button)findViewById(R.id.paint_babyblue);
    babyBlueButton.setOnClickListener(this);
    purpleButton = (Button)findViewById(R.id.paint_purple);
    purpleButton.setOnClickListener(this);
    magentaButton = (Button)findViewById(R.id.paint_magenta);
    magentaButton.setOnClickListener(this);
    whiteButton = (Button)findViewById(R.id.paint_white);
    whiteButton.setOnClickListener(this);

    mainButton = (Button)findViewById(R.id.paint_main);
    mainButton.setOnClickListener(new PaintMainClickListener(this));

    brushBigTool = (ToolButton)findViewById(R.id.paint_brushbig);
    brushBigTool.setOnClickListener(new BrushBigClickListener(this));
    brushSmallTool = (ToolButton)findViewById(R.id.paint_brushsmall);
    brushSmallTool.setOnClickListener(new BrushSmallClickListener(this));
    bucketTool = (ToolButton)findViewById(R.id.paint_bucket);
    bucketTool.setOnClickListener(new BucketClickListener(this));

    paletteButton = (Button)findViewById(R.id.paint_palette);
    paletteButton.setOnClickListener(new PaletteClickListener(this));
    // INVISIBLE hides the palette button in landscape while keeping its space in the layout.
    paletteButton.setVisibility(this.landscape ? View.INVISIBLE : View.VISIBLE);

    saveButton = (Button)findViewById(R.id.paint_save);
    saveButton.setOnClickListener(new PaintSaveClickListener(this));

    final View palettebar = findViewById(R.id.paint_colorbar);
    // The bar starts open in landscape and closed in portrait, matching togglePalette's rule that
    // INVISIBLE means closed.
    palettebar.setVisibility(landscape ? View.VISIBLE : View.INVISIBLE);

    // synchronize the state of the buttons and palette with stored settings
    controller.setTool(controller.getTool());
    controller.setColor(controller.getColor());

    // Marks the stored tool's button selected; a stored value matching none of the three cases
    // leaves all three unselected.
    switch (controller.getTool()) {
      case CWB.TOOL_BUCKET:
        bucketTool.setSelected(true);
        break;
      case CWB.TOOL_BRUSH_BIG:
        brushBigTool.setSelected(true);
        break;
      case CWB.TOOL_BRUSH_SMALL:
        brushSmallTool.setSelected(true);
        break;
    }

    // Created last; onResume, which follows onCreate, posts the shake-message task to it.
    handler = new Handler();
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    // Ids not listed below yield null.
    Dialog dialog = null;
    switch (id) {
      case CWB.DIALOG_ERASE:
        dialog = new ChoiceDialog(this, CWB.DIALOG_ERASE, new EraseDialogListener(this));
        break;
      case CWB.DIALOG_PAINT_HOME:
        dialog = new ChoiceDialog(this, CWB.DIALOG_PAINT_HOME, new PaintHomeDialogListener(this));
        break;
      case CWB.DIALOG_SAVE:
        dialog = new ChoiceDialog(this, CWB.DIALOG_SAVE, new SaveDialogListener(this));
        break;
      case ChoiceDialog.MODE_SAVE_ERROR:
        dialog = new ChoiceDialog(this, ChoiceDialog.MODE_SAVE_ERROR, new SaveErrorDialogListener(this));
        break;
    }
    return dialog;
  }

  @Override
  protected void onPause() {
    super.onPause();
    SensorManager sm = (SensorManager)getSystemService(SENSOR_SERVICE);
    // Stops all sensor callbacks to this activity while it is paused; onResume registers again.
    sm.unregisterListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    SensorManager sm = (SensorManager)getSystemService(SENSOR_SERVICE);
    Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    // Registers at the game rate, so handleSensor runs often enough to catch short jolts.
    sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);

    // Every resume posts a fresh five-second hide task; tasks from earlier resumes are not
    // removed.
    View v = findViewById(R.id.paint_shake_message);
    final long delayMillis = 5000;
    HideViewTask task = new HideViewTask(this, v);
    handler.postDelayed(task, delayMillis);

    // Resyncs the tool icons with the controller's color on each return to the screen.
    updateToolButtons();
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // Only accelerometer events feed the filter; other sensor types are ignored.
    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      handleSensor(event);
    }
  }

}
