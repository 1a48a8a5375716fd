/*
 * Sixteen named int constants, values rising by one: three dialog entries, eleven paint entries,
 * then two main entries.
 */
package jargon.android.paint;

public final class MenuRes {

    public static final int menu_dialog_reset = 2130968576;
    public static final int menu_dialog_reset_all = 2130968577;
    public static final int menu_dialog_main_stellar = 2130968578;
    public static final int menu_paint_home = 2130968579;
    public static final int menu_paint_reset = 2130968580;
    public static final int menu_paint_save = 2130968581;
    public static final int menu_paint_email = 2130968582;
    public static final int menu_paint_creations = 2130968583;
    /**
     * The five art entries and menu_paint_art_reset match StringRes entries by name only; the
     * numbers differ.
     */
    public static final int menu_paint_coloring_art = 2130968584;
    public static final int menu_paint_spring_art = 2130968585;
    public static final int menu_paint_summer_art = 2130968586;
    public static final int menu_paint_fall_art = 2130968587;
    public static final int menu_paint_winter_art = 2130968588;
    public static final int menu_paint_art_reset = 2130968589;
    /**
     * menu_main and menu_main_facebook close the run; a new constant takes the next unused value
     * so all sixteen stay distinct.
     */
    public static final int menu_main = 2130968590;   
    public static final int menu_main_facebook = 2130968591;
}
