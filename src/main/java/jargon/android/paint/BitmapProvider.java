package jargon.android.paint;

import android.graphics.Bitmap;

/**
 * Any View that owns a Canvas and will occasionally return the 
 * Bitmap used to create it will provide a method:
 * <p>
 * Bitmap getBitmap()
 * <p>
 * This interface describes that method.
 */
interface BitmapProvider {

  /**
   * saveImage reads the outline view's pixels through this method.
   */
  Bitmap getBitmap();
}
