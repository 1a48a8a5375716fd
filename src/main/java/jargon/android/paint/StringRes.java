/*
 * Named int constants for strings, 136 in all: app title, colour names, tool names, picture names,
 * menu actions, art categories and a block of numbered text entries. The values fill one unbroken
 * range with each used once, but declaration order does not follow value order: the first six
 * colour names hold the six lowest values, below app_name.
 */
package jargon.android.paint;

public final class StringRes {        
    /**
     * app_name through toast_choose_color take the four values right after color_green, not the
     * lowest ones, so the last line in declaration order does not show the next free value; check
     * the whole range before choosing a number for a new constant.
     */
    public static final int app_name = 2131034118;
    public static final int title_activity_paint = 2131034119;
    public static final int phoe_black = 2131034120;
    public static final int toast_choose_color = 2131034121;
    /**
     * color_black to color_green start at the lowest value and run upward; color_blue resumes
     * after toast_choose_color, so the colour names fall into two separate numeric runs.
     */
    public static final int color_black = 2131034112;
    public static final int color_white = 2131034113;
    public static final int color_red = 2131034114;
    public static final int color_orange = 2131034115;
    public static final int color_yellow = 2131034116;
    public static final int color_green = 2131034117;
    public static final int color_blue = 2131034122;
    public static final int color_indigo = 2131034123;
    public static final int color_violet = 2131034124;
    public static final int color_pink = 2131034125;
    /**
     * Forty-two entries, text_126 to text_167, where each value ends in the same three digits as
     * its name; renaming or renumbering one breaks that match.
     */
    public static final int text_126 = 2131034126;
    public static final int text_127 = 2131034127;
    public static final int text_128 = 2131034128;
    public static final int text_129 = 2131034129;
    public static final int text_130 = 2131034130;
    public static final int text_131 = 2131034131;
    public static final int text_132 = 2131034132;
    public static final int text_133 = 2131034133;
    public static final int text_134 = 2131034134;
    public static final int text_135 = 2131034135;
    public static final int text_136 = 2131034136;
    public static final int text_137 = 2131034137;
    public static final int text_138 = 2131034138;
    public static final int text_139 = 2131034139;
    public static final int text_140 = 2131034140;
    public static final int text_141 = 2131034141;
    public static final int text_142 = 2131034142;
    public static final int text_143 = 2131034143;
    public static final int text_144 = 2131034144;
    public static final int text_145 = 2131034145;
    public static final int text_146 = 2131034146;
    public static final int text_147 = 2131034147;
    public static final int text_148 = 2131034148;
    public static final int text_149 = 2131034149;
    public static final int text_150 = 2131034150;
    public static final int text_151 = 2131034151;
    public static final int text_152 = 2131034152;
    public static final int text_153 = 2131034153;
    public static final int text_154 = 2131034154;
    public static final int text_155 = 2131034155;
    public static final int text_156 = 2131034156;
    public static final int text_157 = 2131034157;
    public static final int text_158 = 2131034158;
    public static final int text_159 = 2131034159;
    public static final int text_160 = 2131034160;
    public static final int text_161 = 2131034161;
    public static final int text_162 = 2131034162;
    public static final int text_163 = 2131034163;
    public static final int text_164 = 2131034164;
    public static final int text_165 = 2131034165;
    public static final int text_166 = 2131034166;
    public static final int text_167 = 2131034167;
    /**
     * Fourteen tool names. Erase and tapioca each have two numbered entries here while IdRes has
     * one id for each, so tool names do not pair one to one between the classes.
     */
    public static final int tool_pencil = 2131034168;
    public static final int tool_bucket = 2131034169;
    public static final int tool_crayon = 2131034170;
    public static final int tool_marker = 2131034171;
    public static final int tool_brick = 2131034172;
    public static final int tool_coin = 2131034173;
    public static final int tool_bubblegum = 2131034174;
    public static final int tool_marshmallow = 2131034175;
    public static final int tool_erase1 = 2131034176;
    public static final int tool_erase2 = 2131034177;
    public static final int tool_dice = 2131034178;
    public static final int tool_cotton = 2131034179;
    public static final int tool_tapioca1 = 2131034180;
    public static final int tool_tapioca2 = 2131034181;
    /**
     * Twenty-eight picture names in the same order and spelling as the draw_ entries in IdRes; the
     * names line up between the two classes, the numbers do not.
     */
    public static final int draw_summer_bee = 2131034182;
    public static final int draw_summer_frog = 2131034183;
    public static final int draw_magic = 2131034184;
    public static final int draw_fall_apple = 2131034185;
    public static final int draw_fall_pumpkin = 2131034186;
    public static final int draw_fall_bear = 2131034187;
    public static final int draw_blu = 2131034188;
    public static final int draw_winter_bird = 2131034189;
    public static final int draw_winter_snowflake = 2131034190;
    public static final int draw_winter_snowman = 2131034191;
    public static final int draw_spring_strawberry = 2131034192;
    public static final int draw_spring_cupcake = 2131034193;
    public static final int draw_spring_watermelon = 2131034194;
    public static final int draw_summer_octopus = 2131034195;
    public static final int draw_summer_floatie = 2131034196;
    public static final int draw_summer_flip_flops = 2131034197;
    public static final int draw_spring_fish = 2131034198;
    public static final int draw_summer_pineapple = 2131034199;
    public static final int draw_summer_sunglasses = 2131034200;
    public static final int draw_summer_lemonade = 2131034201;
    public static final int draw_winter_snowpal = 2131034202;
    public static final int draw_summer_icecream = 2131034203;
    public static final int draw_fall_turkey = 2131034204;
    public static final int draw_summer_suncream = 2131034205;
    public static final int draw_fall_leaf = 2131034206;
    public static final int draw_summer_popsicle = 2131034207;
    public static final int draw_summer_seashell = 2131034208;
    public static final int draw_fall_basket = 2131034209;
    /**
     * From string_used onward, actions, art categories, extra colours and tools are mixed with no
     * grouping by kind; each takes the next value, up to category_wintr, the highest value in the
     * class.
     */
    public static final int string_used = 2131034210;
    public static final int string_freebie = 2131034211;
    /**
     * action_reset, action_save and action_email match MenuRes menu_paint_reset, menu_paint_save
     * and menu_paint_email by name, with different values.
     */
    public static final int action_reset = 2131034212;
    public static final int action_save = 2131034213;
    public static final int action_email = 2131034214;
    public static final int string_buy_anything = 2131034215;
    /**
     * art_reset and the five art entries after it mirror the art entries of MenuRes by name only.
     */
    public static final int art_reset = 2131034216;
    public static final int coloring_art = 2131034217;
    public static final int spring_art = 2131034218;
    public static final int summer_art = 2131034219;
    public static final int fall_art = 2131034220;
    public static final int winter_art = 2131034221;
    public static final int color_tan = 2131034222;
    public static final int color_lightbl = 2131034223;
    public static final int color_lime = 2131034224;
    public static final int color_lavendar = 2131034225;
    public static final int color_brown = 2131034226;
    public static final int category_all = 2131034227;
    public static final int color_navy = 2131034228;
    public static final int color_turq = 2131034229;
    public static final int color_green1 = 2131034230;
    public static final int color_green2 = 2131034231;
    public static final int tool_tanbag = 2131034232;
    public static final int tool_purplebag = 2131034233;
    public static final int color_yellow2 = 2131034234;
    public static final int color_orange2 = 2131034235;
    public static final int tool_blueball = 2131034236;
    public static final int tool_redball = 2131034237;
    public static final int summer_color = 2131034238;
    public static final int summer_thanks = 2131034239;
    public static final int color_blue2 = 2131034240;
    public static final int color_puprle2 = 2131034241;
    public static final int tool_violetbag = 2131034242;
    public static final int tool_clay = 2131034243;
    public static final int category_spring = 2131034244;
    public static final int summer_decorate = 2131034245;
    public static final int string_changes = 2131034246;
    public static final int category_wintr   = 2131034247;

}
