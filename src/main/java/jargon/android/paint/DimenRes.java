/*
 * Holds one named int constant for the dashboard icon size.
 */
package jargon.android.paint;

public final class DimenRes {
    
    public static final int dashboard_icon_size       = 2131165184;
}
