/*
 * Maps each drawable name to a fixed 32-bit integer through public static final int constants,
 * with no methods and no state that changes. Every value has the upper half 0x7f02, and the low
 * half rises by one per declaration from 0x0000 at bg_play up to 0x03f5, except for three fields
 * numbered 0x03f6 to 0x03f8 that sit among lower numbers. Each initializer is a constant
 * expression, so Java copies the number into every class that reads a field when that class is
 * compiled. A changed value therefore reaches callers only after they are recompiled too. Names
 * are ordered by character code, with '_' after digits and before letters, except where a field
 * comment says otherwise.
 */
package cn.elreza.ko.tv.arena;

/**
 * All members are static, and the class declares no constructor, so Java supplies a public
 * no-argument constructor whose instances hold nothing. A nested class named drawable inside a
 * class R in this same package would have the binary name R$drawable as well, and the two would
 * need the same class file. Because every field is an int, the compiler cannot tell these values
 * from any other int passed to the same parameter.
 */
public final class R$drawable {
    /**
     * The smallest value, 0x7f020000, is 2130837504 in decimal; the largest, 0x7f0203f8, is
     * 2130838520. The top bit is clear in both, so every constant here is positive and signed
     * comparisons keep the same order as the hex values. No field equals 0 or -1, so those numbers
     * never match any constant here.
     */
    public static final int bg_play=0x7f020000;
    public static final int bg_tudou_encrypt_dialog=0x7f020001;
    public static final int bg_user_avatar_focus=0x7f020002;
    /**
     * Because of name order, selector (0x004) falls between pressed (0x003) and unpressed (0x005),
     * so the two state drawables are two apart, not adjacent.
     */
    public static final int btn_pay_confirm_pressed=0x7f020003;
    public static final int btn_pay_confirm_selector=0x7f020004;
    public static final int btn_pay_confirm_unpressed=0x7f020005;
    /**
     * default_ptr_flip (0x006) and default_ptr_flip_bottom (0x007) are neighbours, because a name
     * that is a prefix of another sorts first.
     */
    public static final int default_ptr_flip=0x7f020006;
    public static final int default_ptr_flip_bottom=0x7f020007;
    public static final int detail_play_btn_full_screen=0x7f020008;
    /**
     * effect_speaker_1 to _3 hold 0x009 to 0x00b, so effect_speaker_1 + (n - 1) gives frame n only
     * for n from 1 to 3. With n = 4 the sum is 0x00c, which is element_wrap_bg.
     */
    public static final int effect_speaker_1=0x7f020009;
    public static final int effect_speaker_2=0x7f02000a;
    public static final int effect_speaker_3=0x7f02000b;
    /**
     * element_wrap_bg (0x00c) and ko_element_wrap_bg (0x0aa) are separate entries 158 apart, and
     * so are element_wrap_bg_selected (0x00d) and ko_element_wrap_bg_selected (0x0ab). Since both
     * are plain ints, using one where the other is meant still compiles.
     */
    public static final int element_wrap_bg=0x7f02000c;
    public static final int element_wrap_bg_selected=0x7f02000d;
    public static final int game_info_ranking_x_line=0x7f02000e;
    /**
     * ic_launcher is 0x00f and ko_ic_launcher is 0x10a. These are two different values despite the
     * shared suffix.
     */
    public static final int ic_launcher=0x7f02000f;
    /**
     * ico_gameinfo_loading_1 to _4 run from 0x010 to 0x013, so frame n is ico_gameinfo_loading_1 +
     * (n - 1) for n from 1 to 4. The next value, 0x014, is ico_my_btn_select.
     */
    public static final int ico_gameinfo_loading_1=0x7f020010;
    public static final int ico_gameinfo_loading_2=0x7f020011;
    public static final int ico_gameinfo_loading_3=0x7f020012;
    public static final int ico_gameinfo_loading_4=0x7f020013;
    public static final int ico_my_btn_select=0x7f020014;
    public static final int ico_my_btn_unselect=0x7f020015;
    public static final int ico_my_local=0x7f020016;
    public static final int ico_my_store_space=0x7f020017;
    /**
     * The three indicator fields take 0x018 to 0x01a in letter order: arrow, then bg_bottom, then
     * bg_top.
     */
    public static final int indicator_arrow=0x7f020018;
    public static final int indicator_bg_bottom=0x7f020019;
    public static final int indicator_bg_top=0x7f02001a;
    /**
     * The ko_ prefixed block starts here at 0x01b and runs up to ko_yellow_shape at 0x33b. Within
     * it, '_' sorts after digits and before letters: ko_exp (0x0b3) comes just before
     * ko_exp_progress_bg (0x0b4), and kof97_front_cover (0x33c) follows the whole ko_ block
     * because '_' sorts before 'f'.
     */
    public static final int ko_account_setting_item_bg=0x7f02001b;
    public static final int ko_advanced_setting_btn_back=0x7f02001c;
    public static final int ko_advanced_setting_btn_back_selected=0x7f02001d;
    public static final int ko_advanced_setting_btn_normal=0x7f02001e;
    public static final int ko_advanced_setting_btn_selected=0x7f02001f;
    /**
     * The three mapping selectors are 0x020, 0x021 and 0x022. In letter order back_selector comes
     * before btn_selector, which comes before first_btn_selector.
     */
    public static final int ko_advanced_setting_of_mapping_btn_back_selector=0x7f020020;
    public static final int ko_advanced_setting_of_mapping_btn_selector=0x7f020021;
    public static final int ko_advanced_setting_of_mapping_first_btn_selector=0x7f020022;
    public static final int ko_advanced_setting_of_mapping_footer_bg=0x7f020023;
    public static final int ko_arena_focus_selector=0x7f020024;
    public static final int ko_arena_launcher_windows_bg=0x7f020025;
    public static final int ko_arena_layer_list_avatar=0x7f020026;
    public static final int ko_arena_layer_list_individual_center=0x7f020027;
    public static final int ko_arena_loading_progress_bg=0x7f020028;
    public static final int ko_arena_loading_verson_bg=0x7f020029;
    public static final int ko_arena_selector=0x7f02002a;
    public static final int ko_arena_selector_btn_individual_center=0x7f02002b;
    public static final int ko_arena_user_wrap_bg_selector=0x7f02002c;
    public static final int ko_arrow_icon_left=0x7f02002d;
    public static final int ko_arrow_icon_right=0x7f02002e;
    public static final int ko_arrow_up=0x7f02002f;
    /**
     * ko_avatar_bg, _default, _none and _selector take 0x030 to 0x033 in that order, so the
     * selector is not next to any one state drawable but is three above bg.
     */
    public static final int ko_avatar_bg=0x7f020030;
    public static final int ko_avatar_default=0x7f020031;
    public static final int ko_avatar_none=0x7f020032;
    public static final int ko_avatar_selector=0x7f020033;
    public static final int ko_base_bg_selector=0x7f020034;
    public static final int ko_battle_bottom_menu_bg_shape=0x7f020035;
    public static final int ko_battle_bottom_sub_menu_mine_bg_shape=0x7f020036;
    public static final int ko_battle_bottom_sub_menu_setting_bg_shape=0x7f020037;
    public static final int ko_battle_channel_menu_normal_shape=0x7f020038;
    public static final int ko_battle_channel_menu_selected_shape=0x7f020039;
    public static final int ko_battle_hall_container_btn_selector=0x7f02003a;
    public static final int ko_battle_hall_download_btn_selector=0x7f02003b;
    /**
     * The three ranking list item fields are default 0x03c, selected 0x03d and selector 0x03e.
     * Here the selector comes last because 'selector' sorts after 'selected' ('t' after 'e' at the
     * sixth letter).
     */
    public static final int ko_battle_hall_ranking_listview_item_default=0x7f02003c;
    public static final int ko_battle_hall_ranking_listview_item_selected=0x7f02003d;
    public static final int ko_battle_hall_ranking_listview_item_selector=0x7f02003e;
    /**
     * The rapid start fields are focused 0x03f, selector 0x040 and unfocus 0x041. The selector
     * sits between the two states, as with the pay confirm triple at 0x003.
     */
    public static final int ko_battle_hall_rapid_start_btn_focused=0x7f02003f;
    public static final int ko_battle_hall_rapid_start_btn_selector=0x7f020040;
    public static final int ko_battle_hall_rapid_start_btn_unfocus=0x7f020041;
    public static final int ko_battle_hall_rounded_black_bg=0x7f020042;
    public static final int ko_battle_hall_rounded_black_big_stroken_bg=0x7f020043;
    public static final int ko_battle_hall_rounded_black_small_stroken_bg=0x7f020044;
    public static final int ko_battle_hall_rounded_grey_bg=0x7f020045;
    public static final int ko_battle_hall_rounded_grey_stroken_bg=0x7f020046;
    public static final int ko_battle_hall_rounded_transparent_floating_floor=0x7f020047;
    public static final int ko_battle_hall_single_game_btn_selected=0x7f020048;
    public static final int ko_battle_hall_single_game_btn_selector=0x7f020049;
    public static final int ko_battle_hall_transparent_selector=0x7f02004a;
    public static final int ko_battle_load_res_progress_tv_bg=0x7f02004b;
    public static final int ko_battle_main_tips_bg_shape=0x7f02004c;
    public static final int ko_battle_net_exercise_guide_text_bg=0x7f02004d;
    /**
     * The score fields sort body before title and green before yellow: body_green 0x04e,
     * body_yellow 0x04f, title_green 0x050, title_yellow 0x051. The title for a colour is
     * therefore its body value + 2.
     */
    public static final int ko_battle_score_body_green=0x7f02004e;
    public static final int ko_battle_score_body_yellow=0x7f02004f;
    public static final int ko_battle_score_title_green=0x7f020050;
    public static final int ko_battle_score_title_yellow=0x7f020051;
    public static final int ko_battle_text_shadow_bg=0x7f020052;
    public static final int ko_battle_title_bg_shap=0x7f020053;
    public static final int ko_battle_title_shadow_bg=0x7f020054;
    public static final int ko_battleitem_default_bg_big_shape=0x7f020055;
    /**
     * ko_bg_broadcast (0x056) and ko_broadcast_bg (0x07d) use the same words in swapped order and
     * hold different values 39 apart.
     */
    public static final int ko_bg_broadcast=0x7f020056;
    public static final int ko_bg_btn_wrap=0x7f020057;
    public static final int ko_bg_grid_footer_title_black=0x7f020058;
    public static final int ko_bg_info_bubble_wrap=0x7f020059;
    /**
     * ko_bg_list_wrap is 0x05a, and its disable, foc and green forms follow at 0x05b, 0x05c and
     * 0x05d.
     */
    public static final int ko_bg_list_wrap=0x7f02005a;
    public static final int ko_bg_list_wrap_disable=0x7f02005b;
    public static final int ko_bg_list_wrap_foc=0x7f02005c;
    public static final int ko_bg_list_wrap_green=0x7f02005d;
    /**
     * In each pair the _top form is one above its base: brown 0x05e and brown_top 0x05f, then
     * green 0x060 and green_top 0x061. Green is therefore brown + 2.
     */
    public static final int ko_bg_my_account_record_brown=0x7f02005e;
    public static final int ko_bg_my_account_record_brown_top=0x7f02005f;
    public static final int ko_bg_my_account_record_green=0x7f020060;
    public static final int ko_bg_my_account_record_green_top=0x7f020061;
    public static final int ko_bg_search_input=0x7f020062;
    public static final int ko_bg_sub_menu_side=0x7f020063;
    public static final int ko_bg_toptools=0x7f020064;
    public static final int ko_black_40percent_shape=0x7f020065;
    public static final int ko_black_shape=0x7f020066;
    public static final int ko_black_translucent_shape=0x7f020067;
    public static final int ko_black_transparent_shape=0x7f020068;
    public static final int ko_blue_line=0x7f020069;
    public static final int ko_blue_shape=0x7f02006a;
    public static final int ko_bnet_bg_shape_black=0x7f02006b;
    public static final int ko_bnet_bg_shape_blue=0x7f02006c;
    public static final int ko_bnet_bg_shape_blue_rectangle=0x7f02006d;
    public static final int ko_bnet_bg_shape_orange=0x7f02006e;
    public static final int ko_bnet_bg_shape_orange_rectangle=0x7f02006f;
    public static final int ko_bnet_result_card_bg=0x7f020070;
    /**
     * The four result frame fields are loss bottom_line 0x071, loss top_bottom_line 0x072, win
     * bottom_line 0x073 and win top_bottom_line 0x074, so each win field is its loss counterpart +
     * 2.
     */
    public static final int ko_bnet_result_frame_bg_loss_bottom_line=0x7f020071;
    public static final int ko_bnet_result_frame_bg_loss_top_bottom_line=0x7f020072;
    public static final int ko_bnet_result_frame_bg_win_bottom_line=0x7f020073;
    public static final int ko_bnet_result_frame_bg_win_top_bottom_line=0x7f020074;
    /**
     * shap1 to shap4 hold 0x075 to 0x078, so slot k is ko_bnet_result_item_frame_shap1 + (k - 1)
     * for k from 1 to 4. For k = 5 the sum is 0x079, which is the _noplayer field.
     */
    public static final int ko_bnet_result_item_frame_shap1=0x7f020075;
    public static final int ko_bnet_result_item_frame_shap2=0x7f020076;
    public static final int ko_bnet_result_item_frame_shap3=0x7f020077;
    public static final int ko_bnet_result_item_frame_shap4=0x7f020078;
    public static final int ko_bnet_result_item_frame_shap_noplayer=0x7f020079;
    public static final int ko_bnet_result_title_anim_win=0x7f02007a;
    public static final int ko_bnet_shape_orange=0x7f02007b;
    public static final int ko_bnet_shape_yellow_green=0x7f02007c;
    public static final int ko_broadcast_bg=0x7f02007d;
    public static final int ko_btn_bg_selector=0x7f02007e;
    public static final int ko_btn_blue=0x7f02007f;
    public static final int ko_btn_gray=0x7f020080;
    /**
     * ko_btn_normal_small (0x082) and ko_btn_small_normal (0x089) hold the same words in a
     * different order and are seven entries apart. The same is true of ko_btn_selected_small
     * (0x086) and ko_btn_small_selected (0x08a).
     */
    public static final int ko_btn_normal=0x7f020081;
    public static final int ko_btn_normal_small=0x7f020082;
    public static final int ko_btn_selected=0x7f020083;
    public static final int ko_btn_selected_focus_1=0x7f020084;
    public static final int ko_btn_selected_focus_2=0x7f020085;
    public static final int ko_btn_selected_small=0x7f020086;
    public static final int ko_btn_selector=0x7f020087;
    public static final int ko_btn_selector_small=0x7f020088;
    public static final int ko_btn_small_normal=0x7f020089;
    public static final int ko_btn_small_selected=0x7f02008a;
    public static final int ko_btn_toptools=0x7f02008b;
    /**
     * Adding 4 to a ko_button_bg_ colour gives the selector of that colour for blue (0x08c to
     * 0x090), green (0x08e to 0x092) and orange (0x08f to 0x093). For gray, 0x08d + 4 is 0x091,
     * which is ko_button_download_selector, because there is no gray selector.
     */
    public static final int ko_button_bg_blue=0x7f02008c;
    public static final int ko_button_bg_gray=0x7f02008d;
    public static final int ko_button_bg_green=0x7f02008e;
    public static final int ko_button_bg_orange=0x7f02008f;
    public static final int ko_button_blue_selector=0x7f020090;
    public static final int ko_button_download_selector=0x7f020091;
    public static final int ko_button_green_selector=0x7f020092;
    public static final int ko_button_orange_selector=0x7f020093;
    public static final int ko_button_shap_blue=0x7f020094;
    public static final int ko_button_shap_blue_with_border=0x7f020095;
    public static final int ko_button_shap_green=0x7f020096;
    public static final int ko_button_shap_grey=0x7f020097;
    public static final int ko_chat_guide_pic=0x7f020098;
    public static final int ko_check_button_selector=0x7f020099;
    public static final int ko_check_gamepad_frame_bg=0x7f02009a;
    public static final int ko_check_gamepad_frame_selector=0x7f02009b;
    public static final int ko_copper_small=0x7f02009c;
    public static final int ko_detail_button_shap=0x7f02009d;
    /**
     * ko_dialog_bg (0x09e) and ko_dialog_bg_big (0x09f) are followed by four ko_dialog_ico_ fields
     * at 0x0a0 to 0x0a3 in letter order.
     */
    public static final int ko_dialog_bg=0x7f02009e;
    public static final int ko_dialog_bg_big=0x7f02009f;
    public static final int ko_dialog_ico_download=0x7f0200a0;
    public static final int ko_dialog_ico_gift=0x7f0200a1;
    public static final int ko_dialog_ico_handle=0x7f0200a2;
    public static final int ko_dialog_ico_upgrade=0x7f0200a3;
    /**
     * ko_diamond_icon_small (0x0a4) and ko_diamond_small (0x0a5) are two separate adjacent
     * entries. ko_vs_ico_diamond_small at 0x276 and ko_vs_diamond_icon at 0x25c are further,
     * distinct entries.
     */
    public static final int ko_diamond_icon_small=0x7f0200a4;
    public static final int ko_diamond_small=0x7f0200a5;
    /**
     * The download group is progressbar 0x0a6, progressbar_max 0x0a7 and v_progressbar 0x0a8. The
     * unzip group at 0x22d has the same three suffixes with the same offsets 0, 1 and 2.
     */
    public static final int ko_download_progressbar=0x7f0200a6;
    public static final int ko_download_progressbar_max=0x7f0200a7;
    public static final int ko_download_v_progressbar=0x7f0200a8;
    public static final int ko_edit_text_selector=0x7f0200a9;
    public static final int ko_element_wrap_bg=0x7f0200aa;
    public static final int ko_element_wrap_bg_selected=0x7f0200ab;
    public static final int ko_emu_fba_title_bar_bg=0x7f0200ac;
    public static final int ko_emu_fba_title_bar_score_bg=0x7f0200ad;
    public static final int ko_exercise_mode_setting_item_bg_default=0x7f0200ae;
    public static final int ko_exercise_mode_setting_item_bg_selected=0x7f0200af;
    public static final int ko_exercise_mode_setting_item_bg_selector=0x7f0200b0;
    public static final int ko_exercise_mode_setting_item_float_layer=0x7f0200b1;
    public static final int ko_exercise_mode_setting_item_stroken_default=0x7f0200b2;
    public static final int ko_exp=0x7f0200b3;
    public static final int ko_exp_progress_bg=0x7f0200b4;
    /**
     * The horizontal (0x0b5) and vertical (0x0b6) focus fields are adjacent, with horizontal first
     * by letter order.
     */
    public static final int ko_field_selected_focus_horizontal=0x7f0200b5;
    public static final int ko_field_selected_focus_vertical=0x7f0200b6;
    public static final int ko_fight_info_arrow_icon_left=0x7f0200b7;
    public static final int ko_fight_info_arrow_icon_right=0x7f0200b8;
    public static final int ko_fight_info_bg=0x7f0200b9;
    public static final int ko_fighter_list_item_bg_selector=0x7f0200ba;
    public static final int ko_fighter_moves_fragment_border=0x7f0200bb;
    public static final int ko_fighter_moves_setting_item_bg_selected=0x7f0200bc;
    public static final int ko_fighter_moves_setting_item_bg_selector=0x7f0200bd;
    public static final int ko_file_option_dialog_bg_shape=0x7f0200be;
    public static final int ko_file_option_dialog_button_seletor=0x7f0200bf;
    public static final int ko_find_coin_bg=0x7f0200c0;
    /**
     * ko_find_coin_type_1 is 0x0c1 and _2 is 0x0c2, directly after ko_find_coin_bg (0x0c0). A
     * third type would be ko_find_coin_type_1 + 2 = 0x0c3, which is
     * ko_find_countdown_avatar_unknown.
     */
    public static final int ko_find_coin_type_1=0x7f0200c1;
    public static final int ko_find_coin_type_2=0x7f0200c2;
    public static final int ko_find_countdown_avatar_unknown=0x7f0200c3;
    public static final int ko_find_countdown_bg_highlight=0x7f0200c4;
    public static final int ko_find_toast_2_bg=0x7f0200c5;
    /**
     * ko_focus_down (0x0c6) and ko_focus_up (0x0cc) are six apart, because over, over_web, both
     * selectors and text_color_selector sort between them. By contrast ko_nav_focus_down (0x184)
     * and ko_nav_focus_up (0x185) are neighbours.
     */
    public static final int ko_focus_down=0x7f0200c6;
    public static final int ko_focus_over=0x7f0200c7;
    public static final int ko_focus_over_web=0x7f0200c8;
    public static final int ko_focus_selector=0x7f0200c9;
    public static final int ko_focus_selector_battle_channel=0x7f0200ca;
    public static final int ko_focus_text_color_selector=0x7f0200cb;
    public static final int ko_focus_up=0x7f0200cc;
    public static final int ko_fresh_guide_setting_item_bg_selected=0x7f0200cd;
    public static final int ko_fresh_guide_setting_item_bg_selector=0x7f0200ce;
    public static final int ko_friends_manage_item_bottom_bg=0x7f0200cf;
    public static final int ko_friends_manage_item_content_bg=0x7f0200d0;
    public static final int ko_gallery_item_shadow=0x7f0200d1;
    public static final int ko_game_details_view_focus=0x7f0200d2;
    public static final int ko_game_details_view_lose_focus=0x7f0200d3;
    public static final int ko_game_details_view_selector=0x7f0200d4;
    public static final int ko_game_ico_upgrade=0x7f0200d5;
    public static final int ko_game_info_bg=0x7f0200d6;
    public static final int ko_game_info_btn_bg=0x7f0200d7;
    public static final int ko_game_info_btn_download=0x7f0200d8;
    public static final int ko_game_info_btn_focus=0x7f0200d9;
    public static final int ko_game_info_btn_normal=0x7f0200da;
    public static final int ko_game_info_btn_selected=0x7f0200db;
    public static final int ko_game_info_btn_selected_2=0x7f0200dc;
    /**
     * ko_game_info_icon_1 to _6 take 0x0dd to 0x0e2, so icon n is icon_1 + (n - 1) for n up to 6.
     * With n = 7 the sum is 0x0e3, which is ko_game_info_ranking_bg_1.
     */
    public static final int ko_game_info_icon_1=0x7f0200dd;
    public static final int ko_game_info_icon_2=0x7f0200de;
    public static final int ko_game_info_icon_3=0x7f0200df;
    public static final int ko_game_info_icon_4=0x7f0200e0;
    public static final int ko_game_info_icon_5=0x7f0200e1;
    public static final int ko_game_info_icon_6=0x7f0200e2;
    public static final int ko_game_info_ranking_bg_1=0x7f0200e3;
    /**
     * ko_game_info_video_play is 0x0e4, and its selected and selector forms follow at 0x0e5 and
     * 0x0e6.
     */
    public static final int ko_game_info_video_play=0x7f0200e4;
    public static final int ko_game_info_video_play_selected=0x7f0200e5;
    public static final int ko_game_info_video_play_selector=0x7f0200e6;
    public static final int ko_game_info_view_focus=0x7f0200e7;
    public static final int ko_game_manage_item_default_bg_shape=0x7f0200e8;
    /**
     * The install pair (default_pb 0x0e9, progressbar 0x0ea) comes before the load pair (0x0eb,
     * 0x0ec), so each load field is its install counterpart + 2.
     */
    public static final int ko_game_manage_item_install_default_pb=0x7f0200e9;
    public static final int ko_game_manage_item_install_progressbar=0x7f0200ea;
    public static final int ko_game_manage_item_load_default_pb=0x7f0200eb;
    public static final int ko_game_manage_item_load_progressbar=0x7f0200ec;
    public static final int ko_game_manage_item_selected_bg_hape=0x7f0200ed;
    /**
     * ko_game_manage_item_selector (0x0ee) and ko_game_manager_item_selector (0x0ef) differ by one
     * letter in the name and by one in value. Both are valid ints, so the compiler accepts either
     * in place of the other.
     */
    public static final int ko_game_manage_item_selector=0x7f0200ee;
    public static final int ko_game_manager_item_selector=0x7f0200ef;
    public static final int ko_game_menu_item_selector=0x7f0200f0;
    public static final int ko_game_video_btn_bg=0x7f0200f1;
    public static final int ko_game_video_btn_selector=0x7f0200f2;
    public static final int ko_game_video_controller_bg=0x7f0200f3;
    public static final int ko_game_video_exit_btn_selector=0x7f0200f4;
    public static final int ko_game_video_info_bg=0x7f0200f5;
    public static final int ko_game_video_pb_thumb=0x7f0200f6;
    public static final int ko_game_video_praise_btn_selector=0x7f0200f7;
    public static final int ko_game_video_progress_drawable=0x7f0200f8;
    public static final int ko_game_video_replay_btn_selector=0x7f0200f9;
    public static final int ko_game_video_tag_bg=0x7f0200fa;
    public static final int ko_games_item_load_progressbar_bg_shape=0x7f0200fb;
    public static final int ko_games_show_head_bg=0x7f0200fc;
    public static final int ko_gm_item_size_shap=0x7f0200fd;
    /**
     * ko_grade_bg_1 (0x0fe) has no numbered sibling, so 0x0fe + 1 is ko_green_shape.
     */
    public static final int ko_grade_bg_1=0x7f0200fe;
    public static final int ko_green_shape=0x7f0200ff;
    public static final int ko_grey_shape=0x7f020100;
    public static final int ko_grey_shape_rounded_border=0x7f020101;
    public static final int ko_grey_shape_rounded_noborder=0x7f020102;
    public static final int ko_h_progressbar_bg=0x7f020103;
    public static final int ko_h_progressbar_progress_bg=0x7f020104;
    /**
     * The five rank numbers take 0x105 to 0x109, so rank r is ko_honor_ranking_number_1 + (r - 1)
     * for r from 1 to 5. For r = 6 the sum is 0x10a, which is ko_ic_launcher.
     */
    public static final int ko_honor_ranking_number_1=0x7f020105;
    public static final int ko_honor_ranking_number_2=0x7f020106;
    public static final int ko_honor_ranking_number_3=0x7f020107;
    public static final int ko_honor_ranking_number_4=0x7f020108;
    public static final int ko_honor_ranking_number_5=0x7f020109;
    public static final int ko_ic_launcher=0x7f02010a;
    public static final int ko_ico_arrow_r=0x7f02010b;
    /**
     * The three download type icons are ordered download 0x10c, install 0x10d and wait 0x10e.
     */
    public static final int ko_ico_download_type_download=0x7f02010c;
    public static final int ko_ico_download_type_install=0x7f02010d;
    public static final int ko_ico_download_type_wait=0x7f02010e;
    /**
     * Each big gray icon comes just before its coloured partner because 'gray' sorts first: exit
     * 0x10f and 0x110, like 0x118 and 0x119, and replay 0x125 and 0x126.
     */
    public static final int ko_ico_exit_gray_big=0x7f02010f;
    public static final int ko_ico_exit_orange_big=0x7f020110;
    public static final int ko_ico_footer_goon_40percent=0x7f020111;
    public static final int ko_ico_game_done_tag=0x7f020112;
    public static final int ko_ico_game_download_tag=0x7f020113;
    public static final int ko_ico_game_new_tag=0x7f020114;
    public static final int ko_ico_game_normal=0x7f020115;
    public static final int ko_ico_info_ie=0x7f020116;
    public static final int ko_ico_info_play=0x7f020117;
    public static final int ko_ico_like_gray_big=0x7f020118;
    public static final int ko_ico_like_red_big=0x7f020119;
    public static final int ko_ico_loading=0x7f02011a;
    public static final int ko_ico_login_error=0x7f02011b;
    public static final int ko_ico_my_gamepad_disable=0x7f02011c;
    public static final int ko_ico_my_gamepad_disable_foc=0x7f02011d;
    public static final int ko_ico_my_gamepad_unkwon=0x7f02011e;
    public static final int ko_ico_my_handle_arrow_t=0x7f02011f;
    public static final int ko_ico_my_set_about=0x7f020120;
    public static final int ko_ico_my_set_copyright=0x7f020121;
    public static final int ko_ico_my_set_feedback=0x7f020122;
    public static final int ko_ico_my_set_update=0x7f020123;
    public static final int ko_ico_point_red=0x7f020124;
    public static final int ko_ico_replay_gray_big=0x7f020125;
    public static final int ko_ico_replay_green_big=0x7f020126;
    public static final int ko_ico_save_type_1=0x7f020127;
    /**
     * ko_ico_set_game_hold_done_green (0x128) comes before the gamehold icons because '_' after
     * "game" sorts before 'h'. The six gamehold icons then take 0x129 to 0x12e in the order
     * circle, l1, l2, menu, r1, r2, so l1 and r1 are three apart.
     */
    public static final int ko_ico_set_game_hold_done_green=0x7f020128;
    public static final int ko_ico_set_gamehold_circle_normal=0x7f020129;
    public static final int ko_ico_set_gamehold_l1_normal=0x7f02012a;
    public static final int ko_ico_set_gamehold_l2_normal=0x7f02012b;
    public static final int ko_ico_set_gamehold_menu_normal=0x7f02012c;
    public static final int ko_ico_set_gamehold_r1_normal=0x7f02012d;
    public static final int ko_ico_set_gamehold_r2_normal=0x7f02012e;
    public static final int ko_ico_side_prompt_l=0x7f02012f;
    public static final int ko_ico_side_prompt_r=0x7f020130;
    public static final int ko_ico_user_avatar_set=0x7f020131;
    public static final int ko_ico_user_error=0x7f020132;
    public static final int ko_ico_user_like_red=0x7f020133;
    public static final int ko_ico_user_right=0x7f020134;
    public static final int ko_ico_user_tag_video=0x7f020135;
    public static final int ko_ico_user_user_gray=0x7f020136;
    public static final int ko_ico_user_video_play=0x7f020137;
    public static final int ko_ico_user_weixin=0x7f020138;
    public static final int ko_icon_arena_logo=0x7f020139;
    public static final int ko_icon_file_option_dialog_bg=0x7f02013a;
    /**
     * The file option dialog icons run from 0x13a to 0x13f in letter order. That order places bg
     * before clear_cache, clear_data, delete, focus and open.
     */
    public static final int ko_icon_file_option_dialog_clear_cache=0x7f02013b;
    public static final int ko_icon_file_option_dialog_clear_data=0x7f02013c;
    public static final int ko_icon_file_option_dialog_delete=0x7f02013d;
    public static final int ko_icon_file_option_dialog_focus=0x7f02013e;
    public static final int ko_icon_file_option_dialog_open=0x7f02013f;
    public static final int ko_icon_game_pad=0x7f020140;
    public static final int ko_icon_game_pad_black=0x7f020141;
    public static final int ko_icon_internet_black=0x7f020142;
    public static final int ko_icon_logo=0x7f020143;
    public static final int ko_icon_phone=0x7f020144;
    public static final int ko_icon_phone_black=0x7f020145;
    public static final int ko_icon_usb_black=0x7f020146;
    public static final int ko_icon_wifi_black=0x7f020147;
    /**
     * ko_input_error, _normal and _selected take 0x148, 0x149 and 0x14a.
     */
    public static final int ko_input_error=0x7f020148;
    public static final int ko_input_normal=0x7f020149;
    public static final int ko_input_selected=0x7f02014a;
    public static final int ko_install_v_progressbar=0x7f02014b;
    /**
     * The four ko_item_bg_ colours take 0x14c to 0x14f in the order blue, green, orange, pink.
     */
    public static final int ko_item_bg_blue=0x7f02014c;
    public static final int ko_item_bg_green=0x7f02014d;
    public static final int ko_item_bg_orange=0x7f02014e;
    public static final int ko_item_bg_pink=0x7f02014f;
    public static final int ko_item_bottom_shadow=0x7f020150;
    public static final int ko_item_default_bg=0x7f020151;
    public static final int ko_item_default_bg_big_shape=0x7f020152;
    public static final int ko_item_default_bg_small_shape=0x7f020153;
    public static final int ko_item_footer_bg=0x7f020154;
    public static final int ko_item_wrap_bg=0x7f020155;
    public static final int ko_item_wrap_bg_selected=0x7f020156;
    /**
     * Digits 0 to 9 take 0x157 to 0x160, so digit d is ko_level_number_0 + d. For example, 7 gives
     * 0x15e. Adding 10 gives 0x161, which is ko_level_number_lv, not a digit.
     */
    public static final int ko_level_number_0=0x7f020157;
    public static final int ko_level_number_1=0x7f020158;
    public static final int ko_level_number_2=0x7f020159;
    public static final int ko_level_number_3=0x7f02015a;
    public static final int ko_level_number_4=0x7f02015b;
    public static final int ko_level_number_5=0x7f02015c;
    public static final int ko_level_number_6=0x7f02015d;
    public static final int ko_level_number_7=0x7f02015e;
    public static final int ko_level_number_8=0x7f02015f;
    public static final int ko_level_number_9=0x7f020160;
    public static final int ko_level_number_lv=0x7f020161;
    public static final int ko_light_darker_grey=0x7f020162;
    public static final int ko_light_darker_org_=0x7f020163;
    public static final int ko_loading=0x7f020164;
    public static final int ko_loading_prompt_bg=0x7f020165;
    /**
     * ko_login_task_description_01 (0x166) and _02 (0x167) are adjacent. Their zero-padded
     * suffixes sort in numeric order.
     */
    public static final int ko_login_task_description_01=0x7f020166;
    public static final int ko_login_task_description_02=0x7f020167;
    public static final int ko_logo_loading=0x7f020168;
    public static final int ko_logo_loading_4_plugin=0x7f020169;
    public static final int ko_main_icon_tv_man=0x7f02016a;
    public static final int ko_main_loading_bg_shape=0x7f02016b;
    public static final int ko_main_start_ico_bg=0x7f02016c;
    public static final int ko_main_tips_bg_shape=0x7f02016d;
    public static final int ko_mapping_footer_menu=0x7f02016e;
    public static final int ko_mapping_pad_bg=0x7f02016f;
    public static final int ko_me=0x7f020170;
    public static final int ko_me_icon=0x7f020171;
    public static final int ko_menu_item_default=0x7f020172;
    public static final int ko_menu_item_selected=0x7f020173;
    public static final int ko_menu_item_selector=0x7f020174;
    /**
     * Each mission button has its _selected form one above it: green 0x175 and 0x176, orange 0x177
     * and 0x178.
     */
    public static final int ko_mission_btn_green=0x7f020175;
    public static final int ko_mission_btn_green_selected=0x7f020176;
    public static final int ko_mission_btn_orange=0x7f020177;
    public static final int ko_mission_btn_orange_selected=0x7f020178;
    /**
     * The mission icons are ordered finish 0x179, miss 0x17a and reach 0x17b.
     */
    public static final int ko_mission_ico_finish=0x7f020179;
    public static final int ko_mission_ico_miss=0x7f02017a;
    public static final int ko_mission_ico_reach=0x7f02017b;
    public static final int ko_my_account_game_result_item_view_bg=0x7f02017c;
    public static final int ko_my_account_game_result_item_view_down_style_knights_of_valour_super_heroes=0x7f02017d;
    public static final int ko_my_account_game_result_item_view_down_style_street_fight_97=0x7f02017e;
    public static final int ko_my_account_game_result_item_view_up_style_knights_of_valour_super_heroes=0x7f02017f;
    public static final int ko_my_account_game_result_item_view_up_style_stree_fight_97=0x7f020180;
    public static final int ko_my_account_menu_btn_bg_selector=0x7f020181;
    public static final int ko_my_gamepad_bottom_selector=0x7f020182;
    public static final int ko_my_gamepad_item_selector=0x7f020183;
    public static final int ko_nav_focus_down=0x7f020184;
    public static final int ko_nav_focus_up=0x7f020185;
    public static final int ko_nav_sub_selected_bg=0x7f020186;
    public static final int ko_navigation_bar_focus_selector=0x7f020187;
    public static final int ko_navigation_bar_textcolor_selector=0x7f020188;
    public static final int ko_navigation_bar_textsize_selector=0x7f020189;
    public static final int ko_network_disconnect=0x7f02018a;
    public static final int ko_networktips_background_shape=0x7f02018b;
    public static final int ko_new_figher_list_item_selector=0x7f02018c;
    public static final int ko_new_game_detail2_item_default_head=0x7f02018d;
    public static final int ko_new_game_detail2_start_btn_bg_selector=0x7f02018e;
    public static final int ko_new_game_detail2_start_btn_normal_bg=0x7f02018f;
    public static final int ko_new_game_detail2_start_btn_selected_bg=0x7f020190;
    public static final int ko_new_game_detail2_tab_bg_selector=0x7f020191;
    public static final int ko_new_game_detail_download_btn_selector=0x7f020192;
    public static final int ko_new_game_detail_video_bg=0x7f020193;
    public static final int ko_new_game_detail_video_selector=0x7f020194;
    public static final int ko_news_item_focus_selector=0x7f020195;
    public static final int ko_normal_button_selector=0x7f020196;
    public static final int ko_novice_teaching_tip_title_bg=0x7f020197;
    public static final int ko_pad_key_mapping_unfinished_button_container_selector=0x7f020198;
    public static final int ko_pad_key_mapping_unfinished_dialog_button_selector=0x7f020199;
    public static final int ko_pad_key_mapping_unfinished_dialog_text_color_selector=0x7f02019a;
    public static final int ko_pass_bg_bottom=0x7f02019b;
    public static final int ko_pass_bg_top=0x7f02019c;
    public static final int ko_pass_success_icon=0x7f02019d;
    public static final int ko_pass_success_text=0x7f02019e;
    public static final int ko_pay_button=0x7f02019f;
    public static final int ko_pay_button_focus=0x7f0201a0;
    public static final int ko_pay_button_icon_alipay=0x7f0201a1;
    public static final int ko_pay_button_icon_alipay_small=0x7f0201a2;
    public static final int ko_pay_button_icon_domy=0x7f0201a3;
    public static final int ko_pay_button_icon_domy_small=0x7f0201a4;
    public static final int ko_pay_button_icon_iptv=0x7f0201a5;
    public static final int ko_pay_button_icon_iptv_small=0x7f0201a6;
    /**
     * Every ko_pay_button_icon_ field from 0x1a1 to 0x1a9 is followed by its _small form except
     * this one. ko_pay_button_icon_vs (0x1a7) has no _small partner, so 0x1a7 + 1 is the next
     * full-size icon.
     */
    public static final int ko_pay_button_icon_vs=0x7f0201a7;
    public static final int ko_pay_button_icon_weixin=0x7f0201a8;
    public static final int ko_pay_button_icon_weixin_small=0x7f0201a9;
    public static final int ko_pay_fail_icon=0x7f0201aa;
    public static final int ko_pay_price_icon=0x7f0201ab;
    public static final int ko_pay_scan_bg=0x7f0201ac;
    public static final int ko_pay_scan_yard=0x7f0201ad;
    public static final int ko_pay_win_icon=0x7f0201ae;
    public static final int ko_pic_file_default=0x7f0201af;
    public static final int ko_pic_user_weixin_focus=0x7f0201b0;
    /**
     * Each player has four forms at offsets 0 (plain), 1 (gray), 2 (small) and 3 (small_gray).
     * Player n plain is ko_player_1 + 4 * (n - 1): n = 3 gives 0x1b1 + 8 = 0x1b9, and its
     * small_gray form is 0x1bc.
     */
    public static final int ko_player_1=0x7f0201b1;
    public static final int ko_player_1_gray=0x7f0201b2;
    public static final int ko_player_1_small=0x7f0201b3;
    public static final int ko_player_1_small_gray=0x7f0201b4;
    public static final int ko_player_2=0x7f0201b5;
    public static final int ko_player_2_gray=0x7f0201b6;
    public static final int ko_player_2_small=0x7f0201b7;
    public static final int ko_player_2_small_gray=0x7f0201b8;
    public static final int ko_player_3=0x7f0201b9;
    public static final int ko_player_3_gray=0x7f0201ba;
    public static final int ko_player_3_small=0x7f0201bb;
    public static final int ko_player_3_small_gray=0x7f0201bc;
    public static final int ko_player_4=0x7f0201bd;
    public static final int ko_player_4_gray=0x7f0201be;
    public static final int ko_player_4_small=0x7f0201bf;
    public static final int ko_player_4_small_gray=0x7f0201c0;
    public static final int ko_player_ico_pause=0x7f0201c1;
    public static final int ko_player_ico_play=0x7f0201c2;
    public static final int ko_player_ico_play_big=0x7f0201c3;
    /**
     * The four sound levels take 0x1c4 to 0x1c7, so level n is ko_player_ico_sound_1 + (n - 1) for
     * n from 1 to 4.
     */
    public static final int ko_player_ico_sound_1=0x7f0201c4;
    public static final int ko_player_ico_sound_2=0x7f0201c5;
    public static final int ko_player_ico_sound_3=0x7f0201c6;
    public static final int ko_player_ico_sound_4=0x7f0201c7;
    public static final int ko_player_menu_focus=0x7f0201c8;
    public static final int ko_player_middle_icon=0x7f0201c9;
    public static final int ko_player_status_shape=0x7f0201ca;
    public static final int ko_present=0x7f0201cb;
    public static final int ko_present_bg=0x7f0201cc;
    public static final int ko_present_toast_bg=0x7f0201cd;
    public static final int ko_prompt_dialog_bt_bg=0x7f0201ce;
    public static final int ko_prompt_dialog_bt_textcolor_selector=0x7f0201cf;
    public static final int ko_prompt_dialog_button_default_shape=0x7f0201d0;
    public static final int ko_prompt_dialog_button_selected_shape=0x7f0201d1;
    public static final int ko_prompt_dialog_fragment_btn_bg=0x7f0201d2;
    public static final int ko_pull_refresh_loading=0x7f0201d3;
    public static final int ko_purple_blue_shape=0x7f0201d4;
    public static final int ko_purple_shape=0x7f0201d5;
    /**
     * The four ranking list backgrounds form a 2 by 2 grid starting at 0x1d6: left normal 0x1d6,
     * left selected 0x1d7, right normal 0x1d8, right selected 0x1d9. Side s (0 for left, 1 for
     * right) with state t (0 for normal, 1 for selected) is 0x1d6 + 2s + t.
     */
    public static final int ko_ranking_list_bg_left_normal=0x7f0201d6;
    public static final int ko_ranking_list_bg_left_selected=0x7f0201d7;
    public static final int ko_ranking_list_bg_right_normal=0x7f0201d8;
    public static final int ko_ranking_list_bg_right_selected=0x7f0201d9;
    public static final int ko_ranking_list_view_item_selector=0x7f0201da;
    public static final int ko_ranking_me_icon=0x7f0201db;
    public static final int ko_ranking_top_item_selector=0x7f0201dc;
    public static final int ko_rating_points_progressbar=0x7f0201dd;
    public static final int ko_ready_icon=0x7f0201de;
    public static final int ko_red_shape=0x7f0201df;
    /**
     * ko_register_bg_1 to _7 take 0x1e0 to 0x1e6. Adding 7 to bg_1 gives 0x1e7, which is
     * ko_register_bg_day, and ko_register_pic_5 at 0x1e9 has no other numbered pic field.
     */
    public static final int ko_register_bg_1=0x7f0201e0;
    public static final int ko_register_bg_2=0x7f0201e1;
    public static final int ko_register_bg_3=0x7f0201e2;
    public static final int ko_register_bg_4=0x7f0201e3;
    public static final int ko_register_bg_5=0x7f0201e4;
    public static final int ko_register_bg_6=0x7f0201e5;
    public static final int ko_register_bg_7=0x7f0201e6;
    public static final int ko_register_bg_day=0x7f0201e7;
    public static final int ko_register_ico_right=0x7f0201e8;
    public static final int ko_register_pic_5=0x7f0201e9;
    public static final int ko_result_coin_small=0x7f0201ea;
    public static final int ko_result_win_card_coin=0x7f0201eb;
    public static final int ko_rpg_hall_battle_info_bg_plus_flag=0x7f0201ec;
    /**
     * No other ko_score_number_ digit exists in this class, so 0x1ed + 1 is
     * ko_search_editview_below_drawable (0x1ee), not a digit 1.
     */
    public static final int ko_score_number_0=0x7f0201ed;
    public static final int ko_search_editview_below_drawable=0x7f0201ee;
    /**
     * The three ko_search_keybroad_button_ fields are focused 0x1ef, pressed 0x1f0 and selector
     * 0x1f1. The function button selector follows at 0x1f2 because 'function' sorts before nothing
     * else in the group.
     */
    public static final int ko_search_keybroad_button_focused=0x7f0201ef;
    public static final int ko_search_keybroad_button_pressed=0x7f0201f0;
    public static final int ko_search_keybroad_button_selector=0x7f0201f1;
    public static final int ko_search_keybroad_function_button_selector=0x7f0201f2;
    public static final int ko_serach_room_bg=0x7f0201f3;
    /**
     * ko_setdefault_path_bt_bg (0x1f4) is followed by its default (0x1f5) and selected (0x1f6)
     * forms.
     */
    public static final int ko_setdefault_path_bt_bg=0x7f0201f4;
    public static final int ko_setdefault_path_bt_default_bg=0x7f0201f5;
    public static final int ko_setdefault_path_bt_selected_bg=0x7f0201f6;
    public static final int ko_setting_feedback_item_bg=0x7f0201f7;
    public static final int ko_setting_feedback_item_bg_noborder=0x7f0201f8;
    public static final int ko_setting_feedback_item_selector=0x7f0201f9;
    public static final int ko_setting_feedback_other_qrcode_bg=0x7f0201fa;
    public static final int ko_setting_update_progressbar=0x7f0201fb;
    public static final int ko_sg_coin_icon_small=0x7f0201fc;
    public static final int ko_shopping_mall_avatar_bg=0x7f0201fd;
    public static final int ko_shopping_mall_avatar_selector=0x7f0201fe;
    public static final int ko_shopping_mall_button_selector=0x7f0201ff;
    public static final int ko_shopping_mall_item_selector=0x7f020200;
    public static final int ko_shopping_mall_kcode_btn_selector=0x7f020201;
    public static final int ko_shopping_mall_text_selector=0x7f020202;
    public static final int ko_shopping_mall_text_stroke_selector=0x7f020203;
    public static final int ko_single_mode_setting_item_bg_selected=0x7f020204;
    public static final int ko_single_mode_setting_item_bg_selector=0x7f020205;
    public static final int ko_slid_msg_bg=0x7f020206;
    public static final int ko_slot_menu_item_default=0x7f020207;
    public static final int ko_slot_menu_item_selector=0x7f020208;
    public static final int ko_sns_icon_like=0x7f020209;
    public static final int ko_sns_icon_play=0x7f02020a;
    public static final int ko_sns_icon_video=0x7f02020b;
    public static final int ko_space_item_view_selected=0x7f02020c;
    public static final int ko_speak_guide_img=0x7f02020d;
    public static final int ko_speaker_close=0x7f02020e;
    public static final int ko_stick_default=0x7f02020f;
    public static final int ko_stick_default_bg=0x7f020210;
    public static final int ko_store_status_bg=0x7f020211;
    public static final int ko_stroage_free_size_bar=0x7f020212;
    public static final int ko_stroke_1px_knights_of_valour_super_heroes=0x7f020213;
    public static final int ko_stroke_3px_knights_of_valour_super_heroes=0x7f020214;
    public static final int ko_task_bar2=0x7f020215;
    public static final int ko_task_btn_focus_drap=0x7f020216;
    public static final int ko_task_btn_focus_selector=0x7f020217;
    public static final int ko_task_login_days_txt=0x7f020218;
    /**
     * The task progress bar parts are ordered bg 0x219, fg 0x21a and layer_list 0x21b by letter
     * order.
     */
    public static final int ko_task_progress_bar_bg=0x7f020219;
    public static final int ko_task_progress_bar_fg=0x7f02021a;
    public static final int ko_task_progress_bar_layer_list=0x7f02021b;
    public static final int ko_task_state_side_bar_bg=0x7f02021c;
    public static final int ko_task_today_done_txt=0x7f02021d;
    public static final int ko_task_total_online_time_txt=0x7f02021e;
    public static final int ko_title_bg=0x7f02021f;
    public static final int ko_toast_bg=0x7f020220;
    public static final int ko_toast_fading_edge_bg=0x7f020221;
    public static final int ko_toolbar_item_select=0x7f020222;
    public static final int ko_touch_state_bg=0x7f020223;
    public static final int ko_transparent_black_bt_bg=0x7f020224;
    public static final int ko_transparent_black_rectangler_shape=0x7f020225;
    public static final int ko_transparent_black_round=0x7f020226;
    public static final int ko_transparent_black_shape=0x7f020227;
    public static final int ko_transparent_white_shape=0x7f020228;
    public static final int ko_tsdbg_shap=0x7f020229;
    public static final int ko_tv_logo=0x7f02022a;
    public static final int ko_tv_q_code=0x7f02022b;
    public static final int ko_two_dimension_code=0x7f02022c;
    /**
     * This group has the same suffix layout as the download group at 0x0a6: progressbar, then
     * _max, then v_progressbar. Each unzip field is therefore its download counterpart + 0x187,
     * for example 0x0a7 + 0x187 = 0x22e.
     */
    public static final int ko_unzip_progressbar=0x7f02022d;
    public static final int ko_unzip_progressbar_max=0x7f02022e;
    public static final int ko_unzip_v_progressbar=0x7f02022f;
    /**
     * ko_user_ico_sex_1 to _3 take 0x230 to 0x232. Adding 3 to sex_1 gives 0x233, which is
     * ko_user_ico_sex_selected.
     */
    public static final int ko_user_ico_sex_1=0x7f020230;
    public static final int ko_user_ico_sex_2=0x7f020231;
    public static final int ko_user_ico_sex_3=0x7f020232;
    public static final int ko_user_ico_sex_selected=0x7f020233;
    public static final int ko_user_info_selector=0x7f020234;
    public static final int ko_userinfo_menu_bg=0x7f020235;
    public static final int ko_version_bg_gray=0x7f020236;
    public static final int ko_video_item_footer_bg=0x7f020237;
    public static final int ko_video_list_item_bg_shape=0x7f020238;
    public static final int ko_videos_item_footer_bg=0x7f020239;
    public static final int ko_view_highlight=0x7f02023a;
    public static final int ko_vs_activity_wrap=0x7f02023b;
    public static final int ko_vs_activity_wrap_highlight=0x7f02023c;
    public static final int ko_vs_allowed_icon=0x7f02023d;
    public static final int ko_vs_best_history_ico=0x7f02023e;
    public static final int ko_vs_best_today_ico=0x7f02023f;
    public static final int ko_vs_bg=0x7f020240;
    public static final int ko_vs_bg_countdown=0x7f020241;
    public static final int ko_vs_bg_countdown_highlight=0x7f020242;
    public static final int ko_vs_bg_hand_ball_teaching_bg=0x7f020243;
    public static final int ko_vs_bg_mark_down=0x7f020244;
    /**
     * The mark backgrounds sort down 0x244, then top_lose 0x245, then top_win 0x246.
     */
    public static final int ko_vs_bg_mark_top_lose=0x7f020245;
    public static final int ko_vs_bg_mark_top_win=0x7f020246;
    /**
     * The player backgrounds are left 0x247, leftdown 0x248, right 0x249 and rightdown 0x24a. The
     * right side is the left side + 2, and each down form is its side + 1.
     */
    public static final int ko_vs_bg_player_left=0x7f020247;
    public static final int ko_vs_bg_player_leftdown=0x7f020248;
    public static final int ko_vs_bg_player_right=0x7f020249;
    public static final int ko_vs_bg_player_rightdown=0x7f02024a;
    public static final int ko_vs_bg_rank=0x7f02024b;
    public static final int ko_vs_bg_result_title_success=0x7f02024c;
    public static final int ko_vs_bg_toptools_press=0x7f02024d;
    public static final int ko_vs_bg_wait_join_cue=0x7f02024e;
    public static final int ko_vs_btn_normal=0x7f02024f;
    public static final int ko_vs_btn_selected=0x7f020250;
    /**
     * The four teaching button icons run a, b, x, y from 0x251 to 0x254.
     */
    public static final int ko_vs_btn_teaching_a=0x7f020251;
    public static final int ko_vs_btn_teaching_b=0x7f020252;
    public static final int ko_vs_btn_teaching_x=0x7f020253;
    public static final int ko_vs_btn_teaching_y=0x7f020254;
    /**
     * ko_vs_btn_tick_small (0x255) and its _selected form (0x256) are adjacent. ko_vs_tick_icon at
     * 0x32b is a separate entry.
     */
    public static final int ko_vs_btn_tick_small=0x7f020255;
    public static final int ko_vs_btn_tick_small_selected=0x7f020256;
    public static final int ko_vs_check_handle_bg=0x7f020257;
    public static final int ko_vs_check_handle_focus=0x7f020258;
    public static final int ko_vs_coin_icon=0x7f020259;
    public static final int ko_vs_corner_tips_keyboard_bg=0x7f02025a;
    public static final int ko_vs_diamond_bg=0x7f02025b;
    public static final int ko_vs_diamond_icon=0x7f02025c;
    public static final int ko_vs_focus=0x7f02025d;
    public static final int ko_vs_focus_2=0x7f02025e;
    public static final int ko_vs_game_news_arrow_icon_left=0x7f02025f;
    public static final int ko_vs_game_news_arrow_icon_right=0x7f020260;
    /**
     * The game news backgrounds bg_1 and bg_2 (0x261, 0x262) come before light_1 and light_2
     * (0x263, 0x264), so each light field is the bg field with the same number + 2.
     */
    public static final int ko_vs_game_news_bg_1=0x7f020261;
    public static final int ko_vs_game_news_bg_2=0x7f020262;
    public static final int ko_vs_game_news_light_1=0x7f020263;
    public static final int ko_vs_game_news_light_2=0x7f020264;
    public static final int ko_vs_game_news_text_bg_left=0x7f020265;
    public static final int ko_vs_game_switch_cue=0x7f020266;
    public static final int ko_vs_game_wrap=0x7f020267;
    public static final int ko_vs_game_wrap_selected=0x7f020268;
    public static final int ko_vs_gold_icon=0x7f020269;
    public static final int ko_vs_handle_disable_bg=0x7f02026a;
    public static final int ko_vs_handle_link_bg=0x7f02026b;
    public static final int ko_vs_home_bottom_bg=0x7f02026c;
    public static final int ko_vs_home_top_avatar_wrap=0x7f02026d;
    public static final int ko_vs_home_top_bg=0x7f02026e;
    /**
     * This set of five rank numbers (0x26f to 0x273) is separate from ko_honor_ranking_number_1 to
     * _5 at 0x105. Rank 3 is 0x271 here and 0x107 there.
     */
    public static final int ko_vs_honor_ranking_number_1=0x7f02026f;
    public static final int ko_vs_honor_ranking_number_2=0x7f020270;
    public static final int ko_vs_honor_ranking_number_3=0x7f020271;
    public static final int ko_vs_honor_ranking_number_4=0x7f020272;
    public static final int ko_vs_honor_ranking_number_5=0x7f020273;
    public static final int ko_vs_ico_best_history=0x7f020274;
    public static final int ko_vs_ico_best_today_wo3k=0x7f020275;
    public static final int ko_vs_ico_diamond_small=0x7f020276;
    public static final int ko_vs_ico_download=0x7f020277;
    public static final int ko_vs_ico_face_1=0x7f020278;
    public static final int ko_vs_ico_hand_ball_teaching=0x7f020279;
    public static final int ko_vs_ico_id=0x7f02027a;
    public static final int ko_vs_ico_join=0x7f02027b;
    /**
     * These four loading frames take 0x27c to 0x27f and have no underscore before the digit.
     * ko_vs_plugins_ico_loading_1 to _4 at 0x319 are another set of four.
     */
    public static final int ko_vs_ico_loading1=0x7f02027c;
    public static final int ko_vs_ico_loading2=0x7f02027d;
    public static final int ko_vs_ico_loading3=0x7f02027e;
    public static final int ko_vs_ico_loading4=0x7f02027f;
    public static final int ko_vs_ico_lose=0x7f020280;
    public static final int ko_vs_ico_mark_lose_today=0x7f020281;
    public static final int ko_vs_ico_mark_win_today=0x7f020282;
    public static final int ko_vs_ico_no_1=0x7f020283;
    /**
     * The plain digits 0 to 9 take 0x284 to 0x28d, so digit d is ko_vs_ico_number_0 + d. Their
     * colon and dash are at 0x2a6 and 0x2a7, not at _0 + 10: that sum is 0x28e, which is
     * ko_vs_ico_number_big_0.
     */
    public static final int ko_vs_ico_number_0=0x7f020284;
    public static final int ko_vs_ico_number_1=0x7f020285;
    public static final int ko_vs_ico_number_2=0x7f020286;
    public static final int ko_vs_ico_number_3=0x7f020287;
    public static final int ko_vs_ico_number_4=0x7f020288;
    public static final int ko_vs_ico_number_5=0x7f020289;
    public static final int ko_vs_ico_number_6=0x7f02028a;
    public static final int ko_vs_ico_number_7=0x7f02028b;
    public static final int ko_vs_ico_number_8=0x7f02028c;
    public static final int ko_vs_ico_number_9=0x7f02028d;
    /**
     * The big digits take 0x28e to 0x297, followed by big_colon at big_0 + 10 (0x298) and big_dash
     * at big_0 + 11 (0x299). A time such as 12:30 therefore needs only offsets from 0x28e.
     */
    public static final int ko_vs_ico_number_big_0=0x7f02028e;
    public static final int ko_vs_ico_number_big_1=0x7f02028f;
    public static final int ko_vs_ico_number_big_2=0x7f020290;
    public static final int ko_vs_ico_number_big_3=0x7f020291;
    public static final int ko_vs_ico_number_big_4=0x7f020292;
    public static final int ko_vs_ico_number_big_5=0x7f020293;
    public static final int ko_vs_ico_number_big_6=0x7f020294;
    public static final int ko_vs_ico_number_big_7=0x7f020295;
    public static final int ko_vs_ico_number_big_8=0x7f020296;
    public static final int ko_vs_ico_number_big_9=0x7f020297;
    public static final int ko_vs_ico_number_big_colon=0x7f020298;
    public static final int ko_vs_ico_number_big_dash=0x7f020299;
    /**
     * The big white digits repeat the big layout from 0x29a: digits at offsets 0 to 9, colon at
     * +10 (0x2a4) and dash at +11 (0x2a5).
     */
    public static final int ko_vs_ico_number_big_white_0=0x7f02029a;
    public static final int ko_vs_ico_number_big_white_1=0x7f02029b;
    public static final int ko_vs_ico_number_big_white_2=0x7f02029c;
    public static final int ko_vs_ico_number_big_white_3=0x7f02029d;
    public static final int ko_vs_ico_number_big_white_4=0x7f02029e;
    public static final int ko_vs_ico_number_big_white_5=0x7f02029f;
    public static final int ko_vs_ico_number_big_white_6=0x7f0202a0;
    public static final int ko_vs_ico_number_big_white_7=0x7f0202a1;
    public static final int ko_vs_ico_number_big_white_8=0x7f0202a2;
    public static final int ko_vs_ico_number_big_white_9=0x7f0202a3;
    public static final int ko_vs_ico_number_big_white_colon=0x7f0202a4;
    public static final int ko_vs_ico_number_big_white_dash=0x7f0202a5;
    /**
     * The plain colon (0x2a6) and dash (0x2a7) come after all the big fields because "number_c"
     * sorts after "number_b". That puts them 25 and 26 entries above the plain digit 0 at 0x284.
     */
    public static final int ko_vs_ico_number_colon=0x7f0202a6;
    public static final int ko_vs_ico_number_dash=0x7f0202a7;
    /**
     * ko_vs_ico_number_lv (0x2a8) and ko_level_number_lv (0x161) are different entries. Each
     * follows its own digit block in a different place.
     */
    public static final int ko_vs_ico_number_lv=0x7f0202a8;
    /**
     * The red digits take 0x2a9 to 0x2b2, and this class has no red colon or dash. red_0 + 10 is
     * 0x2b3, which is ko_vs_ico_number_white_0.
     */
    public static final int ko_vs_ico_number_red_0=0x7f0202a9;
    public static final int ko_vs_ico_number_red_1=0x7f0202aa;
    public static final int ko_vs_ico_number_red_2=0x7f0202ab;
    public static final int ko_vs_ico_number_red_3=0x7f0202ac;
    public static final int ko_vs_ico_number_red_4=0x7f0202ad;
    public static final int ko_vs_ico_number_red_5=0x7f0202ae;
    public static final int ko_vs_ico_number_red_6=0x7f0202af;
    public static final int ko_vs_ico_number_red_7=0x7f0202b0;
    public static final int ko_vs_ico_number_red_8=0x7f0202b1;
    public static final int ko_vs_ico_number_red_9=0x7f0202b2;
    /**
     * The white digits take 0x2b3 to 0x2bc, and white_dash is white_0 + 10 (0x2bd). No
     * ko_vs_ico_number_white_colon field exists in this class; the nearest white colon is the
     * big_white one at 0x2a4.
     */
    public static final int ko_vs_ico_number_white_0=0x7f0202b3;
    public static final int ko_vs_ico_number_white_1=0x7f0202b4;
    public static final int ko_vs_ico_number_white_2=0x7f0202b5;
    public static final int ko_vs_ico_number_white_3=0x7f0202b6;
    public static final int ko_vs_ico_number_white_4=0x7f0202b7;
    public static final int ko_vs_ico_number_white_5=0x7f0202b8;
    public static final int ko_vs_ico_number_white_6=0x7f0202b9;
    public static final int ko_vs_ico_number_white_7=0x7f0202ba;
    public static final int ko_vs_ico_number_white_8=0x7f0202bb;
    public static final int ko_vs_ico_number_white_9=0x7f0202bc;
    public static final int ko_vs_ico_number_white_dash=0x7f0202bd;
    public static final int ko_vs_ico_online=0x7f0202be;
    /**
     * Each of p1 to p4 has three forms at offsets 0 (plain), 1 (gray) and 2 (small), so the stride
     * is 3, not the 4 used by ko_player_. Player n is 0x2bf + 3 * (n - 1): n = 3 gives 0x2c5, and
     * its small form is 0x2c7. There is no small_gray form here.
     */
    public static final int ko_vs_ico_p1=0x7f0202bf;
    public static final int ko_vs_ico_p1_gray=0x7f0202c0;
    public static final int ko_vs_ico_p1_small=0x7f0202c1;
    public static final int ko_vs_ico_p2=0x7f0202c2;
    public static final int ko_vs_ico_p2_gray=0x7f0202c3;
    public static final int ko_vs_ico_p2_small=0x7f0202c4;
    public static final int ko_vs_ico_p3=0x7f0202c5;
    public static final int ko_vs_ico_p3_gray=0x7f0202c6;
    public static final int ko_vs_ico_p3_small=0x7f0202c7;
    public static final int ko_vs_ico_p4=0x7f0202c8;
    public static final int ko_vs_ico_p4_gray=0x7f0202c9;
    public static final int ko_vs_ico_p4_small=0x7f0202ca;
    /**
     * The four qr code focus frames take 0x2cb to 0x2ce. Frame 1 + 4 gives 0x2cf, which is the
     * _40percent field.
     */
    public static final int ko_vs_ico_qr_code_focus_1=0x7f0202cb;
    public static final int ko_vs_ico_qr_code_focus_2=0x7f0202cc;
    public static final int ko_vs_ico_qr_code_focus_3=0x7f0202cd;
    public static final int ko_vs_ico_qr_code_focus_4=0x7f0202ce;
    public static final int ko_vs_ico_qr_code_focus_40percent=0x7f0202cf;
    /**
     * The ranking icons are ordered down 0x2d0, me 0x2d1, none 0x2d2, title_1 0x2d3, title_2 0x2d4
     * and up 0x2d5. Down and up are therefore five apart.
     */
    public static final int ko_vs_ico_ranking_down=0x7f0202d0;
    public static final int ko_vs_ico_ranking_me=0x7f0202d1;
    public static final int ko_vs_ico_ranking_none=0x7f0202d2;
    public static final int ko_vs_ico_ranking_title_1=0x7f0202d3;
    public static final int ko_vs_ico_ranking_title_2=0x7f0202d4;
    public static final int ko_vs_ico_ranking_up=0x7f0202d5;
    public static final int ko_vs_ico_result_again=0x7f0202d6;
    public static final int ko_vs_ico_result_back=0x7f0202d7;
    /**
     * Signal levels 0 to 5 take 0x2d8 to 0x2dd, so level k is ko_vs_ico_signal_0 + k for k up to
     * 5. Adding 6 gives 0x2de, which is ko_vs_ico_signal_none.
     */
    public static final int ko_vs_ico_signal_0=0x7f0202d8;
    public static final int ko_vs_ico_signal_1=0x7f0202d9;
    public static final int ko_vs_ico_signal_2=0x7f0202da;
    public static final int ko_vs_ico_signal_3=0x7f0202db;
    public static final int ko_vs_ico_signal_4=0x7f0202dc;
    public static final int ko_vs_ico_signal_5=0x7f0202dd;
    public static final int ko_vs_ico_signal_none=0x7f0202de;
    public static final int ko_vs_ico_single_start=0x7f0202df;
    public static final int ko_vs_ico_start=0x7f0202e0;
    public static final int ko_vs_ico_tag_realtime=0x7f0202e1;
    public static final int ko_vs_ico_title_online=0x7f0202e2;
    public static final int ko_vs_ico_vs=0x7f0202e3;
    public static final int ko_vs_ico_wait_join_time=0x7f0202e4;
    public static final int ko_vs_ico_win=0x7f0202e5;
    public static final int ko_vs_identity_icon=0x7f0202e6;
    public static final int ko_vs_input=0x7f0202e7;
    public static final int ko_vs_input_selected=0x7f0202e8;
    /**
     * The item wrap backgrounds run from 0x2e9 to 0x2ef in the order plain, _2, hold, hold_2,
     * selected, selected_1, selected_2. Only the selected form has a _1 variant, so the _2 forms
     * are not at a fixed offset from their bases: 0x2ea is plain + 1, while 0x2ef is selected + 2.
     */
    public static final int ko_vs_item_wrap_bg=0x7f0202e9;
    public static final int ko_vs_item_wrap_bg_2=0x7f0202ea;
    public static final int ko_vs_item_wrap_bg_hold=0x7f0202eb;
    public static final int ko_vs_item_wrap_bg_hold_2=0x7f0202ec;
    public static final int ko_vs_item_wrap_bg_selected=0x7f0202ed;
    public static final int ko_vs_item_wrap_bg_selected_1=0x7f0202ee;
    public static final int ko_vs_item_wrap_bg_selected_2=0x7f0202ef;
    public static final int ko_vs_loading_bg=0x7f0202f0;
    public static final int ko_vs_middle_page_item_wrap_bg=0x7f0202f1;
    public static final int ko_vs_middle_page_item_wrap_bg_selected=0x7f0202f2;
    public static final int ko_vs_middle_page_news_text_bg=0x7f0202f3;
    public static final int ko_vs_middle_page_play_ico=0x7f0202f4;
    public static final int ko_vs_more_set_about_icon=0x7f0202f5;
    public static final int ko_vs_more_set_copyright_icon=0x7f0202f6;
    public static final int ko_vs_more_set_feedback_icon=0x7f0202f7;
    public static final int ko_vs_more_set_update_icon=0x7f0202f8;
    public static final int ko_vs_my_handle_apk_text_ico=0x7f0202f9;
    public static final int ko_vs_my_handle_disable_bg=0x7f0202fa;
    public static final int ko_vs_my_handle_disable_icon=0x7f0202fb;
    public static final int ko_vs_my_handle_gamepad_icon=0x7f0202fc;
    public static final int ko_vs_my_handle_link_bg=0x7f0202fd;
    public static final int ko_vs_my_handle_link_ico=0x7f0202fe;
    public static final int ko_vs_my_handle_unknown_bg=0x7f0202ff;
    public static final int ko_vs_my_handle_unknown_ico=0x7f020300;
    /**
     * Menus 1 to 5 take 0x301 to 0x305. Adding 5 to nav_menu_1 gives 0x306, which is
     * ko_vs_nav_menu_bg, and ko_vs_nav_menu_selected follows at 0x307.
     */
    public static final int ko_vs_nav_menu_1=0x7f020301;
    public static final int ko_vs_nav_menu_2=0x7f020302;
    public static final int ko_vs_nav_menu_3=0x7f020303;
    public static final int ko_vs_nav_menu_4=0x7f020304;
    public static final int ko_vs_nav_menu_5=0x7f020305;
    public static final int ko_vs_nav_menu_bg=0x7f020306;
    public static final int ko_vs_nav_menu_selected=0x7f020307;
    public static final int ko_vs_network_bg=0x7f020308;
    public static final int ko_vs_network_disconnect_icon=0x7f020309;
    public static final int ko_vs_news_bg=0x7f02030a;
    public static final int ko_vs_news_icon=0x7f02030b;
    public static final int ko_vs_no_game_icon=0x7f02030c;
    public static final int ko_vs_not_allowed_icon=0x7f02030d;
    public static final int ko_vs_pic_avatar_unmanned=0x7f02030e;
    /**
     * The four cue pictures are in letter order, down 0x30f, left 0x310, right 0x311, up 0x312,
     * not in a clockwise or any other direction order.
     */
    public static final int ko_vs_pic_fighte_cue_down=0x7f02030f;
    public static final int ko_vs_pic_fighte_cue_left=0x7f020310;
    public static final int ko_vs_pic_fighte_cue_right=0x7f020311;
    public static final int ko_vs_pic_fighte_cue_up=0x7f020312;
    public static final int ko_vs_pic_result_title_top_win_1=0x7f020313;
    public static final int ko_vs_pic_result_title_top_win_2=0x7f020314;
    public static final int ko_vs_pic_stay_tuned=0x7f020315;
    public static final int ko_vs_pic_teaching_good=0x7f020316;
    public static final int ko_vs_pic_tips_avatar_1=0x7f020317;
    public static final int ko_vs_pic_tips_avatar_2=0x7f020318;
    /**
     * These four frames take 0x319 to 0x31c and are distinct from ko_vs_ico_loading1 to 4 at
     * 0x27c. Frame n is 0x319 + (n - 1).
     */
    public static final int ko_vs_plugins_ico_loading_1=0x7f020319;
    public static final int ko_vs_plugins_ico_loading_2=0x7f02031a;
    public static final int ko_vs_plugins_ico_loading_3=0x7f02031b;
    public static final int ko_vs_plugins_ico_loading_4=0x7f02031c;
    public static final int ko_vs_point_red_icon=0x7f02031d;
    public static final int ko_vs_qr_code_bg=0x7f02031e;
    public static final int ko_vs_qr_code_wap=0x7f02031f;
    public static final int ko_vs_set_game_manage_ico=0x7f020320;
    public static final int ko_vs_set_more_set_ico=0x7f020321;
    public static final int ko_vs_set_my_account_avatar_wrap=0x7f020322;
    public static final int ko_vs_set_my_handle_ico=0x7f020323;
    public static final int ko_vs_set_sort_bg=0x7f020324;
    public static final int ko_vs_side_left_bg=0x7f020325;
    /**
     * ko_vs_sns_like_icon (0x326) is followed by its _gray form (0x327). ko_sns_icon_like at 0x209
     * is another, separate entry.
     */
    public static final int ko_vs_sns_like_icon=0x7f020326;
    public static final int ko_vs_sns_like_icon_gray=0x7f020327;
    public static final int ko_vs_sns_tag_video=0x7f020328;
    public static final int ko_vs_sns_video_play_icon=0x7f020329;
    public static final int ko_vs_sub_title_bg=0x7f02032a;
    public static final int ko_vs_tick_icon=0x7f02032b;
    public static final int ko_vs_tips_keyboard_bg=0x7f02032c;
    /**
     * Lose comes before win by letter order here (0x32d, 0x32e), just as in
     * ko_vs_ico_mark_lose_today (0x281) and ko_vs_ico_mark_win_today (0x282).
     */
    public static final int ko_vs_today_lose_ico=0x7f02032d;
    public static final int ko_vs_today_win_ico=0x7f02032e;
    public static final int ko_vs_transparent=0x7f02032f;
    public static final int ko_vs_user_avatar_set=0x7f020330;
    public static final int ko_vs_user_weixin_icon=0x7f020331;
    public static final int ko_vs_watch_icon=0x7f020332;
    public static final int ko_vs_wrap_foc_teaching=0x7f020333;
    public static final int ko_weburl_shape=0x7f020334;
    public static final int ko_webview_shape=0x7f020335;
    /**
     * The white shape fields take 0x336 to 0x33a, starting with ko_white_border_bg and ending with
     * ko_white_stroke_bg.
     */
    public static final int ko_white_border_bg=0x7f020336;
    public static final int ko_white_shape=0x7f020337;
    public static final int ko_white_shape_no_stroke=0x7f020338;
    public static final int ko_white_shape_opaque=0x7f020339;
    public static final int ko_white_stroke_bg=0x7f02033a;
    public static final int ko_yellow_shape=0x7f02033b;
    public static final int kof97_front_cover=0x7f02033c;
    /**
     * loading_big_shank (0x33d) is followed by _1 to _9 at 0x33e to 0x346, so base + n gives frame
     * n for n from 1 to 9. Base + 10 is 0x347, which is loading_default_bg.
     */
    public static final int loading_big_shank=0x7f02033d;
    public static final int loading_big_shank_1=0x7f02033e;
    public static final int loading_big_shank_2=0x7f02033f;
    public static final int loading_big_shank_3=0x7f020340;
    public static final int loading_big_shank_4=0x7f020341;
    public static final int loading_big_shank_5=0x7f020342;
    public static final int loading_big_shank_6=0x7f020343;
    public static final int loading_big_shank_7=0x7f020344;
    public static final int loading_big_shank_8=0x7f020345;
    public static final int loading_big_shank_9=0x7f020346;
    public static final int loading_default_bg=0x7f020347;
    public static final int loading_default_icon=0x7f020348;
    /**
     * loading_frame1 to 4 take 0x349 to 0x34c. Adding 4 to frame1 gives 0x34d, which is
     * loading_small_shank.
     */
    public static final int loading_frame1=0x7f020349;
    public static final int loading_frame2=0x7f02034a;
    public static final int loading_frame3=0x7f02034b;
    public static final int loading_frame4=0x7f02034c;
    /**
     * loading_small_shank (0x34d) is followed by _1 to _5 (0x34e to 0x352), so base + n works only
     * for n from 1 to 5. Base + 6 is calvilio_pay_icon_arrows.
     */
    public static final int loading_small_shank=0x7f02034d;
    public static final int loading_small_shank_1=0x7f02034e;
    public static final int loading_small_shank_2=0x7f02034f;
    public static final int loading_small_shank_3=0x7f020350;
    public static final int loading_small_shank_4=0x7f020351;
    public static final int loading_small_shank_5=0x7f020352;
    /**
     * From here to 0x359 the values keep rising by one from 0x352, but the names break letter
     * order by moving from "loading" back to 'c'. In this stretch, sorting fields by name and
     * sorting them by value give different orders.
     */
    public static final int calvilio_pay_icon_arrows=0x7f020353;
    /**
     * The checked (0x354) and unchecked (0x359) pay type fields are five apart, because the four
     * pay type icons sort between them.
     */
    public static final int calvilio_pay_type_checked=0x7f020354;
    public static final int calvilio_pay_type_ico_alipay=0x7f020355;
    public static final int calvilio_pay_type_ico_baiduassit=0x7f020356;
    public static final int calvilio_pay_type_ico_tianyi=0x7f020357;
    public static final int calvilio_pay_type_ico_weixin=0x7f020358;
    public static final int calvilio_pay_type_unchecked=0x7f020359;
    /**
     * This ID (entry 0x3f6) is out of line with its alphabetical neighbours.
     * calvilio_pay_type_unchecked (0x359) and pay_method_checkbox_selector (0x35a) are consecutive
     * around it. It belongs to the block 0x3f6 to 0x3f8 at the very end of the range, with the two
     * tab_indicator_* fields.
     */
    public static final int notification_template_icon_bg=0x7f0203f6;
    /**
     * Letter order resumes here with the pay_ fields at 0x35a, 0x35b and 0x35c. Note that
     * pay_viewbottom_corners sorts before pay_viewtop_corners.
     */
    public static final int pay_method_checkbox_selector=0x7f02035a;
    public static final int pay_viewbottom_corners=0x7f02035b;
    public static final int pay_viewtop_corners=0x7f02035c;
    /**
     * The three pause fields take 0x35d to 0x35f and the matching play fields take 0x360 to 0x362.
     * Each play field is therefore its pause counterpart + 3, for example 0x35e + 3 = 0x361 for
     * the detail form.
     */
    public static final int play_btn_pause_big=0x7f02035d;
    public static final int play_btn_pause_big_detail=0x7f02035e;
    public static final int play_btn_pause_big_detail_down=0x7f02035f;
    public static final int play_btn_play_big=0x7f020360;
    public static final int play_btn_play_big_detail=0x7f020361;
    public static final int play_btn_play_big_detail_down=0x7f020362;
    public static final int play_btn_shrink=0x7f020363;
    public static final int play_over_next_episode=0x7f020364;
    public static final int play_over_replay=0x7f020365;
    public static final int player_canvas=0x7f020366;
    /**
     * The three gofull fields (0x367 to 0x369) and the three gosmall fields (0x36a to 0x36c) use
     * the same suffixes in the same order. Adding 3 to a gofull field gives the gosmall field with
     * the same suffix, while plugin_ad_more_youku at 0x36d has no gofull partner.
     */
    public static final int plugin_ad_gofull=0x7f020367;
    public static final int plugin_ad_gofull_tudou=0x7f020368;
    public static final int plugin_ad_gofull_youku=0x7f020369;
    public static final int plugin_ad_gosmall=0x7f02036a;
    public static final int plugin_ad_gosmall_tudou=0x7f02036b;
    public static final int plugin_ad_gosmall_youku=0x7f02036c;
    public static final int plugin_ad_more_youku=0x7f02036d;
    public static final int qr_code_btn_selector=0x7f02036e;
    /**
     * To count positions through this part of the list, skip this pair. task_1945, declared after
     * them, is 0x36f, exactly one above qr_code_btn_selector (0x36e) declared before them.
     */
    public static final int tab_indicator_normal=0x7f0203f7;
    public static final int tab_indicator_pressed_color=0x7f0203f8;
    /**
     * The five task_ fields take 0x36f to 0x373 in letter order of their suffixes. Their order has
     * no numeric meaning, and task_1945 sorts first because digits come before letters.
     */
    public static final int task_1945=0x7f02036f;
    public static final int task_jbfk=0x7f020370;
    public static final int task_qh=0x7f020371;
    public static final int task_sg=0x7f020372;
    public static final int task_xy=0x7f020373;
    public static final int testavatar=0x7f020374;
    /**
     * The four theme_dialog fields take 0x375 to 0x378. The _c form (0x376) comes right after its
     * base (0x375), and the selector (0x377) comes after both.
     */
    public static final int theme_dialog_btn_bg_blue_drak=0x7f020375;
    public static final int theme_dialog_btn_bg_blue_drak_c=0x7f020376;
    public static final int theme_dialog_btn_bg_drak_selector=0x7f020377;
    public static final int theme_dialog_dialogbg_blue_drak=0x7f020378;
    public static final int tudou_details_big_play_icon=0x7f020379;
    /**
     * The three volumn_ fields take 0x37a to 0x37c in letter order: bg, front, primary.
     */
    public static final int volumn_bg=0x7f02037a;
    public static final int volumn_front=0x7f02037b;
    public static final int volumn_primary=0x7f02037c;
    /**
     * Three different network disconnect drawables exist with different values:
     * ko_network_disconnect 0x18a, ko_vs_network_disconnect_icon 0x309, and this field at 0x37d.
     */
    public static final int vs_gameinfo_ico_network_disconnect=0x7f02037d;
    /**
     * The nine tips icons after this one take 0x37e to 0x386 in letter order: circle,
     * direction_key, l1, r1, rocker, square, start, triangle, x. So l1 and r1 are adjacent (0x380,
     * 0x381), but the face buttons are not grouped together.
     */
    public static final int vs_gameinfo_ppsspp_ico_tips_circle=0x7f02037e;
    public static final int vs_gameinfo_ppsspp_ico_tips_direction_key=0x7f02037f;
    public static final int vs_gameinfo_ppsspp_ico_tips_l1=0x7f020380;
    public static final int vs_gameinfo_ppsspp_ico_tips_r1=0x7f020381;
    public static final int vs_gameinfo_ppsspp_ico_tips_rocker=0x7f020382;
    public static final int vs_gameinfo_ppsspp_ico_tips_square=0x7f020383;
    public static final int vs_gameinfo_ppsspp_ico_tips_start=0x7f020384;
    public static final int vs_gameinfo_ppsspp_ico_tips_triangle=0x7f020385;
    public static final int vs_gameinfo_ppsspp_ico_tips_x=0x7f020386;
    /**
     * wc100 (0x387) sorts before every wechat field because 'c' comes before 'e'. It is not
     * wechat100, which is 0x38b.
     */
    public static final int wc100=0x7f020387;
    /**
     * The 105 wechat fields, numbered 0 to 104, take 0x388 to 0x3f0 in character order, not
     * numeric order. So wechatN is not 0x388 + N: 0x388 + 2 = 0x38a is wechat10, and wechat2 is
     * 0x399.
     */
    public static final int wechat0=0x7f020388;
    public static final int wechat1=0x7f020389;
    public static final int wechat10=0x7f02038a;
    public static final int wechat100=0x7f02038b;
    public static final int wechat101=0x7f02038c;
    public static final int wechat102=0x7f02038d;
    public static final int wechat103=0x7f02038e;
    public static final int wechat104=0x7f02038f;
    public static final int wechat11=0x7f020390;
    public static final int wechat12=0x7f020391;
    public static final int wechat13=0x7f020392;
    public static final int wechat14=0x7f020393;
    public static final int wechat15=0x7f020394;
    public static final int wechat16=0x7f020395;
    public static final int wechat17=0x7f020396;
    public static final int wechat18=0x7f020397;
    public static final int wechat19=0x7f020398;
    /**
     * wechat2 (0x399) comes right after wechat19 (0x398). In the same way each single digit k from
     * 2 to 9 is placed after k9 and before k0, so number-to-value lookups need a table built from
     * the field names.
     */
    public static final int wechat2=0x7f020399;
    public static final int wechat20=0x7f02039a;
    public static final int wechat21=0x7f02039b;
    public static final int wechat22=0x7f02039c;
    public static final int wechat23=0x7f02039d;
    public static final int wechat24=0x7f02039e;
    public static final int wechat25=0x7f02039f;
    public static final int wechat26=0x7f0203a0;
    public static final int wechat27=0x7f0203a1;
    public static final int wechat28=0x7f0203a2;
    public static final int wechat29=0x7f0203a3;
    public static final int wechat3=0x7f0203a4;
    public static final int wechat30=0x7f0203a5;
    public static final int wechat31=0x7f0203a6;
    public static final int wechat32=0x7f0203a7;
    public static final int wechat33=0x7f0203a8;
    public static final int wechat34=0x7f0203a9;
    public static final int wechat35=0x7f0203aa;
    public static final int wechat36=0x7f0203ab;
    public static final int wechat37=0x7f0203ac;
    public static final int wechat38=0x7f0203ad;
    public static final int wechat39=0x7f0203ae;
    public static final int wechat4=0x7f0203af;
    public static final int wechat40=0x7f0203b0;
    public static final int wechat41=0x7f0203b1;
    public static final int wechat42=0x7f0203b2;
    public static final int wechat43=0x7f0203b3;
    public static final int wechat44=0x7f0203b4;
    public static final int wechat45=0x7f0203b5;
    public static final int wechat46=0x7f0203b6;
    public static final int wechat47=0x7f0203b7;
    public static final int wechat48=0x7f0203b8;
    public static final int wechat49=0x7f0203b9;
    public static final int wechat5=0x7f0203ba;
    public static final int wechat50=0x7f0203bb;
    public static final int wechat51=0x7f0203bc;
    public static final int wechat52=0x7f0203bd;
    public static final int wechat53=0x7f0203be;
    public static final int wechat54=0x7f0203bf;
    public static final int wechat55=0x7f0203c0;
    public static final int wechat56=0x7f0203c1;
    public static final int wechat57=0x7f0203c2;
    public static final int wechat58=0x7f0203c3;
    public static final int wechat59=0x7f0203c4;
    public static final int wechat6=0x7f0203c5;
    public static final int wechat60=0x7f0203c6;
    public static final int wechat61=0x7f0203c7;
    public static final int wechat62=0x7f0203c8;
    public static final int wechat63=0x7f0203c9;
    public static final int wechat64=0x7f0203ca;
    public static final int wechat65=0x7f0203cb;
    public static final int wechat66=0x7f0203cc;
    public static final int wechat67=0x7f0203cd;
    public static final int wechat68=0x7f0203ce;
    public static final int wechat69=0x7f0203cf;
    public static final int wechat7=0x7f0203d0;
    public static final int wechat70=0x7f0203d1;
    public static final int wechat71=0x7f0203d2;
    public static final int wechat72=0x7f0203d3;
    public static final int wechat73=0x7f0203d4;
    public static final int wechat74=0x7f0203d5;
    public static final int wechat75=0x7f0203d6;
    public static final int wechat76=0x7f0203d7;
    public static final int wechat77=0x7f0203d8;
    public static final int wechat78=0x7f0203d9;
    public static final int wechat79=0x7f0203da;
    public static final int wechat8=0x7f0203db;
    public static final int wechat80=0x7f0203dc;
    public static final int wechat81=0x7f0203dd;
    public static final int wechat82=0x7f0203de;
    public static final int wechat83=0x7f0203df;
    public static final int wechat84=0x7f0203e0;
    public static final int wechat85=0x7f0203e1;
    public static final int wechat86=0x7f0203e2;
    public static final int wechat87=0x7f0203e3;
    public static final int wechat88=0x7f0203e4;
    public static final int wechat89=0x7f0203e5;
    /**
     * wechat9 (0x3e6) sits between wechat89 (0x3e5) and wechat90 (0x3e7), following the same
     * character order as wechat2.
     */
    public static final int wechat9=0x7f0203e6;
    public static final int wechat90=0x7f0203e7;
    public static final int wechat91=0x7f0203e8;
    public static final int wechat92=0x7f0203e9;
    public static final int wechat93=0x7f0203ea;
    public static final int wechat94=0x7f0203eb;
    public static final int wechat95=0x7f0203ec;
    public static final int wechat96=0x7f0203ed;
    public static final int wechat97=0x7f0203ee;
    public static final int wechat98=0x7f0203ef;
    /**
     * wechat99 at 0x3f0 is the last wechat field. Its value is 0x388 + 104, even though 104 is not
     * its number.
     */
    public static final int wechat99=0x7f0203f0;
    /**
     * The five yp_ fields take 0x3f1 to 0x3f5, which are the highest values among fields declared
     * in sequence. The largest value in the class is tab_indicator_pressed_color at 0x3f8,
     * declared earlier.
     */
    public static final int yp_detail_icon_schedule_ball=0x7f0203f1;
    public static final int yp_progress_holo_light=0x7f0203f2;
    public static final int yp_progressbarstyle=0x7f0203f3;
    public static final int yp_progressthumbstyle=0x7f0203f4;
    public static final int yp_tudou_encrypt_input_box=0x7f0203f5;
}
