/*
 * Holds the integer identifiers of dimension resources, one public constant per named size,
 * margin, padding or radius used by the app's layouts. Code elsewhere passes these ints to Android
 * resource lookups to get the actual measured value, so no field here is itself a length. The 303
 * constants fall into two runs of consecutive numbers: 246 values from 0x7f0900eb to 0x7f0901e0,
 * and 57 values from 0x7f0908d3 to 0x7f09090b. The fields are listed in name order, and that order
 * hops between the two runs. Nothing is computed or shared at run time; every member is a fixed
 * static value.
 */
package cn.elreza.ko.tv.arena;

/**
 * Declared final and given only static constants, so no subclass can add members and an instance
 * would carry no state. Each field is a compile-time constant, so the Java compiler copies its
 * number into every class that reads it. A change made here therefore reaches only classes
 * compiled after the change.
 */
public final class R$dimen {
    /**
     * The number in a name is not the value stored. This field ends in 44px but holds 0x7f0900eb,
     * the identifier for the entry. The size itself comes only from the resource lookup, and
     * nothing in this class checks that the suffix matches what that lookup returns.
     */
    public static final int battle_net_tips_btns_margin_top_44px = 0x7f0900eb;
    public static final int battle_net_tips_btns_margin_top_472px = 0x7f0900ec;
    public static final int battle_net_tips_btns_margin_top_642px = 0x7f0900ed;
    public static final int battle_net_tips_btns_width_940px = 0x7f0900ee;
    /**
     * The height constant here (0x7f0900ef) and the width constant below (0x7f0900f0) are both
     * plain ints of the same kind. If a caller swaps them, the code still compiles and runs, but
     * it gets the other entry's size. A height of 480px would then be drawn at the size stored for
     * width_420px.
     */
    public static final int battle_net_tips_ico_height_480px = 0x7f0900ef;
    public static final int battle_net_tips_ico_width_420px = 0x7f0900f0;
    public static final int battle_net_tips_title_bar_height_92px = 0x7f0900f1;
    public static final int battle_net_tips_title_bar_width_214px = 0x7f0900f2;
    public static final int battle_prepare_item_view_iv_avatar_width_266px = 0x7f0900f3;
    public static final int battle_prepare_item_view_iv_host_tag_width_160px = 0x7f0900f4;
    public static final int battle_prepare_item_view_iv_index_height_40px = 0x7f0900f5;
    public static final int battle_prepare_item_view_iv_index_width_55px = 0x7f0900f6;
    public static final int battle_prepare_item_view_iv_ping_height_40px = 0x7f0900f7;
    public static final int battle_prepare_item_view_iv_ping_width_52px = 0x7f0900f8;
    /**
     * The 2px in this border name sits beside sizes in the hundreds, but every constant is only an
     * identifier. The value 0x7f0900f9 carries no magnitude, and comparing two of these ints says
     * nothing about which size is larger.
     */
    public static final int battle_prepare_item_view_iv_player_avatar_border_2px = 0x7f0900f9;
    public static final int battle_prepare_item_view_iv_ready_height_78px = 0x7f0900fa;
    public static final int battle_prepare_item_view_iv_ready_width_190px = 0x7f0900fb;
    public static final int battle_prepare_item_view_lyt_index_height_68px = 0x7f0900fc;
    public static final int battle_prepare_item_view_lyt_index_width_185px = 0x7f0900fd;
    /**
     * Two height constants differ only in their 582px and 588px suffixes. They map to separate
     * identifiers, 0x7f0900fe and 0x7f0900ff, so editing one entry's value leaves the other
     * unchanged. The width pair below, 386px and 392px, follows the same one-apart pattern.
     */
    public static final int battle_prepare_item_view_lyt_no_player_height_582px = 0x7f0900fe;
    public static final int battle_prepare_item_view_lyt_no_player_height_588px = 0x7f0900ff;
    public static final int battle_prepare_item_view_lyt_no_player_width_386px = 0x7f090100;
    public static final int battle_prepare_item_view_lyt_no_player_width_392px = 0x7f090101;
    public static final int battle_prepare_item_view_margin_18px = 0x7f090102;
    public static final int battle_prepare_item_view_margin_20px = 0x7f090103;
    public static final int battle_prepare_item_view_margin_32px = 0x7f090104;
    public static final int battle_prepare_item_view_margin_38px = 0x7f090105;
    public static final int battle_prepare_item_view_tv_kick_out_height_120px = 0x7f090106;
    public static final int battle_prepare_item_view_tv_me_tag_height_68px = 0x7f090107;
    public static final int battle_prepare_item_view_tv_me_tag_width_82px = 0x7f090108;
    public static final int battle_prepare_item_view_tv_waiting_tired_hint_height_104px = 0x7f090109;
    /**
     * Within a run, each value is one more than the value on the line above. Here 0x7f090109 on
     * the previous line becomes 0x7f09010a. Adding a name in the middle of a run would shift the
     * numbers after it, and any class compiled against the old numbers would still hold them.
     */
    public static final int bnet_kof97_title_bar_score_width_160px = 0x7f09010a;
    public static final int bnet_level_mode_prepare_btn_height_130px = 0x7f09010b;
    public static final int bnet_level_mode_prepare_btn_width_410px = 0x7f09010c;
    public static final int bnet_level_mode_prepare_margin_28px = 0x7f09010d;
    public static final int bnet_level_mode_prepare_margin_54px = 0x7f09010e;
    public static final int bnet_level_mode_prepare_margin_64px = 0x7f09010f;
    public static final int bnet_level_mode_prepare_margin_70px = 0x7f090110;
    public static final int bnet_level_mode_prepare_margin_72px = 0x7f090111;
    public static final int bnet_level_mode_prepare_margin_88px = 0x7f090112;
    public static final int bnet_pic_prompt_animationIv_height_520px = 0x7f090113;
    public static final int bnet_pic_prompt_animationIv_width_759px = 0x7f090114;
    public static final int bnet_player_status_iv_loading_height_420px = 0x7f090115;
    public static final int bnet_player_status_iv_loading_width_420px = 0x7f090116;
    public static final int bnet_player_status_iv_logo_height_80px = 0x7f090117;
    public static final int bnet_player_status_iv_logo_width_110px = 0x7f090118;
    public static final int bnet_player_status_iv_player_icon_196px = 0x7f090119;
    public static final int bnet_player_status_lyt_player_icon_bg_200px = 0x7f09011a;
    public static final int bnet_player_status_margin_horizontal_40px = 0x7f09011b;
    public static final int bnet_player_status_margin_vertical_10px = 0x7f09011c;
    public static final int bnet_player_status_padding_18px = 0x7f09011d;
    public static final int bnet_player_status_padding_30px = 0x7f09011e;
    public static final int bnet_player_status_tv_margin_bottom_30px = 0x7f09011f;
    public static final int bnet_player_status_tv_text_drawable_padding_10px = 0x7f090120;
    public static final int bnet_result_btn_back_to_lobby_height_130px = 0x7f090121;
    public static final int bnet_result_btn_back_to_lobby_width_410px = 0x7f090122;
    public static final int bnet_result_item_iv_avatar_height_200px = 0x7f090123;
    public static final int bnet_result_item_iv_avatar_margin_24px = 0x7f090124;
    public static final int bnet_result_item_iv_avatar_width_200px = 0x7f090125;
    /**
     * The diameter (92px) and the radius (46px) are kept as two independent identifiers,
     * 0x7f090126 and 0x7f090127. Nothing here derives one from the other. Changing the diameter
     * entry does not halve into the radius, so both must be kept in step by hand.
     */
    public static final int bnet_result_item_player_index_icon_dia_92px = 0x7f090126;
    public static final int bnet_result_item_player_index_icon_radius_46px = 0x7f090127;
    public static final int bnet_result_item_player_margintop_15px = 0x7f090128;
    public static final int bnet_result_item_player_rlt_marginleft_40px = 0x7f090129;
    public static final int bnet_result_item_player_rlt_margintop_40px = 0x7f09012a;
    public static final int bnet_result_item_player_winner_bg_height_142px = 0x7f09012b;
    public static final int bnet_result_item_player_winner_bg_margin_right_60px = 0x7f09012c;
    public static final int bnet_result_item_player_winner_bg_width_268px = 0x7f09012d;
    public static final int bnet_result_item_rl_frame_height_248px = 0x7f09012e;
    public static final int bnet_result_item_rl_frame_width_668px = 0x7f09012f;
    public static final int bnet_result_item_tv_id_margin_bottom_36px = 0x7f090130;
    public static final int bnet_result_iv_me_height_88px = 0x7f090131;
    public static final int bnet_result_iv_me_width_96px = 0x7f090132;
    public static final int bnet_result_iv_player_icon_196px = 0x7f090133;
    public static final int bnet_result_iv_result_80px = 0x7f090134;
    /**
     * The suffix f30px is used as it stands. As with every field, the stored number is only the
     * identifier 0x7f090135, and no code in this class reads or interprets the text of the name.
     */
    public static final int bnet_result_iv_result_margin_f30px = 0x7f090135;
    public static final int bnet_result_iv_title_anim_height_243px = 0x7f090136;
    public static final int bnet_result_iv_title_anim_width_616px = 0x7f090137;
    public static final int bnet_result_iv_title_content_height_206px = 0x7f090138;
    public static final int bnet_result_iv_title_content_width_460px = 0x7f090139;
    public static final int bnet_result_iv_title_height_206px = 0x7f09013a;
    public static final int bnet_result_iv_title_width_1240px = 0x7f09013b;
    public static final int bnet_result_lyt_frame_margin_top_345px = 0x7f09013c;
    public static final int bnet_result_lyt_player_icon_bg_200px = 0x7f09013d;
    public static final int bnet_result_lyt_player_rank_info_height_130px = 0x7f09013e;
    public static final int bnet_result_lyt_player_status_height_332px = 0x7f09013f;
    public static final int bnet_result_lyt_score_width_462px = 0x7f090140;
    public static final int bnet_result_margin_horizontal_10px = 0x7f090141;
    public static final int bnet_result_margin_horizontal_20px = 0x7f090142;
    public static final int bnet_result_margin_horizontal_40px = 0x7f090143;
    public static final int bnet_result_margin_horizontal_98px = 0x7f090144;
    public static final int bnet_result_margin_vertical_10px = 0x7f090145;
    public static final int bnet_result_margin_vertical_170px = 0x7f090146;
    public static final int bnet_result_margin_vertical_240px = 0x7f090147;
    public static final int bnet_result_margin_vertical_40px = 0x7f090148;
    public static final int bnet_result_margin_vertical_50px = 0x7f090149;
    public static final int bnet_result_margin_vertical_60px = 0x7f09014a;
    public static final int bnet_result_margin_vertical_70px = 0x7f09014b;
    public static final int bnet_result_ready_ico_height_278px = 0x7f09014c;
    public static final int bnet_result_ready_ico_margin_top_222px = 0x7f09014d;
    /**
     * This spacing constant is one step after ready_ico_margin_top_222px (0x7f09014d) and holds
     * 0x7f09014e. Because these are compile-time constants, they can also serve as case labels in
     * a switch that dispatches on a resource identifier.
     */
    public static final int bnet_result_ready_ico_spacing_960px = 0x7f09014e;
    public static final int bnet_result_ready_ico_width_351px = 0x7f09014f;
    public static final int bnet_result_tv_text_drawable_padding_10px = 0x7f090150;
    public static final int bnet_sangguo_title_bar_divider_line_width_2px = 0x7f090151;
    public static final int bnet_sangguo_title_bar_height_80px = 0x7f090152;
    public static final int bnet_sangguo_title_bar_ping_height_58px = 0x7f090153;
    public static final int bnet_sangguo_title_bar_ping_margin_left_20px = 0x7f090154;
    public static final int bnet_sangguo_title_bar_ping_width_76px = 0x7f090155;
    public static final int bnet_sangguo_title_bar_player_height_42px = 0x7f090156;
    public static final int bnet_sangguo_title_bar_player_width_62px = 0x7f090157;
    public static final int bnet_sangguo_title_bar_tv_margin_left_12px = 0x7f090158;
    public static final int bnet_sangguo_title_bar_width_480px = 0x7f090159;
    public static final int broadcast_height_74px = 0x7f09015a;
    public static final int broadcast_width_980px = 0x7f09015b;
    public static final int buying_recommend_game_pad_600px = 0x7f09015c;
    public static final int category_item_tv_name_padding_bottom_30px = 0x7f09015d;
    public static final int category_item_tv_name_padding_left_24px = 0x7f09015e;
    public static final int category_layout_categoryItemView1_margin_left_138px = 0x7f09015f;
    public static final int category_layout_categoryItemView1_margin_top_160px = 0x7f090160;
    public static final int category_layout_categoryItemView_height_330px = 0x7f090161;
    public static final int category_layout_categoryItemView_height_682px = 0x7f090162;
    public static final int category_layout_categoryItemView_margin_left_20px = 0x7f090163;
    public static final int category_layout_categoryItemView_width_396px = 0x7f090164;
    public static final int category_layout_categoryItemView_width_810px = 0x7f090165;
    /**
     * This entry, 0x7f090166, is where the lower run pauses in name order. The next line jumps to
     * the higher run, and the lower run resumes at device_status_bar_pad_height_40px with
     * 0x7f090167.
     */
    public static final int category_layout_view_heigth_60px = 0x7f090166;
    /**
     * In name order the value leaps from 0x7f090166 to 0x7f0908d3, a difference of 0x76d, which is
     * 1901. Every name from here through detail_play_title_margin_left_right has no px suffix. So
     * sorting the fields by name does not sort them by value, and neither ordering should be
     * relied on for range checks.
     */
    public static final int channel_main_tabindicator_height = 0x7f0908d3;
    public static final int channeltab_dividerpadding = 0x7f0908d4;
    public static final int channeltab_txt_textsize = 0x7f0908d5;
    public static final int default_circle_indicator_radius = 0x7f0908d6;
    public static final int default_circle_indicator_stroke_width = 0x7f0908d7;
    /**
     * These design_ names continue the higher run one by one, from 0x7f0908d8 onward. Like the
     * rest, each is an identifier that is only meaningful when passed to a dimension lookup; it is
     * not a pixel count that can be added to another constant.
     */
    public static final int design_appbar_elevation = 0x7f0908d8;
    public static final int design_fab_border_width = 0x7f0908d9;
    public static final int design_fab_content_size = 0x7f0908da;
    public static final int design_fab_elevation = 0x7f0908db;
    public static final int design_fab_size_mini = 0x7f0908dc;
    public static final int design_fab_size_normal = 0x7f0908dd;
    public static final int design_fab_translation_z_pressed = 0x7f0908de;
    public static final int design_navigation_elevation = 0x7f0908df;
    public static final int design_navigation_icon_padding = 0x7f0908e0;
    public static final int design_navigation_icon_size = 0x7f0908e1;
    public static final int design_navigation_max_width = 0x7f0908e2;
    public static final int design_navigation_padding_bottom = 0x7f0908e3;
    public static final int design_navigation_padding_top_default = 0x7f0908e4;
    public static final int design_navigation_separator_vertical_padding = 0x7f0908e5;
    public static final int design_snackbar_action_inline_max_width = 0x7f0908e6;
    public static final int design_snackbar_background_corner_radius = 0x7f0908e7;
    public static final int design_snackbar_elevation = 0x7f0908e8;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0908e9;
    public static final int design_snackbar_max_width = 0x7f0908ea;
    public static final int design_snackbar_min_width = 0x7f0908eb;
    public static final int design_snackbar_padding_horizontal = 0x7f0908ec;
    public static final int design_snackbar_padding_vertical = 0x7f0908ed;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0908ee;
    public static final int design_snackbar_text_size = 0x7f0908ef;
    public static final int design_tab_max_width = 0x7f0908f0;
    public static final int design_tab_scrollable_min_width = 0x7f0908f1;
    public static final int design_tab_text_size = 0x7f0908f2;
    public static final int design_tab_text_size_2line = 0x7f0908f3;
    public static final int detail_play_content_padding_bottom = 0x7f0908f4;
    public static final int detail_play_content_padding_top = 0x7f0908f5;
    public static final int detail_play_full_margin_right = 0x7f0908f6;
    public static final int detail_play_progress_margin_left = 0x7f0908f7;
    public static final int detail_play_progress_margin_right = 0x7f0908f8;
    public static final int detail_play_title_height = 0x7f0908f9;
    public static final int detail_play_title_margin_left_right = 0x7f0908fa;
    /**
     * The value returns to the lower run at 0x7f090167, directly after 0x7f090166 on
     * category_layout_view_heigth_60px. This confirms that the lower run stays contiguous even
     * though other names are listed between those two lines.
     */
    public static final int device_status_bar_pad_height_40px = 0x7f090167;
    public static final int device_status_bar_pad_margin_right_15px = 0x7f090168;
    public static final int device_status_bar_pad_padding_bottom_3px = 0x7f090169;
    public static final int device_status_bar_usb_height_40px = 0x7f09016a;
    public static final int device_status_bar_wifi_height_40px = 0x7f09016b;
    /**
     * Two wifi heights, 40px and 64px, sit next to each other as 0x7f09016b and 0x7f09016c. They
     * are separate entries, so a view can switch between them by choosing the identifier rather
     * than by scaling one size.
     */
    public static final int device_status_bar_wifi_height_64px = 0x7f09016c;
    /**
     * Here the higher run picks up again at 0x7f0908fb, one past 0x7f0908fa on
     * detail_play_title_margin_left_right. The dialog_ constants then count upward to 0x7f090907
     * on dialog_width.
     */
    public static final int dialog_arrow_marginLeft = 0x7f0908fb;
    public static final int dialog_arrow_marginRight = 0x7f0908fc;
    public static final int dialog_firstItemBtn_marginTop = 0x7f0908fd;
    public static final int dialog_fixed_height_major = 0x7f0908fe;
    public static final int dialog_fixed_height_minor = 0x7f0908ff;
    public static final int dialog_fixed_width_major = 0x7f090900;
    public static final int dialog_fixed_width_minor = 0x7f090901;
    public static final int dialog_height = 0x7f090902;
    public static final int dialog_item_marginH = 0x7f090903;
    public static final int dialog_item_marginV = 0x7f090904;
    public static final int dialog_radioBtn_dimen = 0x7f090905;
    public static final int dialog_title_height = 0x7f090906;
    public static final int dialog_width = 0x7f090907;
    /**
     * Despite the alpha wording, this field is still a dimension identifier, 0x7f090908, in the
     * same higher run. Its int value is not an opacity level, and treating it as one would pass a
     * large identifier where a fraction was meant.
     */
    public static final int disabled_alpha_material_dark = 0x7f090908;
    public static final int disabled_alpha_material_light = 0x7f090909;
    public static final int download_grid_item_add_height = 0x7f09090a;
    /**
     * The value 0x7f09090b is the highest in this class and the last entry of the higher run,
     * which has 57 values from 0x7f0908d3. The next line goes back to the lower run.
     */
    public static final int download_grid_item_image_padding_right = 0x7f09090b;
    /**
     * The lower run resumes at 0x7f09016d, one past the wifi_height_64px value 0x7f09016c. The
     * download_webview_ names then count upward without gaps to 0x7f090177.
     */
    public static final int download_webview_button_height_105px = 0x7f09016d;
    public static final int download_webview_button_margin_bottom_10px = 0x7f09016e;
    public static final int download_webview_button_width_840px = 0x7f09016f;
    public static final int download_webview_layout_height_987px = 0x7f090170;
    public static final int download_webview_layout_width_876px = 0x7f090171;
    public static final int download_webview_layout_width_882px = 0x7f090172;
    public static final int download_webview_tip_height_90px = 0x7f090173;
    public static final int download_webview_tip_top_12px = 0x7f090174;
    public static final int download_webview_url_height_54px = 0x7f090175;
    public static final int download_webview_url_magin_18px = 0x7f090176;
    public static final int download_webview_web_height_750px = 0x7f090177;
    /**
     * Two button sizes for the empty-game screen, tagged 152px and 882px, are one identifier apart
     * (0x7f090178 and 0x7f090179). Passing the wrong one gives a valid size for the wrong axis
     * rather than an error.
     */
    public static final int empty_game_bt_152px = 0x7f090178;
    public static final int empty_game_bt_882px = 0x7f090179;
    public static final int empty_game_bt_margin_top_80px = 0x7f09017a;
    public static final int empty_game_content_margin_right_30px = 0x7f09017b;
    public static final int empty_game_frame_margin_top_350px = 0x7f09017c;
    public static final int empty_game_icon_200px = 0x7f09017d;
    public static final int empty_game_tv_margin_top_10px = 0x7f09017e;
    /**
     * Five sides-bar heights run from 0x7f09017f to 0x7f090183. Their name order (202px, 318px,
     * 530px, 722px, 82px) is sorted as text, not by the number in the name. That is why 82px comes
     * last.
     */
    public static final int emu_fba_sides_bar_height_202px = 0x7f09017f;
    public static final int emu_fba_sides_bar_height_318px = 0x7f090180;
    public static final int emu_fba_sides_bar_height_530px = 0x7f090181;
    public static final int emu_fba_sides_bar_height_722px = 0x7f090182;
    public static final int emu_fba_sides_bar_height_82px = 0x7f090183;
    public static final int emu_fba_sides_bar_img_margin_top_20px = 0x7f090184;
    public static final int emu_fba_sides_bar_img_size_66px = 0x7f090185;
    public static final int emu_fba_sides_bar_margin_top_15px = 0x7f090186;
    public static final int emu_fba_sides_bar_width_486px = 0x7f090187;
    public static final int emu_fba_title_bar_height_80px = 0x7f090188;
    public static final int emu_menu_image_height_170px = 0x7f090189;
    public static final int emu_menu_image_left_20px = 0x7f09018a;
    public static final int emu_menu_image_width_512px = 0x7f09018b;
    public static final int emu_menu_item_bottom_20px = 0x7f09018c;
    public static final int emu_menu_item_height_112px = 0x7f09018d;
    public static final int emu_menu_item_paddding_left_60px = 0x7f09018e;
    public static final int emu_menu_item_width_882px = 0x7f09018f;
    public static final int exercise_mode_setting_forground_layer_height_150px = 0x7f090190;
    public static final int exercise_mode_setting_forground_layer_height_250px = 0x7f090191;
    public static final int exercise_mode_setting_forground_layer_margin_8px = 0x7f090192;
    public static final int exercise_mode_setting_forground_layer_width_424px = 0x7f090193;
    public static final int exercise_mode_setting_forground_mode_height_236px = 0x7f090194;
    public static final int exercise_mode_setting_forground_mode_height_304px = 0x7f090195;
    public static final int exercise_mode_setting_forground_mode_margin_280px = 0x7f090196;
    public static final int exercise_mode_setting_forground_mode_margin_436px = 0x7f090197;
    public static final int exercise_mode_setting_forground_mode_width_300px = 0x7f090198;
    public static final int exercise_mode_setting_forground_mode_width_366px = 0x7f090199;
    public static final int exercise_mode_setting_forground_pic_height_668px = 0x7f09019a;
    public static final int exercise_mode_setting_forground_pic_margin_12px = 0x7f09019b;
    public static final int exercise_mode_setting_forground_pic_margin_201px = 0x7f09019c;
    public static final int exercise_mode_setting_forground_pic_margin_652px = 0x7f09019d;
    public static final int exercise_mode_setting_forground_pic_width_520px = 0x7f09019e;
    public static final int exercise_mode_setting_forground_pic_width_580px = 0x7f09019f;
    public static final int exercise_mode_setting_forground_pic_width_700px = 0x7f0901a0;
    public static final int exercise_mode_setting_item_bg_height_246px = 0x7f0901a1;
    public static final int exercise_mode_setting_item_bg_height_262px = 0x7f0901a2;
    public static final int exercise_mode_setting_item_bg_height_582px = 0x7f0901a3;
    public static final int exercise_mode_setting_item_bg_height_596px = 0x7f0901a4;
    public static final int exercise_mode_setting_item_bg_width_382px = 0x7f0901a5;
    public static final int exercise_mode_setting_item_bg_width_396px = 0x7f0901a6;
    /**
     * This name has no px suffix, unlike its neighbours, but it still sits in the lower run with
     * the value 0x7f0901a7. So a missing suffix does not mean the entry belongs to the higher run.
     */
    public static final int exercise_mode_setting_item_margin_104 = 0x7f0901a7;
    public static final int exercise_mode_setting_item_margin_90px = 0x7f0901a8;
    public static final int exercise_mode_setting_item_margin_left_282px = 0x7f0901a9;
    public static final int exercise_mode_setting_item_margin_top_164px = 0x7f0901aa;
    public static final int exercise_mode_setting_item_margin_top_280px = 0x7f0901ab;
    public static final int exercise_mode_setting_item_margin_top_286px = 0x7f0901ac;
    public static final int exercise_mode_setting_mode_tips_margin_32px = 0x7f0901ad;
    public static final int exercise_mode_setting_mode_tips_margin_374px = 0x7f0901ae;
    public static final int exercise_mode_setting_mode_tips_margin_50px = 0x7f0901af;
    /**
     * Three fade-edge sizes are listed by name as 120px, 30px and 60px, again in text order. Their
     * identifiers 0x7f0901b0 to 0x7f0901b2 follow that listing order, not the size order.
     */
    public static final int fade_edge_120px = 0x7f0901b0;
    public static final int fade_edge_30px = 0x7f0901b1;
    public static final int fade_edge_60px = 0x7f0901b2;
    public static final int fba_bnet_iv_challenger_text_height_180px = 0x7f0901b3;
    public static final int fba_bnet_iv_challenger_text_width_1340px = 0x7f0901b4;
    public static final int fba_bnet_iv_p1_icon_height_80px = 0x7f0901b5;
    public static final int fba_bnet_iv_p1_icon_width_110px = 0x7f0901b6;
    public static final int fba_bnet_iv_p1_ping_height_80px = 0x7f0901b7;
    public static final int fba_bnet_iv_p1_ping_width_104px = 0x7f0901b8;
    public static final int fba_bnet_lyt_p1_margin_20px = 0x7f0901b9;
    public static final int fba_bnet_lyt_top_status_height_122px = 0x7f0901ba;
    public static final int fba_bnet_lyt_top_status_player_height_90px = 0x7f0901bb;
    public static final int fba_bnet_lyt_top_status_player_margin_20px = 0x7f0901bc;
    public static final int fba_bnet_lyt_top_status_player_width_300px = 0x7f0901bd;
    public static final int fba_bnet_tv_p1_name_max_width_330px = 0x7f0901be;
    public static final int fba_bnet_view_line_1px = 0x7f0901bf;
    public static final int fba_bnet_view_line_margin_2px = 0x7f0901c0;
    public static final int fba_novice_teaching_finish_tip_iv_right_236px = 0x7f0901c1;
    public static final int fba_novice_teaching_finish_tip_iv_width_574px = 0x7f0901c2;
    public static final int fba_novice_teaching_stage_tv_margin_left_20px = 0x7f0901c3;
    public static final int fba_novice_teaching_stage_tv_margin_right_20px = 0x7f0901c4;
    public static final int fba_novice_teaching_tip_rly_height_270px = 0x7f0901c5;
    public static final int fba_novice_teaching_tip_title_tv_height_208px = 0x7f0901c6;
    public static final int fba_novice_teaching_tip_title_tv_margin_left_208px = 0x7f0901c7;
    public static final int fba_novice_teaching_tip_title_tv_padding_4px = 0x7f0901c8;
    public static final int fba_novice_teaching_tip_title_tv_width_800px = 0x7f0901c9;
    public static final int fba_novice_teaching_virtual_handle_bt_height_106px = 0x7f0901ca;
    public static final int fba_novice_teaching_virtual_handle_bt_width_106px = 0x7f0901cb;
    public static final int fba_novice_teaching_virtual_handle_bts_rly_height_260px = 0x7f0901cc;
    public static final int fba_novice_teaching_virtual_handle_bts_rly_margin_left_20px = 0x7f0901cd;
    public static final int fba_novice_teaching_virtual_handle_bts_rly_width_260px = 0x7f0901ce;
    public static final int fba_novice_teaching_virtual_handle_jsv_height_220px = 0x7f0901cf;
    public static final int fba_novice_teaching_virtual_handle_jsv_width_220px = 0x7f0901d0;
    public static final int fighter_all_moves_iv_width_58px = 0x7f0901d1;
    public static final int fighter_all_moves_margin_right_75px = 0x7f0901d2;
    public static final int fighter_all_moves_margin_top_107px = 0x7f0901d3;
    public static final int fighter_all_moves_margin_top_117px = 0x7f0901d4;
    public static final int fighter_all_moves_margin_top_15px = 0x7f0901d5;
    public static final int fighter_all_moves_width_320px = 0x7f0901d6;
    public static final int file_browser_bottom_72px = 0x7f0901d7;
    /**
     * The suffixes f81px and f42px are used as they stand. The horizontal and vertical spacing
     * constants hold 0x7f0901d8 and 0x7f0901da, with the margin_top_135px identifier 0x7f0901d9
     * between them.
     */
    public static final int file_browser_gv_files_horizontalSpacing_f81px = 0x7f0901d8;
    public static final int file_browser_gv_files_margin_top_135px = 0x7f0901d9;
    public static final int file_browser_gv_files_verticalSpacing_f42px = 0x7f0901da;
    public static final int file_browser_item_apk_icon_width_150px = 0x7f0901db;
    public static final int file_browser_item_height_424px = 0x7f0901dc;
    public static final int file_browser_item_icon_height_280px = 0x7f0901dd;
    public static final int file_browser_item_name_margin_top_22px = 0x7f0901de;
    public static final int file_browser_item_padding_bottom_42px = 0x7f0901df;
    /**
     * The value 0x7f0901e0 closes the lower run, which began at 0x7f0900eb on the first field.
     * 0x1e0 minus 0xeb is 245, giving 246 consecutive values. Together with the 57 in the higher
     * run, that accounts for all 303 fields, and no two fields share a value.
     */
    public static final int file_browser_item_padding_left_80px = 0x7f0901e0;
}
