/*
 * Named int constants for colours, all public static final, so callers refer to a colour by name
 * instead of a raw number; the values run upward by one per constant, from black to offYellow.
 */
package jargon.android.paint;

public final class ColorRes {

    public static final int black = 2131099648;
    public static final int brightBlue = 2131099649;
    public static final int brightRed = 2131099650;
    public static final int green = 2131099651;
    public static final int offWhite = 2131099652;
    public static final int transparent = 2131099653;
    /**
     * transparent and transparentUnlit are adjacent but distinct; keep every value unique, since
     * two names sharing a number could not be told apart.
     */
    public static final int transparentUnlit = 2131099654;
    public static final int black50 = 2131099655;
    public static final int yellow = 2131099656;
    public static final int gray = 2131099657;
    public static final int orange = 2131099658;
    public static final int indigo = 2131099659;
    public static final int violet = 2131099660;
    public static final int red = 2131099661;
    public static final int blue = 2131099662;
    public static final int brown = 2131099663;
    public static final int tan = 2131099664;
    public static final int pink = 2131099665;
    public static final int offBlack = 2131099666;
    public static final int offYellow = 2131099667;

}
