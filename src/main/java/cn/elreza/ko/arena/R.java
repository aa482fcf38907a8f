package cn.elreza.ko.arena;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int ko_alpha_in = 2130968581;
        public static final int ko_alpha_out = 2130968582;
        public static final int ko_bottom_alpha_in = 2130968583;
        public static final int ko_bottom_in = 2130968584;
        public static final int ko_cycle_7 = 2130968588;
        public static final int ko_fade_in = 2130968589;
        public static final int ko_fade_in_slow = 2130968591;
        public static final int ko_fade_left_in = 2130968592;
        public static final int ko_fade_left_out = 2130968593;
        public static final int ko_fade_out = 2130968594;
        public static final int ko_fade_out_fast = 2130968595;
        public static final int ko_fade_out_long_slow = 2130968596;
        public static final int ko_fade_out_slow = 2130968597;
        public static final int ko_game_option_bt_zoom_enter = 2130968598;
        public static final int ko_left_in = 2130968599;
        public static final int ko_left_out = 2130968600;
        public static final int ko_radar = 2130968610;
        public static final int ko_radar_light = 2130968611;
        public static final int ko_radar_web = 2130968613;
        public static final int ko_right_in = 2130968614;
        public static final int ko_shake = 2130968615;
        public static final int ko_stamp_in = 2130968616;
        public static final int ko_top_alpha_out = 2130968617;
        public static final int ko_top_out_in_self = 2130968620;
        public static final int ko_zoom_enter = 2130968627;
        public static final int ko_zoom_exit = 2130968628;
        public static final int ko_zoom_hide = 2130968629;
        public static final int ko_zoom_in = 2130968630;
        public static final int ko_zoom_in_pivot_bottom = 2130968631;
        public static final int ko_zoom_out = 2130968632;
        public static final int ko_zoom_out_pivot_bottom = 2130968633;
        public static final int slide_in_from_bottom = 2130968636;
        public static final int slide_in_from_top = 2130968637;
        public static final int slide_out_to_bottom = 2130968638;
        public static final int slide_out_to_top = 2130968639;
    }

    public static final class animator {
        private animator() {}

        public static final int ko_card_flip_bottom_in = 2131034115;
        public static final int ko_card_flip_top_out = 2131034116;
        public static final int ko_left_in = 2131034117;
        public static final int ko_left_out = 2131034118;
        public static final int ko_top_alpha_out = 2131034121;
        public static final int ko_top_in = 2131034122;
    }

    public static final class array {
        private array() {}

        public static final int ko_aspect_ratio_entries = 2131361793;
        public static final int ko_aspect_ratio_entryvalues = 2131361794;
        public static final int ko_auto_sync_client_entries = 2131361795;
        public static final int ko_auto_sync_client_entryvalues = 2131361796;
        public static final int ko_exit_game_options = 2131361802;
        public static final int ko_fast_forward_speed_entryvalues = 2131361803;
        public static final int ko_fba_pref_scaleMode_options = 2131361804;
        public static final int ko_fba_pref_scaleMode_values = 2131361805;
        public static final int ko_fc_extentions = 2131361806;
        public static final int ko_file_chooser_filters = 2131361813;
        public static final int ko_frame_skip_entries = 2131361815;
        public static final int ko_frame_skip_entryvalues = 2131361816;
        public static final int ko_game_fc_file_chooser_filters = 2131361817;
        public static final int ko_game_file_chooser_filters = 2131361818;
        public static final int ko_game_gba_file_chooser_filters = 2131361819;
        public static final int ko_game_snes_file_chooser_filters = 2131361820;
        public static final int ko_gba_extentions = 2131361821;
        public static final int ko_gba_file_chooser_filters = 2131361822;
        public static final int ko_gba_scaling_mode_entries = 2131361823;
        public static final int ko_gba_scaling_mode_entryvalues = 2131361824;
        public static final int ko_handle_select = 2131361825;
        public static final int ko_nes_options = 2131361829;
        public static final int ko_orientation_entries = 2131361830;
        public static final int ko_orientation_entryvalues = 2131361831;
        public static final int ko_platform = 2131361832;
        public static final int ko_pref_autofire_options = 2131361833;
        public static final int ko_pref_autofire_values = 2131361834;
        public static final int ko_pref_automap_options = 2131361835;
        public static final int ko_pref_automap_values = 2131361836;
        public static final int ko_pref_buttons_size_options = 2131361837;
        public static final int ko_pref_buttons_size_values = 2131361838;
        public static final int ko_pref_controller_type_options = 2131361839;
        public static final int ko_pref_controller_type_values = 2131361840;
        public static final int ko_pref_dz_options = 2131361841;
        public static final int ko_pref_dz_values = 2131361842;
        public static final int ko_pref_frameskip_options = 2131361843;
        public static final int ko_pref_frameskip_values = 2131361844;
        public static final int ko_pref_global_video_render_options = 2131361845;
        public static final int ko_pref_global_video_render_values = 2131361846;
        public static final int ko_pref_input_external_options = 2131361847;
        public static final int ko_pref_input_external_values = 2131361848;
        public static final int ko_pref_low_norm_or_hight_options = 2131361849;
        public static final int ko_pref_low_norm_or_hight_values = 2131361850;
        public static final int ko_pref_numbuttons_options = 2131361851;
        public static final int ko_pref_numbuttons_values = 2131361852;
        public static final int ko_pref_overlay_intensity_options = 2131361853;
        public static final int ko_pref_overlay_intensity_values = 2131361854;
        public static final int ko_pref_px_options = 2131361855;
        public static final int ko_pref_px_values = 2131361856;
        public static final int ko_pref_resolution_options = 2131361857;
        public static final int ko_pref_resolution_values = 2131361858;
        public static final int ko_pref_scaleMode_options = 2131361859;
        public static final int ko_pref_scaleMode_values = 2131361860;
        public static final int ko_pref_sound_engine_options = 2131361861;
        public static final int ko_pref_sound_engine_values = 2131361862;
        public static final int ko_pref_sound_options = 2131361863;
        public static final int ko_pref_sound_values = 2131361864;
        public static final int ko_pref_speed_options = 2131361865;
        public static final int ko_pref_speed_values = 2131361866;
        public static final int ko_pref_stick_options = 2131361867;
        public static final int ko_pref_stick_values = 2131361868;
        public static final int ko_pref_tilt_neutralz_options = 2131361869;
        public static final int ko_pref_tilt_neutralz_values = 2131361870;
        public static final int ko_pref_vsync_options = 2131361871;
        public static final int ko_pref_vsync_values = 2131361872;
        public static final int ko_psp_extentions = 2131361874;
        public static final int ko_refresh_rate_entries = 2131361877;
        public static final int ko_reload_pref_controller_type_options = 2131361878;
        public static final int ko_reload_pref_controller_type_values = 2131361879;
        public static final int ko_reload_pref_global_video_render_options = 2131361880;
        public static final int ko_reload_pref_global_video_render_values = 2131361881;
        public static final int ko_reload_pref_scaleMode_options = 2131361882;
        public static final int ko_reload_pref_scaleMode_values = 2131361883;
        public static final int ko_scaling_mode_entries = 2131361885;
        public static final int ko_scaling_mode_entryvalues = 2131361886;
        public static final int ko_second_controller_entries = 2131361887;
        public static final int ko_second_controller_entryvalues = 2131361888;
        public static final int ko_sfc_extentions = 2131361889;
        public static final int ko_snes_file_chooser_filters = 2131361890;
        public static final int ko_vkeypad_size_entries = 2131361891;
        public static final int ko_vkeypad_size_entryvalues = 2131361892;
        public static final int wechat_code = 2131361894;
        public static final int wechat_pic = 2131361895;
    }
}
