/*
 * Thirteen named int constants in alphabetical order, with values rising by one from
 * alert_dialog_3color to layout_toolbar.
 */
package jargon.android.paint;

public final class LayoutRes {
    
    public static final int alert_dialog_3color = 2130903040;
    public static final int alert_dialog_congrats = 2130903041;
    public static final int dialog_credits_modal = 2130903042;
    public static final int dialog_movie_maker = 2130903043;
    public static final int dialog_toolboxreset = 2130903044;
    public static final int dialog_units_modal = 2130903045;
    public static final int grid_item = 2130903046;
    public static final int layout_animated_border = 2130903047;
    public static final int layout_loading = 2130903048;
    public static final int layout_paint = 2130903049;
    public static final int layout_paint_bottom = 2130903050;
    public static final int layout_splash = 2130903051;
    /**
     * Same name as IdRes.layout_toolbar, different value; pick the constant from the class the
     * caller actually needs.
     */
    public static final int layout_toolbar = 2130903052;

}
