/*
 * Maps layout resource names to fixed int identifiers, with one public static final int per name,
 * and a caller picks a layout by reading one of these constants as R$layout.<name>. Nothing here
 * changes at run time, and there are no methods, so no call order applies. Every value is a
 * compile-time constant, so javac copies the number into each class that uses it. Editing a value
 * here therefore reaches those classes only after they are compiled again. Values rise strictly
 * from top to bottom, so no two names share an identifier, but the sequence skips some numbers.
 */
package cn.elreza.ko.core;

/**
 * Being final, the class cannot be subclassed. It declares no constructor and no method, so its
 * only role is to carry the constants below, and they are read statically without an instance.
 */
public final class R$layout {
    /**
     * This is the first and lowest value: 2130903040 is 0x7F030000 in hex, and the next line's
     * 2130903041 is 0x7F030001. Every value in this class lies between 0x7F030000 and 0x7F030131,
     * so all are positive ints, about 16.6 million below Integer.MAX_VALUE (2147483647).
     */
    public static final int abc_alert_dialog_material = 2130903040;
    public static final int abc_select_dialog_material = 2130903041;
    public static final int activity_camera = 2130903042;
    public static final int activity_main = 2130903043;
    public static final int activity_result_pay = 2130903044;
    public static final int activity_scan = 2130903045;
    public static final int activity_select_qr = 2130903046;
    public static final int activity_show_qr = 2130903047;
    public static final int ko_account_operate_result = 2130903048;
    public static final int ko_account_setting_activity = 2130903049;
    public static final int ko_account_setting_games_list_item = 2130903050;
    public static final int ko_activity_center_activity = 2130903051;
    public static final int ko_activity_center_content_item_layout = 2130903052;
    public static final int ko_apklist_activity = 2130903053;
    /**
     * The number jumps from 2130903053 above to 2130903056 here, so 2130903054 and 2130903055
     * belong to no name in this class. A value minus 2130903040 is not a dense array index: the
     * offset 16 here belongs to the fifteenth field, not the seventeenth.
     */
    public static final int ko_battle_hall_activity = 2130903056;
    public static final int ko_battle_hall_battle_info_item = 2130903057;
    public static final int ko_battle_hall_broadcast_fragment = 2130903058;
    /**
     * Field names are Java identifiers that references must match letter for letter, so this one
     * stays ko_battle_hall_coutdown_timer_layout. Renaming any field breaks every source reference
     * to the old name at compile time. Classes already compiled keep working, because they hold
     * the copied number rather than the name.
     */
    public static final int ko_battle_hall_coutdown_timer_layout = 2130903059;
    public static final int ko_battle_hall_daily_ranking_fragment = 2130903060;
    public static final int ko_battle_hall_divide_line = 2130903061;
    public static final int ko_battle_hall_download_button_layout = 2130903062;
    public static final int ko_battle_hall_main_content_fragment = 2130903063;
    public static final int ko_battle_hall_main_fragment = 2130903064;
    public static final int ko_battle_hall_man_moves_list_fragment = 2130903065;
    public static final int ko_battle_hall_my_daily_ranking_fragment = 2130903066;
    public static final int ko_battle_hall_no_ranking_layout = 2130903067;
    public static final int ko_battle_hall_number_textview_layout = 2130903068;
    public static final int ko_battle_hall_online_person_listview_item = 2130903069;
    public static final int ko_battle_hall_personal_info_layout = 2130903070;
    public static final int ko_battle_hall_ranking_listview_item = 2130903071;
    public static final int ko_battle_level_mode_prepare_activity = 2130903072;
    /**
     * Another gap: after 2130903072 the next value is 2130903083, so none of the ten numbers from
     * 2130903073 to 2130903082 is used by a field here.
     */
    public static final int ko_battle_player_signal_view = 2130903083;
    public static final int ko_battle_player_status_view = 2130903084;
    public static final int ko_battle_prepare_activity = 2130903085;
    public static final int ko_battle_prepare_item_view = 2130903086;
    public static final int ko_battle_result_fragment = 2130903087;
    public static final int ko_battle_result_view = 2130903088;
    /**
     * 2130903089 is skipped between ko_battle_result_view (2130903088) and this field
     * (2130903090).
     */
    public static final int ko_battle_two_man_stage_mode_prepare_activity = 2130903090;
    public static final int ko_battle_type_item_view = 2130903091;
    public static final int ko_bnet_download_button = 2130903092;
    public static final int ko_bnet_exercise_guide_activity = 2130903093;
    public static final int ko_bnet_exercise_guide_item_foreground_layout = 2130903094;
    public static final int ko_bnet_exercise_guide_item_ico_layout = 2130903095;
    public static final int ko_bnet_middle_join = 2130903096;
    public static final int ko_bnet_middle_join_operation_fragment = 2130903097;
    public static final int ko_bnet_novice_guide_activity = 2130903098;
    public static final int ko_bnet_pic_prompt_view = 2130903099;
    /**
     * This field and the three ko_bnet_player_info_view variants below hold their own values,
     * 2130903100 to 2130903103. Each variant is a separate identifier, and an equality test or
     * switch case tells them apart.
     */
    public static final int ko_bnet_player_info_view = 2130903100;
    public static final int ko_bnet_player_info_view_kof97 = 2130903101;
    public static final int ko_bnet_player_info_view_sanguo = 2130903102;
    public static final int ko_bnet_player_info_view_twoman_stage = 2130903103;
    public static final int ko_bnet_ppspp_btn_tips = 2130903104;
    public static final int ko_bnet_ppspp_sidebar_fragment = 2130903105;
    public static final int ko_bnet_rating_points_view = 2130903106;
    public static final int ko_bnet_result = 2130903107;
    public static final int ko_bnet_result_item = 2130903108;
    public static final int ko_bnet_tips_activity = 2130903109;
    public static final int ko_broadcast_fragment = 2130903110;
    public static final int ko_buying_recommentd_game_pad = 2130903111;
    public static final int ko_category_fragment = 2130903112;
    public static final int ko_category_item = 2130903113;
    public static final int ko_category_layout = 2130903114;
    public static final int ko_chat_guide_layout = 2130903115;
    public static final int ko_chat_item = 2130903116;
    public static final int ko_chat_pop_layout = 2130903117;
    public static final int ko_chat_view = 2130903118;
    public static final int ko_chat_view_small = 2130903119;
    public static final int ko_collect_coins_view = 2130903120;
    public static final int ko_cycleimage_view = 2130903121;
    public static final int ko_daily_login_dialog_fragment = 2130903122;
    public static final int ko_daily_login_item_view = 2130903123;
    public static final int ko_device_state_bar = 2130903124;
    public static final int ko_down_load_button = 2130903125;
    public static final int ko_download_webview = 2130903126;
    public static final int ko_dynamic_item = 2130903127;
    public static final int ko_emu_fba_activity = 2130903128;
    public static final int ko_emu_fba_bnet_activity = 2130903129;
    public static final int ko_emu_fba_bnet_kov_activity = 2130903130;
    public static final int ko_emu_fba_bnet_two_stage_activity = 2130903131;
    public static final int ko_emu_fba_new_activity = 2130903132;
    public static final int ko_emu_kov_moves_table_layout = 2130903133;
    public static final int ko_emu_menu = 2130903134;
    public static final int ko_emu_moves_table_layout = 2130903135;
    public static final int ko_emu_ppspp_bnet_activity = 2130903136;
    public static final int ko_emu_psp_activity = 2130903137;
    public static final int ko_fba_novice_teaching_layout = 2130903138;
    public static final int ko_fighter_list_activity = 2130903139;
    public static final int ko_fighter_list_item = 2130903140;
    /**
     * ko_fighter_list_item, ko_fighter_list_item2 and ko_fighter_list_item3 are three separate
     * constants: 2130903140, 2130903141 and 2130903142. The digit suffix is part of the name, not
     * an offset added to the first value, even though here the numbers happen to rise by one.
     */
    public static final int ko_fighter_list_item2 = 2130903141;
    public static final int ko_fighter_list_item3 = 2130903142;
    public static final int ko_fighter_moves_detail_fragment = 2130903143;
    public static final int ko_fighter_moves_viewpager_activity = 2130903144;
    public static final int ko_file_browser_activity = 2130903145;
    public static final int ko_file_browser_item = 2130903146;
    public static final int ko_file_option_dialog_view = 2130903147;
    public static final int ko_friends_list_item_view = 2130903148;
    public static final int ko_friends_manage_activity = 2130903149;
    public static final int ko_friends_manage_item = 2130903150;
    public static final int ko_game_details_activity = 2130903151;
    public static final int ko_game_details_content = 2130903152;
    public static final int ko_game_details_view = 2130903153;
    public static final int ko_game_item_layout = 2130903154;
    public static final int ko_game_manager_activity = 2130903155;
    public static final int ko_game_manager_item = 2130903156;
    public static final int ko_game_prepare_activity = 2130903157;
    public static final int ko_game_show_reference_pictures = 2130903158;
    public static final int ko_game_video_activity = 2130903159;
    public static final int ko_game_video_controller = 2130903160;
    public static final int ko_game_video_dialog = 2130903161;
    public static final int ko_game_video_error_dialog = 2130903162;
    public static final int ko_game_video_info = 2130903163;
    public static final int ko_game_video_loading_dialog = 2130903164;
    public static final int ko_game_video_pause_dialog = 2130903165;
    public static final int ko_gamepads_item = 2130903166;
    public static final int ko_games_show_activity = 2130903167;
    /**
     * The identifier is spelled ko_gif_tpye_teach_step_activity, and every use must repeat that
     * spelling exactly.
     */
    public static final int ko_gif_tpye_teach_step_activity = 2130903168;
    public static final int ko_h_progressbar_layout = 2130903169;
    public static final int ko_has_focus_view = 2130903170;
    public static final int ko_individual_center_activity = 2130903171;
    public static final int ko_insert_coin = 2130903172;
    public static final int ko_install_prompt_dialog = 2130903173;
    public static final int ko_item_list_preference = 2130903174;
    public static final int ko_kcode_recharge_activity = 2130903175;
    public static final int ko_key_mapping_advanced_setting_activity = 2130903176;
    public static final int ko_key_mapping_advanced_setting_item = 2130903177;
    public static final int ko_loading_libs_activity = 2130903178;
    public static final int ko_lobby_battle_broadcast_view = 2130903179;
    public static final int ko_lobby_battle_fragmet = 2130903180;
    public static final int ko_lobby_broadcast_view = 2130903181;
    public static final int ko_lobby_center_item_view = 2130903182;
    public static final int ko_lobby_community_fragment = 2130903183;
    public static final int ko_lobby_left_item_view = 2130903184;
    public static final int ko_lobby_levelmode_broadcast_view = 2130903185;
    public static final int ko_lobby_main_activity = 2130903186;
    public static final int ko_lobby_res_load_activity = 2130903187;
    public static final int ko_lobby_test_activity = 2130903188;
    public static final int ko_lobby_userinfo_menu_activity = 2130903189;
    public static final int ko_login_lobby_present_dialog_fragment = 2130903190;
    /**
     * These are constant expressions, so they can serve as case labels in a switch on an int, such
     * as case R$layout.ko_main_activity. Two labels with equal values would be a compile error
     * there, and the strictly rising values rule that out.
     */
    public static final int ko_main_activity = 2130903191;
    public static final int ko_man_movs_list_item = 2130903192;
    public static final int ko_memory_clean_activity = 2130903193;
    public static final int ko_mine_item = 2130903194;
    public static final int ko_modif_account_avatar_activity = 2130903195;
    public static final int ko_modif_nick_name_activity = 2130903196;
    public static final int ko_modif_nick_name_item = 2130903197;
    public static final int ko_modify_avatar_fragment = 2130903198;
    public static final int ko_modify_avatar_item = 2130903199;
    public static final int ko_modify_nickname_fragment = 2130903200;
    public static final int ko_modify_sex_activity = 2130903201;
    public static final int ko_my_account_activity = 2130903202;
    public static final int ko_my_account_game_result_item_view = 2130903203;
    public static final int ko_my_center_fragment = 2130903204;
    public static final int ko_my_game_pad_activity = 2130903205;
    public static final int ko_my_game_pad_list_item = 2130903206;
    public static final int ko_my_game_pad_list_item_unactived = 2130903207;
    public static final int ko_my_setting_fragment = 2130903208;
    public static final int ko_mygame_item_layout = 2130903209;
    public static final int ko_new_avatar_item_view = 2130903210;
    /**
     * Values 2130903211 and 2130903212 are skipped here, so the step from ko_new_avatar_item_view
     * (2130903210) to this field (2130903213) is three.
     */
    public static final int ko_new_game_detail_activity = 2130903213;
    public static final int ko_new_game_fragment = 2130903214;
    public static final int ko_new_game_item_layout = 2130903215;
    public static final int ko_new_game_pad_activity = 2130903216;
    public static final int ko_new_game_pad_item_layout = 2130903217;
    public static final int ko_new_game_video_top5_item = 2130903218;
    public static final int ko_new_gamepad_item_layout = 2130903219;
    public static final int ko_new_kof97_fighter_list_item = 2130903220;
    public static final int ko_new_modify_avatar_activity = 2130903221;
    public static final int ko_new_modify_nickname_activity = 2130903222;
    public static final int ko_novice_page_fragment = 2130903223;
    public static final int ko_pad_key_mapping_activity = 2130903224;
    public static final int ko_pad_key_mapping_finished_layout = 2130903225;
    public static final int ko_pad_key_mapping_gpad_button_layout = 2130903226;
    public static final int ko_pad_key_mapping_pad_layout = 2130903227;
    public static final int ko_pad_key_mapping_unfinished_mapping_dialog = 2130903228;
    public static final int ko_pad_key_mapping_upload_confirm = 2130903229;
    public static final int ko_pad_key_mapping_wave_button = 2130903230;
    public static final int ko_pass_all_player_item = 2130903231;
    public static final int ko_pass_all_result = 2130903232;
    public static final int ko_pass_all_two_man_result = 2130903233;
    public static final int ko_pass_one_player_item = 2130903234;
    public static final int ko_pass_one_result = 2130903235;
    public static final int ko_pass_one_two_man_result = 2130903236;
    public static final int ko_prompt_dialog = 2130903237;
    public static final int ko_prompt_dialog_fragment = 2130903238;
    /**
     * 2130903239 does not appear: ko_prompt_dialog_fragment takes 2130903238 and this field takes
     * 2130903240.
     */
    public static final int ko_quit_account_dialog = 2130903240;
    public static final int ko_quit_dialog = 2130903241;
    public static final int ko_ranking_list_activity = 2130903242;
    public static final int ko_ranking_list_fragment = 2130903243;
    public static final int ko_ranking_list_item = 2130903244;
    public static final int ko_ranking_top_item = 2130903245;
    public static final int ko_recommend_fragment = 2130903246;
    /**
     * This skips 2130903247, the only number between ko_recommend_fragment (2130903246) and this
     * field (2130903248).
     */
    public static final int ko_recommend_game_pad_activity = 2130903248;
    public static final int ko_recycler_view_fgt = 2130903249;
    public static final int ko_reference_picture_item = 2130903250;
    public static final int ko_rewards_dialog_fragment = 2130903251;
    public static final int ko_rpg_hall_battle_info = 2130903252;
    public static final int ko_rpg_hall_battle_info_item = 2130903253;
    public static final int ko_rpg_hall_main_fragment = 2130903254;
    public static final int ko_rpg_hall_online_person_listview_item = 2130903255;
    public static final int ko_rpg_hall_personal_info_layout = 2130903256;
    public static final int ko_rpg_hall_ranking_listview_item = 2130903257;
    public static final int ko_scan_animation_button = 2130903258;
    public static final int ko_scan_animation_checkbutton = 2130903259;
    public static final int ko_scan_animation_view = 2130903260;
    public static final int ko_score_item = 2130903261;
    public static final int ko_search_game_activity = 2130903262;
    public static final int ko_search_game_everyone_search_item_layout = 2130903263;
    public static final int ko_search_game_everyone_search_layout = 2130903264;
    public static final int ko_search_game_keybroad_layout = 2130903265;
    public static final int ko_search_game_result_item_layout = 2130903266;
    public static final int ko_search_game_result_layout = 2130903267;
    public static final int ko_setting_about_us_activity = 2130903268;
    public static final int ko_setting_copyright_activity = 2130903269;
    public static final int ko_setting_feedback_activity = 2130903270;
    public static final int ko_setting_feedback_fragment = 2130903271;
    public static final int ko_setting_feedback_item = 2130903272;
    public static final int ko_setting_feedback_other_activity = 2130903273;
    public static final int ko_setting_fragment = 2130903274;
    public static final int ko_setting_item = 2130903275;
    public static final int ko_setting_main_activity = 2130903276;
    public static final int ko_setting_more_activity = 2130903277;
    public static final int ko_setting_update_activity = 2130903278;
    public static final int ko_shopping_mall_activity = 2130903279;
    public static final int ko_shopping_mall_fragment = 2130903280;
    public static final int ko_shopping_mall_kcode_recharge_fragment = 2130903281;
    public static final int ko_shopping_mall_side_bar_fragment = 2130903282;
    public static final int ko_sns_dynamic_item = 2130903283;
    public static final int ko_sns_video_item = 2130903284;
    public static final int ko_special_details_activity = 2130903285;
    public static final int ko_special_fragment = 2130903286;
    public static final int ko_special_game_item = 2130903287;
    public static final int ko_special_games_view = 2130903288;
    public static final int ko_special_item = 2130903289;
    public static final int ko_specials_item_layout = 2130903290;
    public static final int ko_specials_show_activity = 2130903291;
    public static final int ko_state_slot = 2130903292;
    public static final int ko_state_slot_item = 2130903293;
    public static final int ko_storage_device_item = 2130903294;
    public static final int ko_storage_space_activity = 2130903295;
    public static final int ko_storage_space_item = 2130903296;
    public static final int ko_store_status_layout = 2130903297;
    public static final int ko_supported_gamepads_show_activity = 2130903298;
    /**
     * This skips 2130903299 and 2130903300 after ko_supported_gamepads_show_activity (2130903298).
     */
    public static final int ko_task_item_view = 2130903301;
    public static final int ko_task_list_activity = 2130903302;
    /**
     * ko_task_list_activity and ko_task_list_activity2 are distinct values, 2130903302 and
     * 2130903303. The trailing 2 is part of the name only.
     */
    public static final int ko_task_list_activity2 = 2130903303;
    public static final int ko_task_progressbar_layout = 2130903304;
    public static final int ko_test_activity = 2130903305;
    /**
     * This skips 2130903306 after ko_test_activity (2130903305).
     */
    public static final int ko_toast = 2130903307;
    public static final int ko_toolbar_control_fragment = 2130903308;
    public static final int ko_toolbar_item_layout = 2130903309;
    public static final int ko_update_grade_dialog_fragment = 2130903310;
    public static final int ko_user_info_fragment = 2130903311;
    public static final int ko_video_item = 2130903312;
    public static final int ko_video_item_view = 2130903313;
    public static final int ko_video_tag_item = 2130903314;
    public static final int ko_videos_show_activity = 2130903315;
    public static final int ko_weixin_scan_activity = 2130903316;
    public static final int ko_widget_flash_dialog = 2130903317;
    public static final int ko_widget_game_loading_dialog = 2130903318;
    public static final int ko_widget_loading_dialog = 2130903319;
    public static final int ko_yesterday_ranking_broadcast_view = 2130903320;
    public static final int loading_big_shank_dialog = 2130903321;
    public static final int loading_small_shank_dialog = 2130903322;
    /**
     * From here the names leave alphabetical order: calvilio_pay_activity comes after
     * loading_small_shank_dialog, yet the values keep rising by one, from 2130903322 to
     * 2130903323. Value order follows declaration order, so sorting by name does not sort by
     * value, and a search by value must not assume the names are sorted.
     */
    public static final int calvilio_pay_activity = 2130903323;
    public static final int calvilio_pay_type_widget = 2130903324;
    public static final int notify = 2130903325;
    public static final int pay_result = 2130903326;
    public static final int ptr_header = 2130903327;
    public static final int pull_to_refresh_header_horizontal = 2130903328;
    public static final int pull_to_refresh_header_vertical = 2130903329;
    public static final int select_dialog_item_material = 2130903330;
    public static final int select_dialog_multichoice_material = 2130903331;
    public static final int select_dialog_singlechoice_material = 2130903332;
    public static final int yp_detail_bottom_play_control = 2130903333;
    public static final int yp_detail_loading_info_page = 2130903334;
    public static final int yp_detail_play_end_page = 2130903335;
    public static final int yp_detail_play_loading = 2130903336;
    public static final int yp_detail_play_title = 2130903337;
    public static final int yp_detail_retry = 2130903338;
    public static final int yp_player_ad_youku = 2130903339;
    public static final int yp_player_container = 2130903340;
    public static final int yp_player_view = 2130903341;
    public static final int yp_playerview_plugin_detail_play_interact = 2130903342;
    public static final int yp_plugin_detail_play_interact = 2130903343;
    public static final int yp_tudou_encrypt_dialog = 2130903344;
    /**
     * This is the last and highest value, 2130903345 or 0x7F030131, which is 305 above the first.
     * The 306 numbers from 0x7F030000 to 0x7F030131 hold 286 fields, so 20 numbers are skipped in
     * all. A new value placed above this one must stay unique within the class.
     */
    public static final int yp_youku_dialog_password_interact = 2130903345;
}
