/*
 * Named int constants, public static final, in one run where each value is one more than the one
 * before. In order: two bar buttons and a toolbar entry, twelve tools, five colour-bar and bucket
 * entries, twenty-eight pictures and fourteen colours.
 */
package jargon.android.paint;

public final class IdRes {    
    /**
     * Keep every value in this class unique; a repeated number would make two names
     * indistinguishable wherever these constants are compared.
     */
    public static final int btn_bar_cancel = 2131230720;
    public static final int btn_bar_ok = 2131230721;
    /**
     * Shares its name with LayoutRes.layout_toolbar but has a different value; the two constants
     * are separate and cannot be swapped.
     */
    public static final int layout_toolbar = 2131230722;
    /**
     * Twelve tools, pencil through tapioca. StringRes has tool entries under the same names,
     * except erase and tapioca, which StringRes splits into two numbered entries each.
     */
    public static final int tool_pencil = 2131230723;
    public static final int tool_bucket = 2131230724;
    public static final int tool_crayon = 2131230725;
    public static final int tool_marker = 2131230726;
    public static final int tool_brick = 2131230727;
    public static final int tool_coin = 2131230728;
    public static final int tool_bubblegum = 2131230729;
    public static final int tool_marshmallow = 2131230730;
    public static final int tool_erase = 2131230731;
    public static final int tool_dice = 2131230732;
    public static final int tool_cotton = 2131230733;
    public static final int tool_tapioca = 2131230734;
    public static final int color_bar = 2131230735;
    public static final int layout_bucket = 2131230736;
    public static final int btn_image_header = 2131230737;
    public static final int img_bucket = 2131230738;
    public static final int bmp_bucket = 2131230739;
    /**
     * Twenty-eight pictures, not grouped by season; StringRes has a draw_ entry with the same name
     * for each, in the same order, but with different values.
     */
    public static final int draw_summer_bee = 2131230740;
    public static final int draw_summer_frog = 2131230741;
    public static final int draw_magic = 2131230742;
    public static final int draw_fall_apple = 2131230743;
    public static final int draw_fall_pumpkin = 2131230744;
    public static final int draw_fall_bear = 2131230745;
    public static final int draw_blu = 2131230746;
    public static final int draw_winter_bird = 2131230747;
    public static final int draw_winter_snowflake = 2131230748;
    public static final int draw_winter_snowman = 2131230749;
    public static final int draw_spring_strawberry = 2131230750;
    public static final int draw_spring_cupcake = 2131230751;
    public static final int draw_spring_watermelon = 2131230752;
    public static final int draw_summer_octopus = 2131230753;
    public static final int draw_summer_floatie = 2131230754;
    public static final int draw_summer_flip_flops = 2131230755;
    public static final int draw_spring_fish = 2131230756;
    public static final int draw_summer_pineapple = 2131230757;
    public static final int draw_summer_sunglasses = 2131230758;
    public static final int draw_summer_lemonade = 2131230759;
    public static final int draw_winter_snowpal = 2131230760;
    public static final int draw_summer_icecream = 2131230761;
    public static final int draw_fall_turkey = 2131230762;
    public static final int draw_summer_suncream = 2131230763;
    public static final int draw_fall_leaf = 2131230764;
    public static final int draw_summer_popsicle = 2131230765;
    public static final int draw_summer_seashell = 2131230766;
    public static final int draw_fall_basket = 2131230767;
    /**
     * Fourteen colours. ColorRes entries with the same names hold other values, and white,
     * light_blue and lime_green have no ColorRes counterpart at all.
     */
    public static final int red = 2131230768;
    public static final int orange = 2131230769;
    public static final int yellow = 2131230770;
    public static final int green = 2131230771;
    public static final int blue = 2131230772;
    public static final int indigo = 2131230773;
    public static final int violet = 2131230774;
    public static final int white = 2131230775;
    public static final int black = 2131230776;
    public static final int pink = 2131230777;
    public static final int gray = 2131230778;
    public static final int tan = 2131230779;
    public static final int light_blue = 2131230780;
    public static final int lime_green = 2131230781;

}
