/*
 * Holds the integer identifiers of the app's array resources, one public static final int per
 * named array, so code can refer to an array by a Java name instead of a raw number. Each value
 * follows the usual Android resource layout: the top byte 0x7f marks the app package, the next
 * byte 0x0a marks the array type, and the low 16 bits give the entry index. The names are listed
 * in alphabetical order and their indexes climb by one, from 0x0000 for the first to 0x0067 for
 * the last, so the class holds 104 identifiers.
 */
package cn.elreza.ko.tv.arena;

/**
 * Declared final and holding only static constants, so it is read through its fields alone.
 * Because the fields are compile-time int constants, Java copies their values into every class
 * that reads them, so a changed value reaches such a class only once that class is compiled again.
 */
public final class R$array {
        /**
         * The first name in alphabetical order, so its entry index, the low 16 bits, is zero:
         * 0x7f0a0000.
         */
        public static final int ko_app_filter_list=0x7f0a0000;
        public static final int ko_aspect_ratio_entries=0x7f0a0001;
        /**
         * Label arrays and value arrays come in adjacent pairs with consecutive ids, here 0x0001
         * for the entries and 0x0002 for the entry values. Any code that matches a label to a
         * value by position needs both arrays to keep the same length and the same order.
         */
        public static final int ko_aspect_ratio_entryvalues=0x7f0a0002;
        /** Auto-related preferences 
         */
        public static final int ko_auto_sync_client_entries=0x7f0a0003;
        /**
         * Sorts right after the entries array it pairs with, so its id is exactly one higher,
         * 0x0004 against 0x0003.
         */
        public static final int ko_auto_sync_client_entryvalues=0x7f0a0004;
        public static final int ko_bnet_prepare_jbfk_bottom_tips=0x7f0a0005;
        public static final int ko_center_page_battle_news_type_1=0x7f0a0006;
        public static final int ko_center_page_battle_news_type_2=0x7f0a0007;
        public static final int ko_default_center_page_news=0x7f0a0008;
        public static final int ko_every_one_serach=0x7f0a0009;
        public static final int ko_exit_game_options=0x7f0a000a;
        /** Speed
         */
        public static final int ko_fast_forward_speed_entryvalues=0x7f0a000b;
        /**
         * The _options and _values suffixes form the same kind of pair as _entries and
         * _entryvalues, since options sorts just before values: 0x000c here and 0x000d on the next
         * line.
         */
        public static final int ko_fba_pref_scaleMode_options=0x7f0a000c;
        public static final int ko_fba_pref_scaleMode_values=0x7f0a000d;
        public static final int ko_fc_extentions=0x7f0a000e;
        public static final int ko_fighter97_info_list=0x7f0a000f;
        public static final int ko_fighter97_info_list_for_show=0x7f0a0010;
        public static final int ko_fighter_category=0x7f0a0011;
        public static final int ko_fighter_old_info_list=0x7f0a0012;
        public static final int ko_fighter_sanguo_info_list=0x7f0a0013;
        public static final int ko_fighter_vib_box_info_list=0x7f0a0014;
        public static final int ko_file_chooser_filters=0x7f0a0015;
        public static final int ko_file_type_list=0x7f0a0016;
        /** Frameskip
         */
        public static final int ko_frame_skip_entries=0x7f0a0017;
        public static final int ko_frame_skip_entryvalues=0x7f0a0018;
        public static final int ko_game_fc_file_chooser_filters=0x7f0a0019;
        /** Game ROM file search file name filtering
         */
        public static final int ko_game_file_chooser_filters=0x7f0a001a;
        public static final int ko_game_gba_file_chooser_filters=0x7f0a001b;
        public static final int ko_game_snes_file_chooser_filters=0x7f0a001c;
        public static final int ko_gba_extentions=0x7f0a001d;
        /** gba emulator extensions select
         */
        public static final int ko_gba_file_chooser_filters=0x7f0a001e;
        public static final int ko_gba_scaling_mode_entries=0x7f0a001f;
        public static final int ko_gba_scaling_mode_entryvalues=0x7f0a0020;
        public static final int ko_handle_select=0x7f0a0021;
        public static final int ko_kof97_center_page_news=0x7f0a0022;
        public static final int ko_kof97_level_info_configs=0x7f0a0023;
        public static final int ko_lobby_broadcast_tips=0x7f0a0024;
        public static final int ko_nes_options=0x7f0a0025;
        public static final int ko_orientation_entries=0x7f0a0026;
        public static final int ko_orientation_entryvalues=0x7f0a0027;
        /**
         * Worked example of the layout: 0x7f0a0028 splits into package 0x7f, type 0x0a and entry
         * 0x0028. That entry is 40, so ko_platform is the forty-first array in alphabetical order,
         * counting the first as index 0.
         */
        public static final int ko_platform=0x7f0a0028;
        public static final int ko_pref_autofire_options=0x7f0a0029;
        public static final int ko_pref_autofire_values=0x7f0a002a;
        public static final int ko_pref_automap_options=0x7f0a002b;
        public static final int ko_pref_automap_values=0x7f0a002c;
        public static final int ko_pref_buttons_size_options=0x7f0a002d;
        public static final int ko_pref_buttons_size_values=0x7f0a002e;
        public static final int ko_pref_controller_type_options=0x7f0a002f;
        public static final int ko_pref_controller_type_values=0x7f0a0030;
        public static final int ko_pref_dz_options=0x7f0a0031;
        public static final int ko_pref_dz_values=0x7f0a0032;
        public static final int ko_pref_frameskip_options=0x7f0a0033;
        public static final int ko_pref_frameskip_values=0x7f0a0034;
        public static final int ko_pref_global_video_render_options=0x7f0a0035;
        public static final int ko_pref_global_video_render_values=0x7f0a0036;
        public static final int ko_pref_input_external_options=0x7f0a0037;
        public static final int ko_pref_input_external_values=0x7f0a0038;
        public static final int ko_pref_low_norm_or_hight_options=0x7f0a0039;
        public static final int ko_pref_low_norm_or_hight_values=0x7f0a003a;
        public static final int ko_pref_numbuttons_options=0x7f0a003b;
        public static final int ko_pref_numbuttons_values=0x7f0a003c;
        public static final int ko_pref_overlay_intensity_options=0x7f0a003d;
        public static final int ko_pref_overlay_intensity_values=0x7f0a003e;
        public static final int ko_pref_px_options=0x7f0a003f;
        public static final int ko_pref_px_values=0x7f0a0040;
        public static final int ko_pref_resolution_options=0x7f0a0041;
        public static final int ko_pref_resolution_values=0x7f0a0042;
        public static final int ko_pref_scaleMode_options=0x7f0a0043;
        public static final int ko_pref_scaleMode_values=0x7f0a0044;
        public static final int ko_pref_sound_engine_options=0x7f0a0045;
        public static final int ko_pref_sound_engine_values=0x7f0a0046;
        public static final int ko_pref_sound_options=0x7f0a0047;
        public static final int ko_pref_sound_values=0x7f0a0048;
        public static final int ko_pref_speed_options=0x7f0a0049;
        /**
         * This value array ends the speed pair at entry 0x004a, which is 74. The matching options
         * array sits one below it, at 0x0049.
         */
        public static final int ko_pref_speed_values=0x7f0a004a;
        public static final int ko_pref_stick_options=0x7f0a004b;
        public static final int ko_pref_stick_values=0x7f0a004c;
        public static final int ko_pref_tilt_neutralz_options=0x7f0a004d;
        public static final int ko_pref_tilt_neutralz_values=0x7f0a004e;
        public static final int ko_pref_vsync_options=0x7f0a004f;
        public static final int ko_pref_vsync_values=0x7f0a0050;
        public static final int ko_process_white_list=0x7f0a0051;
        public static final int ko_psp_extentions=0x7f0a0052;
        public static final int ko_psp_fire_up_novice_tips=0x7f0a0053;
        public static final int ko_psp_monster_hunter_tips=0x7f0a0054;
        /** Refresh
         */
        public static final int ko_refresh_rate_entries=0x7f0a0055;
        /**
         * The ko_reload_ names sort after ko_refresh_rate_entries and before
         * ko_sanguo_center_page_news. Their ids therefore fall between 0x0055 and 0x005c, far from
         * the ko_pref_ arrays that share their suffixes, such as ko_pref_controller_type_options
         * at 0x002f.
         */
        public static final int ko_reload_pref_controller_type_options=0x7f0a0056;
        public static final int ko_reload_pref_controller_type_values=0x7f0a0057;
        public static final int ko_reload_pref_global_video_render_options=0x7f0a0058;
        public static final int ko_reload_pref_global_video_render_values=0x7f0a0059;
        public static final int ko_reload_pref_scaleMode_options=0x7f0a005a;
        public static final int ko_reload_pref_scaleMode_values=0x7f0a005b;
        public static final int ko_sanguo_center_page_news=0x7f0a005c;
        public static final int ko_scaling_mode_entries=0x7f0a005d;
        public static final int ko_scaling_mode_entryvalues=0x7f0a005e;
        public static final int ko_second_controller_entries=0x7f0a005f;
        public static final int ko_second_controller_entryvalues=0x7f0a0060;
        public static final int ko_sfc_extentions=0x7f0a0061;
        public static final int ko_snes_file_chooser_filters=0x7f0a0062;
        public static final int ko_vkeypad_size_entries=0x7f0a0063;
        public static final int ko_vkeypad_size_entryvalues=0x7f0a0064;
        public static final int ko_xiyou_center_page_news=0x7f0a0065;
        /**
         * Names without the ko_ prefix sort after it, so the two wechat_ arrays take the last two
         * indexes, 0x0066 and 0x0067.
         */
        public static final int wechat_code=0x7f0a0066;
        public static final int wechat_pic=0x7f0a0067;
}
