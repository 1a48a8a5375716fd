package jargon.android.paint;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Controller provides an interface for the display Model.
 */
class Controller {

  /**
   * Created eagerly at class load. The constructor resets everything, including the secret state.
   */
  private static final Controller INSTANCE = new Controller();

  // The model
  private final Model model = new Model();

  /**
   * A shared probe key whose value lookup overwrites on every call.
   */
  private final IntHolder key = new IntHolder();

  private Controller() {
    reset(true);
  }

  /**
   * Returns the one controller instance.
   * 
   * @return the one controller instance
   */
  static Controller getInstance() {
    return INSTANCE;
  }

  private void setTimestamp(long timestamp) {
    model.timestamp = timestamp;
  }

  private void setLabel(String label) {
    model.label = label;
  }

  /**
   * Returns -1 when val has no mapping. -1 is also COLOR_WHITE (0xFFFFFFFF), so a key mapped to
   * white reads the same as a missing key.
   */
  private int lookup(int val) {
    key.value = val;
    int color = -1;
    IntHolder holder = (IntHolder)model.fills.get(key);
    if (holder != null) {
      color = holder.value;
    }
    return color;
  }

  private String getLabel() {
    return model.label;
  }

  /**
   * Returns the model timestamp.
   * 
   * @return the model timestamp
   */
  private long getTimestamp() {
    return model.timestamp;
  }

  /**
   * Sets the model color.
   * 
   * @param color the model color
   */
  final void setColor(final int color) {
    model.color = color;
  }

  /**
   * Puts a key/Value pair.
   * 
   * @param key the replacement key
   * @param value the replacement value
   */
  final void recordFill(int key, int value) {
    // Stores fresh holders, so the shared probe key used by lookup never becomes a map entry.
    model.fills.put(new IntHolder(key), new IntHolder(value));
  }

  /**
   * Sets the page bitmap.
   * 
   * @param bitmap the page bitmap
   */
  final void setPageBitmap(final Bitmap bitmap) {
    // The previous buffer is recycled before it is replaced, so nothing may still draw from it.
    // Passing the bitmap already held recycles it and stores it recycled.
    boolean b = false;
    if (model.pageBitmap != null) {
      model.pageBitmap.recycle();
      b = true;
    }
    model.pageBitmap = bitmap;
    Log.d(CWB.LOG_TAG, "*");
    Log.d(CWB.LOG_TAG, "* MODEL.BUFFER " + (b ? "(RECYCLED) " : " ") + model.pageBitmap);
    Log.d(CWB.LOG_TAG, "*");
  }

  /**
   * Sets the unlocked flag.
   * 
   * @param unlocked the unlocked flag
   */
  final void setUnlocked(final boolean unlocked) {
    model.unlocked = unlocked;
  }

  /**
   * Sets the page's mask pixels.
   * 
   * @param pixels the page's mask pixels
   */
  final void setPagePixels(final int[] pixels) {
    // Keeps the caller's array reference, so later changes by the caller show through.
    model.pagePixels = pixels;
    Log.d(CWB.LOG_TAG, "*");
    Log.d(CWB.LOG_TAG,
        "* MODEL.COLORS " + (model.pagePixels != null ? "" + model.pagePixels.length : "null"));
    Log.d(CWB.LOG_TAG, "*");
  }

  /**
   * Returns the model color.
   * 
   * @return the model color
   */
  final int getColor() {
    return model.color;
  }

  /**
   * Sets the model tool.
   * 
   * @param tool the model tool
   */
  final void setTool(int tool) {
    model.tool = tool;
  }

  /**
   * Resets the model.
   * 
   * @param reset also reset the secret state (true)
   */
  final void reset(boolean reset) {

    // Defaults are blue and the big brush. The page bitmap is dropped without recycling, unlike
    // in setPageBitmap. pagePixels becomes an empty array, never null. reset(false) keeps the
    // secret state.
    model.fills.clear();
    model.color = CWB.COLOR_BLUE;
    model.tool = CWB.TOOL_BRUSH_BIG;
    model.backClosedRes = R.drawable.back_c_00;
    model.backOpenRes = R.drawable.back_o_00;
    model.poseClosedRes = R.drawable.pose_c_00;
    model.poseOpenRes = R.drawable.pose_o_00;
    model.pageBitmap = null;
    model.pagePixels = new int[0];
    model.label = null;
    model.timestamp = 0l;

    if (reset) {
      model.secretState.reset();
    }
  }

  final int getTool() {
    return model.tool;
  }

  final void setPageImageId(int backClosed) {
    model.backClosedRes = backClosed;
  }

  final int getPageImageId() {
    return model.backClosedRes;
  }

  final void setOutlineImageId(int backOpen) {
    model.backOpenRes = backOpen;
  }

  final int getOutlineImageId() {
    return model.backOpenRes;
  }

  final void setMaskImageId(int poseClosed) {
    model.poseClosedRes = poseClosed;
  }

  final int getMaskImageId() {
    return model.poseClosedRes;
  }

  final void setOverlayImageId(int poseOpen) {
    model.poseOpenRes = poseOpen;
  }

  final int getOverlayImageId() {
    return model.poseOpenRes;
  }

  final boolean isUnlocked() {
    return model.unlocked;
  }

  final Bitmap getPageBitmap() {
    return model.pageBitmap;
  }

  final int[] getPagePixels() {
    return model.pagePixels;
  }

  final SecretState getSecretState() {
    return model.secretState;
  }

}
