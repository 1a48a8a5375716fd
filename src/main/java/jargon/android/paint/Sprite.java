/*
 * Loads a subclass-chosen image and left/top integer resources, then keeps a matching rectangle
 * for hit tests.
 */
package jargon.android.paint;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

abstract class Sprite {
	
	abstract int getImageResId();
	
	abstract int getLeftResId();
	abstract int getTopResId();
	
	private final Rect bounds = new Rect();
	
	Bitmap bitmap;
	
	int width, height;
	int left, top;
	
	boolean visible = true;
	
	/**
	 * Rect.contains excludes the right and bottom edges: with left 10 and width 20, x from 10 to
	 * 29 hits; before loading, the empty rectangle matches nothing.
	 */
	final boolean hitTest(int x, int y) {
		return bounds.contains(x, y);
	}
	
	final void loadBitmap(Context context) {
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDensity = CWB.displayMetrics.densityDpi;
		// Decode at the resource's own pixel size, without density scaling.
		options.inScaled = false;
		options.inDither = false;       
		
		Resources resources = context.getResources();
		
		bitmap = BitmapFactory.decodeResource(resources, getImageResId(), options);
		
		left = resources.getInteger(getLeftResId());
		top = resources.getInteger(getTopResId());
		
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		
		bounds.left = left;
		bounds.top = top;
		bounds.right = left + width;
		bounds.bottom = top + height;
		
	}
	
	/**
	 * A second call does nothing.
	 */
	final void recycleBitmap() {
		if(bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
	
}
