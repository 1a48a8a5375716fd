/*
 * Draws a background drawable, chosen by a subclass, through a scale-and-translate matrix. It maps
 * raw touch positions back through the inverse matrix into background pixel coordinates for
 * overridable hooks. The first onSizeChanged calls open, which decodes the bitmap. Later size
 * changes call applyBackgroundTransform, which only recomputes the matrices. Both recompute matrix
 * and inverseMatrix together, then position the host Activity's dividers and bottom bars around
 * the scaled image width. The loaded flag gates drawing and touch handling: open sets it last, and
 * close clears it and recycles the bitmap.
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
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * Base view that draws a scaled background image and maps touches into its coordinates.
 */
abstract class VBaseView extends View implements View.OnTouchListener {
    /**
     * Scale modes accepted by computeScaleMatrix. Mode 0 centers the image at natural size, and
     * any other value gives the identity.
     */
    static final int MODE_FIT = 1;
    static final int MODE_FILL = 2;

    /**
     * matrix maps background pixels to view pixels; inverseMatrix maps view pixels back.
     * computeScaleMatrix always rewrites both together.
     */
    final Matrix matrix = new Matrix();
    final Matrix inverseMatrix = new Matrix();
    final Paint paint = new Paint();

    /**
     * Null until open and again after close; recycled in close.
     */
    private Bitmap background;
    private boolean loaded = false;
    /**
     * Scratch buffer reused on every touch event so mapping a point does not allocate.
     */
    private float[] touchPoint = new float[2];

    /**
     * Canonical name of the concrete subclass, used in log messages.
     */
    final String tag = this.getClass().getCanonicalName();
    /**
     * Events this detector reports as consumed never reach the touch hooks.
     */
    private GestureDetector gestureDetector = new GestureDetector(new FlingListener(this));
    /**
     * Display size captured once at construction, or 0 in the layout editor. onSizeChanged prefers
     * these values over the view's own size when they are nonzero.
     */
    final int screenWidth;
    final int screenHeight;

    /**
     * Registers the view as its own touch listener, so every event goes through handleTouch.
     */
    public VBaseView(Context context, AttributeSet attribs) {
        super(context, attribs);
        setOnTouchListener(this);
        if (!isInEditMode()) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        } else {
            screenWidth = 0;
            screenHeight = 0;
        }
    }

    abstract int getBackgroundResId();

    /**
     * Decodes with inScaled false, so the bitmap keeps its resource pixel size whatever the screen
     * density. All scaling then comes from the matrix. values[0] is the matrix's x scale, which
     * postTranslate does not change. For example, bw 1024 at scale 0.9375 gives a scaled width of
     * 960, which is used for the divider and bar layout.
     */
    void open(float viewWidth, float viewHeight, int scaleMode) {
        Log.d("CWB", this.tag + ".open");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDensity = CWB.displayMetrics.densityDpi;
        options.inScaled = false;
        options.inDither = false;

        background = BitmapFactory.decodeResource(getResources(), getBackgroundResId(), options);
        float bw = background.getWidth();
        float bh = background.getHeight();

        Log.d("CWB", "VBASEVIEW BACKGROUND LOADED " + bw + "x" + bh);
        computeScaleMatrix(viewWidth, viewHeight, bw, bh, scaleMode);

        float[] values = new float[9];
        matrix.getValues(values);
        float sw = bw * values[0];
        layoutDividers(viewWidth, sw);
        layoutBottomBars(viewWidth, sw);
        loaded = true;
    }

    /**
     * Touch hooks; they receive background pixel coordinates truncated to int and are empty by
     * default.
     */
    void onTouchDown(int x, int y) { }

    void onTouchMove(int x, int y) { }

    void onTouchUp(int x, int y) { }

    void onItemChanged(int item) { }

    /**
     * Clearing loaded stops drawing and touch dispatch. The next onSizeChanged then calls open
     * again and re-decodes the bitmap.
     */
    void close() {
        if (background != null) {
            background.recycle();
            Log.d("CWB", "VBASEVIEW BACKGROUND RECYCLED AT CLOSE");
            background = null;
        }
        loaded = false;
        Log.d("CWB", this.tag + ".close");
    }

    /**
     * Places the left divider so its right edge meets the image's left edge, and the right divider
     * so it starts at the image's right edge. For viewWidth 1280 and scaled width 960, the left
     * margin is 160 minus the divider width and the right margin is 1120. This requires the
     * dividers to have RelativeLayout params.
     */
    private void layoutDividers(float viewWidth, float scaledBackWidth) {
        //
        // layout the dividers
        //
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View divider_left = activity.findViewById(R.id.divider_left);
            if (divider_left != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) divider_left.getLayoutParams();
                lp.leftMargin = (int) ((viewWidth - scaledBackWidth) / 2f) - divider_left.getWidth();
                divider_left.setLayoutParams(lp);
            }
            
            View divider_right = activity.findViewById(R.id.divider_right);
            if (divider_right != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) divider_right.getLayoutParams();
                lp.leftMargin = (int) ((viewWidth + scaledBackWidth) / 2f);
                divider_right.setLayoutParams(lp);
            }
        }
    }

    /**
     * Centers the bar under the image and sizes it to the scaled width. For viewWidth 1280 and
     * scaled width 960, that gives a margin of 160 and a width of 960.
     */
    private void layoutBottomBars(float viewWidth, float scaledBackWidth) {
        //
        // layout the bottombars
        //
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View landscape_bottom_bars = activity.findViewById(R.id.landscape_bottom_bars);
            if (landscape_bottom_bars != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) landscape_bottom_bars.getLayoutParams();
                lp.leftMargin = (int) ((viewWidth - scaledBackWidth)/2f);
                lp.width = (int) scaledBackWidth;
                landscape_bottom_bars.setLayoutParams(lp);
                invalidate();
            }
        }
    }

    /**
     * FIT scales by height in landscape and by width in portrait, and never enlarges the image.
     * For example, with a 1280x720 view and a 1024x768 image, the image is in landscape and taller
     * than the view, so the scale is 720/768 = 0.9375. The scaled size is 960x720, giving tx 160
     * and ty 0. FILL instead covers the whole view and crops: the same sizes give scale 1.25, a
     * 1280x960 image, tx 0 and ty -120.
     */
    private void computeScaleMatrix(float vw, float vh, float bw, float bh, int mode) {
        // vw and vh are the view width and height.
        // sw and sh are the scale factors.
        float sw, sh, tx, ty;
        boolean landscape;

        // These resource integers are used only in FIT mode.
        int screenGroup = getResources().getInteger(R.integer.screengroup);
        int yPixelAdjustment = getResources().getInteger(R.integer.yadjustment);

        switch (mode) {
            case 0:
                sw = sh = 1f;
                tx = (vw - bw)/2f;
                ty = (vh - bh)/2f;
                break;

            //
            // FIT
            //     choose X axis or Y axis depending on layout orientation.
            //
            case MODE_FIT:
                landscape = (vw > vh);
                if (landscape) {
                    // LANDSCAPE
                    sw = sh = (bh > vh ? vh/bh : 1f);
                } else {
                    // PORTRAIT
                    sw = sh = (bw > vw ? vw/bw : 1f);
                }

                float sbw = sw * bw;
                float sbh = sh * bh;

                tx = (vw - sbw)/2f;
                ty = (vh - sbh)/2f;

                // Screen group 3 pins the image to the top, and group 4 adds the subclass's
                // getYOffset.
                switch (screenGroup) {
                    case 3:
                        // align to the top.
                        ty = 0;
                        break;
                    case 4:
                        ty += getYOffset();
                        break;
                }

                // Added after the group handling, so even the top-aligned group 3 is shifted by
                // this amount.
                ty += yPixelAdjustment;

                if (CWB.debug) {
                    Log.d("CWB", "SCALE: vw=" + vw + " vh=" + vh);
                    Log.d("CWB", "SCALE: bw=" + bw + " bh=" + bh);
                    Log.d("CWB", "SCALE: sx=" + sw + " sy=" + sh);
                    Log.d("CWB", "SCALE: sw=" + sbw + " sh=" + sbh);
                    Log.d("CWB", "SCALE: tx=" + tx + " ty=" + ty);
                }
                break;

            //
            // FILL
            //
            case MODE_FILL:
                // determine the scale factors (use same scale factor on both axes)
                sw = vw/bw;
                sh = vh/bh;
                // Uses the larger ratio on both axes, so the image covers both dimensions.
                if (sw > sh) {
                    sh = sw;
                } else {
                    sw = sh;
                }

                float sbw2 = sw * bw;
                float sbh2 = sh * bh;

                tx = (vw - sbw2)/2f;
                ty = (vh - sbh2)/2f;

                if (CWB.debug) {
                    Log.d("CWB", "SCALE: vw=" + vw + " vh=" + vh);
                    Log.d("CWB", "SCALE: bw=" + bw + " bh=" + bh);
                    Log.d("CWB", "SCALE: sx=" + sw + " sy=" + sh);
                    Log.d("CWB", "SCALE: sw=" + sbw2 + " sh=" + sbh2);
                    Log.d("CWB", "SCALE: tx=" + tx + " ty=" + ty);
                }
                break;

            // unknown mode: identity
            default:
                sw = sh = 1f;
                tx = 0f;
                ty = 0f;
                break;
        }

        // Scaling comes before translation, so tx and ty are in view pixels rather than scaled
        // image pixels.
        matrix.reset();
        matrix.postScale(sw, sh);
        matrix.postTranslate(tx, ty);

        matrix.invert(inverseMatrix);
    }

    // reposition/resize the background image
    private void applyBackgroundTransform(int vw, int vh, int mode) {
        float bw = background.getWidth();
        float bh = background.getHeight();
        computeScaleMatrix(vw, vh, bw, bh, mode);
        float[] values = new float[9];
        matrix.getValues(values);
        float sw = bw * values[0];
        layoutDividers(vw, sw);
        layoutBottomBars(vw, sw);
    }

    /**
     * Empty and final, so subclasses cannot hook detachment. The background is freed only through
     * close.
     */
    protected final void onDetachedFromWindow() {
    }

    /**
     * Touches are handled only once the background is loaded and the application reports it is
     * ready.
     */
    private boolean isActive() {
        return loaded && (CWBApplication.instance.isReady());
    }

    /**
     * setMatrix replaces the canvas transform, so the bitmap is drawn at 0,0 in its own pixel
     * space. Nothing is drawn before open.
     */
    protected void onDraw(Canvas canvas) {
        if (loaded) {
            canvas.setMatrix(matrix);
            canvas.drawBitmap(background, 0, 0, paint);
        }
    }

    /**
     * Skipped in landscape unless the screen group is 4. For example, in portrait with a known
     * 720x1280 display, the matrix is built from 720x1280 even if the view is smaller.
     */
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        int orientation = getResources().getConfiguration().orientation;
        if ((orientation != Configuration.ORIENTATION_LANDSCAPE) || (getResources().getInteger(R.integer.screengroup) == 4)) {
            // prefer the display size when it is known.
            int W = (screenWidth != 0 ? screenWidth : w);
            int H = (screenHeight != 0 ? screenHeight : h);

            if (!loaded) {
                open(W, H, defaultMode());
            } else {
                applyBackgroundTransform(W, H, defaultMode());
            }
        }
    }

    private static int defaultMode() {
        return MODE_FIT;
    }

    private static void doNothing() {
    }

    /**
     * Final, so every touch goes through handleTouch.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return handleTouch(motionEvent);
    }

    /**
     * ret starts true, so events are still consumed while the view is inactive. Using the FIT
     * example matrix (scale 0.9375, tx 160, ty 0), a raw touch at (640, 360) maps to
     * ((640-160)/0.9375, 360/0.9375) = (512, 384).
     */
    private boolean handleTouch(MotionEvent motionEvent) {
        boolean ret = true;
        if (isActive()) {
            if (gestureDetector.onTouchEvent(motionEvent)) {
                // consumed by the gesture detector
            } else {
                try {
                    // Masking strips the pointer index, so pointer down and up events fall to the
                    // default case and return false.
                    int action = (motionEvent.getAction() & MotionEvent.ACTION_MASK);
                    int actions = motionEvent.getPointerCount();
                    // Only exactly two pointers count as a secondary touch; three or more are
                    // treated like one.
                    boolean isSecondaryTouch = (actions == 2);

                    // Raw coordinates are screen-relative and do not subtract the view's position
                    // on screen.
                    float dx = motionEvent.getRawX();
                    float dy = motionEvent.getRawY();

                    if (isSecondaryTouch) {
                        // the secondary finger's coordinates are read but not used.
                        int pointerId = motionEvent.getPointerId(1);
                        motionEvent.getX(pointerId);
                        motionEvent.getY(pointerId);
                    }

                    touchPoint[0] = dx;
                    touchPoint[1] = dy;

                    inverseMatrix.mapPoints(touchPoint);

                    dx = (int) touchPoint[0];
                    dy = (int) touchPoint[1];

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:   onTouchDown(((int) dx), ((int) dy));    ret = true;     break;
                        // Movement is not forwarded while two fingers are down, but the event is
                        // still reported as handled.
                        case MotionEvent.ACTION_MOVE:   if (isSecondaryTouch != true) { onTouchMove(((int) dx), ((int) dy)); }   ret = true;     break;
                        case MotionEvent.ACTION_UP:     onTouchUp(((int) dx), ((int) dy));      ret = true;     break;
                        default:                        ret = false;    break;
                    }
                } catch (Exception e) {
                    Log.d("CWB", "VBaseView.touch", e);
                    ret = false;
                }

                if (ret) {
                    invalidate();
                }
            }
        }

        return ret;
    }

    /**
     * Extra downward shift applied in FIT mode for screen group 4; 0 unless a subclass overrides
     * it.
     */
    int getYOffset() {
        return 0;
    }
}
