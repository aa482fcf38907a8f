/*
 * Maps names to int identifiers held in public static final fields, with no methods and no
 * instance state. All fields but one get a constant expression and are compile-time constants.
 * ko_no_focus_tag is instead a blank final that the static block at the end assigns when the class
 * is first initialized. Callers only read the fields, so no call order is needed. Because the
 * class is final, it cannot be subclassed, but it has Java's default constructor, since none is
 * declared.
 */
package cn.elreza.ko.widget;

/**
 * String resource IDs.
 */
public final class R$string {
    /**
     * A field with a constant-expression initializer like this one is a compile-time constant, so
     * javac copies its value into every class that reads it. Changing a value here does not reach
     * such a class until that class is recompiled as well.
     */
    public static final int abc_action_bar_home_description = 0x7F0B0461;
    public static final int abc_action_bar_home_description_format = 0x7F0B0462;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7F0B0463;
    public static final int abc_action_bar_up_description = 0x7F0B0464;
    public static final int abc_action_menu_overflow_description = 0x7F0B0465;
    public static final int abc_action_mode_done = 0x7F0B0466;
    public static final int abc_activity_chooser_view_see_all = 0x7F0B0467;
    public static final int abc_activitychooserview_choose_application = 0x7F0B0468;
    public static final int abc_search_hint = 0x7F0B0469;
    public static final int abc_searchview_description_clear = 0x7F0B046A;
    public static final int abc_searchview_description_query = 0x7F0B046B;
    public static final int abc_searchview_description_search = 0x7F0B046C;
    public static final int abc_searchview_description_submit = 0x7F0B046D;
    public static final int abc_searchview_description_voice = 0x7F0B046E;
    public static final int abc_shareactionprovider_share_with = 0x7F0B046F;
    public static final int abc_shareactionprovider_share_with_application = 0x7F0B0470;
    public static final int abc_toolbar_collapse_description = 0x7F0B0471;
    public static final int appbar_scrolling_view_behavior = 0x7F0B0472;
    /**
     * Values do not rise with position in the listing: app_name holds 0x7F0B0006, while the line
     * above holds 0x7F0B0472. A new field's value therefore cannot be worked out from its
     * neighbours and has to be supplied as it stands.
     */
    public static final int app_name = 0x7F0B0006;
    public static final int character_counter_pattern = 0x7F0B0473;
    /**
     * hours_ago (0x7F0B002C) and just_now (0x7F0B002D) are plain ints like every field here, so
     * the compiler cannot catch an id passed where some unrelated int is expected.
     */
    public static final int hours_ago = 0x7F0B002C;
    public static final int just_now = 0x7F0B002D;
    public static final int ko_app_name = 0x7F0B0050;
    public static final int ko_app_not_exist = 0x7F0B0474;
    public static final int ko_bnet_msg_waiting_tired = 0x7F0B0093;
    public static final int ko_broke_subsidy_tips = 0x7F0B00D1;
    public static final int ko_common_storage_name_local = 0x7F0B00F4;
    public static final int ko_common_storage_name_sdcard = 0x7F0B00F5;
    public static final int ko_common_storage_name_usb = 0x7F0B00F6;
    public static final int ko_crash_info = 0x7F0B0105;
    public static final int ko_disk_out_of_space_tips = 0x7F0B0112;
    public static final int ko_download_fail_out_of_space = 0x7F0B0117;
    public static final int ko_downloadengine_error_default = 0x7F0B011B;
    public static final int ko_downloadengine_error_etm_out_of_memory = 0x7F0B011C;
    public static final int ko_downloadengine_error_file_already_exist = 0x7F0B011D;
    public static final int ko_downloadengine_error_game_already_exist = 0x7F0B011E;
    public static final int ko_downloadengine_error_invalid_task = 0x7F0B011F;
    public static final int ko_downloadengine_error_task_already_exist = 0x7F0B0120;
    public static final int ko_file_download_url_404 = 0x7F0B013A;
    public static final int ko_game_install_file_delete = 0x7F0B015D;
    public static final int ko_game_not_support_system = 0x7F0B0479;
    public static final int ko_http_downloadengine_error_cid_check_fail = 0x7F0B018A;
    public static final int ko_http_downloadengine_error_default = 0x7F0B018B;
    public static final int ko_http_downloadengine_error_http_url_noresponse = 0x7F0B018C;
    public static final int ko_http_downloadengine_error_insufficient_disk_space = 0x7F0B018D;
    public static final int ko_http_downloadengine_error_io_exception = 0x7F0B018E;
    public static final int ko_image_description = 0x7F0B0191;
    public static final int ko_network_connect_fail = 0x7F0B0234;
    public static final int ko_network_connect_fail_tips_refresh = 0x7F0B047A;
    public static final int ko_network_default_2G_name = 0x7F0B0235;
    public static final int ko_network_default_3G_name = 0x7F0B0236;
    public static final int ko_network_default_4G_name = 0x7F0B0237;
    public static final int ko_network_default_ethernet_name = 0x7F0B0238;
    public static final int ko_network_default_pppoe = 0x7F0B0239;
    public static final int ko_network_default_wifi_name = 0x7F0B023A;
    public static final int ko_network_network_unavailable = 0x7F0B023C;
    public static final int ko_network_not_available = 0x7F0B023D;
    public static final int ko_network_re_no_network = 0x7F0B023E;
    public static final int ko_network_receive_reward_fail = 0x7F0B023F;
    public static final int ko_network_req_connect_server_fail = 0x7F0B0240;
    public static final int ko_network_req_decode_error = 0x7F0B0241;
    public static final int ko_network_req_failed = 0x7F0B0242;
    public static final int ko_network_req_host_error = 0x7F0B0243;
    public static final int ko_network_req_params_error = 0x7F0B0244;
    public static final int ko_network_req_parse_json_error = 0x7F0B0245;
    public static final int ko_network_req_server_internal_error = 0x7F0B0246;
    public static final int ko_network_req_time_out = 0x7F0B0247;
    public static final int ko_network_req_unknow_error = 0x7F0B0248;
    public static final int ko_network_req_url_not_found = 0x7F0B0249;
    public static final int ko_network_request_fail = 0x7F0B024A;
    public static final int ko_network_resp_error_region_country_unavailable = 0x7F0B024B;
    public static final int ko_network_settings = 0x7F0B047B;
    /**
     * Declared without an initializer, which Java accepts for a static final field only if static
     * initialization assigns it exactly once; the static block at the end of the class does that.
     * Any read of this field from another class first triggers initialization of this class, so
     * normal code never sees the default zero.
     */
    public static final int ko_no_focus_tag;
    public static final int ko_no_network_top_tips = 0x7F0B047C;
    public static final int ko_out_of_connection_with_server = 0x7F0B02A6;
    public static final int ko_product_name_coin = 0x7F0B02C6;
    public static final int ko_product_name_coppor = 0x7F0B02C7;
    public static final int ko_product_name_diamond = 0x7F0B02C8;
    public static final int ko_products_not_engouch = 0x7F0B02C9;
    public static final int ko_quit_prompt_dialog_back_kogamebox = 0x7F0B047D;
    public static final int ko_quit_prompt_dialog_keep_in_kotvarena = 0x7F0B047E;
    public static final int ko_quit_prompt_dialog_message = 0x7F0B047F;
    public static final int ko_rewards_dialog__first_game_pad_content = 0x7F0B030B;
    public static final int ko_rewards_dialog_bind_weixin_content = 0x7F0B030C;
    public static final int ko_rewards_dialog_bind_weixin_title = 0x7F0B030D;
    public static final int ko_rewards_dialog_first_game_pad_title = 0x7F0B030E;
    public static final int ko_rewards_dialog_modify_gender_content = 0x7F0B030F;
    public static final int ko_rewards_dialog_modify_gender_title = 0x7F0B0310;
    public static final int ko_server_busy = 0x7F0B0329;
    /**
     * The task-status ids in this group are all distinct ints, so two of them can be compared with
     * ==. They are not an enum, though, so mixing a status id up with any other id in this class
     * compiles without complaint.
     */
    public static final int ko_task_status_add_fail = 0x7F0B037E;
    public static final int ko_task_status_add_success = 0x7F0B037F;
    public static final int ko_task_status_deleted = 0x7F0B0380;
    public static final int ko_task_status_download_erro = 0x7F0B0481;
    public static final int ko_task_status_failed = 0x7F0B0381;
    public static final int ko_task_status_paused = 0x7F0B0382;
    public static final int ko_task_status_ready = 0x7F0B0383;
    public static final int ko_task_status_resume_fail = 0x7F0B0384;
    public static final int ko_task_status_running = 0x7F0B0385;
    public static final int ko_task_status_success = 0x7F0B0386;
    public static final int ko_task_status_waiting = 0x7F0B0387;
    public static final int ko_unsurport_file = 0x7F0B03A4;
    public static final int ko_url_is_null = 0x7F0B0482;
    public static final int ko_verify_sign_fail = 0x7F0B03AE;
    /**
     * Like its neighbours, this is a compile-time constant and may be used as a case label in a
     * switch over an int id.
     */
    public static final int ko_wnp_emu_err = 0x7F0B03E5;
    public static final int ko_wnp_nat_join_err = 0x7F0B03E6;
    public static final int ko_wnp_net_delay_10sec = 0x7F0B03E7;
    public static final int ko_wnp_net_delay_3sec = 0x7F0B03E8;
    public static final int ko_wnp_net_resume = 0x7F0B03E9;
    public static final int ko_wnp_net_stat_bad = 0x7F0B03EA;
    public static final int ko_zip_fail_exception_caught = 0x7F0B03ED;
    public static final int ko_zip_fail_file_can_not_read = 0x7F0B03EE;
    public static final int ko_zip_fail_out_of_space = 0x7F0B03EF;
    public static final int minutes_ago = 0x7F0B0423;
    public static final int month = 0x7F0B0424;
    public static final int operater_china_mobile = 0x7F0B0483;
    public static final int operater_china_tele = 0x7F0B0484;
    public static final int operater_china_unim = 0x7F0B0485;
    public static final int operater_china_unknow = 0x7F0B0486;
    public static final int ptr_last_updated = 0x7F0B0448;
    public static final int ptr_pull_to_refresh = 0x7F0B0449;
    public static final int ptr_refreshing = 0x7F0B044A;
    public static final int ptr_release_to_refresh = 0x7F0B044B;
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7F0B044C;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7F0B044D;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7F0B044E;
    public static final int pull_to_refresh_pull_label = 0x7F0B044F;
    public static final int pull_to_refresh_refreshing_label = 0x7F0B0450;
    public static final int pull_to_refresh_release_label = 0x7F0B0451;
    /**
     * Because this is a compile-time constant, it can serve as a case label in a switch.
     * ko_no_focus_tag cannot, because a case label must be a constant expression.
     */
    public static final int status_bar_notification_info_overflow = 0x7F0B0487;
    /**
     * This is the last field with an initializer. A new field declared with a constant initializer
     * stays a compile-time constant. A new field left blank must also be assigned in the static
     * block below, or compilation fails.
     */
    public static final int today = 0x7F0B045A;

    // Assigned at class init, so it is not a compile-time constant.
    static {
        // A read of ko_no_focus_tag from another class compiles to a real field access instead of
        // an inlined value. That read loads and initializes this class if that has not happened
        // yet, and it sees a changed value here without the reader being recompiled. Assigning
        // this field a second time anywhere would not compile, because it is final.
        ko_no_focus_tag = 0x7F0B0264;
    }
}
