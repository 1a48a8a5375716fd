/*
 * Holds constants shared across the package: dialog ids passed to showDialog and matched in
 * onCreateDialog, tool ids stored in the Controller, the log tag, and the eighteen palette colors
 * as ARGB ints. It also keeps static debug flags, one shared DisplayMetrics instance and a
 * memory-logging helper. The private constructor keeps it from being instantiated.
 */
package jargon.android.paint;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * CWB provides constant values that can be used to 
 * ascertain action-related context.
 */
class CWB {

  /**
   * Dialog ids passed to showDialog and matched in the paint and share activities' onCreateDialog.
   */
  static final int DIALOG_ERASE = 1;
  static final int DIALOG_PAINT_HOME = 2;
  static final int DIALOG_SAVE = 3;
  static final int DIALOG_CAPTION = 4;

  static final float SHAKE_THRESHOLD = 50.0f;

  static final int MODE_NONE = 0;
  static final int MODE_DEFAULT_CHOICE = 2;
  static final int MODE_ALT = 1;

  static final int TOOL_NONE = 0;

  /**
   * Tool ids stored in the controller; its reset sets TOOL_BRUSH_BIG.
   */
  static final int TOOL_BUCKET = 0;
  static final int TOOL_BRUSH_BIG = 1;
  static final int TOOL_BRUSH_SMALL = 2;

  static final String LOG_TAG = "CWB";

  /**
   * Colors are 0xAARRGGBB ints; every one has alpha FF, so all are fully opaque.
   */
  static final int COLOR_YELLOW = 0xFFFFF200;
  static final int COLOR_ORANGE = 0xFFF7841D;
  static final int COLOR_RED = 0xFFF51921;
  static final int COLOR_DARK_RED = 0xFF9C0907;
  static final int COLOR_PINK = 0xFFFF7CB6;
  static final int COLOR_SAND = 0xFFDCBC74;
  static final int COLOR_BROWN = 0xFF9E5D1D;
  static final int COLOR_GREY = 0xFF898989;
  static final int COLOR_BLACK = 0xFF000000;
  static final int COLOR_LIME = 0xFF97DC10;
  static final int COLOR_GREEN = 0xFF04AC1C;
  static final int COLOR_TEAL = 0xFF00BC9D;
  static final int COLOR_BLUE = 0xFF0056BC;
  static final int COLOR_LIGHT_BLUE = 0xFF2992D5;
  static final int COLOR_BABY_BLUE = 0xFF74C3FB;
  static final int COLOR_PURPLE = 0xFF92278F;
  static final int COLOR_MAGENTA = 0xFFBC0094;
  static final int COLOR_WHITE = 0xFFFFFFFF;

  static boolean MEMORY_LOGGING = false;
  static boolean debug = false;

  /**
   * The app has no print code, so printing stays off.
   */
  static final boolean printEnabled = false;

  /**
   * A single shared mutable instance; whatever fills it changes what every reader sees.
   */
  static final DisplayMetrics displayMetrics = new DisplayMetrics();

  private CWB() {

  }

  private static void logMemoryInfo(Activity callingActivity) {
    // Requests a collection first so the figures reflect memory after garbage is reclaimed;
    // System.gc is only a hint.
    System.gc();
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager)callingActivity.getSystemService(Activity.ACTIVITY_SERVICE);
    activityManager.getMemoryInfo(mi);
    // availMem and threshold are in bytes; the total PSS logged below is in kilobytes.
    Log.d(CWB.LOG_TAG, "ActivityManager.MemoryInfo.availMem " + mi.availMem);
    Log.d(CWB.LOG_TAG, "ActivityManager.MemoryInfo.threshold " + mi.threshold);
    Debug.MemoryInfo dmi = new Debug.MemoryInfo();
    Debug.getMemoryInfo(dmi);
    Log.d(CWB.LOG_TAG, "Debug.MemoryInfo.getTotalPss " + dmi.getTotalPss());
  }
}
