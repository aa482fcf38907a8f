/*
 * Maps array resource names to int identifiers, held as public static final constants that other
 * code reads by name. The class has no methods or state. Each value is a compile-time constant, so
 * Java copies it into every class that reads it, and callers see a changed number only after they
 * are rebuilt. Many names come in pairs such as _options/_values or _entries/_entryvalues, but
 * nothing in the class links the two members of a pair except their names.
 */
package cn.elreza.ko.core;

/**
 * Being final with only static fields, it is reached through the class name, for example
 * R$array.ko_platform.
 */
public final class R$array {

    /**
     * Values are not in declaration order: ko_platform is 2131361832, while the next field,
     * ko_file_chooser_filters, is 2131361813. One identifier must never be derived from another by
     * arithmetic.
     */
    public static final int ko_platform = 2131361832;
    public static final int ko_file_chooser_filters = 2131361813;
    public static final int ko_file_type_list = 2131361814;
    public static final int ko_default_center_page_news = 2131361800;
    public static final int ko_center_page_battle_news_type_1 = 2131361798;
    public static final int ko_center_page_battle_news_type_2 = 2131361799;
    public static final int ko_orientation_entries = 2131361830;
    public static final int ko_orientation_entryvalues = 2131361831;
    public static final int ko_scaling_mode_entries = 2131361885;
    public static final int ko_scaling_mode_entryvalues = 2131361886;
    /**
     * In each _options/_values pair here, the values number is one above the options number, as
     * with 2131361839 and 2131361840 for the controller type. Callers should still name both
     * fields rather than add 1.
     */
    public static final int ko_pref_controller_type_options = 2131361839;
    public static final int ko_pref_controller_type_values = 2131361840;
    public static final int ko_pref_input_external_options = 2131361847;
    public static final int ko_pref_input_external_values = 2131361848;
    public static final int ko_pref_buttons_size_options = 2131361837;
    public static final int ko_pref_buttons_size_values = 2131361838;
    public static final int ko_pref_stick_options = 2131361867;
    public static final int ko_pref_stick_values = 2131361868;
    public static final int ko_pref_dz_options = 2131361841;
    public static final int ko_pref_dz_values = 2131361842;
    public static final int ko_pref_px_options = 2131361855;
    public static final int ko_pref_px_values = 2131361856;
    public static final int ko_pref_automap_options = 2131361835;
    public static final int ko_pref_automap_values = 2131361836;
    public static final int ko_pref_autofire_options = 2131361833;
    public static final int ko_pref_autofire_values = 2131361834;
    public static final int ko_pref_global_video_render_options = 2131361845;
    public static final int ko_pref_global_video_render_values = 2131361846;
    public static final int ko_pref_scaleMode_options = 2131361859;
    public static final int ko_pref_scaleMode_values = 2131361860;
    /**
     * The ko_reload_pref_ fields are separate identifiers from their ko_pref_ namesakes. For
     * example, ko_reload_pref_global_video_render_options is 2131361880, while
     * ko_pref_global_video_render_options is 2131361845.
     */
    public static final int ko_reload_pref_global_video_render_options = 2131361880;
    public static final int ko_reload_pref_global_video_render_values = 2131361881;
    public static final int ko_reload_pref_scaleMode_options = 2131361882;
    public static final int ko_reload_pref_scaleMode_values = 2131361883;
    public static final int ko_sfc_extentions = 2131361889;
    public static final int ko_fc_extentions = 2131361806;
    public static final int ko_psp_extentions = 2131361874;
    /**
     * ko_snes_file_chooser_filters, at 2131361890, and ko_game_snes_file_chooser_filters, at
     * 2131361820, are distinct numbers despite the similar names, and so are the fc and gba filter
     * fields.
     */
    public static final int ko_snes_file_chooser_filters = 2131361890;
    public static final int ko_game_file_chooser_filters = 2131361818;
    public static final int ko_game_fc_file_chooser_filters = 2131361817;
    public static final int ko_game_gba_file_chooser_filters = 2131361819;
    public static final int ko_game_snes_file_chooser_filters = 2131361820;
    public static final int ko_reload_pref_controller_type_options = 2131361878;
    public static final int ko_reload_pref_controller_type_values = 2131361879;
    /**
     * ko_fast_forward_speed_entryvalues has no _entries partner in this class, unlike the
     * frame_skip, vkeypad_size and aspect_ratio pairs.
     */
    public static final int ko_fast_forward_speed_entryvalues = 2131361803;
    public static final int ko_pref_sound_options = 2131361863;
    public static final int ko_pref_sound_values = 2131361864;
    public static final int ko_pref_sound_engine_options = 2131361861;
    public static final int ko_pref_sound_engine_values = 2131361862;
    /**
     * The _entries/_entryvalues pairs also sit one apart, for example 2131361815 and 2131361816
     * for ko_frame_skip.
     */
    public static final int ko_frame_skip_entries = 2131361815;
    public static final int ko_frame_skip_entryvalues = 2131361816;
    public static final int ko_process_white_list = 2131361873;
    public static final int ko_pref_speed_options = 2131361865;
    public static final int ko_pref_speed_values = 2131361866;
    public static final int ko_pref_frameskip_options = 2131361843;
    public static final int ko_pref_frameskip_values = 2131361844;
    public static final int ko_pref_resolution_options = 2131361857;
    public static final int ko_pref_resolution_values = 2131361858;
    public static final int ko_pref_vsync_options = 2131361871;
    public static final int ko_pref_vsync_values = 2131361872;
    public static final int ko_psp_monster_hunter_tips = 2131361876;
    public static final int ko_lobby_broadcast_tips = 2131361828;
    public static final int ko_kof97_level_info_configs = 2131361827;
    public static final int ko_nes_options = 2131361829;
    public static final int ko_fighter_vib_box_info_list = 2131361812;
    public static final int ko_vkeypad_size_entries = 2131361891;
    public static final int ko_vkeypad_size_entryvalues = 2131361892;
    public static final int ko_second_controller_entries = 2131361887;
    public static final int ko_second_controller_entryvalues = 2131361888;
    public static final int ko_auto_sync_client_entries = 2131361795;
    public static final int ko_auto_sync_client_entryvalues = 2131361796;
    public static final int ko_aspect_ratio_entries = 2131361793;
    public static final int ko_aspect_ratio_entryvalues = 2131361794;
    /**
     * ko_refresh_rate_entries also stands alone, with no _entryvalues field here.
     */
    public static final int ko_refresh_rate_entries = 2131361877;
    public static final int ko_kof97_center_page_news = 2131361826;
    public static final int ko_sanguo_center_page_news = 2131361884;
    public static final int ko_xiyou_center_page_news = 2131361893;
    public static final int ko_pref_low_norm_or_hight_options = 2131361849;
    public static final int ko_pref_low_norm_or_hight_values = 2131361850;
    public static final int ko_pref_tilt_neutralz_options = 2131361869;
    public static final int ko_pref_tilt_neutralz_values = 2131361870;
    public static final int ko_pref_overlay_intensity_options = 2131361853;
    public static final int ko_pref_overlay_intensity_values = 2131361854;
    public static final int ko_gba_file_chooser_filters = 2131361822;
    public static final int ko_handle_select = 2131361825;
    /**
     * At 2131361792, ko_app_filter_list holds the lowest value in the class. Any field added here
     * must use a number that no existing field holds.
     */
    public static final int ko_app_filter_list = 2131361792;
    public static final int ko_every_one_serach = 2131361801;
    public static final int ko_pref_numbuttons_options = 2131361851;
    public static final int ko_pref_numbuttons_values = 2131361852;
    public static final int wechat_code = 2131361894;
    /**
     * wechat_pic, at 2131361895, is the highest value. It sits one above wechat_code, at
     * 2131361894.
     */
    public static final int wechat_pic = 2131361895;
    /**
     * This scaleMode pair, 2131361804 and 2131361805, is distinct from both ko_pref_scaleMode, at
     * 2131361859 and 2131361860, and ko_reload_pref_scaleMode, at 2131361882 and 2131361883.
     */
    public static final int ko_fba_pref_scaleMode_options = 2131361804;
    public static final int ko_fba_pref_scaleMode_values = 2131361805;
    public static final int ko_gba_scaling_mode_entries = 2131361823;
    public static final int ko_gba_scaling_mode_entryvalues = 2131361824;
    public static final int ko_bnet_prepare_jbfk_bottom_tips = 2131361797;
    public static final int ko_gba_extentions = 2131361821;
    public static final int ko_exit_game_options = 2131361802;
    public static final int ko_psp_fire_up_novice_tips = 2131361875;
    public static final int ko_fighter97_info_list = 2131361807;
    public static final int ko_fighter_old_info_list = 2131361810;
    /**
     * ko_fighter97_info_list_for_show, at 2131361808, is its own identifier and not an alias of
     * ko_fighter97_info_list, at 2131361807.
     */
    public static final int ko_fighter97_info_list_for_show = 2131361808;
    public static final int ko_fighter_category = 2131361809;
    public static final int ko_fighter_sanguo_info_list = 2131361811;
}
