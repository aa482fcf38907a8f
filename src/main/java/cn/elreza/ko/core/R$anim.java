/*
 * Maps animation names to int identifiers, one public static final field per name, so other code
 * can refer to an animation by name instead of by a literal number. There is no logic or shared
 * state. Every field is a compile-time constant, so Java copies its value into each class that
 * reads it. A changed number therefore reaches only the callers that are rebuilt.
 */
package cn.elreza.ko.core;

/**
 * Being final with only static fields, it is used through the class name, as in R$anim.ko_fade_in,
 * and cannot be subclassed.
 */
public final class R$anim {
    /**
     * The 66 fields take each value from 2130968576 to 2130968641 exactly once, so every name has
     * its own number. A new field must avoid all of these values, since a switch over two equal
     * constants fails to compile on the duplicate case label.
     */
    public static final int ko_bottom_in = 2130968584;
    public static final int ko_bottom_out = 2130968586;
    /**
     * Values do not follow declaration order: ko_top_out is 2130968619, while the next field,
     * ko_lobby_fade_right_in, is 2130968609. Code must never step from one name to the next by
     * adding 1.
     */
    public static final int ko_top_out = 2130968619;
    public static final int ko_lobby_fade_right_in = 2130968609;
    public static final int ko_lobby_fade_right_half_out = 2130968608;
    public static final int ko_lobby_fade_right_half_in = 2130968606;
    public static final int ko_lobby_fade_right_half_in2 = 2130968607;
    /**
     * The zoom numbers are reordered too: ko_zoom_enter, at 2130968627, is the lowest of the
     * group, even though ko_zoom_in is listed first with 2130968630.
     */
    public static final int ko_zoom_in = 2130968630;
    public static final int ko_zoom_hide = 2130968629;
    public static final int ko_zoom_enter = 2130968627;
    public static final int ko_zoom_exit = 2130968628;
    public static final int ko_zoom_in_pivot_bottom = 2130968631;
    public static final int ko_zoom_out = 2130968632;
    public static final int ko_zoom_out_pivot_bottom = 2130968633;

    /**
     * ko_fade_in is 2130968589 and ko_fade_out is 2130968594, with the slow variants falling
     * between and after them, so matching an in with an out has to go by name.
     */
    public static final int ko_fade_in = 2130968589;
    public static final int ko_fade_out = 2130968594;
    public static final int ko_fade_in_slow = 2130968591;
    public static final int ko_fade_out_slow = 2130968597;
    public static final int ko_fade_in_long_slow = 2130968590;
    public static final int ko_fade_out_long_slow = 2130968596;

    /**
     * These fields lack the ko_ prefix but share the same number range, and dialog_in, at
     * 2130968576, is the lowest value in the class.
     */
    public static final int in_from_left = 2130968578;
    public static final int in_from_right = 2130968579;
    public static final int dialog_in = 2130968576;
    public static final int dialog_out = 2130968577;
    public static final int out_from_left = 2130968634;
    public static final int out_from_right = 2130968635;
    public static final int slide_in_from_top = 2130968637;
    public static final int slide_out_to_top = 2130968639;
    public static final int slide_in_from_bottom = 2130968636;
    public static final int slide_out_to_bottom = 2130968638;
    public static final int yp_mobile_loading = 2130968640;

    public static final int ko_right_in = 2130968614;
    public static final int ko_alpha_in = 2130968581;
    public static final int ko_alpha_out = 2130968582;
    public static final int ko_bottom_in_self = 2130968585;
    public static final int ko_bottom_out_self = 2130968587;
    public static final int ko_top_out_in_self = 2130968620;
    public static final int ko_window_center_in = 2130968621;
    public static final int ko_window_center_out = 2130968622;
    public static final int ko_window_left_in = 2130968623;
    public static final int ko_window_left_out = 2130968624;
    public static final int ko_window_right_in = 2130968625;
    public static final int ko_window_right_out = 2130968626;
    public static final int ko_game_option_bt_zoom_enter = 2130968598;
    /**
     * Although it is listed mid-group, ko_config_activity_default_anim holds the highest value in
     * the class, 2130968641.
     */
    public static final int ko_config_activity_default_anim = 2130968641;
    public static final int ko_activity_center_item_zoom_in = 2130968580;
    public static final int ko_stamp_in = 2130968616;
    public static final int ko_bottom_alpha_in = 2130968583;
    public static final int ko_top_alpha_out = 2130968617;
    public static final int ko_top_in = 2130968618;
    public static final int ko_radar = 2130968610;
    public static final int ko_radar_light = 2130968611;
    public static final int ko_radar_light_big = 2130968612;
    public static final int ko_radar_web = 2130968613;
    public static final int ko_fade_left_in = 2130968592;
    public static final int ko_fade_left_out = 2130968593;
    /**
     * ko_left_in here is 2130968599, while R$animator.ko_left_in is 2131034117, so the class
     * qualifier decides which number a caller gets.
     */
    public static final int ko_left_in = 2130968599;
    public static final int ko_left_out = 2130968600;
    public static final int ko_fade_out_fast = 2130968595;
    public static final int ko_lobby_fade_bottom_in_1 = 2130968601;
    public static final int ko_lobby_fade_bottom_in_2 = 2130968602;
    public static final int ko_lobby_fade_bottom_out_1 = 2130968603;
    public static final int ko_lobby_fade_bottom_out_2 = 2130968604;
    public static final int ko_lobby_fade_left_out = 2130968605;

    public static final int ko_shake = 2130968615;
    public static final int ko_cycle_7 = 2130968588;

}
