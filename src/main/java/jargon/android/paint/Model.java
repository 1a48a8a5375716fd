package jargon.android.paint;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Model is the internal state held by the Controller.
 */
class Model {

  /**
   * Raw map from IntHolder to IntHolder, written by Controller.recordFill and read by
   * Controller.lookup.
   */
  Map fills = new HashMap();
  String label;
  int color;
  int tool;
  int backClosedRes;
  int backOpenRes;
  int poseClosedRes;
  int poseOpenRes;
  long timestamp;
  boolean unlocked;
  Bitmap pageBitmap;
  int[] pagePixels;
  SecretState secretState = new SecretState();

  @Override
  public String toString() {
    StringBuilder buff = new StringBuilder();
    buff.append("Model[ ");
    buff.append(fills.size() + " ");
    buff.append(color + ",");
    buff.append(backClosedRes + ",");
    buff.append(backOpenRes + ",");
    buff.append(poseClosedRes + ",");
    buff.append(poseOpenRes);
    return buff.append("]").toString();
  }
}
