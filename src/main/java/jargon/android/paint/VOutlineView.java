/*
 * Builds one outline bitmap and draws it scaled to fit the view. The base image has the mask drawn
 * over it, then every pixel that is neither black nor fully transparent is cleared, and the
 * overlay is drawn on top. On each accepted size change, onSizeChanged measures the base and
 * composes that bitmap at the base's pixel size. It then asks the SituationCalculator for a scale
 * and offset that fit the bitmap into the view above a portrait bottom bar, keeps them in matrix,
 * and moves two divider views against the image's left and right edges. onDraw paints the bitmap
 * through matrix, and close recycles it.
 */
package jargon.android.paint;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

public class VOutlineView extends View implements BitmapProvider {

	private final Context context;
	private final Controller controller;
	/**
	 * Turns view size, image size and bottom-bar height into a scale and offset; its getters are
	 * read right after each calculate call.
	 */
	private final SituationCalculator transform;
	/**
	 * Image-to-view transform with the scale applied first and the translation second, so an image
	 * point p lands at p * scale + offset.
	 */
	private final Matrix matrix;
	private final Paint paint;

	/**
	 * Composed outline of width x height pixels; null before the first accepted size change and
	 * after close.
	 */
	private Bitmap bitmap;
	/**
	 * Pixel size of the base image, read from its resource bounds; every layer of the composite is
	 * stretched to this size.
	 */
	private int width;
	private int height;

	public VOutlineView(final Context c, final AttributeSet a) {
		super(c, a);
		controller = Controller.getInstance();
		transform = new SituationCalculator();
		matrix = new Matrix();
		paint = new Paint();
		context = c;
	}

	/**
	 * Recomputes only the matrix for a vw x vh view from the current width and height, without
	 * recomposing the bitmap, so width and height must already hold the image size.
	 */
	private void updateMatrix(final float vw, final float vh) {
		int bottombar;
		switch (getResources().getConfiguration().orientation) {
		// In portrait the bottom bar drawable's height is reserved; only its bounds are decoded,
		// so no pixels are loaded. Other orientations reserve nothing.
		case Configuration.ORIENTATION_PORTRAIT:
			final BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(context.getResources(), R.drawable.paint_image_botttombar, o);
			bottombar = o.outHeight;
			break;
		default:
			bottombar = 0;
			break;
		}
		// calculate using sizes
		transform.calculate(vw, vh, width, height, bottombar); 

		final FloatRect scale = transform.getScale();
		final Offset offset = transform.getOffset();

		// reset is needed because post calls compose with whatever the matrix already holds.
		// Example: scaleX 2 and offset.x 100 map image x 10 to view x 120.
		matrix.reset();
		matrix.postScale(scale.scaleX, scale.scaleY);
		matrix.postTranslate(offset.x, offset.y);
	}
	
	/**
	 * Runs the same steps as onSizeChanged without its orientation check: measure, compose, fit,
	 * then place the dividers.
	 */
	private void open(final int w, final int h) {
		Log.d("CWB", "VOutlineView.open");

		final int idBase = controller.getOutlineImageId();
		final int idMask = controller.getMaskImageId();
		final int idOverlay = controller.getOverlayImageId();

		// Get the image dimensions by measuring the image without actually decoding it
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), idBase, o);

		width = o.outWidth;
		height = o.outHeight;

		/*
		 * Compose an outline mask:
		 * 1. Draw the base image.
		 * 2. Draw the mask image.
		 * 3. Clear every pixel that is neither black nor fully transparent.
		 * 4. Draw the overlay image. 
		 */
		composeOutline(idBase, idOverlay, idMask);

		int bottombar;
		switch (getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(context.getResources(), R.drawable.paint_image_botttombar, o);
			bottombar = o.outHeight;
			break;
		default:
			bottombar = 0;
			break;
		}

		// calculate using sizes
		transform.calculate(w, h, width, height, bottombar);

		final FloatRect scale = transform.getScale();
		final Offset offset = transform.getOffset();

		// prepare transform
		matrix.reset();
		matrix.postScale(scale.scaleX, scale.scaleY);
		matrix.postTranslate(offset.x, offset.y);

		// determine actual image-width on screen to calculate divider locations
		final float values[] = new float[9];
		// With only a scale and a translation set, values[0] (MSCALE_X) equals scaleX, so
		// actualWidth is the image's width on screen.
		matrix.getValues(values);
		final float xScale = values[0];
		final float actualWidth = width * xScale;

		final Context context = getContext();
		
		// move dividers to match the scaled image
		if (context instanceof Activity) {
			final Activity activity = (Activity) context;
			View v;

			v = activity.findViewById(R.id.divider_left);
			if (v != null) {
				// The cast requires the divider's parent to be a RelativeLayout; any other layout
				// params throw ClassCastException.
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
				final float margin = (w - actualWidth) / 2;
				p.leftMargin = (int) margin - v.getWidth();
				v.setLayoutParams(p);
			}

			v = activity.findViewById(R.id.divider_right);
			if (v != null) {
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
				final float margin = (w + actualWidth) / 2;
				p.leftMargin = (int) margin;
				v.setLayoutParams(p);
			}
		}

		setFocusable(false);
		setClickable(false);
	}


	/*
	 * Compose an outline mask:
	 * 1. Draw the base image.
	 * 2. Draw the mask image.
	 * 3. Clear every pixel that is neither black nor fully transparent.
	 * 4. Draw the overlay image.
	 */
	private void composeOutline(final int idBase, final int idOverlay, final int idMask) {
		final BitmapFactory.Options o = new BitmapFactory.Options();
		// ARGB_8888 keeps a full alpha channel, which the clearing pass below tests.
		o.inPreferredConfig = Bitmap.Config.ARGB_8888; 
		// The base is decoded without density scaling, and createScaledBitmap below brings it to
		// the measured width x height. Mask and overlay are drawn stretched to that same size.
		o.inDensity = CWB.displayMetrics.densityDpi;
		o.inScaled = false;
		o.inDither = false;

		final Paint paint = new Paint();
		paint.setDither(false);
		paint.setXfermode(null);

		final Bitmap base = BitmapFactory.decodeResource(context.getResources(), idBase, o);
		bitmap = Bitmap.createScaledBitmap(base, width, height, false);
		// createScaledBitmap returns the source object itself when it already has the requested
		// size. A decoded bitmap is immutable and a Canvas needs a mutable one, so that case is
		// copied.
		if (bitmap == base) {
			bitmap = base.copy(base.getConfig(), true);
		}
		final Canvas canvas = new Canvas(bitmap);
		
		// base can be recycled here because the check above makes bitmap a separate object.
		base.recycle();

		final Bitmap mask = BitmapFactory.decodeResource(context.getResources(), idMask, o);
		// A null source rect with this destination stretches the whole mask to width x height,
		// whatever size it decoded at.
		canvas.drawBitmap(mask, null, new Rect(0, 0, width, height), paint);
		mask.recycle();


		// Works one row at a time, so only a width-sized int array is held, and writes a row back
		// only when something in it changed.
		final int[] row = new int[width];
		for (int y = 0; y < height; y+=1) {
			bitmap.getPixels(row, 0, width, 0, y, width, 1);
			boolean modified = false;
			for (int x = 0; x < width; x+=1) {
				final int curRgb = row[x];
				// A pixel survives only if it is 0 or its RGB bits are all 0, that is, black at
				// any alpha. Example: 0xFF000000 and 0x00000000 stay, while 0x80FFFFFF and
				// 0x00FF0000 become 0.
				if (curRgb != 0 && (curRgb & 0x00FFFFFF) != 0) {
					row[x] = 0;
					modified = true;
				}
			}
			if (modified) {
				bitmap.setPixels(row, 0, width, 0, y, width, 1);
			}
		}

		// The overlay is drawn after the clearing pass, so none of its pixels are removed.
		final Bitmap overlay = BitmapFactory.decodeResource(context.getResources(), idOverlay, o);
		canvas.drawBitmap(overlay, null, new Rect(0, 0, width, height), paint);
		overlay.recycle();
	}

	// move dividers to match the scaled image
	private void layoutDividers(final float w, final float actualWidth) {
		final Context context = getContext();

		if (context instanceof Activity) {
			final Activity activity = (Activity) context;
			View v;

			v = activity.findViewById(R.id.divider_left);
			if (v != null) {
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
				// The left divider ends at the image's left edge. For w 1000 and actualWidth 600
				// the edge is at 200, so a 20-pixel-wide divider gets leftMargin 180; the int cast
				// truncates.
				final float margin = (w - actualWidth) / 2;
				p.leftMargin = (int) margin - v.getWidth();
				v.setLayoutParams(p);
			}

			v = activity.findViewById(R.id.divider_right);
			if (v != null) {
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
				// The right divider starts at the image's right edge: (1000 + 600) / 2 = 800.
				final float margin = (w + actualWidth) / 2;
				p.leftMargin = (int) margin;
				v.setLayoutParams(p);
			}
		}
	}

	@Override
	public final Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * After this a bitmap obtained earlier from getBitmap is recycled and must not be drawn;
	 * onDraw skips drawing until the next accepted size change.
	 */
	final void close() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		
		Log.d("CWB", "VOutlineView.close");
	}

    @Override
    protected void onDraw(final Canvas canvas) {
		// Timing is measured and logged only when CWB.debug is set.
		long start = CWB.debug ? System.currentTimeMillis() : 0;
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, paint);
		}		
		if (CWB.debug) {
			final long elapsed = System.currentTimeMillis() - start;
			Log.d("CWB", "OUTLINE " + elapsed + "ms");
		}
    }
    
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		Log.d("CWB", "VOutlineView.onSizeChanged " + w + "x" + h);

		// Portrait always proceeds. Landscape proceeds only when the screengroup integer resource
		// is 4; otherwise the previous bitmap and matrix stay. Any other orientation value falls
		// through and proceeds.
		switch (getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			break;

		case Configuration.ORIENTATION_LANDSCAPE:
			if (getResources().getInteger(R.integer.screengroup) != 4) {
				return;
			}
			break;
		}

		Log.d("CWB", "VOutlineView.open");

		final int idBase = controller.getOutlineImageId();
		final int idMask = controller.getMaskImageId();
		final int idOverlay = controller.getOverlayImageId();

		// Get the image dimensions by measuring the image without actually decoding it
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		// inJustDecodeBounds fills only outWidth and outHeight, giving composeOutline the size it
		// needs before any full decode.
		BitmapFactory.decodeResource(context.getResources(), idBase, o);

		width = o.outWidth;
		height = o.outHeight;

		/*
		 * Compose an outline mask:
		 * 1. Draw the base image.
		 * 2. Draw the mask image.
		 * 3. Clear every pixel that is neither black nor fully transparent.
		 * 4. Draw the overlay image. 
		 */
		composeOutline(idBase, idOverlay, idMask);

		int bottombar;
		switch (getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(context.getResources(), R.drawable.paint_image_botttombar, o);
			bottombar = o.outHeight;
			break;
		default:
			bottombar = 0;
			break;
		}

		// calculate using sizes
		transform.calculate(w, h, width, height, bottombar);

		final FloatRect scale = transform.getScale();
		final Offset offset = transform.getOffset();

		// prepare transform
		matrix.reset();
		matrix.postScale(scale.scaleX, scale.scaleY);
		matrix.postTranslate(offset.x, offset.y);

		// determine actual image-width on screen to calculate divider locations
		final float[] values = new float[9];
		matrix.getValues(values);
		// MSCALE_X equals scaleX here, since the matrix holds only a scale and a translation.
		final float xScale = values[0];
		final float actualWidth = width * xScale;

		final Context context = getContext();
		
		// move dividers to match the scaled image
		if (context instanceof Activity) {
			final Activity activity = (Activity) context;
			View v;

			v = activity.findViewById(R.id.divider_left);
			if (v != null) {
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
				final float margin = (w - actualWidth) / 2;
				p.leftMargin = (int) margin - v.getWidth();
				v.setLayoutParams(p);
			}

			v = activity.findViewById(R.id.divider_right);
			if (v != null) {
				RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
				final float margin = (w + actualWidth) / 2;
				p.leftMargin = (int) margin;
				v.setLayoutParams(p);
			}
		}

		// The view claims neither focus nor clicks.
		setFocusable(false);
		setClickable(false);
    }
}
