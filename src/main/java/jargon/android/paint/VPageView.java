/*
 * Holds the page the user paints on and turns touches into bucket fills and brush strokes drawn
 * into a page bitmap. On an accepted size change, rebuild either reuses the bitmap and pixel array
 * cached in the Controller or creates them. To create them, it decodes the base image, draws the
 * mask over it, copies that composite into pixels as the fill key, and paints the bitmap white.
 * The view fits the image with the SituationCalculator, keeping matrix for drawing and
 * inverseMatrix for mapping touches back to image pixels. onTouchEvent sends each in-bounds touch
 * to fillRegion, beginStroke or continueStroke, which draw through canvas, then invalidates so
 * onDraw repaints.
 */
package jargon.android.paint;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class VPageView extends View implements BitmapProvider {

	private final Context context;
	private final Controller controller;
	/**
	 * Also supplies the on-screen bounds returned by getBounds and used for the touch bounds test.
	 */
	private final SituationCalculator transform;
	// Transform that converts the original 'base' and 'mask' sized to the full-screen view coordinates
	private final Matrix matrix;
	// Transform that converts full-screen view coordinate back to the original 'base' and 'mask' sized space
	private final Matrix inverseMatrix;
    private final Paint paint;
    private final Paint strokePaint;

    // Mask pixels used to find the regions to fill
    private int[] pixels = new int[0];
	// width of the image in pixels
	int width = 0;
	// height of the image in pixels
	int height = 0;
	
	/**
	 * Page being painted, width x height image pixels, shown scaled through matrix; when built
	 * here, the same object is stored in the Controller.
	 */
	private Bitmap bitmap;
	/**
	 * Draws into bitmap in image coordinates, so stroke widths are in image pixels, not screen
	 * pixels.
	 */
	private Canvas canvas;

	/**
	 * Set by a brush ACTION_DOWN and extended by later moves; it stays set after ACTION_UP.
	 */
	private ShapePath currentStroke;

	/**
	 * Two-element scratch array reused for mapping each touch point.
	 */
	private final float[] touchPoint;
	// Pre-calculated start index of all rows in the FLOOD FILL buffer
	private int[] rowOffsets;
	// Row buffer holding the fill color
	private int[] rowBuffer;

	/*
	 * Page view.
	 * 
	 * Here the user can press over the page view and draw runs over it,
	 * using the available tools on the bottom bar.
	 */
	public VPageView(final Context c, final AttributeSet a) {
		super(c, a);
		controller = Controller.getInstance();
		transform = new SituationCalculator();
		matrix = new Matrix();
		inverseMatrix = new Matrix();
		paint = new Paint();
		strokePaint = new Paint();
		touchPoint = new float[2];
		context = c;
    }
    
	/**
	 * Same fit as the size-change path, also refreshing inverseMatrix; width and height must
	 * already hold the page size.
	 */
	private void updateMatrix(final float vw, final float vh) {
		int bottombar;
		switch (getResources().getConfiguration().orientation) {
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

		matrix.reset();
		matrix.postScale(scale.scaleX, scale.scaleY);
		matrix.postTranslate(offset.x, offset.y);

		// The inverse maps view points to image pixels: with scale 2 and offset 100, view x 120
		// becomes image x 10. invert returns false and leaves inverseMatrix untouched if the
		// matrix is singular, such as with a zero scale.
		matrix.invert(inverseMatrix);
	}
	
	/**
	 * Combines in one method the paint setup, page reuse or build, and fit that onSizeChanged and
	 * rebuild perform.
	 */
	private void open(final int w, final int h) {
		Log.d("CWB", "VPageView.open");

		paint.setDither(false);

		strokePaint.setDither(false);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);

		final int idBase = controller.getPageImageId();
		final int idMask = controller.getMaskImageId();

		// Get the image dimensions by measuring the image without actually decoding it
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), idBase, o);

		width = o.outWidth;
		height = o.outHeight;
		
		Bitmap b = controller.getPageBitmap();
		int[] pixels = controller.getPagePixels();

		if (b != null && pixels != null) {
			Log.d("CWB", "*");
			Log.d("CWB", "* VPAGEVIEW ASSIGN");
			Log.d("CWB", "*");
			
			// NOTE: reuse previous bitmap and pixels buffer.
			bitmap = b;
			canvas = new Canvas(bitmap);
			this.pixels = pixels;
			
		} else {
			Log.d("CWB", "*");
			Log.d("CWB", "* VPAGEVIEW REBUILD");
			Log.d("CWB", "*");

			/*
			 * rebuild bitmap
			 */
			o.inJustDecodeBounds = false;
			o.inDensity = CWB.displayMetrics.densityDpi;
			o.inScaled = false;
			o.inDither = false;
	
			final Bitmap base = BitmapFactory.decodeResource(context.getResources(), idBase, o);
			bitmap = Bitmap.createScaledBitmap(base, width, height, false);
			if (bitmap == base) {
				bitmap = base.copy(base.getConfig(), true);
			}
			base.recycle();
	
			final Bitmap mask = BitmapFactory.decodeResource(context.getResources(), idMask, o);
			canvas = new Canvas(bitmap);
			canvas.drawBitmap(mask, null, new Rect(0, 0, width, height), new Paint());
			mask.recycle();
	
			this.pixels = new int[width * height];
			bitmap.getPixels(this.pixels, 0, width, 0, 0, width, height);
			canvas.drawColor(Color.WHITE);
			
			// save bitmap and pixels back to controller
			controller.setPageBitmap(bitmap);
			controller.setPagePixels(this.pixels);
				
			// NOTE: end of rebuild
		}

		rowOffsets = new int[height];
		for (int y = 0; y < height; y++) {
			rowOffsets[y] = width * y;
		}
		rowBuffer = new int[width];

		// Calculate a relative scale and offset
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

		// prepare inverse transform
		matrix.invert(inverseMatrix);
	}

	private void beginStroke(final int x, final int y, final int thickness) {
		// The brush width is the given thickness (20 or 11 from the callers) in image pixels,
		// together with the colour current at touch-down.
		currentStroke = new ShapePath(controller.getColor(), thickness);
		strokePaint.setColor(currentStroke.color);
		strokePaint.setStrokeWidth(currentStroke.strokeWidth);
		currentStroke.path.moveTo(x, y);
		// With the round cap this leaves a dot of the brush width even if the finger lifts without
		// moving; the path starts at the same point, so later segments join it.
		canvas.drawPoint(x, y, strokePaint);
	}

	private void render(final Canvas canvas) {
		long start = CWB.debug ? System.currentTimeMillis() : 0;
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, paint);
		}		
		if (CWB.debug) {
			final long elapsed = System.currentTimeMillis() - start;
			Log.d("CWB", "RENDER " + elapsed + "ms");
		}
	}
	
	/**
	 * Same dispatch as onTouchEvent but without the activity and bounds checks; invalidates and
	 * returns true only when the current tool handled the action.
	 */
	private boolean handleTouch(final MotionEvent event) {
		touchPoint[0] = event.getX();
		touchPoint[1] = event.getY();
		// convert touch coordinates back to the 'base' image coordinates
		// so the standard drawing routines will work by default,
		inverseMatrix.mapPoints(touchPoint);
		// these correspond to the proper 'base' coordinates 
		final int x = (int) touchPoint[0];
		final int y = (int) touchPoint[1];

		boolean done = true;
		
		// ACTION_MASK strips the pointer-index bits, so multi-touch variants compare against the
		// plain action codes.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			Log.d("CWB", "DOWN " + event.getX() + "," + event.getY() + " -> " + x + "," + y);
			switch (controller.getTool()) {
			case CWB.TOOL_BUCKET: // fill
				fillRegion(x, y);
				break;

			case CWB.TOOL_BRUSH_BIG: // thick stroke
				beginStroke(x, y, 20);
				break;

			case CWB.TOOL_BRUSH_SMALL: // thin stroke
				beginStroke(x, y, 11);
				break;

			default:
				done = false;
				break;
			}
			break;

		case MotionEvent.ACTION_UP:
			switch (controller.getTool()) {
			case CWB.TOOL_BRUSH_BIG:
			case CWB.TOOL_BRUSH_SMALL:
				continueStroke(x, y);
				break;

			default:
				done = false;
				break;
			}
			break;
			
		case MotionEvent.ACTION_MOVE:
			switch (controller.getTool()) {
			case CWB.TOOL_BRUSH_BIG:
			case CWB.TOOL_BRUSH_SMALL:
				continueStroke(x, y);
				break;

			default:
				done = false;
				break;
			}
			break;

		default:
			done = false;
			break;
		}

		if (done) {
			invalidate();
		}

		return done;
	}
	
	/**
	 * Recolours every pixel whose key value in pixels equals the value under the touch, across the
	 * whole image rather than only the connected area. pixels itself is never written, so the same
	 * region can be refilled.
	 */
	private void fillRegion(final int x, final int y) {
		long start = CWB.debug ? System.currentTimeMillis() : 0;
		// Points mapped outside the image do nothing; this includes every point after close, when
		// width and height are 0.
		if (x <0 || x >= width || y < 0 || y >= height) {
			return;
		}
		
		final int targetIdx = x + y * width;
		// Also stops an index past the end of a pixels array shorter than width * height.
		if (targetIdx < 0 || targetIdx >= pixels.length) {
			return;
		}

		final int old = pixels[targetIdx];
		final int col = controller.getColor();
		// Hands the key value and new colour to the controller before any drawing.
		controller.recordFill(old, col);

		// Every slot of rowBuffer holds the colour, so any slice of it can be written as a run.
		for (int i = 0; i < width; i++) {
			rowBuffer[i] = col;
		}

		// Finds runs of matching key pixels in each row and writes each run with one setPixels
		// call. Example: width 5 and row A A B A A with old A give runs at start 0, length 2 and
		// start 3, length 2.
		for (int fy = 0; fy < height; fy++) {
			int blockStart = 0, blockLen = 0;
			final int offset = rowOffsets[fy];
			boolean blocked = false;
			for (int fx = 0; fx < width; fx++) {
				if (pixels[offset + fx] == old) {
					if (!blocked) {
						blocked = true;
						blockLen = 1;
						blockStart = fx;
					} else {
						blockLen++;
					}
				} else {
					if (blocked) {
						// Reading rowBuffer from offset blockStart stays in range, because
						// blockStart + blockLen never exceeds width.
						bitmap.setPixels(rowBuffer, blockStart, width, blockStart, fy, blockLen, 1);
						blocked = false;
						blockStart = 0;
						blockLen = 0;
					}
				}
			}
			// A run that reaches the last column meets no mismatch, so it is written here.
			if (blocked) {
				bitmap.setPixels(rowBuffer, blockStart, width, blockStart, fy, blockLen, 1);
			}
		}
		if (CWB.debug) {
			final long elapsed = System.currentTimeMillis() - start;
			Log.d("CWB", "FILL " + elapsed + "ms");
		}
	}

	/**
	 * Appends a segment and redraws the whole path, so each call costs more as the stroke grows.
	 * With no stroke begun, for example when a move arrives without a brush ACTION_DOWN, nothing
	 * is drawn.
	 */
	private void continueStroke(final int x, final int y) {
		long start = CWB.debug ? System.currentTimeMillis() : 0;
		if (currentStroke != null) {
			currentStroke.path.lineTo(x, y);
			strokePaint.setColor(currentStroke.color);
			strokePaint.setStrokeWidth(currentStroke.strokeWidth);
			canvas.drawPath(currentStroke.path, strokePaint);
		}
		if (CWB.debug) {
			final long elapsed = System.currentTimeMillis() - start;
			Log.d("CWB", "DRAW " + elapsed + "ms");
		}
	}
	
	// rebuild the state of the page view after a size change
	private void rebuild() {
		// Sets width and height from the page image's bounds, adopts the cached page or builds a
		// new one, then sizes the fill helpers to match.
		final int idBase = controller.getPageImageId();
		final int idMask = controller.getMaskImageId();

		// Get the image dimensions by measuring the image without actually decoding it
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), idBase, o);

		width = o.outWidth;
		height = o.outHeight;
		
		Bitmap b = controller.getPageBitmap();
		int[] pixels = controller.getPagePixels();

		// Both cached pieces must exist; the reused bitmap keeps all earlier painting, and its
		// canvas is recreated for this view.
		if (b != null && pixels != null) {
			Log.d("CWB", "*");
			Log.d("CWB", "* VPAGEVIEW ASSIGN");
			Log.d("CWB", "*");
			
			// NOTE: reuse previous bitmap and pixels buffer.
			bitmap = b;
			canvas = new Canvas(bitmap);
			this.pixels = pixels;
			
		} else {
			Log.d("CWB", "*");
			Log.d("CWB", "* VPAGEVIEW REBUILD");
			Log.d("CWB", "*");

			/*
			 * rebuild bitmap
			 */
			o.inJustDecodeBounds = false;
			o.inDensity = CWB.displayMetrics.densityDpi;
			o.inScaled = false;
			o.inDither = false;
	
			final Bitmap base = BitmapFactory.decodeResource(context.getResources(), idBase, o);
			// createScaledBitmap may return base itself, and a decoded bitmap is immutable, so
			// that case is copied before canvas wraps it.
			bitmap = Bitmap.createScaledBitmap(base, width, height, false);
			if (bitmap == base) {
				bitmap = base.copy(base.getConfig(), true);
			}
			base.recycle();
	
			final Bitmap mask = BitmapFactory.decodeResource(context.getResources(), idMask, o);
			canvas = new Canvas(bitmap);
			canvas.drawBitmap(mask, null, new Rect(0, 0, width, height), new Paint());
			mask.recycle();
	
			this.pixels = new int[width * height];
			// pixels captures base plus mask before whitening. fillRegion compares against this
			// snapshot, so painting the visible page never moves region boundaries.
			bitmap.getPixels(this.pixels, 0, width, 0, 0, width, height);
			// The page starts fully white; the key colours survive only in pixels.
			canvas.drawColor(Color.WHITE);
			
			// save bitmap and pixels back to controller
			controller.setPageBitmap(bitmap);
			controller.setPagePixels(this.pixels);
				
			// NOTE: end of rebuild
		}

		// Start index of each row in pixels: with width 800, row 3 starts at 2400.
		rowOffsets = new int[height];
		for (int y = 0; y < height; y++) {
			rowOffsets[y] = width * y;
		}
		rowBuffer = new int[width];
	}

	@Override
	public final  Bitmap getBitmap() {
		return bitmap;
	}

	// Where the page bitmap is rendered in view coordinates
	final IntRect getBounds() {
		return transform.getBounds();
	}

	final void clearCanvas() {
		// Whitens the page but leaves pixels, so regions still fill as before. canvas is null
		// until a rebuild has run.
		canvas.drawColor(Color.WHITE);
		invalidate();
	}

	final void close() {
		width = height = 0;
		// Empty buffers make fillRegion return at its first check until the next rebuild.
		rowOffsets = rowBuffer = new int[0];
		// The reference is only dropped, not recycled; the controller may still hold this same
		// bitmap from setPageBitmap, and recycling would make that copy unusable.
		bitmap = null;
		pixels = new int[0];
		
		Log.d("CWB", "VPageView.close");
	}
	
	@Override
	protected void onDraw(final Canvas canvas) {
		long start = CWB.debug ? System.currentTimeMillis() : 0;
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, paint);
		}		
		if (CWB.debug) {
			final long elapsed = System.currentTimeMillis() - start;
			Log.d("CWB", "RENDER " + elapsed + "ms");
		}
	}

	@Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		// Portrait always proceeds. Landscape proceeds only when the screengroup integer resource
		// is 4; other orientation values fall through and proceed.
		Log.d("CWB", "VPageView.onSizeChanged " + w + "x" + h);
		switch (getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			break;

		case Configuration.ORIENTATION_LANDSCAPE:
			if (getResources().getInteger(R.integer.screengroup) != 4) {
				return;
			}
			break;
		}

		Log.d("CWB", "VPageView.open");

		// The paints are set up before any stroke can be drawn.
		paint.setDither(false);

		strokePaint.setDither(false);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		
		// Must run before transform.calculate, which needs the width and height it sets.
		rebuild();

		// Calculate a relative scale and offset
		int bottombar;
		switch (getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			BitmapFactory.Options o = new BitmapFactory.Options();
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

		// prepare inverse transform
		matrix.invert(inverseMatrix);
	}
	
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
    	boolean done = false;
		
    	// context is cast to ABaseActivity, so the view must live in one. While it reports
    	// inactive, every touch is ignored and false is returned.
    	if (((ABaseActivity) context).isActive()) {
    		// ignore touches outside the rendered image
    		if ((event.getX() < transform.getOffset().x) || (event.getX() > transform.getOffset().x + transform.getScale().width)) {
    			// scale.width and scale.height are taken as the rendered size. An out-of-bounds
    			// ACTION_DOWN returns false, so Android sends no more events of that gesture.
    			// During a stroke, out-of-bounds moves are dropped, and the next in-bounds move
    			// draws a straight segment from the last point.
    			if (CWB.debug) Log.d("CWB", "TOUCH OUT OF BOUNDS");
    		} else if ((event.getY() < transform.getOffset().y) || (event.getY() > transform.getOffset().y + transform.getScale().height)) {
    			if (CWB.debug) Log.d("CWB", "TOUCH OUT OF BOUNDS");
    		} else {
    			touchPoint[0] = event.getX();
    			touchPoint[1] = event.getY();
    			// convert touch coordinates back to the 'base' image coordinates
    			// so the standard drawing routines will work by default,
    			inverseMatrix.mapPoints(touchPoint);
    			// these correspond to the proper 'base' coordinates 
    			final int x = (int) touchPoint[0];
    			// The int cast truncates toward zero, so image x 10.7 becomes 10.
    			final int y = (int) touchPoint[1];

    			switch (event.getAction() & MotionEvent.ACTION_MASK) {
    			case MotionEvent.ACTION_DOWN:
    				Log.d("CWB", "DOWN " + event.getX() + "," + event.getY() + " -> " + x + "," + y);
    				switch (controller.getTool()) {
    				case CWB.TOOL_BUCKET: // fill
    					fillRegion(x, y);
    					done = true;
    					break;

    				case CWB.TOOL_BRUSH_BIG: // thick stroke
    					beginStroke(x, y, 20);
    					done = true;
    					break;

    				case CWB.TOOL_BRUSH_SMALL: // thin stroke
    					beginStroke(x, y, 11);
    					done = true;
    					break;

    				default:
    					done = false;
    					break;
    				}
    				break;

    			// ACTION_UP adds the lift point as a final segment; other actions such as
    			// ACTION_CANCEL leave done false.
    			case MotionEvent.ACTION_UP:
    				switch (controller.getTool()) {
    				case CWB.TOOL_BRUSH_BIG:
    				case CWB.TOOL_BRUSH_SMALL:
    					continueStroke(x, y);
    					done = true;
    					break;

    				default:
    					done = false;
    					break;
    				}
    				break;
    				
    			case MotionEvent.ACTION_MOVE:
    				switch (controller.getTool()) {
    				case CWB.TOOL_BRUSH_BIG:
    				case CWB.TOOL_BRUSH_SMALL:
    					continueStroke(x, y);
    					done = true;
    					break;

    				default:
    					done = false;
    					break;
    				}
    				break;
    			} /* switch (event.getAction() & MotionEvent.ACTION_MASK) */

    			if (done) {
    				invalidate();
    			}
    		}
    	}

    	return done;
    }
}
