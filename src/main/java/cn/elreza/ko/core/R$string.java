/*
 * Gives each named text entry a fixed int ID, which other classes read, as in R$string.app_name,
 * and pass to Android calls such as Context.getString or TextView.setText instead of a bare
 * number. The class has no methods and holds no state beyond its constants, so no call has to come
 * first. Each value has to equal the ID the packaged resources give that name; with a mismatch, a
 * lookup returns another entry's text or throws Resources.NotFoundException. The values fall into
 * a lower run from 2131427328 to 2131428448 and an upper run from 2131428449 to 2131428488, and
 * the two runs are woven through one field list.
 */
package cn.elreza.ko.core;

/**
 * Declared final and holding only static members, so it cannot be subclassed and an instance would
 * carry nothing; Java still supplies a public no-argument constructor because none is declared.
 * Every field is a static final int set from a literal, which makes it a compile-time constant:
 * Java copies the number into each class that reads it when that class is built. An edited value
 * here therefore reaches other classes only after they are rebuilt as well, and the fields may be
 * used as case labels in a switch.
 */
public final class R$string {

    /**
     * Lowest value in the class: 2131427328 is 0x7F0B0000 in hex. Every value declared here lies
     * between 0x7F0B0000 and 0x7F0B0488, so all fields share the same upper 16 bits and differ
     * only in the low half, which runs from 0 to 1160. The top byte 0x7F leaves the sign bit
     * clear, so each value is a positive Java int; the largest, 2131428488, is 16055159 below
     * Integer.MAX_VALUE.
     */
    public static final int Player_error_f100 = 2131427328;
    /**
     * One above Player_error_f100. Both names start with an uppercase P, which sorts before every
     * lowercase letter (0x50 against 0x61 and up), so they head the name order. player_error_f101
     * further down is a separate identifier because Java names are case-sensitive, and it holds
     * 2131428397, which is 1069 higher than this pair's first value.
     */
    public static final int Player_error_timeout = 2131427329;
    /**
     * Opens the upper run. Its 2131428449 is one above 2131428448, the last value of the lower
     * run, held by the final field of the class, so the two runs meet with no gap between them.
     * The 17 abc_ fields down to abc_toolbar_collapse_description take 2131428449 through
     * 2131428465 in file order, each exactly one above the field before it.
     */
    public static final int abc_action_bar_home_description = 2131428449;
    public static final int abc_action_bar_home_description_format = 2131428450;
    public static final int abc_action_bar_home_subtitle_description_format = 2131428451;
    public static final int abc_action_bar_up_description = 2131428452;
    public static final int abc_action_menu_overflow_description = 2131428453;
    public static final int abc_action_mode_done = 2131428454;
    public static final int abc_activity_chooser_view_see_all = 2131428455;
    public static final int abc_activitychooserview_choose_application = 2131428456;
    public static final int abc_search_hint = 2131428457;
    public static final int abc_searchview_description_clear = 2131428458;
    public static final int abc_searchview_description_query = 2131428459;
    public static final int abc_searchview_description_search = 2131428460;
    public static final int abc_searchview_description_submit = 2131428461;
    public static final int abc_searchview_description_voice = 2131428462;
    public static final int abc_shareactionprovider_share_with = 2131428463;
    public static final int abc_shareactionprovider_share_with_application = 2131428464;
    public static final int abc_toolbar_collapse_description = 2131428465;
    /**
     * Value order drops back here. This field holds 2131427330, right after Player_error_timeout's
     * 2131427329, although the field just above holds 2131428465, a step of minus 1135. Each run
     * rises with file position on its own, but the two runs interleave, so no field's value can be
     * inferred from its neighbour's position, and code must not assume values grow down the file.
     */
    public static final int alert_dialog_cancel = 2131427330;
    public static final int alert_dialog_ok = 2131427331;
    public static final int ali_scan = 2131427332;
    public static final int alipay = 2131427333;
    public static final int app_name = 2131427334;
    /**
     * Continues the upper run at 2131428466, one above abc_toolbar_collapse_description, while
     * sitting between app_name at 2131427334 and the next field at 2131427335. Those two
     * neighbours are consecutive in the lower run, so a field of the upper run placed between them
     * in the list takes no slot from the lower numbering.
     */
    public static final int appbar_scrolling_view_behavior = 2131428466;
    public static final int baiduAssist = 2131427335;
    public static final int cancel = 2131427336;
    /**
     * The next upper-run value, 2131428467, placed between cancel (2131427336) and
     * choice_download_mode (2131427337). A search by value has to cover both runs: 2131428467
     * comes from this field near the top of the file, not from any field near the upper run's end.
     */
    public static final int character_counter_pattern = 2131428467;
    public static final int choice_download_mode = 2131427337;
    public static final int complete = 2131427338;
    public static final int confirm = 2131427339;
    public static final int delete_my_tag_message = 2131427340;
    public static final int delete_my_tag_title = 2131427341;
    public static final int detail_cartoon = 2131427342;
    public static final int detail_education = 2131427343;
    public static final int detail_entertainment = 2131427344;
    public static final int detail_memory = 2131427345;
    public static final int detail_movie = 2131427346;
    public static final int detail_music = 2131427347;
    public static final int detail_special = 2131427348;
    public static final int detail_tv = 2131427349;
    public static final int detail_ugc = 2131427350;
    public static final int detail_variety = 2131427351;
    /**
     * The 17 download_ fields take 2131427352 through 2131427368 with no gap. download itself
     * comes before download_add_failed because a name that is a prefix of a longer one sorts
     * first. Consecutive values leave no free integer between neighbours, so a field inserted into
     * this block in name order could not take a value that both fits between its neighbours and is
     * unused here.
     */
    public static final int download = 2131427352;
    public static final int download_add_failed = 2131427353;
    public static final int download_add_more = 2131427354;
    public static final int download_add_success = 2131427355;
    public static final int download_cannot_ues_3g = 2131427356;
    public static final int download_exist_finished = 2131427357;
    public static final int download_exist_not_finished = 2131427358;
    public static final int download_many_fail = 2131427359;
    public static final int download_many_fail_no_space = 2131427360;
    public static final int download_many_fail_timeout = 2131427361;
    public static final int download_many_fail_unknown_error = 2131427362;
    public static final int download_no_network = 2131427363;
    public static final int download_no_sdcard = 2131427364;
    public static final int download_no_space = 2131427365;
    public static final int download_timeout = 2131427366;
    public static final int download_unknown_error = 2131427367;
    public static final int download_write_fail = 2131427368;
    /**
     * edite at 2131427369 and explemeString at 2131427370 follow download_write_fail at 2131427368
     * without a gap. Renaming a field changes the identifier that other classes compile against,
     * yet the value must still match the resource entry; the number alone decides which text a
     * lookup returns.
     */
    public static final int edite = 2131427369;
    public static final int explemeString = 2131427370;
    /**
     * high_pic, hours_ago and just_now take 2131427371 to 2131427373. The next field opens the ko_
     * block at 2131427374, and the lower run keeps climbing by one per field through it until the
     * first upper-run field placed among the ko_ names.
     */
    public static final int high_pic = 2131427371;
    public static final int hours_ago = 2131427372;
    public static final int just_now = 2131427373;
    public static final int ko_1945_teach_step1_content = 2131427374;
    public static final int ko_1945_teach_step1_title = 2131427375;
    public static final int ko_1945_teach_step2_content = 2131427376;
    public static final int ko_1945_teach_step2_title = 2131427377;
    public static final int ko_1945_teach_step3_content = 2131427378;
    public static final int ko_1945_teach_step3_title = 2131427379;
    public static final int ko_1945_teach_step4_content = 2131427380;
    public static final int ko_1945_teach_step4_title = 2131427381;
    /**
     * The 14 ko_account_ fields take 2131427382 through 2131427395 with no gap. Names that share a
     * long prefix still sort character by character: ko_account_already_binded precedes
     * ko_account_auth_failure because l (0x6C) comes before u (0x75) at the first position where
     * they differ.
     */
    public static final int ko_account_already_binded = 2131427382;
    public static final int ko_account_auth_failure = 2131427383;
    public static final int ko_account_bind_tips = 2131427384;
    public static final int ko_account_change_account = 2131427385;
    public static final int ko_account_id = 2131427386;
    public static final int ko_account_manage = 2131427387;
    public static final int ko_account_not_exists = 2131427388;
    public static final int ko_account_req_args_error = 2131427389;
    public static final int ko_account_setting_title = 2131427390;
    public static final int ko_account_system_error = 2131427391;
    public static final int ko_account_token_expire = 2131427392;
    public static final int ko_account_unavailable_in_this_region = 2131427393;
    public static final int ko_account_weixin_is_binded = 2131427394;
    public static final int ko_account_weixin_not_binded = 2131427395;
    /**
     * The three ko_accurate_rendering fields take 2131427396 to 2131427398, with the bare name
     * first and the _prompt and _summary forms after it, again because a prefix sorts before its
     * extensions. Each form has its own ID, so code that wants one of the suffixed forms must read
     * that field and not derive it by adding to this one's value.
     */
    public static final int ko_accurate_rendering = 2131427396;
    public static final int ko_accurate_rendering_prompt = 2131427397;
    public static final int ko_accurate_rendering_summary = 2131427398;
    public static final int ko_activity_center = 2131427399;
    public static final int ko_add_game_prompt = 2131427400;
    public static final int ko_add_game_success = 2131427401;
    public static final int ko_add_succeed = 2131427402;
    public static final int ko_advanced_setting = 2131427403;
    public static final int ko_allow_middle_join = 2131427404;
    public static final int ko_already_take_reward = 2131427405;
    public static final int ko_announcement = 2131427406;
    public static final int ko_apk_list = 2131427407;
    /**
     * Last value before a gap in the lower run: 2131427408. The field after it belongs to the
     * upper run, and the lower run picks up again at 2131427410 with ko_asm_cpu_cores_sumary.
     */
    public static final int ko_app_name = 2131427408;
    /**
     * Upper-run value 2131428468, one above character_counter_pattern. Because of the lower-run
     * step around it, from 2131427408 just above to 2131427410 just below, 2131427409 is skipped
     * in this sequence, so the lower run is not dense and its field count can't be worked out from
     * its first and last values.
     */
    public static final int ko_app_not_exist = 2131428468;
    public static final int ko_asm_cpu_cores_sumary = 2131427410;
    public static final int ko_aspect_ratio = 2131427411;
    public static final int ko_audio_settings = 2131427412;
    public static final int ko_audio_video_settings = 2131427413;
    public static final int ko_auto_download = 2131427414;
    public static final int ko_auto_frame_skip = 2131427415;
    public static final int ko_available_space = 2131427416;
    public static final int ko_back = 2131427417;
    public static final int ko_back_space = 2131427418;
    /**
     * ko_battle_caton holds 2131427422 while ko_back_space above holds 2131427418, so 2131427419
     * to 2131427421 are skipped here. More skips follow among the ko_battle_ fields: 2131427423
     * and 2131427424 before ko_battle_info_97_1, 2131427433 to 2131427437 before the
     * ko_battle_lobby_ field, 2131427439 to 2131427448 before the first ko_battle_net_ field, and
     * 2131427452 before ko_blank.
     */
    public static final int ko_battle_caton = 2131427422;
    /**
     * The eight ko_battle_info_ fields take 2131427425 to 2131427432 in the order 97, sgxy,
     * today_97, today_sgxy, since digits (0x30 to 0x39) sort before letters and s comes before t.
     * The digits in these names are part of the text of the name and have no tie to the values.
     */
    public static final int ko_battle_info_97_1 = 2131427425;
    public static final int ko_battle_info_97_2 = 2131427426;
    public static final int ko_battle_info_sgxy_1 = 2131427427;
    public static final int ko_battle_info_sgxy_2 = 2131427428;
    public static final int ko_battle_info_today_97_1 = 2131427429;
    public static final int ko_battle_info_today_97_2 = 2131427430;
    public static final int ko_battle_info_today_sgxy_1 = 2131427431;
    public static final int ko_battle_info_today_sgxy_2 = 2131427432;
    /**
     * Holds 2131427438, five above ko_battle_info_today_sgxy_2's 2131427432 just above. The gaps
     * shown around it mean that subtracting one value from another gives an upper bound on the
     * number of fields between them, not the exact count.
     */
    public static final int ko_battle_lobby_broadcast_kov_player_count_desc = 2131427438;
    public static final int ko_battle_net_clearance_exit_tips = 2131427449;
    public static final int ko_battle_net_exit_tips = 2131427450;
    public static final int ko_battle_net_tips = 2131427451;
    public static final int ko_blank = 2131427453;
    /**
     * The 74 ko_bnet_ fields use 2131427454 through 2131427527 without a gap, and the run
     * continues unbroken through the ko_broadcast_, ko_broke_ and ko_btn_ fields after them.
     * Inside the block, ko_bnet_change_room at 2131427455 and ko_bnet_congratulations_to_get_gold
     * at 2131427456 show the comparison reaching the third letter of the word, a before o.
     */
    public static final int ko_bnet_allow_middle_in = 2131427454;
    public static final int ko_bnet_change_room = 2131427455;
    public static final int ko_bnet_congratulations_to_get_gold = 2131427456;
    public static final int ko_bnet_data_error = 2131427457;
    public static final int ko_bnet_deduction_gold = 2131427458;
    public static final int ko_bnet_enter_room = 2131427459;
    public static final int ko_bnet_enter_room_timeout = 2131427460;
    public static final int ko_bnet_finish_times = 2131427461;
    public static final int ko_bnet_game_over_return_lobby = 2131427462;
    public static final int ko_bnet_game_unknown = 2131427463;
    public static final int ko_bnet_highest_score = 2131427464;
    /**
     * ko_bnet_i_am_host at 2131427465 precedes ko_bnet_i_am_not_host at 2131427466 because h sorts
     * before n, so the two states sit on adjacent IDs without the value saying which is which;
     * code has to pick the field by name.
     */
    public static final int ko_bnet_i_am_host = 2131427465;
    public static final int ko_bnet_i_am_not_host = 2131427466;
    public static final int ko_bnet_insert_coin_join = 2131427467;
    public static final int ko_bnet_kick_player_out = 2131427468;
    public static final int ko_bnet_match_player = 2131427469;
    public static final int ko_bnet_match_player_but_player_exit = 2131427470;
    public static final int ko_bnet_match_player_but_player_exit_back_to_lobby = 2131427471;
    public static final int ko_bnet_match_player_timeout = 2131427472;
    public static final int ko_bnet_match_ready_to_single_play = 2131427473;
    public static final int ko_bnet_match_success = 2131427474;
    public static final int ko_bnet_msg_waiting_tired = 2131427475;
    public static final int ko_bnet_need_host_start_game = 2131427476;
    public static final int ko_bnet_net_timeout = 2131427477;
    public static final int ko_bnet_no_gamepad = 2131427478;
    public static final int ko_bnet_no_player = 2131427479;
    public static final int ko_bnet_notify_host = 2131427480;
    public static final int ko_bnet_novice_training_finished_confirm = 2131427481;
    public static final int ko_bnet_novice_training_finished_sg_tips = 2131427482;
    public static final int ko_bnet_novice_training_finished_tips = 2131427483;
    public static final int ko_bnet_novice_training_finished_xy_tips = 2131427484;
    public static final int ko_bnet_novice_training_skip = 2131427485;
    public static final int ko_bnet_novice_training_start = 2131427486;
    public static final int ko_bnet_novice_training_tips = 2131427487;
    public static final int ko_bnet_play_times = 2131427488;
    public static final int ko_bnet_player = 2131427489;
    public static final int ko_bnet_player_exit = 2131427490;
    public static final int ko_bnet_player_game_over_return_lobby = 2131427491;
    public static final int ko_bnet_player_kicked_out = 2131427492;
    public static final int ko_bnet_player_leave = 2131427493;
    /**
     * ko_bnet_player_me, _me_bracket and _me_name hold 2131427494 to 2131427496, the bare form
     * first. Three distinct entries share one stem, and each lookup gets only the entry for its
     * own ID.
     */
    public static final int ko_bnet_player_me = 2131427494;
    public static final int ko_bnet_player_me_bracket = 2131427495;
    public static final int ko_bnet_player_me_name = 2131427496;
    public static final int ko_bnet_player_not_ready = 2131427497;
    public static final int ko_bnet_prepare_bottom_tips_prefix = 2131427498;
    public static final int ko_bnet_process_timeout = 2131427499;
    public static final int ko_bnet_ready_to_battle = 2131427500;
    public static final int ko_bnet_result_btn_back_to_lobby = 2131427501;
    public static final int ko_bnet_result_btn_continue = 2131427502;
    public static final int ko_bnet_result_btn_new_start = 2131427503;
    public static final int ko_bnet_result_failed = 2131427504;
    public static final int ko_bnet_result_history_heightest = 2131427505;
    public static final int ko_bnet_result_level_di = 2131427506;
    public static final int ko_bnet_result_level_rank = 2131427507;
    public static final int ko_bnet_result_level_tip = 2131427508;
    public static final int ko_bnet_result_level_today_rank = 2131427509;
    public static final int ko_bnet_result_my_top_info = 2131427510;
    public static final int ko_bnet_result_score = 2131427511;
    public static final int ko_bnet_room_id = 2131427512;
    public static final int ko_bnet_room_or_player_unavailable = 2131427513;
    public static final int ko_bnet_server_no_response = 2131427514;
    public static final int ko_bnet_single_play_hint = 2131427515;
    public static final int ko_bnet_start_game_hint = 2131427516;
    public static final int ko_bnet_start_level_game = 2131427517;
    public static final int ko_bnet_still_waiting = 2131427518;
    public static final int ko_bnet_wait_for_player_ready = 2131427519;
    public static final int ko_bnet_wait_start_game_hint = 2131427520;
    /**
     * The four waiting_for_continue forms take 2131427521 to 2131427524: the bare name, then
     * _click_timeout, _timeout and _timeout_low_version. _click_ sorts before _timeout because c
     * precedes t, and _timeout sorts before _timeout_low_version because it is a prefix of it.
     */
    public static final int ko_bnet_waiting_for_continue = 2131427521;
    public static final int ko_bnet_waiting_for_continue_click_timeout = 2131427522;
    public static final int ko_bnet_waiting_for_continue_timeout = 2131427523;
    public static final int ko_bnet_waiting_for_continue_timeout_low_version = 2131427524;
    public static final int ko_bnet_waiting_partner = 2131427525;
    public static final int ko_bnet_waiting_player = 2131427526;
    public static final int ko_bnet_waiting_tired = 2131427527;
    /**
     * The five ko_broadcast_ fields take 2131427528 to 2131427532 and the five ko_broke_ fields
     * 2131427533 to 2131427537, straight after the ko_bnet_ block. ko_broadcast_ comes first
     * because a (0x61) sorts before k (0x6B) at the fifth letter.
     */
    public static final int ko_broadcast_head_battle_info = 2131427528;
    public static final int ko_broadcast_head_official_info = 2131427529;
    public static final int ko_broadcast_head_title_kof97 = 2131427530;
    public static final int ko_broadcast_head_title_kov = 2131427531;
    public static final int ko_broadcast_image_view = 2131427532;
    public static final int ko_broke_subsidy_coin_tips = 2131427533;
    public static final int ko_broke_subsidy_dialog_btn_ok = 2131427534;
    public static final int ko_broke_subsidy_dialog_tips = 2131427535;
    public static final int ko_broke_subsidy_gold_tips = 2131427536;
    public static final int ko_broke_subsidy_tips = 2131427537;
    /**
     * The 13 ko_btn_ fields take 2131427538 to 2131427550. Within the a group, ko_btn_a_fuc,
     * ko_btn_a_normal_attack, ko_btn_a_tkw_fuc and ko_btn_a_tsm_fuc hold 2131427538 to 2131427541,
     * ordered f, n, tk, ts by plain character comparison.
     */
    public static final int ko_btn_a_fuc = 2131427538;
    public static final int ko_btn_a_normal_attack = 2131427539;
    public static final int ko_btn_a_tkw_fuc = 2131427540;
    public static final int ko_btn_a_tsm_fuc = 2131427541;
    public static final int ko_btn_b_fuc = 2131427542;
    public static final int ko_btn_b_tkw_fuc = 2131427543;
    public static final int ko_btn_b_tsm_fuc = 2131427544;
    public static final int ko_btn_c_fuc = 2131427545;
    public static final int ko_btn_c_throm_boom = 2131427546;
    public static final int ko_btn_c_tkw_fuc = 2131427547;
    public static final int ko_btn_d_fuc = 2131427548;
    public static final int ko_btn_d_self_distruct = 2131427549;
    public static final int ko_btn_d_tkw_fuc = 2131427550;
    public static final int ko_btn_i_know = 2131427551;
    /**
     * ko_cancel holds 2131427552, unrelated to cancel near the top at 2131427336; a shared word in
     * two names says nothing about their values. ko_cancel2 at 2131427553 precedes ko_cancel_add
     * at 2131427554 because the digit 2 (0x32) sorts before the underscore (0x5F).
     */
    public static final int ko_cancel = 2131427552;
    public static final int ko_cancel2 = 2131427553;
    public static final int ko_cancel_add = 2131427554;
    public static final int ko_cancel_download = 2131427555;
    public static final int ko_cancel_download_so_promit = 2131427556;
    public static final int ko_cancel_game_download = 2131427557;
    public static final int ko_cancel_the_game_download = 2131427558;
    public static final int ko_cancel_tips = 2131427559;
    public static final int ko_canceldownload = 2131427560;
    public static final int ko_cancelinstall = 2131427561;
    public static final int ko_category = 2131427562;
    public static final int ko_check_recommend_game_pad = 2131427563;
    public static final int ko_chose_role = 2131427564;
    public static final int ko_clear = 2131427565;
    public static final int ko_click_for_buy = 2131427566;
    public static final int ko_closedanmu = 2131427567;
    public static final int ko_closevoice = 2131427568;
    public static final int ko_code_exchange = 2131427569;
    public static final int ko_coin_not_enough = 2131427570;
    public static final int ko_collection_coin_tips = 2131427571;
    /**
     * The three ko_common_storage_name_ fields take 2131427572 to 2131427574. The last of them and
     * ko_confirm at 2131427575 are consecutive in the lower run, although four upper-run fields
     * sit between them in the list.
     */
    public static final int ko_common_storage_name_local = 2131427572;
    public static final int ko_common_storage_name_sdcard = 2131427573;
    public static final int ko_common_storage_name_usb = 2131427574;
    /**
     * The four ko_config_ fields belong to the upper run and hold 2131428469 to 2131428472,
     * continuing from ko_app_not_exist at 2131428468. Like the other upper-run fields, they can't
     * be found by scanning the lower run's values near ko_common_storage_name_usb or ko_confirm.
     */
    public static final int ko_config_activity_default_bg_file_name = 2131428469;
    public static final int ko_config_data_eye_key = 2131428470;
    public static final int ko_config_intent_action_home = 2131428471;
    public static final int ko_config_umeng_key = 2131428472;
    /**
     * ko_confirm and ko_confirm2 hold 2131427575 and 2131427576, while confirm near the top holds
     * 2131427339. Three similar names, three IDs; which text each one yields is decided only by
     * the resources behind its number.
     */
    public static final int ko_confirm = 2131427575;
    public static final int ko_confirm2 = 2131427576;
    public static final int ko_confirm_add = 2131427577;
    public static final int ko_confirm_back_to_lobby = 2131427578;
    public static final int ko_confirm_download = 2131427579;
    public static final int ko_congratulations_you_get = 2131427580;
    public static final int ko_connected_to_ko_tv_pad = 2131427581;
    public static final int ko_connected_virtual_gamepad = 2131427582;
    public static final int ko_contact = 2131427583;
    public static final int ko_continue_download = 2131427584;
    public static final int ko_continue_game = 2131427585;
    public static final int ko_continue_novice_teaching = 2131427586;
    public static final int ko_countdown_timer_tips = 2131427587;
    public static final int ko_cpu_not_enough = 2131427588;
    public static final int ko_crash_info = 2131427589;
    public static final int ko_daily_login_data = 2131427590;
    public static final int ko_data_error = 2131427591;
    /**
     * ko_data_format_md at 2131427592 precedes ko_data_format_ymd at 2131427593 because m sorts
     * before y. Each is a separate entry, so code that needs one of the two formats must read the
     * matching field.
     */
    public static final int ko_data_format_md = 2131427592;
    public static final int ko_data_format_ymd = 2131427593;
    public static final int ko_data_loading = 2131427594;
    public static final int ko_default_download = 2131427595;
    public static final int ko_default_user_name = 2131427596;
    public static final int ko_delete = 2131427597;
    public static final int ko_delete_game = 2131427598;
    public static final int ko_delete_package = 2131427599;
    public static final int ko_delete_the_game = 2131427600;
    public static final int ko_device_not_enough = 2131427601;
    public static final int ko_disk_out_of_space_tips = 2131427602;
    public static final int ko_display_mode = 2131427603;
    public static final int ko_do_task = 2131427604;
    public static final int ko_down_load_count = 2131427605;
    public static final int ko_download_btn_no_result = 2131427606;
    public static final int ko_download_fail_out_of_space = 2131427607;
    public static final int ko_download_game = 2131427608;
    public static final int ko_download_game_prompt = 2131427609;
    public static final int ko_download_no_result = 2131427610;
    /**
     * The six ko_downloadengine_error_ fields take 2131427611 to 2131427616, while the five
     * ko_http_downloadengine_error_ fields further down take 2131427722 to 2131427726. The shared
     * stem of the two families gives no shared or offset values; mapping one family to the other
     * needs an explicit table and not arithmetic on these numbers.
     */
    public static final int ko_downloadengine_error_default = 2131427611;
    public static final int ko_downloadengine_error_etm_out_of_memory = 2131427612;
    public static final int ko_downloadengine_error_file_already_exist = 2131427613;
    public static final int ko_downloadengine_error_game_already_exist = 2131427614;
    public static final int ko_downloadengine_error_invalid_task = 2131427615;
    public static final int ko_downloadengine_error_task_already_exist = 2131427616;
    public static final int ko_downloading = 2131427617;
    public static final int ko_dynamic = 2131427618;
    public static final int ko_empty_game_go_home = 2131427619;
    public static final int ko_empty_game_hint = 2131427620;
    public static final int ko_empty_game_title = 2131427621;
    public static final int ko_emu_game_info_is_unavailable = 2131427622;
    public static final int ko_emu_game_is_unavailable = 2131427623;
    public static final int ko_enable_sound = 2131427624;
    public static final int ko_enter_game_lobby_failed = 2131427625;
    public static final int ko_enter_lobby = 2131427626;
    public static final int ko_error_code = 2131427627;
    public static final int ko_everyone_search = 2131427628;
    public static final int ko_exercise_mode_tips = 2131427629;
    public static final int ko_exit = 2131427630;
    public static final int ko_exit_tip = 2131427631;
    public static final int ko_fast_forward_speed = 2131427632;
    public static final int ko_fba_one_pass_player_gameover_tips = 2131427633;
    public static final int ko_field_enter_free_field_error_tips = 2131427634;
    public static final int ko_field_product_not_enough_coin = 2131427635;
    public static final int ko_field_product_not_enough_tips = 2131427636;
    public static final int ko_field_product_not_enough_tips2 = 2131427637;
    public static final int ko_field_product_not_enough_tips3 = 2131427638;
    public static final int ko_field_status_lock = 2131427639;
    public static final int ko_fighter_commands = 2131427640;
    public static final int ko_fighter_operation = 2131427641;
    public static final int ko_file_download_url_404 = 2131427642;
    /**
     * ko_file_option_dialog_view_Delete at 2131427643 precedes
     * ko_file_option_dialog_view_clear_cache at 2131427644 because uppercase D (0x44) sorts before
     * lowercase c (0x63). The order follows raw character codes, not a case-blind alphabet.
     */
    public static final int ko_file_option_dialog_view_Delete = 2131427643;
    public static final int ko_file_option_dialog_view_clear_cache = 2131427644;
    public static final int ko_file_option_dialog_view_clear_data = 2131427645;
    public static final int ko_file_option_dialog_view_open = 2131427646;
    public static final int ko_file_option_dialog_view_title = 2131427647;
    public static final int ko_file_option_dialog_view_uninstall = 2131427648;
    public static final int ko_file_size = 2131427649;
    public static final int ko_find_game_file = 2131427650;
    public static final int ko_find_more_daily_top20 = 2131427651;
    public static final int ko_finish_game_download = 2131427652;
    public static final int ko_finish_game_install = 2131427653;
    public static final int ko_fired_up_summary = 2131427654;
    /**
     * The six ko_flight_box_teach_ fields take 2131427655 to 2131427660. In each step the _content
     * field comes before the _title field because c sorts before t, so each step's title is one
     * above its content, for example 2131427657 and 2131427658 for step 2.
     */
    public static final int ko_flight_box_teach_step1_content = 2131427655;
    public static final int ko_flight_box_teach_step1_title = 2131427656;
    public static final int ko_flight_box_teach_step2_content = 2131427657;
    public static final int ko_flight_box_teach_step2_title = 2131427658;
    public static final int ko_flight_box_teach_step3_content = 2131427659;
    public static final int ko_flight_box_teach_step3_title = 2131427660;
    public static final int ko_force_close = 2131427661;
    public static final int ko_force_exit_game_tips = 2131427662;
    public static final int ko_frame_skip_mode = 2131427663;
    public static final int ko_frame_skip_settings = 2131427664;
    public static final int ko_freespace = 2131427665;
    public static final int ko_friend_dynamic = 2131427666;
    public static final int ko_friend_share_videos = 2131427667;
    public static final int ko_game_completed_over = 2131427668;
    public static final int ko_game_contact_info = 2131427669;
    public static final int ko_game_detail_loading = 2131427670;
    public static final int ko_game_details = 2131427671;
    public static final int ko_game_downloading = 2131427672;
    public static final int ko_game_downloading_app_progress = 2131427673;
    public static final int ko_game_downloading_progress = 2131427674;
    public static final int ko_game_file_exist = 2131427675;
    public static final int ko_game_has_downloaded = 2131427676;
    public static final int ko_game_install_file_delete = 2131427677;
    public static final int ko_game_manage = 2131427678;
    public static final int ko_game_manager_footer_title = 2131427679;
    /**
     * Upper-run value 2131428473, between ko_game_manager_footer_title at 2131427679 and
     * ko_game_over_content at 2131427680, which are consecutive. The value follows the ko_config_
     * fields' top of 2131428472.
     */
    public static final int ko_game_not_support_system = 2131428473;
    public static final int ko_game_over_content = 2131427680;
    public static final int ko_game_pad_advanced_setting = 2131427681;
    public static final int ko_game_pad_footer_title = 2131427682;
    public static final int ko_game_pad_mode_not_support = 2131427683;
    public static final int ko_game_pad_supported_list = 2131427684;
    public static final int ko_game_player_tips = 2131427685;
    public static final int ko_game_prepare_content = 2131427686;
    public static final int ko_game_prepare_go_back = 2131427687;
    public static final int ko_game_prepare_go_game = 2131427688;
    public static final int ko_game_prepare_go_mapping = 2131427689;
    public static final int ko_game_prepare_mapping_next_time = 2131427690;
    public static final int ko_game_prepare_tag_new = 2131427691;
    public static final int ko_game_prepare_tag_none = 2131427692;
    public static final int ko_game_prepare_title = 2131427693;
    public static final int ko_game_setting = 2131427694;
    public static final int ko_game_task_exist = 2131427695;
    public static final int ko_game_video_error = 2131427696;
    public static final int ko_gamelang = 2131427697;
    public static final int ko_gamepad_connected = 2131427698;
    public static final int ko_gamepad_game = 2131427699;
    public static final int ko_gamepad_is_bnet_playing = 2131427700;
    public static final int ko_gamepad_mapping_cannot_modify = 2131427701;
    public static final int ko_gamepad_quited = 2131427702;
    public static final int ko_gameplaytype = 2131427703;
    public static final int ko_gametype = 2131427704;
    public static final int ko_get_data_error = 2131427705;
    public static final int ko_gift_not_ready = 2131427706;
    public static final int ko_global_model = 2131427707;
    public static final int ko_guest_account_login = 2131427708;
    /**
     * The nine ko_hall_btn_ fields take 2131427709 to 2131427717, apart from the ko_btn_ fields at
     * 2131427538 to 2131427550. Matching names after the prefix, such as a_fuc in both families,
     * do not give values a fixed distance apart; each field has to be read by name.
     */
    public static final int ko_hall_btn_a_fuc = 2131427709;
    public static final int ko_hall_btn_a_tkw_fuc = 2131427710;
    public static final int ko_hall_btn_a_vbox_fuc = 2131427711;
    public static final int ko_hall_btn_b_fuc = 2131427712;
    public static final int ko_hall_btn_b_tkw_fuc = 2131427713;
    public static final int ko_hall_btn_c_fuc = 2131427714;
    public static final int ko_hall_btn_c_tkw_fuc = 2131427715;
    public static final int ko_hall_btn_d_fuc = 2131427716;
    public static final int ko_hall_btn_d_tkw_fuc = 2131427717;
    /**
     * ko_hello at 2131427718 and ko_history_top_score at 2131427719 are followed by ko_hour at
     * 2131427721, so 2131427720 is skipped in this sequence.
     */
    public static final int ko_hello = 2131427718;
    public static final int ko_history_top_score = 2131427719;
    public static final int ko_hour = 2131427721;
    public static final int ko_http_downloadengine_error_cid_check_fail = 2131427722;
    public static final int ko_http_downloadengine_error_default = 2131427723;
    public static final int ko_http_downloadengine_error_http_url_noresponse = 2131427724;
    public static final int ko_http_downloadengine_error_insufficient_disk_space = 2131427725;
    public static final int ko_http_downloadengine_error_io_exception = 2131427726;
    public static final int ko_i_know_that = 2131427727;
    public static final int ko_image = 2131427728;
    public static final int ko_image_description = 2131427729;
    public static final int ko_imageview = 2131427730;
    public static final int ko_in_test_mode = 2131427731;
    public static final int ko_inistalling_prompt = 2131427732;
    public static final int ko_innings = 2131427733;
    public static final int ko_input_error = 2131427734;
    public static final int ko_install_game_fail = 2131427735;
    public static final int ko_install_space = 2131427736;
    public static final int ko_installing = 2131427737;
    public static final int ko_installing_tips = 2131427738;
    public static final int ko_introduction = 2131427739;
    public static final int ko_invalid_path = 2131427740;
    public static final int ko_is_add_game = 2131427741;
    public static final int ko_is_default_location = 2131427742;
    public static final int ko_is_loading = 2131427743;
    public static final int ko_is_playing = 2131427744;
    public static final int ko_join_game = 2131427745;
    public static final int ko_join_now = 2131427746;
    public static final int ko_k_code = 2131427747;
    public static final int ko_kcode_error = 2131427748;
    public static final int ko_kcode_error_five_times = 2131427749;
    public static final int ko_kcode_expired = 2131427750;
    public static final int ko_kcode_used = 2131427751;
    public static final int ko_keymapping = 2131427752;
    public static final int ko_kof97 = 2131427753;
    public static final int ko_l1 = 2131427754;
    public static final int ko_l2 = 2131427755;
    public static final int ko_latest_login_in_time = 2131427756;
    public static final int ko_latest_news = 2131427757;
    public static final int ko_level = 2131427758;
    public static final int ko_like = 2131427759;
    public static final int ko_load_libs_failed = 2131427760;
    public static final int ko_load_rom_failed = 2131427761;
    public static final int ko_load_state_fail = 2131427762;
    public static final int ko_load_state_success = 2131427763;
    public static final int ko_load_state_title = 2131427764;
    public static final int ko_load_success = 2131427765;
    public static final int ko_loading_config = 2131427766;
    public static final int ko_loading_data_failed = 2131427767;
    public static final int ko_loading_failed = 2131427768;
    public static final int ko_loading_failed_report_error = 2131427769;
    public static final int ko_loading_failed_report_error_result = 2131427770;
    public static final int ko_loading_failed_retry = 2131427771;
    public static final int ko_loading_failed_retry_tips = 2131427772;
    public static final int ko_loading_images = 2131427773;
    /**
     * The ten ko_loading_libs_ fields take 2131427774 to 2131427783. act_fail comes before
     * act_fail_tip, which comes before act_need_update, and act_tip1 before act_tip2, all from
     * character-by-character comparison with a prefix ranking ahead of its extensions.
     */
    public static final int ko_loading_libs_act_fail = 2131427774;
    public static final int ko_loading_libs_act_fail_tip = 2131427775;
    public static final int ko_loading_libs_act_need_update = 2131427776;
    public static final int ko_loading_libs_act_tip1 = 2131427777;
    public static final int ko_loading_libs_act_tip2 = 2131427778;
    public static final int ko_loading_libs_btn_tips = 2131427779;
    public static final int ko_loading_libs_btn_tips_progress = 2131427780;
    public static final int ko_loading_libs_loading = 2131427781;
    public static final int ko_loading_libs_retry = 2131427782;
    public static final int ko_loading_libs_text_tips = 2131427783;
    public static final int ko_lobby_broadcast_online_player_desc_kof = 2131427784;
    public static final int ko_lobby_broadcast_online_player_desc_levelmode = 2131427785;
    public static final int ko_lobby_hot_game_video = 2131427786;
    public static final int ko_lobby_hot_game_video_set = 2131427787;
    public static final int ko_lobby_load_res_failed = 2131427788;
    public static final int ko_lobby_ranking_yday_battle_mode_info = 2131427789;
    public static final int ko_lobby_ranking_yday_level_mode_info = 2131427790;
    public static final int ko_lobby_res_load_tips = 2131427791;
    public static final int ko_lobby_res_load_tips_1945 = 2131427792;
    public static final int ko_lobby_res_load_tips_hbsc = 2131427793;
    public static final int ko_lobby_res_load_tips_hj = 2131427794;
    public static final int ko_lobby_res_load_tips_hj_gwlr = 2131427795;
    public static final int ko_lobby_res_load_tips_sg_xy = 2131427796;
    public static final int ko_lobby_res_loading = 2131427797;
    public static final int ko_lobby_video_set = 2131427798;
    public static final int ko_local_storage = 2131427799;
    public static final int ko_logout = 2131427800;
    public static final int ko_main_load_time_tip = 2131427801;
    /**
     * The 20 ko_map_ fields take 2131427802 to 2131427821 with no gap; the ko_map_toast_ forms
     * cluster inside them because they share the longer prefix, from 2131427814 to 2131427819.
     */
    public static final int ko_map_dialog_content = 2131427802;
    public static final int ko_map_dialog_neutral = 2131427803;
    public static final int ko_map_dialog_positive = 2131427804;
    public static final int ko_map_dialog_tips = 2131427805;
    public static final int ko_map_dialog_unpositive = 2131427806;
    public static final int ko_map_finished_process = 2131427807;
    public static final int ko_map_ok_up_tips = 2131427808;
    public static final int ko_map_pad_key = 2131427809;
    public static final int ko_map_press_ok_to_save = 2131427810;
    public static final int ko_map_tips_down = 2131427811;
    public static final int ko_map_tips_right_down = 2131427812;
    public static final int ko_map_tips_up = 2131427813;
    public static final int ko_map_toast_map_save_failed = 2131427814;
    public static final int ko_map_toast_map_save_success = 2131427815;
    public static final int ko_map_toast_map_tips = 2131427816;
    public static final int ko_map_toast_map_upload = 2131427817;
    public static final int ko_map_toast_map_upload_error = 2131427818;
    public static final int ko_map_toast_map_upload_success = 2131427819;
    public static final int ko_map_toast_upload_ok = 2131427820;
    public static final int ko_map_wrong_game_pad = 2131427821;
    public static final int ko_max_frame_skips = 2131427822;
    public static final int ko_max_frame_skips_summary = 2131427823;
    public static final int ko_me = 2131427824;
    public static final int ko_message_ko_assistant = 2131427825;
    public static final int ko_message_player_in = 2131427826;
    public static final int ko_message_player_out = 2131427827;
    public static final int ko_message_player_startgame = 2131427828;
    public static final int ko_metal_s5_step1 = 2131427829;
    public static final int ko_metal_s5_step2 = 2131427830;
    public static final int ko_metal_s5_step3 = 2131427831;
    public static final int ko_metal_s5_step4 = 2131427832;
    public static final int ko_metal_s5_step5 = 2131427833;
    public static final int ko_metal_s5_step6 = 2131427834;
    public static final int ko_metal_s5_step7 = 2131427835;
    public static final int ko_minute = 2131427836;
    public static final int ko_modif_download_path = 2131427837;
    public static final int ko_modify_avatar = 2131427838;
    public static final int ko_modify_error = 2131427839;
    public static final int ko_modify_fail_sensitive_word = 2131427840;
    public static final int ko_modify_info = 2131427841;
    public static final int ko_modify_nick_san_in_mobile = 2131427842;
    public static final int ko_modify_nickname = 2131427843;
    public static final int ko_modify_sex = 2131427844;
    public static final int ko_modify_sex_no_need = 2131427845;
    public static final int ko_modify_success = 2131427846;
    public static final int ko_more_setting = 2131427847;
    public static final int ko_more_setting_footer_title = 2131427848;
    public static final int ko_my = 2131427849;
    public static final int ko_my_account = 2131427850;
    public static final int ko_my_account_chose_avatar = 2131427851;
    /**
     * The seven fight_mode battle_info fields are numbered 1 to 5, 7 and 9 in their names but hold
     * the consecutive values 2131427852 to 2131427858, so _7 is 2131427857 and _9 is 2131427858. A
     * name suffix can't be turned into a value offset.
     */
    public static final int ko_my_account_fight_mode_battle_info_1 = 2131427852;
    public static final int ko_my_account_fight_mode_battle_info_2 = 2131427853;
    public static final int ko_my_account_fight_mode_battle_info_3 = 2131427854;
    public static final int ko_my_account_fight_mode_battle_info_4 = 2131427855;
    public static final int ko_my_account_fight_mode_battle_info_5 = 2131427856;
    public static final int ko_my_account_fight_mode_battle_info_7 = 2131427857;
    public static final int ko_my_account_fight_mode_battle_info_9 = 2131427858;
    public static final int ko_my_account_game_title_kof97 = 2131427859;
    public static final int ko_my_account_game_title_kov = 2131427860;
    /**
     * The level_mode fields follow the same pattern: highest_score at 2131427861, then
     * battle_info_1 to _6 and _8 at 2131427862 to 2131427868, with _8 at 2131427868 and no field
     * named _7.
     */
    public static final int ko_my_account_level_mode_battle_highest_score = 2131427861;
    public static final int ko_my_account_level_mode_battle_info_1 = 2131427862;
    public static final int ko_my_account_level_mode_battle_info_2 = 2131427863;
    public static final int ko_my_account_level_mode_battle_info_3 = 2131427864;
    public static final int ko_my_account_level_mode_battle_info_4 = 2131427865;
    public static final int ko_my_account_level_mode_battle_info_5 = 2131427866;
    public static final int ko_my_account_level_mode_battle_info_6 = 2131427867;
    public static final int ko_my_account_level_mode_battle_info_8 = 2131427868;
    public static final int ko_my_account_lose = 2131427869;
    public static final int ko_my_account_modif_nick_avatar = 2131427870;
    public static final int ko_my_account_modif_nick_empty = 2131427871;
    public static final int ko_my_account_modif_nick_name = 2131427872;
    public static final int ko_my_account_modif_nick_no_change = 2131427873;
    public static final int ko_my_account_modif_nick_sepcChars = 2131427874;
    public static final int ko_my_account_my_record = 2131427875;
    public static final int ko_my_account_nick_name = 2131427876;
    /**
     * ko_my_account_online_time holds 2131427877, ko_my_account_same 2131427879,
     * ko_my_account_submit 2131427880 and ko_my_account_win 2131427882, so 2131427878 and
     * 2131427881 are skipped in this sequence.
     */
    public static final int ko_my_account_online_time = 2131427877;
    public static final int ko_my_account_same = 2131427879;
    public static final int ko_my_account_submit = 2131427880;
    public static final int ko_my_account_win = 2131427882;
    public static final int ko_my_center_search_game = 2131427883;
    public static final int ko_my_friend = 2131427884;
    public static final int ko_my_friends = 2131427885;
    public static final int ko_my_game = 2131427886;
    public static final int ko_my_game_head = 2131427887;
    public static final int ko_my_game_pad = 2131427888;
    public static final int ko_my_hand = 2131427889;
    public static final int ko_mygamepad_tips_right_down = 2131427890;
    public static final int ko_net_not_good_data_load_fail = 2131427891;
    public static final int ko_network_connect_fail = 2131427892;
    /**
     * Upper-run value 2131428474, between ko_network_connect_fail at 2131427892 and
     * ko_network_default_2G_name at 2131427893, one above ko_game_not_support_system.
     */
    public static final int ko_network_connect_fail_tips_refresh = 2131428474;
    /**
     * The ko_network_default_ fields run 2G, 3G, 4G, ethernet, pppoe and wifi at 2131427893 to
     * 2131427898: digits sort before letters, and the uppercase G sits at the same position in the
     * first three names, so only the digit decides their order.
     */
    public static final int ko_network_default_2G_name = 2131427893;
    public static final int ko_network_default_3G_name = 2131427894;
    public static final int ko_network_default_4G_name = 2131427895;
    public static final int ko_network_default_ethernet_name = 2131427896;
    public static final int ko_network_default_pppoe = 2131427897;
    public static final int ko_network_default_wifi_name = 2131427898;
    public static final int ko_network_is_required_to_next_action = 2131427899;
    public static final int ko_network_network_unavailable = 2131427900;
    public static final int ko_network_not_available = 2131427901;
    public static final int ko_network_re_no_network = 2131427902;
    public static final int ko_network_receive_reward_fail = 2131427903;
    public static final int ko_network_req_connect_server_fail = 2131427904;
    public static final int ko_network_req_decode_error = 2131427905;
    public static final int ko_network_req_failed = 2131427906;
    public static final int ko_network_req_host_error = 2131427907;
    public static final int ko_network_req_params_error = 2131427908;
    public static final int ko_network_req_parse_json_error = 2131427909;
    public static final int ko_network_req_server_internal_error = 2131427910;
    public static final int ko_network_req_time_out = 2131427911;
    public static final int ko_network_req_unknow_error = 2131427912;
    public static final int ko_network_req_url_not_found = 2131427913;
    public static final int ko_network_request_fail = 2131427914;
    public static final int ko_network_resp_error_region_country_unavailable = 2131427915;
    /**
     * Upper-run value 2131428475, placed between ko_network_resp_error_region_country_unavailable
     * at 2131427915 and ko_new_game at 2131427916, which are consecutive in the lower run.
     */
    public static final int ko_network_settings = 2131428475;
    public static final int ko_new_game = 2131427916;
    public static final int ko_new_game_detail_downloading_continue = 2131427917;
    public static final int ko_new_game_detail_downloading_rom = 2131427918;
    public static final int ko_new_game_detail_downloading_rom_no_step = 2131427919;
    public static final int ko_new_game_detail_downloading_so = 2131427920;
    public static final int ko_new_game_detail_game_delete = 2131427921;
    public static final int ko_new_game_detail_installing = 2131427922;
    public static final int ko_new_game_detail_play_video_error = 2131427923;
    public static final int ko_new_game_detail_subtitle = 2131427924;
    public static final int ko_new_game_detail_subtitle_apk = 2131427925;
    public static final int ko_new_game_detail_top5 = 2131427926;
    public static final int ko_new_game_detail_top5_first_line = 2131427927;
    public static final int ko_new_game_detail_top5_second_line = 2131427928;
    public static final int ko_new_game_detail_top5_third_line = 2131427929;
    public static final int ko_new_game_detail_unzip_rom = 2131427930;
    public static final int ko_new_game_detail_unziping_rom = 2131427931;
    public static final int ko_new_game_detail_unziping_so = 2131427932;
    public static final int ko_new_game_toast = 2131427933;
    public static final int ko_new_gamepad_bottom_prompt = 2131427934;
    public static final int ko_new_modify_nickname_hint = 2131427935;
    public static final int ko_news_info_type_1 = 2131427936;
    public static final int ko_news_info_type_2 = 2131427937;
    public static final int ko_next_try = 2131427938;
    public static final int ko_no_dynamic_data_hint = 2131427939;
    public static final int ko_no_focus_tag = 2131427940;
    public static final int ko_no_game_file = 2131427941;
    public static final int ko_no_game_pad = 2131427942;
    public static final int ko_no_gamepad_can_play = 2131427943;
    public static final int ko_no_mapping = 2131427944;
    public static final int ko_no_memery = 2131427945;
    public static final int ko_no_net = 2131427946;
    public static final int ko_no_net_data_load_fail = 2131427947;
    /**
     * Upper-run value 2131428476, between ko_no_net_data_load_fail at 2131427947 and ko_no_ranking
     * at 2131427948.
     */
    public static final int ko_no_network_top_tips = 2131428476;
    public static final int ko_no_ranking = 2131427948;
    public static final int ko_no_repeat_login = 2131427949;
    public static final int ko_no_search_result = 2131427950;
    public static final int ko_no_supported_gamepads = 2131427951;
    public static final int ko_not_reach = 2131427952;
    public static final int ko_not_support = 2131427953;
    public static final int ko_not_support_game = 2131427954;
    public static final int ko_notarchive = 2131427955;
    public static final int ko_novice_teaching = 2131427956;
    /**
     * The 42 ko_novice_teaching_ fields from here take 2131427957 to 2131427998 with no gap. Left
     * and right forms pair up because _l sorts before _r, for example attack_skill_first_l at
     * 2131427957 and attack_skill_first_r at 2131427958.
     */
    public static final int ko_novice_teaching_attack_skill_first_l = 2131427957;
    public static final int ko_novice_teaching_attack_skill_first_r = 2131427958;
    public static final int ko_novice_teaching_attack_skill_second_l = 2131427959;
    public static final int ko_novice_teaching_attack_skill_second_r = 2131427960;
    public static final int ko_novice_teaching_back_off_l = 2131427961;
    public static final int ko_novice_teaching_back_off_r = 2131427962;
    public static final int ko_novice_teaching_defense_l = 2131427963;
    public static final int ko_novice_teaching_defense_r = 2131427964;
    public static final int ko_novice_teaching_dodge = 2131427965;
    public static final int ko_novice_teaching_go_forward_l = 2131427966;
    public static final int ko_novice_teaching_go_forward_r = 2131427967;
    public static final int ko_novice_teaching_heavy_legs = 2131427968;
    public static final int ko_novice_teaching_jump = 2131427969;
    public static final int ko_novice_teaching_ko_opponent_tip = 2131427970;
    public static final int ko_novice_teaching_light_leg = 2131427971;
    public static final int ko_novice_teaching_light_punch = 2131427972;
    public static final int ko_novice_teaching_punch = 2131427973;
    public static final int ko_novice_teaching_sg_attack = 2131427974;
    public static final int ko_novice_teaching_sg_attack_skill_first_l = 2131427975;
    public static final int ko_novice_teaching_sg_defense = 2131427976;
    /**
     * The four sg_go_ fields run down, left, right, top at 2131427977 to 2131427980: plain
     * alphabetical order, not an order of directions, so a direction index can't be added to the
     * first of these values to reach the others.
     */
    public static final int ko_novice_teaching_sg_go_down = 2131427977;
    public static final int ko_novice_teaching_sg_go_left = 2131427978;
    public static final int ko_novice_teaching_sg_go_right = 2131427979;
    public static final int ko_novice_teaching_sg_go_top = 2131427980;
    public static final int ko_novice_teaching_sg_jump = 2131427981;
    public static final int ko_novice_teaching_sg_opponent_tip = 2131427982;
    public static final int ko_novice_teaching_sg_props = 2131427983;
    public static final int ko_novice_teaching_sg_squat = 2131427984;
    public static final int ko_novice_teaching_sg_use_props = 2131427985;
    public static final int ko_novice_teaching_squat = 2131427986;
    public static final int ko_novice_teaching_start_tip = 2131427987;
    public static final int ko_novice_teaching_super_hit = 2131427988;
    public static final int ko_novice_teaching_xy_attack = 2131427989;
    public static final int ko_novice_teaching_xy_attack_skill_first_l = 2131427990;
    public static final int ko_novice_teaching_xy_go_down = 2131427991;
    public static final int ko_novice_teaching_xy_go_left = 2131427992;
    public static final int ko_novice_teaching_xy_go_right = 2131427993;
    public static final int ko_novice_teaching_xy_go_top = 2131427994;
    public static final int ko_novice_teaching_xy_jump = 2131427995;
    public static final int ko_novice_teaching_xy_opponent_tip = 2131427996;
    public static final int ko_novice_teaching_xy_props = 2131427997;
    public static final int ko_novice_teaching_xy_use_props = 2131427998;
    public static final int ko_office = 2131427999;
    public static final int ko_office_tips = 2131428000;
    public static final int ko_online_players_number = 2131428001;
    public static final int ko_online_time = 2131428002;
    public static final int ko_open_time_in_daily = 2131428003;
    public static final int ko_opendanmu = 2131428004;
    public static final int ko_openvoice = 2131428005;
    public static final int ko_out_of_connection_with_server = 2131428006;
    public static final int ko_pass = 2131428007;
    public static final int ko_pause = 2131428008;
    public static final int ko_platform = 2131428009;
    public static final int ko_platform_apps = 2131428010;
    public static final int ko_player = 2131428011;
    public static final int ko_player_leave = 2131428012;
    public static final int ko_players_count_join_limit = 2131428013;
    public static final int ko_playing = 2131428014;
    public static final int ko_playing_for_while = 2131428015;
    public static final int ko_please_download_connect_TV_GAMEPAD = 2131428016;
    public static final int ko_please_input_keycode = 2131428017;
    public static final int ko_please_scan_2dcode_download_virtual_gamepad = 2131428018;
    public static final int ko_please_use_usb_bluetooth_game_pad = 2131428019;
    public static final int ko_please_use_virtual_game_pad = 2131428020;
    public static final int ko_pls_change_mode_of_game_pad = 2131428021;
    public static final int ko_plugin_installing = 2131428022;
    public static final int ko_power_model = 2131428023;
    public static final int ko_power_model_sumary = 2131428024;
    public static final int ko_praise = 2131428025;
    public static final int ko_praised = 2131428026;
    public static final int ko_present_tips_kof97 = 2131428027;
    public static final int ko_press_any_key_back_previous = 2131428028;
    public static final int ko_press_any_key_to_enter = 2131428029;
    public static final int ko_press_change_to_chat_guide = 2131428030;
    public static final int ko_press_change_to_fighter_commands = 2131428031;
    public static final int ko_press_key = 2131428032;
    public static final int ko_press_quit = 2131428033;
    /**
     * The fullscreen field naming menu, at 2131428034, precedes the shorter one, at 2131428035,
     * because after the shared stem _or_select_ the next letters are o and t, and o sorts first.
     */
    public static final int ko_press_start_r1_or_select_or_menu_to_fullscreen = 2131428034;
    public static final int ko_press_start_r1_or_select_to_fullscreen = 2131428035;
    public static final int ko_press_to_mapping_key = 2131428036;
    public static final int ko_press_up_delete_gamepad_item = 2131428037;
    public static final int ko_product_name_coin = 2131428038;
    public static final int ko_product_name_coppor = 2131428039;
    public static final int ko_product_name_diamond = 2131428040;
    public static final int ko_products_not_engouch = 2131428041;
    public static final int ko_prompt = 2131428042;
    public static final int ko_psp_bottom_tips = 2131428043;
    public static final int ko_psp_btn_accelerate = 2131428044;
    public static final int ko_psp_btn_adjust_direction = 2131428045;
    public static final int ko_psp_btn_back_sign = 2131428046;
    public static final int ko_psp_btn_back_up = 2131428047;
    public static final int ko_psp_btn_bormb = 2131428048;
    public static final int ko_psp_btn_dodge_or_roll = 2131428049;
    public static final int ko_psp_btn_go_forward = 2131428050;
    public static final int ko_psp_btn_hide_weapon = 2131428051;
    public static final int ko_psp_btn_menu = 2131428052;
    public static final int ko_psp_btn_move = 2131428053;
    public static final int ko_psp_btn_normal_attack = 2131428054;
    public static final int ko_psp_btn_retrive_sight = 2131428055;
    public static final int ko_psp_btn_run = 2131428056;
    public static final int ko_psp_btn_sight = 2131428057;
    public static final int ko_psp_btn_thump = 2131428058;
    public static final int ko_psp_idle = 2131428059;
    public static final int ko_psp_waiting = 2131428060;
    public static final int ko_quick_response_code = 2131428061;
    public static final int ko_quick_start = 2131428062;
    public static final int ko_quit = 2131428063;
    public static final int ko_quit_account_content = 2131428064;
    public static final int ko_quit_account_title = 2131428065;
    public static final int ko_quit_app = 2131428066;
    public static final int ko_quit_do_download = 2131428067;
    public static final int ko_quit_game = 2131428068;
    public static final int ko_quit_game_title = 2131428069;
    public static final int ko_quit_lobby = 2131428070;
    public static final int ko_quit_novice_teaching = 2131428071;
    public static final int ko_quit_prompt = 2131428072;
    /**
     * ko_quit_prompt2 at 2131428073 sorts before ko_quit_prompt_dialog_ because 2 precedes the
     * underscore; ko_quit_prompt_hasdownload at 2131428074 is its next lower-run neighbour, with
     * the three dialog fields of the upper run between them.
     */
    public static final int ko_quit_prompt2 = 2131428073;
    /**
     * The three ko_quit_prompt_dialog_ fields hold 2131428477 to 2131428479, continuing from
     * ko_no_network_top_tips at 2131428476; they sort before _hasdownload because d comes before
     * h.
     */
    public static final int ko_quit_prompt_dialog_back_kogamebox = 2131428477;
    public static final int ko_quit_prompt_dialog_keep_in_kotvarena = 2131428478;
    public static final int ko_quit_prompt_dialog_message = 2131428479;
    public static final int ko_quit_prompt_hasdownload = 2131428074;
    public static final int ko_r1 = 2131428075;
    public static final int ko_r2 = 2131428076;
    public static final int ko_ranking_list_me = 2131428077;
    public static final int ko_ranking_list_my_rank = 2131428078;
    public static final int ko_ranking_list_my_today_info = 2131428079;
    public static final int ko_ranking_list_rank_is_low = 2131428080;
    public static final int ko_ranking_list_title_arena = 2131428081;
    public static final int ko_ranking_list_title_hero = 2131428082;
    public static final int ko_ranking_list_title_top100 = 2131428083;
    public static final int ko_ranking_list_today_lose = 2131428084;
    public static final int ko_ranking_list_today_win = 2131428085;
    public static final int ko_read_archive = 2131428086;
    public static final int ko_ready_for_game = 2131428087;
    public static final int ko_ready_game = 2131428088;
    public static final int ko_recharge_fail = 2131428089;
    public static final int ko_recharge_success = 2131428090;
    public static final int ko_recommend = 2131428091;
    public static final int ko_recommend_game_pad = 2131428092;
    public static final int ko_recommend_text = 2131428093;
    public static final int ko_reconnect_failed_back_to_hall = 2131428094;
    public static final int ko_reconnect_game_lobby_failed = 2131428095;
    public static final int ko_reconnect_game_lobby_failed_in_game = 2131428096;
    public static final int ko_record_achievement = 2131428097;
    public static final int ko_refresh_rate = 2131428098;
    public static final int ko_refresh_rate_summary = 2131428099;
    public static final int ko_replay = 2131428100;
    public static final int ko_request_game_info_failed = 2131428101;
    public static final int ko_required_libs_are_missed = 2131428102;
    public static final int ko_restore_default_key = 2131428103;
    public static final int ko_result_field_text = 2131428104;
    public static final int ko_rewards_coin = 2131428105;
    public static final int ko_rewards_daily_login_tips = 2131428106;
    /**
     * The double underscore in this name makes it sort first among the ko_rewards_dialog_ fields
     * at 2131428107, since an underscore (0x5F) comes before b (0x62), the first letter of the
     * next field, which holds 2131428108.
     */
    public static final int ko_rewards_dialog__first_game_pad_content = 2131428107;
    public static final int ko_rewards_dialog_bind_weixin_content = 2131428108;
    public static final int ko_rewards_dialog_bind_weixin_title = 2131428109;
    public static final int ko_rewards_dialog_first_game_pad_title = 2131428110;
    public static final int ko_rewards_dialog_modify_gender_content = 2131428111;
    public static final int ko_rewards_dialog_modify_gender_title = 2131428112;
    public static final int ko_rewards_dialog_reward = 2131428113;
    public static final int ko_rewards_gold = 2131428114;
    public static final int ko_rom_not_exist = 2131428115;
    public static final int ko_rom_not_supported = 2131428116;
    public static final int ko_room_info = 2131428117;
    public static final int ko_room_player_count = 2131428118;
    public static final int ko_save_archive = 2131428119;
    public static final int ko_save_slot = 2131428120;
    public static final int ko_save_state_title = 2131428121;
    public static final int ko_save_success = 2131428122;
    public static final int ko_scaling_mode = 2131428123;
    public static final int ko_scan_download_instantly = 2131428124;
    public static final int ko_search = 2131428125;
    public static final int ko_search_and_download = 2131428126;
    public static final int ko_search_game_input_type = 2131428127;
    public static final int ko_search_hint = 2131428128;
    public static final int ko_search_result = 2131428129;
    public static final int ko_searching_room = 2131428130;
    public static final int ko_searching_room_failed = 2131428131;
    public static final int ko_searching_room_timeout = 2131428132;
    public static final int ko_second = 2131428133;
    public static final int ko_select = 2131428134;
    public static final int ko_select_avatar = 2131428135;
    public static final int ko_serachgame = 2131428136;
    public static final int ko_server_busy = 2131428137;
    public static final int ko_service_telephone = 2131428138;
    public static final int ko_set_default_location = 2131428139;
    public static final int ko_set_default_location_succeed = 2131428140;
    public static final int ko_setting = 2131428141;
    public static final int ko_setting_about_us = 2131428142;
    public static final int ko_setting_about_us_business_coop = 2131428143;
    public static final int ko_setting_about_us_official_website = 2131428144;
    public static final int ko_setting_about_us_qq_group = 2131428145;
    public static final int ko_setting_about_us_tag = 2131428146;
    public static final int ko_setting_about_us_title = 2131428147;
    public static final int ko_setting_about_us_version = 2131428148;
    public static final int ko_setting_about_us_weixin = 2131428149;
    public static final int ko_setting_check_update = 2131428150;
    public static final int ko_setting_confirm = 2131428151;
    public static final int ko_setting_copyright = 2131428152;
    public static final int ko_setting_copyright_content = 2131428153;
    public static final int ko_setting_feedback = 2131428154;
    public static final int ko_setting_feedback_other = 2131428155;
    public static final int ko_setting_feedback_other_hint = 2131428156;
    public static final int ko_setting_feedback_other_qrcode_hint = 2131428157;
    public static final int ko_setting_feedback_other_submint = 2131428158;
    public static final int ko_setting_feedback_thanks = 2131428159;
    public static final int ko_setting_feedback_warning = 2131428160;
    public static final int ko_setting_update_cancel = 2131428161;
    public static final int ko_setting_update_checking = 2131428162;
    public static final int ko_setting_update_checking_fail = 2131428163;
    public static final int ko_setting_update_confirm = 2131428164;
    public static final int ko_setting_update_download_cancel = 2131428165;
    public static final int ko_setting_update_download_cancel_tips = 2131428166;
    public static final int ko_setting_update_download_finish_tips = 2131428167;
    public static final int ko_setting_update_downloading = 2131428168;
    public static final int ko_setting_update_downloading_fail = 2131428169;
    public static final int ko_setting_update_downloading_hint = 2131428170;
    public static final int ko_setting_update_finish = 2131428171;
    public static final int ko_setting_update_install = 2131428172;
    public static final int ko_setting_update_is_latest = 2131428173;
    public static final int ko_setting_update_new_version = 2131428174;
    public static final int ko_setting_update_run_game = 2131428175;
    public static final int ko_settings_title = 2131428176;
    public static final int ko_sex_man = 2131428177;
    public static final int ko_sex_secrecy = 2131428178;
    public static final int ko_sex_women = 2131428179;
    public static final int ko_shopping_mall = 2131428180;
    public static final int ko_shopping_mall_kcode_prompt = 2131428181;
    public static final int ko_shortcut_name = 2131428182;
    public static final int ko_single_game = 2131428183;
    public static final int ko_single_game_mode_tips = 2131428184;
    public static final int ko_slot_empty = 2131428185;
    public static final int ko_slot_nth = 2131428186;
    public static final int ko_smoothing_model = 2131428187;
    public static final int ko_smoothing_model_sumary = 2131428188;
    public static final int ko_sns_shared_video_count = 2131428189;
    public static final int ko_sound_thread = 2131428190;
    public static final int ko_sound_thread_sumary = 2131428191;
    public static final int ko_sound_volume = 2131428192;
    public static final int ko_space_not_enough = 2131428193;
    public static final int ko_special = 2131428194;
    public static final int ko_special_list = 2131428195;
    public static final int ko_start = 2131428196;
    public static final int ko_start_battle = 2131428197;
    public static final int ko_start_game = 2131428198;
    /**
     * Upper-run value 2131428480, while ko_start_no_memery2 just below is in the lower run at
     * 2131428199. The two names differ by one trailing digit yet their values are 281 apart, so
     * neither can be reached from the other by adding a small offset.
     */
    public static final int ko_start_no_memery = 2131428480;
    public static final int ko_start_no_memery2 = 2131428199;
    public static final int ko_startapp = 2131428200;
    public static final int ko_startgame = 2131428201;
    public static final int ko_startinstall = 2131428202;
    public static final int ko_storage_head = 2131428203;
    public static final int ko_storage_item_footer_title = 2131428204;
    public static final int ko_storage_space = 2131428205;
    public static final int ko_submit = 2131428206;
    public static final int ko_supported_gamepads_title = 2131428207;
    public static final int ko_sure_back_to_lobby = 2131428208;
    public static final int ko_switch_to_lanscape_mode = 2131428209;
    public static final int ko_take_reward = 2131428210;
    public static final int ko_task = 2131428211;
    public static final int ko_task_add_succ = 2131428212;
    public static final int ko_task_daily = 2131428213;
    public static final int ko_task_list_launch_all_game_descliptor = 2131428214;
    public static final int ko_task_list_reward = 2131428215;
    public static final int ko_task_list_reward_coin = 2131428216;
    public static final int ko_task_list_reward_gold = 2131428217;
    public static final int ko_task_login_days = 2131428218;
    public static final int ko_task_once = 2131428219;
    public static final int ko_task_plus = 2131428220;
    public static final int ko_task_progress = 2131428221;
    public static final int ko_task_status_add_fail = 2131428222;
    public static final int ko_task_status_add_success = 2131428223;
    public static final int ko_task_status_deleted = 2131428224;
    /**
     * Upper-run value 2131428481, between ko_task_status_deleted at 2131428224 and
     * ko_task_status_failed at 2131428225, which are consecutive in the lower run.
     */
    public static final int ko_task_status_download_erro = 2131428481;
    public static final int ko_task_status_failed = 2131428225;
    public static final int ko_task_status_paused = 2131428226;
    public static final int ko_task_status_ready = 2131428227;
    public static final int ko_task_status_resume_fail = 2131428228;
    public static final int ko_task_status_running = 2131428229;
    public static final int ko_task_status_success = 2131428230;
    public static final int ko_task_status_waiting = 2131428231;
    public static final int ko_task_tips_rest = 2131428232;
    public static final int ko_task_tips_rest_cannot = 2131428233;
    public static final int ko_task_tips_rest_warn = 2131428234;
    public static final int ko_task_today_done = 2131428235;
    public static final int ko_task_total_online_time = 2131428236;
    public static final int ko_tcl_t2_gamepad_connected = 2131428237;
    public static final int ko_teach_finish = 2131428238;
    public static final int ko_teach_next_page = 2131428239;
    public static final int ko_teach_previous_page = 2131428240;
    public static final int ko_teach_title = 2131428241;
    public static final int ko_thw = 2131428242;
    public static final int ko_tip_allkeytoactive = 2131428243;
    public static final int ko_tip_unknow_gamepad_added = 2131428244;
    public static final int ko_title_bar_me = 2131428245;
    public static final int ko_toast_space_not_enough = 2131428246;
    public static final int ko_today_ranking = 2131428247;
    public static final int ko_toolbar_gamepad = 2131428248;
    public static final int ko_toolbar_search = 2131428249;
    public static final int ko_toolbar_storage = 2131428250;
    public static final int ko_total_chanlle_history = 2131428251;
    public static final int ko_total_win_history = 2131428252;
    public static final int ko_tourist_account = 2131428253;
    public static final int ko_toyday_top_score = 2131428254;
    public static final int ko_toyday_top_score_tips = 2131428255;
    public static final int ko_try_again = 2131428256;
    public static final int ko_uninstall_apk_game = 2131428257;
    public static final int ko_uninstall_app = 2131428258;
    public static final int ko_uninstalling = 2131428259;
    public static final int ko_unsurport_file = 2131428260;
    public static final int ko_unzipping = 2131428261;
    public static final int ko_update = 2131428262;
    public static final int ko_update_required_data = 2131428263;
    public static final int ko_upgrade = 2131428264;
    /**
     * Upper-run value 2131428482, placed between ko_upgrade at 2131428264 and ko_user_id at
     * 2131428265.
     */
    public static final int ko_url_is_null = 2131428482;
    public static final int ko_user_id = 2131428265;
    public static final int ko_user_info = 2131428266;
    public static final int ko_user_manager_get_user_info_failed = 2131428267;
    public static final int ko_user_manager_login_failed = 2131428268;
    public static final int ko_v_game_pad_not_support = 2131428269;
    public static final int ko_verify_sign_fail = 2131428270;
    public static final int ko_verison_not_support = 2131428271;
    public static final int ko_version_update_title = 2131428272;
    public static final int ko_video = 2131428273;
    public static final int ko_video_id_invalid = 2131428274;
    public static final int ko_video_rendering_mode = 2131428275;
    public static final int ko_video_settings = 2131428276;
    public static final int ko_virtual_game_pad_can_not_remove = 2131428277;
    /**
     * ko_virtual_game_pad_can_not_remove above holds 2131428277 and this field holds 2131428290,
     * so the twelve values 2131428278 to 2131428289 are skipped in this sequence, the widest such
     * step in the ko_ fields.
     */
    public static final int ko_wait_downloading = 2131428290;
    public static final int ko_wait_for_user_in = 2131428291;
    public static final int ko_wait_install = 2131428292;
    public static final int ko_waiting = 2131428293;
    public static final int ko_wechat_account = 2131428294;
    public static final int ko_wechat_vs_tip = 2131428295;
    public static final int ko_weixin_account = 2131428296;
    public static final int ko_weixin_bind_failed = 2131428297;
    public static final int ko_weixin_bind_login_activity_hint_bind = 2131428298;
    public static final int ko_weixin_bind_login_activity_title_bind = 2131428299;
    public static final int ko_weixin_bind_login_activity_title_login = 2131428300;
    public static final int ko_weixin_bind_login_activity_tv_content_line1 = 2131428301;
    public static final int ko_weixin_bind_login_activity_tv_content_line2 = 2131428302;
    public static final int ko_weixin_bind_login_activity_tv_content_line3 = 2131428303;
    public static final int ko_weixin_bind_login_activity_tv_content_text = 2131428304;
    public static final int ko_weixin_bind_login_activity_tv_title = 2131428305;
    public static final int ko_weixin_bind_success = 2131428306;
    public static final int ko_weixin_bind_success_content = 2131428307;
    public static final int ko_weixin_bind_tip = 2131428308;
    public static final int ko_weixin_bing = 2131428309;
    public static final int ko_weixin_cancel = 2131428310;
    public static final int ko_weixin_has_bind = 2131428311;
    public static final int ko_weixin_is_login = 2131428312;
    public static final int ko_weixin_login = 2131428313;
    public static final int ko_weixin_login_exit_tip = 2131428314;
    public static final int ko_weixin_login_failed = 2131428315;
    public static final int ko_weixin_login_success = 2131428316;
    public static final int ko_weixin_re_login_tip = 2131428317;
    public static final int ko_windows_model = 2131428318;
    public static final int ko_windows_model_sumary = 2131428319;
    public static final int ko_wins_rate = 2131428320;
    public static final int ko_wins_score = 2131428321;
    public static final int ko_wins_total_rate = 2131428322;
    public static final int ko_wins_total_score = 2131428323;
    public static final int ko_wired_network = 2131428324;
    public static final int ko_wnp_emu_err = 2131428325;
    public static final int ko_wnp_nat_join_err = 2131428326;
    /**
     * ko_wnp_net_delay_10sec at 2131428327 precedes ko_wnp_net_delay_3sec at 2131428328 because
     * names compare as text, and the character 1 comes before 3, whatever the size of the numbers
     * they spell.
     */
    public static final int ko_wnp_net_delay_10sec = 2131428327;
    public static final int ko_wnp_net_delay_3sec = 2131428328;
    public static final int ko_wnp_net_resume = 2131428329;
    public static final int ko_wnp_net_stat_bad = 2131428330;
    public static final int ko_worse_network = 2131428331;
    public static final int ko_you = 2131428332;
    public static final int ko_zip_fail_exception_caught = 2131428333;
    public static final int ko_zip_fail_file_can_not_read = 2131428334;
    public static final int ko_zip_fail_out_of_space = 2131428335;
    public static final int ko_zoom_model = 2131428336;
    /**
     * The 49 calvilio_pay_ fields take 2131428337 to 2131428385, starting one above
     * ko_zoom_model's 2131428336. They appear after the ko_ fields although c sorts before k, and
     * the lower run still rises with file position here, so the file is sorted by name only in
     * part.
     */
    public static final int calvilio_pay_account = 2131428337;
    public static final int calvilio_pay_account_type = 2131428338;
    public static final int calvilio_pay_ali_pay = 2131428339;
    public static final int calvilio_pay_ali_pay_mobile = 2131428340;
    public static final int calvilio_pay_amount_diamond = 2131428341;
    public static final int calvilio_pay_amount_hint_charge = 2131428342;
    public static final int calvilio_pay_amount_hint_need_charge = 2131428343;
    public static final int calvilio_pay_amount_hint_use_diamond = 2131428344;
    public static final int calvilio_pay_amount_yuan = 2131428345;
    public static final int calvilio_pay_choice = 2131428346;
    public static final int calvilio_pay_choose_pay_type = 2131428347;
    public static final int calvilio_pay_confirm_order = 2131428348;
    public static final int calvilio_pay_default_subject = 2131428349;
    public static final int calvilio_pay_diaon_remaing = 2131428350;
    public static final int calvilio_pay_domy_qr = 2131428351;
    public static final int calvilio_pay_domy_qr_type = 2131428352;
    public static final int calvilio_pay_iptv_qr = 2131428353;
    public static final int calvilio_pay_iptv_qr_type = 2131428354;
    public static final int calvilio_pay_is_done = 2131428355;
    public static final int calvilio_pay_is_fail = 2131428356;
    public static final int calvilio_pay_is_fail2 = 2131428357;
    public static final int calvilio_pay_is_fail_tips = 2131428358;
    public static final int calvilio_pay_my_diamond = 2131428359;
    public static final int calvilio_pay_ok = 2131428360;
    public static final int calvilio_pay_order_info = 2131428361;
    public static final int calvilio_pay_price = 2131428362;
    public static final int calvilio_pay_price_diamond = 2131428363;
    public static final int calvilio_pay_price_gap = 2131428364;
    public static final int calvilio_pay_price_hint = 2131428365;
    public static final int calvilio_pay_price_num = 2131428366;
    public static final int calvilio_pay_price_to_pay = 2131428367;
    public static final int calvilio_pay_price_to_pay2 = 2131428368;
    public static final int calvilio_pay_price_to_pay3 = 2131428369;
    public static final int calvilio_pay_price_yuan = 2131428370;
    public static final int calvilio_pay_product_descibe = 2131428371;
    public static final int calvilio_pay_qr_weixin = 2131428372;
    public static final int calvilio_pay_submit_order = 2131428373;
    public static final int calvilio_pay_total_amount = 2131428374;
    public static final int calvilio_pay_type_alipay = 2131428375;
    public static final int calvilio_pay_type_alipay_hint = 2131428376;
    public static final int calvilio_pay_type_baidu_assist = 2131428377;
    public static final int calvilio_pay_type_baidu_assist_hint = 2131428378;
    public static final int calvilio_pay_type_default = 2131428379;
    public static final int calvilio_pay_type_tianyi = 2131428380;
    public static final int calvilio_pay_type_tianyi_hint = 2131428381;
    public static final int calvilio_pay_type_weixin = 2131428382;
    public static final int calvilio_pay_type_weixin_hint = 2131428383;
    public static final int calvilio_pay_use_diamond_hint = 2131428384;
    public static final int calvilio_pay_weixin_mobile_pay = 2131428385;
    /**
     * midas, minutes_ago, month and no_copyright take 2131428386 to 2131428389. The four operater_
     * fields after them are in the upper run, and pause continues this sequence at 2131428390.
     */
    public static final int midas = 2131428386;
    public static final int minutes_ago = 2131428387;
    public static final int month = 2131428388;
    public static final int no_copyright = 2131428389;
    /**
     * The four operater_ fields hold 2131428483 to 2131428486, following ko_url_is_null at
     * 2131428482 in the upper run.
     */
    public static final int operater_china_mobile = 2131428483;
    public static final int operater_china_tele = 2131428484;
    public static final int operater_china_unim = 2131428485;
    public static final int operater_china_unknow = 2131428486;
    /**
     * pause holds 2131428390, while ko_pause holds 2131428008; the same word under different
     * prefixes gives separate IDs, so swapping one field for the other changes which entry is
     * looked up.
     */
    public static final int pause = 2131428390;
    public static final int pay_alipay_moblie = 2131428391;
    public static final int pay_result_tip = 2131428392;
    public static final int pay_scantocompletepay = 2131428393;
    public static final int pay_use = 2131428394;
    public static final int play_next = 2131428395;
    /**
     * The 20 player_ fields take 2131428396 to 2131428415. player_error_dialog_password_required
     * comes first because d sorts before f, ahead of player_error_f101 at 2131428397.
     */
    public static final int player_error_dialog_password_required = 2131428396;
    public static final int player_error_f101 = 2131428397;
    public static final int player_error_f102 = 2131428398;
    public static final int player_error_f105 = 2131428399;
    public static final int player_error_f105_see_others = 2131428400;
    public static final int player_error_f106 = 2131428401;
    public static final int player_error_f107 = 2131428402;
    public static final int player_error_native = 2131428403;
    public static final int player_error_no_network = 2131428404;
    public static final int player_error_no_pay = 2131428405;
    public static final int player_error_url_is_nul = 2131428406;
    public static final int player_error_url_is_nul_tudou = 2131428407;
    public static final int player_tip_loading = 2131428408;
    public static final int player_tips_no_network = 2131428409;
    public static final int player_tips_not_responding = 2131428410;
    public static final int player_tips_use_3g = 2131428411;
    public static final int player_webview_mail_app_not_found = 2131428412;
    public static final int player_webview_refresh = 2131428413;
    public static final int player_webview_tip = 2131428414;
    public static final int player_webview_wrong_address = 2131428415;
    /**
     * The seven playersdk_ fields take 2131428416 to 2131428422 and follow the player_ fields
     * because, after the shared letters player, the underscore (0x5F) sorts before s (0x73).
     */
    public static final int playersdk_ad_descrip_play_youku = 2131428416;
    public static final int playersdk_ad_descrip_second = 2131428417;
    public static final int playersdk_ad_descrip_youku = 2131428418;
    public static final int playersdk_ad_hint_tologin_cancel = 2131428419;
    public static final int playersdk_ad_hint_tologin_des = 2131428420;
    public static final int playersdk_ad_hint_tologin_ok = 2131428421;
    public static final int playersdk_ad_skip = 2131428422;
    public static final int price = 2131428423;
    /**
     * ptr_last_updated to ptr_release_to_refresh take 2131428424 to 2131428427, and the six
     * pull_to_refresh_ fields after them take 2131428428 to 2131428433; the _from_bottom_ forms
     * sort before the plain _pull_label form because f precedes p.
     */
    public static final int ptr_last_updated = 2131428424;
    public static final int ptr_pull_to_refresh = 2131428425;
    public static final int ptr_refreshing = 2131428426;
    public static final int ptr_release_to_refresh = 2131428427;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131428428;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131428429;
    public static final int pull_to_refresh_from_bottom_release_label = 2131428430;
    public static final int pull_to_refresh_pull_label = 2131428431;
    public static final int pull_to_refresh_refreshing_label = 2131428432;
    public static final int pull_to_refresh_release_label = 2131428433;
    /**
     * replay holds 2131428434, unrelated to ko_replay at 2131428100.
     */
    public static final int replay = 2131428434;
    public static final int select_pay_type = 2131428435;
    public static final int standard_pic = 2131428436;
    /**
     * Upper-run value 2131428487, the second highest in the class, placed between standard_pic at
     * 2131428436 and super_pic at 2131428437.
     */
    public static final int status_bar_notification_info_overflow = 2131428487;
    public static final int super_pic = 2131428437;
    public static final int tianyi = 2131428438;
    /**
     * Highest value in the class: 2131428488, which is 0x7F0B0488, at the top of the upper run;
     * the 40 upper-run fields fill 2131428449 to 2131428488 exactly, one value each.
     */
    public static final int title_activity_task_list = 2131428488;
    public static final int tips_no_cache = 2131428439;
    public static final int tips_no_network = 2131428440;
    public static final int tips_not_responding = 2131428441;
    public static final int today = 2131428442;
    public static final int tudou_dialog_sub_title = 2131428443;
    public static final int tudou_dialog_title = 2131428444;
    public static final int videos_show_title = 2131428445;
    public static final int wait = 2131428446;
    /**
     * The last two fields hold 2131428447 and 2131428448, the top of the lower run. The next
     * integer, 2131428449, belongs to the abc_ field near the head of the file, where the upper
     * run begins.
     */
    public static final int weixin = 2131428447;
    public static final int weixin_scan = 2131428448;
}
