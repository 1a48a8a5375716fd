/*
 * A button that draws a color-tipped tool icon over its normal button rendering. Three static
 * tables map each palette color constant to a drawable resource, one table per tool: big brush,
 * small brush and bucket. applyColor picks the table from the button's own view id, decodes the
 * matching drawable into the shared bitmap field and recycles the one it replaces. It then
 * invalidates the button and the bottom bar so both redraw. onDraw paints the standard button
 * first and the icon on top.
 */
package jargon.android.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

public class ToolButton extends Button {

    /**
     * Big-brush icons keyed by boxed color constant, with drawable resource ids as values. Lookups
     * work with a fresh Integer because Integer equality compares values, not identity. All three
     * tables hold the same 18 color keys.
     */
    private static final Map bigBrushIcons = new HashMap();
    static {
        bigBrushIcons.put(new Integer(CWB.COLOR_YELLOW), new Integer(R.drawable.paint_colortip_bigbrush_yellow));
        bigBrushIcons.put(new Integer(CWB.COLOR_ORANGE), new Integer(R.drawable.paint_colortip_bigbrush_orange));
        bigBrushIcons.put(new Integer(CWB.COLOR_RED), new Integer(R.drawable.paint_colortip_bigbrush_red));
        bigBrushIcons.put(new Integer(CWB.COLOR_DARK_RED), new Integer(R.drawable.paint_colortip_bigbrush_darkred));
        bigBrushIcons.put(new Integer(CWB.COLOR_PINK), new Integer(R.drawable.paint_colortip_bigbrush_pink));
        bigBrushIcons.put(new Integer(CWB.COLOR_SAND), new Integer(R.drawable.paint_colortip_bigbrush_sand));
        bigBrushIcons.put(new Integer(CWB.COLOR_BROWN), new Integer(R.drawable.paint_colortip_bigbrush_brown));
        bigBrushIcons.put(new Integer(CWB.COLOR_GREY), new Integer(R.drawable.paint_colortip_bigbrush_grey));
        bigBrushIcons.put(new Integer(CWB.COLOR_BLACK), new Integer(R.drawable.paint_colortip_bigbrush_black));
        bigBrushIcons.put(new Integer(CWB.COLOR_LIME), new Integer(R.drawable.paint_colortip_bigbrush_lime));
        bigBrushIcons.put(new Integer(CWB.COLOR_GREEN), new Integer(R.drawable.paint_colortip_bigbrush_green));
        bigBrushIcons.put(new Integer(CWB.COLOR_TEAL), new Integer(R.drawable.paint_colortip_bigbrush_teal));
        bigBrushIcons.put(new Integer(CWB.COLOR_BLUE), new Integer(R.drawable.paint_colortip_bigbrush_blue));
        bigBrushIcons.put(new Integer(CWB.COLOR_LIGHT_BLUE), new Integer(R.drawable.paint_colortip_bigbrush_lightblue));
        bigBrushIcons.put(new Integer(CWB.COLOR_BABY_BLUE), new Integer(R.drawable.paint_colortip_bigbrush_babyblue));
        bigBrushIcons.put(new Integer(CWB.COLOR_PURPLE), new Integer(R.drawable.paint_colortip_bigbrush_purple));
        bigBrushIcons.put(new Integer(CWB.COLOR_MAGENTA), new Integer(R.drawable.paint_colortip_bigbrush_magenta));
        bigBrushIcons.put(new Integer(CWB.COLOR_WHITE), new Integer(R.drawable.paint_colortip_bigbrush_white));
    }

    /**
     * Small-brush icons, keyed by the same color constants as the big-brush table.
     */
    private static final Map smallBrushIcons = new HashMap();
    static {
        smallBrushIcons.put(new Integer(CWB.COLOR_YELLOW), new Integer(R.drawable.paint_colortip_smallbrush_yellow));
        smallBrushIcons.put(new Integer(CWB.COLOR_ORANGE), new Integer(R.drawable.paint_colortip_smallbrush_orange));
        smallBrushIcons.put(new Integer(CWB.COLOR_RED), new Integer(R.drawable.paint_colortip_smallbrush_red));
        smallBrushIcons.put(new Integer(CWB.COLOR_DARK_RED), new Integer(R.drawable.paint_colortip_smallbrush_darkred));
        smallBrushIcons.put(new Integer(CWB.COLOR_PINK), new Integer(R.drawable.paint_colortip_smallbrush_pink));
        smallBrushIcons.put(new Integer(CWB.COLOR_SAND), new Integer(R.drawable.paint_colortip_smallbrush_sand));
        smallBrushIcons.put(new Integer(CWB.COLOR_BROWN), new Integer(R.drawable.paint_colortip_smallbrush_brown));
        smallBrushIcons.put(new Integer(CWB.COLOR_GREY), new Integer(R.drawable.paint_colortip_smallbrush_grey));
        smallBrushIcons.put(new Integer(CWB.COLOR_BLACK), new Integer(R.drawable.paint_colortip_smallbrush_black));
        smallBrushIcons.put(new Integer(CWB.COLOR_LIME), new Integer(R.drawable.paint_colortip_smallbrush_lime));
        smallBrushIcons.put(new Integer(CWB.COLOR_GREEN), new Integer(R.drawable.paint_colortip_smallbrush_green));
        smallBrushIcons.put(new Integer(CWB.COLOR_TEAL), new Integer(R.drawable.paint_colortip_smallbrush_teal));
        smallBrushIcons.put(new Integer(CWB.COLOR_BLUE), new Integer(R.drawable.paint_colortip_smallbrush_blue));
        smallBrushIcons.put(new Integer(CWB.COLOR_LIGHT_BLUE), new Integer(R.drawable.paint_colortip_smallbrush_lightblue));
        smallBrushIcons.put(new Integer(CWB.COLOR_BABY_BLUE), new Integer(R.drawable.paint_colortip_smallbrush_babyblue));
        smallBrushIcons.put(new Integer(CWB.COLOR_PURPLE), new Integer(R.drawable.paint_colortip_smallbrush_purple));
        smallBrushIcons.put(new Integer(CWB.COLOR_MAGENTA), new Integer(R.drawable.paint_colortip_smallbrush_magenta));
        smallBrushIcons.put(new Integer(CWB.COLOR_WHITE), new Integer(R.drawable.paint_colortip_smallbrush_white));
    }

    /**
     * Bucket icons, keyed by the same color constants as the brush tables.
     */
    private static final Map bucketIcons = new HashMap();
    static {
        bucketIcons.put(new Integer(CWB.COLOR_YELLOW), new Integer(R.drawable.paint_colortip_bucket_yellow));
        bucketIcons.put(new Integer(CWB.COLOR_ORANGE), new Integer(R.drawable.paint_colortip_bucket_orange));
        bucketIcons.put(new Integer(CWB.COLOR_RED), new Integer(R.drawable.paint_colortip_bucket_red));
        bucketIcons.put(new Integer(CWB.COLOR_DARK_RED), new Integer(R.drawable.paint_colortip_bucket_darkred));
        bucketIcons.put(new Integer(CWB.COLOR_PINK), new Integer(R.drawable.paint_colortip_bucket_pink));
        bucketIcons.put(new Integer(CWB.COLOR_SAND), new Integer(R.drawable.paint_colortip_bucket_sand));
        bucketIcons.put(new Integer(CWB.COLOR_BROWN), new Integer(R.drawable.paint_colortip_bucket_brown));
        bucketIcons.put(new Integer(CWB.COLOR_GREY), new Integer(R.drawable.paint_colortip_bucket_grey));
        bucketIcons.put(new Integer(CWB.COLOR_BLACK), new Integer(R.drawable.paint_colortip_bucket_black));
        bucketIcons.put(new Integer(CWB.COLOR_LIME), new Integer(R.drawable.paint_colortip_bucket_lime));
        bucketIcons.put(new Integer(CWB.COLOR_GREEN), new Integer(R.drawable.paint_colortip_bucket_green));
        bucketIcons.put(new Integer(CWB.COLOR_TEAL), new Integer(R.drawable.paint_colortip_bucket_teal));
        bucketIcons.put(new Integer(CWB.COLOR_BLUE), new Integer(R.drawable.paint_colortip_bucket_blue));
        bucketIcons.put(new Integer(CWB.COLOR_LIGHT_BLUE), new Integer(R.drawable.paint_colortip_bucket_lightblue));
        bucketIcons.put(new Integer(CWB.COLOR_BABY_BLUE), new Integer(R.drawable.paint_colortip_bucket_babyblue));
        bucketIcons.put(new Integer(CWB.COLOR_PURPLE), new Integer(R.drawable.paint_colortip_bucket_purple));
        bucketIcons.put(new Integer(CWB.COLOR_MAGENTA), new Integer(R.drawable.paint_colortip_bucket_magenta));
        bucketIcons.put(new Integer(CWB.COLOR_WHITE), new Integer(R.drawable.paint_colortip_bucket_white));
    }

    /**
     * Used only to paint the icon overlay in onDraw; the constructor configures it once.
     */
    private final Paint paint = new Paint();
    /**
     * Current icon, null until applyColor finds a match. The button owns it and recycles it before
     * decoding a replacement.
     */
    private Bitmap bitmap;

    public ToolButton(Context context, AttributeSet attribs) {
        super(context, attribs);
        // Dithering is off so the icon's pixels are copied as they are.
        paint.setDither(false);
        // A null Xfermode leaves the default source-over compositing, so the icon blends over the
        // button by its alpha.
        paint.setXfermode(null);
    }

    /**
     * The icon is drawn after super.onDraw so it sits above the button's background and text. It
     * is placed at the top-left corner at the bitmap's own pixel size, with no scaling to the
     * button bounds.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    /**
     * Private wrapper that only delegates to applyColor.
     */
    private void setColor(int color) {
        applyColor(color);
    }

    /**
     * The table is chosen by this view's id. For example, a button with id paint_bucket given
     * COLOR_RED resolves to paint_colortip_bucket_red. If the id is none of the three tools, or
     * the color is not a key in the table, iconRid stays null and the current icon is left
     * unchanged.
     */
    final void applyColor(int color) {
        Integer colorInt = new Integer(color);
        Integer iconRid = null;
        switch(getId()) {
            case R.id.paint_brushbig:   iconRid = (Integer) bigBrushIcons.get(colorInt);    break;
            case R.id.paint_brushsmall: iconRid = (Integer) smallBrushIcons.get(colorInt);  break;
            case R.id.paint_bucket:     iconRid = (Integer) bucketIcons.get(colorInt);      break;
        }
        // Nothing is recycled, decoded or invalidated unless a resource was found.
        if (iconRid != null) {
            // recycle old
            if (bitmap != null) {
                // Frees the old bitmap's pixel memory before the field is overwritten by the newly
                // decoded icon.
                bitmap.recycle();
            }

            // get the bitmap.
            bitmap = BitmapFactory.decodeResource(getResources(), iconRid.intValue());

            // tell us (and anyone else) we've invalidated.
            invalidate();
            // The bottom bar is looked up from the root, since this button has no children.
            View parent = getRootView().findViewById(R.id.paint_bottombar);
            // The layout may not contain a bottom bar; in that case only this button is redrawn.
            if (parent != null) {
                parent.invalidate();
            }
        }
    }
}
