package cn.elreza.ko.core;

/**
 * Each field holds a packed drawable resource ID. For example, bg_play = 2130837504 = 0x7F020000:
 * the top byte is the package, the next byte is the resource type, and the low 16 bits are the
 * entry index. So bg_play is entry 0 and tab_indicator_pressed_color (2130838520 = 0x7F0203F8) is
 * entry 1016. IDs rise with the name order of the fields, except the last three, which sort before
 * the yp_ names yet carry the highest numbers. So a field's position does not give its ID. The
 * numbers only hold for the resource table they were generated with, and integers stored across
 * builds or typed in elsewhere depend on this exact numbering. Fields with an initializer are
 * compile-time constants that javac copies into every class that reads them, so those readers must
 * be recompiled when a value here changes. Fields without one are set in the static block at the
 * end and read at run time, and they cannot be switch case labels or annotation values.
 */
public final class R$drawable {

    /** 无游戏开始按钮背景 **/
    public static final int bg_play = 2130837504;
    /** 土豆加密弹框背景图 */
    public static final int bg_tudou_encrypt_dialog = 2130837505;
    /** 用户头像脚部背景图——获得焦点时 */
    public static final int bg_user_avatar_focus = 2130837506;
    /** 支付确认按钮被按下时背景 */
    public static final int btn_pay_confirm_pressed = 2130837507;
    /** 支付确认按钮选择器 */
    public static final int btn_pay_confirm_selector = 2130837508;
    /** 支付确认按钮非选择时背景 */
    public static final int btn_pay_confirm_unpressed = 2130837509;
    /** 仅更新时候的翻转前图片 */
    public static final int default_ptr_flip = 2130837510;
    /** 仅更新时候的翻转前图片——底部 **/
    public static final int default_ptr_flip_bottom = 2130837511;
    /** 全屏按钮 **/
    public static final int detail_play_btn_full_screen = 2130837512;
    /** 喇叭一 **/
    public static final int effect_speaker_1 = 2130837513;
    /** 喇叭二 **/
    public static final int effect_speaker_2 = 2130837514;
    /** 喇叭三 **/
    public static final int effect_speaker_3 = 2130837515;
    /** 元素容器背景 **/
    public static final int element_wrap_bg = 2130837516;
    /** 元素容器被选中时背景 **/
    public static final int element_wrap_bg_selected = 2130837517;
    /** 游戏信息 排行 线 **/
    public static final int game_info_ranking_x_line = 2130837518;
    /**
     * ic_launcher (2130837519) and ko_ic_launcher (2130837770) are separate entries, so using one
     * in place of the other shows a different drawable.
     */
    public static final int ic_launcher = 2130837519;
    /** 游戏信息 加载动画 1 **/
    public static final int ico_gameinfo_loading_1 = 2130837520;
    /** 游戏信息 加载动画 2 **/
    public static final int ico_gameinfo_loading_2 = 2130837521;
    /** 游戏信息 加载动画 3 **/
    public static final int ico_gameinfo_loading_3 = 2130837522;
    /** 游戏信息 加载动画 4 **/
    public static final int ico_gameinfo_loading_4 = 2130837523;
    /** 我的游戏按钮选择 **/
    public static final int ico_my_btn_select = 2130837524;
    /** 我的游戏按钮取消选择 **/
    public static final int ico_my_btn_unselect = 2130837525;
    /** 我的游戏 - 本地 **/
    public static final int ico_my_local = 2130837526;
    /** 我的游戏 - 存储空间 **/
    public static final int ico_my_store_space = 2130837527;
    /** 指示器箭头 **/
    public static final int indicator_arrow = 2130837528;
    /** 指示器底部背景 **/
    public static final int indicator_bg_bottom = 2130837529;
    /** 指示器顶部背景 **/
    public static final int indicator_bg_top = 2130837530;
    /** ko 账户设置项背景 **/
    public static final int ko_account_setting_item_bg;
    /** 高级选项返回按钮背景 **/
    public static final int ko_advanced_setting_btn_back = 2130837532;
    /** 高级选项返回按钮选择时背景 **/
    public static final int ko_advanced_setting_btn_back_selected = 2130837533;
    /** 高级选项按钮背景 **/
    public static final int ko_advanced_setting_btn_normal = 2130837534;
    /** 高级选项按钮选择时背景 **/
    public static final int ko_advanced_setting_btn_selected = 2130837535;
    /** 虚拟键盘-高级设置 返回按钮选择器 **/
    public static final int ko_advanced_setting_of_mapping_btn_back_selector = 2130837536;
    /** 虚拟键盘-高级设置按钮选择器 **/
    public static final int ko_advanced_setting_of_mapping_btn_selector = 2130837537;
    /** 虚拟键盘-高级设置 第一个选项按钮选择器 **/
    public static final int ko_advanced_setting_of_mapping_first_btn_selector = 2130837538;
    /** 虚拟键盘-高级设置-底部背景 **/
    public static final int ko_advanced_setting_of_mapping_footer_bg = 2130837539;
    /** 竞技风暴获得焦点时背景 **/
    public static final int ko_arena_focus_selector = 2130837540;
    /** 竞技风暴窗口背景 **/
    public static final int ko_arena_launcher_windows_bg = 2130837541;
    /** 竞技风暴头像 layer-list **/
    public static final int ko_arena_layer_list_avatar = 2130837542;
    /** 竞技风暴 个人中心 layer-list **/
    public static final int ko_arena_layer_list_individual_center = 2130837543;
    /** 竞技风暴 选择器 **/
    public static final int ko_arena_selector = 2130837546;
    /** 竞技风暴 选择器 个人中心 **/
    public static final int ko_arena_selector_btn_individual_center = 2130837547;
    /** ko 左箭头图标 **/
    public static final int ko_arrow_icon_left = 2130837549;
    /** ko 右箭头图标 **/
    public static final int ko_arrow_icon_right = 2130837550;
    /** 箭头图标向上 **/
    public static final int ko_arrow_up = 2130837551;
    /** 用户默认头像背景 **/
    public static final int ko_avatar_bg = 2130837552;
    /** 用户默认头像 **/
    public static final int ko_avatar_default;
    /** 没有头像时显示图标 **/
    public static final int ko_avatar_none;
    /** 用户头像背景 — 被选中时状态 **/
    public static final int ko_avatar_selector = 2130837555;
    /** 底部背景颜色选择器 **/
    public static final int ko_base_bg_selector = 2130837556;
    /** 对战大厅 容器按钮选择器 **/
    public static final int ko_battle_hall_container_btn_selector = 2130837562;
    /** 对战大厅 下载按钮选择器 **/
    public static final int ko_battle_hall_download_btn_selector = 2130837563;
    /** 对战大厅 排名listview Item背景 默认状态 **/
    public static final int ko_battle_hall_ranking_listview_item_default = 2130837564;
    /** 对战大厅 排名listview 选择时背景 **/
    public static final int ko_battle_hall_ranking_listview_item_selected = 2130837565;
    /** 对战大厅 排名listview Item背景 选择器 **/
    public static final int ko_battle_hall_ranking_listview_item_selector = 2130837566;
    /** 对战大厅 快速开始按钮焦点下背景 **/
    public static final int ko_battle_hall_rapid_start_btn_focused = 2130837567;
    /** 对战大厅 快速开始按钮选择器 **/
    public static final int ko_battle_hall_rapid_start_btn_selector = 2130837568;
    /** 对战大厅 快速开始按钮未选择背景 **/
    public static final int ko_battle_hall_rapid_start_btn_unfocus = 2130837569;
    /** 对战大厅 圆角边框黑色背景 **/
    public static final int ko_battle_hall_rounded_black_bg = 2130837570;
    /** 对战大厅 圆角边框黑色背景（大描边） **/
    public static final int ko_battle_hall_rounded_black_big_stroken_bg = 2130837571;
    /** 对战大厅 圆角边框黑色背景（小描边） **/
    public static final int ko_battle_hall_rounded_black_small_stroken_bg = 2130837572;
    /** 对战大厅 圆角边框灰色背景 **/
    public static final int ko_battle_hall_rounded_grey_bg = 2130837573;
    /** 对战大厅 圆角边框灰色背景（描边） **/
    public static final int ko_battle_hall_rounded_grey_stroken_bg = 2130837574;
    /** 对战大厅 单机列表底部浮动窗口背景 **/
    public static final int ko_battle_hall_rounded_transparent_floating_floor = 2130837575;
    /** 对战大厅 单机模式控制键被选中时背景 **/
    public static final int ko_battle_hall_single_game_btn_selected = 2130837576;
    /** 对战大厅 单机模式控制键选择器 **/
    public static final int ko_battle_hall_single_game_btn_selector = 2130837577;
    /** 透明背景 **/
    public static final int ko_battle_hall_transparent_selector = 2130837578;
    /** 对战大厅 网游练习模式引导按钮背景图 **/
    public static final int ko_battle_net_exercise_guide_text_bg = 2130837581;
    /** 对战大厅 战斗积分系统 主体绿色背景 **/
    public static final int ko_battle_score_body_green = 2130837582;
    /** 对战大厅 战斗积分系统 主体黄色背景 **/
    public static final int ko_battle_score_body_yellow = 2130837583;
    /** 对战大厅 战斗积分系统 标题栏绿色背景 **/
    public static final int ko_battle_score_title_green = 2130837584;
    /** 对战大厅 战斗积分系统 标题栏黄色背景 **/
    public static final int ko_battle_score_title_yellow = 2130837585;
    /** 播报背景 **/
    public static final int ko_bg_broadcast = 2130837590;
    /** 白色边框按钮背景 **/
    public static final int ko_bg_btn_wrap = 2130837591;
    /** ko 网格标题背景（黑色） **/
    public static final int ko_bg_grid_footer_title_black = 2130837592;
    /** ko 信息气泡容器背景 **/
    public static final int ko_bg_info_bubble_wrap = 2130837593;
    /** 列表容器背景 **/
    public static final int ko_bg_list_wrap = 2130837594;
    /** 列表容器背景 -— 不可用 **/
    public static final int ko_bg_list_wrap_disable = 2130837595;
    /** 列表容器背景 被选中状态 **/
    public static final int ko_bg_list_wrap_foc = 2130837596;
    /** 列表容器背景（绿色） **/
    public static final int ko_bg_list_wrap_green = 2130837597;
    /** 我的主页 经验值背景 **/
    public static final int ko_bg_my_account_record_brown = 2130837598;
    /** 我的主页 经验值背景——最上面一条选项 **/
    public static final int ko_bg_my_account_record_brown_top = 2130837599;
    /** 我的主页 记录 绿颜色背景 **/
    public static final int ko_bg_my_account_record_green = 2130837600;
    /** 我的主页 记录 绿颜色背景 - 最上面一条 **/
    public static final int ko_bg_my_account_record_green_top = 2130837601;
    /** 网游搜索 输入框背景 **/
    public static final int ko_bg_search_input = 2130837602;
    /** ko 游戏二级ip页 右侧菜单背景 **/
    public static final int ko_bg_sub_menu_side = 2130837603;
    /** 标题栏背景 **/
    public static final int ko_bg_toptools = 2130837604;
    /** 40%黑色透明度图标 **/
    public static final int ko_black_40percent_shape = 2130837605;
    /** 纯黑色背景 **/
    public static final int ko_black_shape = 2130837606;
    /** 半透明黑色背景 **/
    public static final int ko_black_translucent_shape = 2130837607;
    /** 透明黑背景 **/
    public static final int ko_black_transparent_shape = 2130837608;
    /** 蓝线 **/
    public static final int ko_blue_line = 2130837609;
    /** 蓝色背景（圆角矩形） **/
    public static final int ko_blue_shape = 2130837610;
    /** bnet模块 黑色背景（特殊图标） **/
    public static final int ko_bnet_bg_shape_black = 2130837611;
    /** bnet模块 蓝色背景（特殊图标） **/
    public static final int ko_bnet_bg_shape_blue = 2130837612;
    /** bnet模块 蓝色矩形背景 **/
    public static final int ko_bnet_bg_shape_blue_rectangle = 2130837613;
    /** bnet模块 橘色背景（特殊图标） **/
    public static final int ko_bnet_bg_shape_orange = 2130837614;
    /** bnet模块 橘色矩形背景 **/
    public static final int ko_bnet_bg_shape_orange_rectangle = 2130837615;
    /** 结算界面背景 **/
    public static final int ko_bnet_result_card_bg = 2130837616;
    /** 结算界面 loss下边框 **/
    public static final int ko_bnet_result_frame_bg_loss_bottom_line = 2130837617;
    /** 结算界面 loss上下边框 **/
    public static final int ko_bnet_result_frame_bg_loss_top_bottom_line = 2130837618;
    /** 结算界面 win下边框 **/
    public static final int ko_bnet_result_frame_bg_win_bottom_line = 2130837619;
    /** 结算界面 win上下边框 **/
    public static final int ko_bnet_result_frame_bg_win_top_bottom_line = 2130837620;
    /** 对战结算界面 游戏信息背景（一） **/
    public static final int ko_bnet_result_item_frame_shap1;
    /** 对战结算界面 游戏信息背景（二） **/
    public static final int ko_bnet_result_item_frame_shap2;
    /** 对战结算界面 游戏信息背景（三） **/
    public static final int ko_bnet_result_item_frame_shap3;
    /** 对战结算界面 游戏信息背景（四） **/
    public static final int ko_bnet_result_item_frame_shap4;
    /** 对战结算界面 无玩家时背景 **/
    public static final int ko_bnet_result_item_frame_shap_noplayer = 2130837625;
    /** 对战结算界面 WIN动画 **/
    public static final int ko_bnet_result_title_anim_win = 2130837626;
    /** 橘色带边框背景 **/
    public static final int ko_bnet_shape_orange = 2130837627;
    /** 黄绿色渐变背景 **/
    public static final int ko_bnet_shape_yellow_green;
    /** ko 播报背景 **/
    public static final int ko_broadcast_bg = 2130837629;
    /** 按钮背景选择器 **/
    public static final int ko_btn_bg_selector = 2130837630;
    /** 蓝色按钮背景 **/
    public static final int ko_btn_blue = 2130837631;
    /** ko 圆角矩形 灰色背景 **/
    public static final int ko_btn_gray = 2130837632;
    /** 普通按钮状态 **/
    public static final int ko_btn_normal = 2130837633;
    /** 普通按钮状态（小） **/
    public static final int ko_btn_normal_small = 2130837634;
    /** 按钮被选中时状态 **/
    public static final int ko_btn_selected = 2130837635;
    /** 选中按钮背景 步骤1背景 **/
    public static final int ko_btn_selected_focus_1;
    /** 选中按钮背景 步骤2背景 **/
    public static final int ko_btn_selected_focus_2;
    /** 按钮被选中时状态（小） **/
    public static final int ko_btn_selected_small = 2130837638;
    /** 按钮状态选择器 **/
    public static final int ko_btn_selector;
    /** 按钮状态选择器（小） **/
    public static final int ko_btn_selector_small = 2130837640;
    /** ko 小按钮背景 **/
    public static final int ko_btn_small_normal = 2130837641;
    /** ko 小按钮被选中时背景 **/
    public static final int ko_btn_small_selected = 2130837642;
    /** 上方标题栏按钮背景 **/
    public static final int ko_btn_toptools = 2130837643;
    /** 按钮背景 (蓝色) **/
    public static final int ko_button_bg_blue = 2130837644;
    /** 按钮背景 (灰色) **/
    public static final int ko_button_bg_gray = 2130837645;
    /** 按钮背景 (绿色) **/
    public static final int ko_button_bg_green = 2130837646;
    /** 按钮背景 (橙色) **/
    public static final int ko_button_bg_orange = 2130837647;
    /** 按钮被选中时的效果 --- 蓝色主题 **/
    public static final int ko_button_blue_selector = 2130837648;
    /** 下载按钮状态选择器，暂停或者下载 **/
    public static final int ko_button_download_selector = 2130837649;
    /** 按钮被选中时的效果 --- 绿色主题 **/
    public static final int ko_button_green_selector = 2130837650;
    /** 按钮被选中时的效果 --- 橙色主题 **/
    public static final int ko_button_orange_selector = 2130837651;
    /** 蓝色按钮形状 **/
    public static final int ko_button_shap_blue;
    /** 蓝色按钮形状（白色边框） **/
    public static final int ko_button_shap_blue_with_border = 2130837653;
    /** 绿色按钮形状 **/
    public static final int ko_button_shap_green;
    /** 灰色按钮形状 **/
    public static final int ko_button_shap_grey;
    /** 聊天引导图 **/
    public static final int ko_chat_guide_pic = 2130837656;
    /** 多选框选择器 **/
    public static final int ko_check_button_selector = 2130837657;
    /** 手柄选择框背景 **/
    public static final int ko_check_gamepad_frame_bg = 2130837658;
    /** check 手柄选择框选择器 **/
    public static final int ko_check_gamepad_frame_selector = 2130837659;
    /** 战斗结算 铜币 **/
    public static final int ko_copper_small = 2130837660;
    /** 详情页开始按钮背景 **/
    public static final int ko_detail_button_shap = 2130837661;
    /** 公用弹框背景 **/
    public static final int ko_dialog_bg = 2130837662;
    /** 公用弹框背景（大） **/
    public static final int ko_dialog_bg_big = 2130837663;
    /** 游戏下载Icon——弹框中使用 **/
    public static final int ko_dialog_ico_download = 2130837664;
    /** 礼包Icon——弹框中使用 **/
    public static final int ko_dialog_ico_gift = 2130837665;
    /** 手柄说明Icon——弹框中使用 **/
    public static final int ko_dialog_ico_handle = 2130837666;
    /** 游戏升级Icon——弹框中使用 **/
    public static final int ko_dialog_ico_upgrade = 2130837667;
    /** 对战大厅 钻石图标 **/
    public static final int ko_diamond_icon_small = 2130837668;
    /** 对战结算界面 钻石 **/
    public static final int ko_diamond_small = 2130837669;
    /** 游戏下载进度条 **/
    public static final int ko_download_progressbar;
    /** 进度条 最大值 **/
    public static final int ko_download_progressbar_max;
    /** 对战大厅 已购游戏界面 自定义竖式下载进度条 **/
    public static final int ko_download_v_progressbar;
    /** 编辑器选择样式 **/
    public static final int ko_edit_text_selector;
    /** 元素容器样式 **/
    public static final int ko_element_wrap_bg;
    /** 元素容器被选中时的背景 **/
    public static final int ko_element_wrap_bg_selected = 2130837675;
    /** 模拟器 标题栏背景 **/
    public static final int ko_emu_fba_title_bar_bg = 2130837676;
    /** 模拟器 标题栏积分 背景 **/
    public static final int ko_emu_fba_title_bar_score_bg = 2130837677;
    /** 练习模式 选项背景-未选中 **/
    public static final int ko_exercise_mode_setting_item_bg_default = 2130837678;
    /** 练习模式 选项背景-选中 **/
    public static final int ko_exercise_mode_setting_item_bg_selected = 2130837679;
    /** 练习模式 选项背景-选择器 **/
    public static final int ko_exercise_mode_setting_item_bg_selector = 2130837680;
    /** 练习模式 选项背景-浮层 **/
    public static final int ko_exercise_mode_setting_item_float_layer = 2130837681;
    /** 练习模式 选项背景-未选中-实线 **/
    public static final int ko_exercise_mode_setting_item_stroken_default = 2130837682;
    /** 积分图标(经验值) **/
    public static final int ko_exp = 2130837683;
    /** 竞技风暴 战斗结算 经验积分 进度条 **/
    public static final int ko_exp_progress_bg = 2130837684;
    /** 功能键选择器 水平方向 **/
    public static final int ko_field_selected_focus_horizontal = 2130837685;
    /** 功能键选择器 垂直方向 **/
    public static final int ko_field_selected_focus_vertical = 2130837686;
    /** 格斗信息 左侧箭头图标 **/
    public static final int ko_fight_info_arrow_icon_left = 2130837687;
    /** 格斗信息 右侧箭头图标 **/
    public static final int ko_fight_info_arrow_icon_right = 2130837688;
    /** 格斗信息 画面背景 **/
    public static final int ko_fight_info_bg = 2130837689;
    /** 格斗动作 列表选择器 **/
    public static final int ko_fighter_list_item_bg_selector = 2130837690;
    /** 格斗游戏连招配置界面底部 **/
    public static final int ko_fighter_moves_fragment_border = 2130837691;
    /** 格斗操作配置界面功能设置选项背景-选中 **/
    public static final int ko_fighter_moves_setting_item_bg_selected = 2130837692;
    /** 格斗操作配置界面功能设置选项背景-选择器 **/
    public static final int ko_fighter_moves_setting_item_bg_selector = 2130837693;
    /** 文件操作弹窗背景 **/
    public static final int ko_file_option_dialog_bg_shape = 2130837694;
    /** 文件操作弹窗 按钮选择器 **/
    public static final int ko_file_option_dialog_button_seletor = 2130837695;
    /** 发现金币背景 **/
    public static final int ko_find_coin_bg = 2130837696;
    /** 网游花钻或者金币大图 **/
    public static final int ko_find_coin_type_1 = 2130837697;
    /** 网游房间发现金币 **/
    public static final int ko_find_coin_type_2 = 2130837698;
    /** 网游大厅发现对手Model Avatar - 陌生人时背景图 **/
    public static final int ko_find_countdown_avatar_unknown;
    /** 网游大厅发现对手 倒计时高亮背景 **/
    public static final int ko_find_countdown_bg_highlight = 2130837700;
    /** 网游大厅发现金币 过来数量背景 **/
    public static final int ko_find_toast_2_bg = 2130837701;
    /** Dialog 中获得按钮焦点时状态; key相同，跟随主题风格; 橙色 **/
    public static final int ko_focus_down;
    /** 当获得焦点时背景 **/
    public static final int ko_focus_over = 2130837703;
    /** 当获得焦点时导航背景 **/
    public static final int ko_focus_over_web = 2130837704;
    /** 获得焦点时background选择器 **/
    public static final int ko_focus_selector = 2130837705;
    /** 获得焦点文字颜色选择器 **/
    public static final int ko_focus_text_color_selector = 2130837707;
    /** Dialog 中获得按钮焦点时状态; key相同，跟随主题风格; 橙色 **/
    public static final int ko_focus_up = 2130837708;
    /** 功能引导界面选项背景-选中 **/
    public static final int ko_fresh_guide_setting_item_bg_selected = 2130837709;
    /** 功能引导界面选项背景-选择器 **/
    public static final int ko_fresh_guide_setting_item_bg_selector = 2130837710;
    /** 好友管理 Item底部背景 **/
    public static final int ko_friends_manage_item_bottom_bg = 2130837711;
    /** 好友管理 Item内容背景 **/
    public static final int ko_friends_manage_item_content_bg = 2130837712;
    /** 游戏画廊图标背景阴影 **/
    public static final int ko_gallery_item_shadow = 2130837713;
    /** 游戏详情界面 gridView item 背景——有焦点时 **/
    public static final int ko_game_details_view_focus = 2130837714;
    /** 游戏详情界面 gridView item 背景——无焦点时 **/
    public static final int ko_game_details_view_lose_focus = 2130837715;
    /** 游戏详情界面 gridView item 选择器 **/
    public static final int ko_game_details_view_selector = 2130837716;
    /** 游戏升级提示图标 **/
    public static final int ko_game_ico_upgrade = 2130837717;
    /** 游戏信息背景 **/
    public static final int ko_game_info_bg = 2130837718;
    /** 游戏信息 按钮背景 **/
    public static final int ko_game_info_btn_bg = 2130837719;
    /** 游戏信息 下载按钮 **/
    public static final int ko_game_info_btn_download;
    /** 游戏信息 按钮焦点 **/
    public static final int ko_game_info_btn_focus = 2130837721;
    /** 游戏信息 按钮 **/
    public static final int ko_game_info_btn_normal;
    /** 游戏信息 按钮被选中 **/
    public static final int ko_game_info_btn_selected;
    /** 游戏信息 按钮被选中(2) **/
    public static final int ko_game_info_btn_selected_2;
    /** 游戏信息 图标1 **/
    public static final int ko_game_info_icon_1;
    /** 游戏信息 图标2 **/
    public static final int ko_game_info_icon_2 = 2130837726;
    /** 游戏信息 图标3 **/
    public static final int ko_game_info_icon_3 = 2130837727;
    /** 游戏信息 图标4 **/
    public static final int ko_game_info_icon_4 = 2130837728;
    /** 游戏信息 图标5 **/
    public static final int ko_game_info_icon_5 = 2130837729;
    /** 游戏信息 图标6 **/
    public static final int ko_game_info_icon_6;
    /** 游戏信息 榜1 背景 **/
    public static final int ko_game_info_ranking_bg_1 = 2130837731;
    /** 游戏信息 视频播放 大按钮 **/
    public static final int ko_game_info_video_play = 2130837732;
    /** 游戏信息 视频选中时 播放按钮 **/
    public static final int ko_game_info_video_play_selected = 2130837733;
    /** 游戏信息 视频播放 选择器 **/
    public static final int ko_game_info_video_play_selector = 2130837734;
    /** gridView item 背景 **/
    public static final int ko_game_info_view_focus = 2130837735;
    /** 游戏管理界面 item 默认状态时背景 **/
    public static final int ko_game_manage_item_default_bg_shape = 2130837736;
    /** 游戏 安装时 custom 进度条样式 **/
    public static final int ko_game_manage_item_install_default_pb;
    /** 游戏 安装时 自定义进度条 **/
    public static final int ko_game_manage_item_install_progressbar;
    /** 游戏 下载时 custom 进度条样式 **/
    public static final int ko_game_manage_item_load_default_pb;
    /** 游戏 下载时 自定义进度条 **/
    public static final int ko_game_manage_item_load_progressbar;
    /** 游戏管理界面 item 选中时动态背景 **/
    public static final int ko_game_manage_item_selected_bg_hape = 2130837741;
    /** 游戏管理item选择器 **/
    public static final int ko_game_manage_item_selector = 2130837742;
    /** 游戏管理列表 选择器 **/
    public static final int ko_game_manager_item_selector = 2130837743;
    /** 游戏选项 选择器 **/
    public static final int ko_game_menu_item_selector = 2130837744;
    /** 游戏视频播放 按钮背景 **/
    public static final int ko_game_video_btn_bg = 2130837745;
    /** 游戏视频播放 按钮选择器 **/
    public static final int ko_game_video_btn_selector = 2130837746;
    /** 游戏视频播放 时间进度条背景 **/
    public static final int ko_game_video_controller_bg = 2130837747;
    /** 游戏视频播放 退出按钮选择器 **/
    public static final int ko_game_video_exit_btn_selector = 2130837748;
    /** 游戏视频播放 信息区背景 **/
    public static final int ko_game_video_info_bg = 2130837749;
    /** 游戏视频播放 快进/快退 进度条 滑动球背景 **/
    public static final int ko_game_video_pb_thumb = 2130837750;
    /** 游戏视频播放 结束视频 Praise 按钮选择器 **/
    public static final int ko_game_video_praise_btn_selector = 2130837751;
    /** 游戏视频播放 快进/快退 进度条 以及progress背景 **/
    public static final int ko_game_video_progress_drawable = 2130837752;
    /** 游戏视频播放 结束视频 重播按钮 **/
    public static final int ko_game_video_replay_btn_selector = 2130837753;
    /** 游戏视频 视频标签背景 **/
    public static final int ko_game_video_tag_bg = 2130837754;
    /** 游戏管理界面 游戏安装进度条背景 **/
    public static final int ko_games_item_load_progressbar_bg_shape = 2130837755;
    /** 第三方游戏管理界面 head背景 **/
    public static final int ko_games_show_head_bg = 2130837756;
    /** 游戏管理 图标大小shap **/
    public static final int ko_gm_item_size_shap = 2130837757;
    /** 等级 背景1 **/
    public static final int ko_grade_bg_1 = 2130837758;
    /** 绿色背景圆角边框 **/
    public static final int ko_green_shape = 2130837759;
    /** 灰色背景圆角边框 **/
    public static final int ko_grey_shape = 2130837760;
    /** 灰色背景圆角边框 **/
    public static final int ko_grey_shape_rounded_border = 2130837761;
    /** 灰色背景圆角边框 无边框 **/
    public static final int ko_grey_shape_rounded_noborder = 2130837762;
    /** 网游 平滑进度条 custom style **/
    public static final int ko_h_progressbar_bg = 2130837763;
    /** 网游 平滑进度条 /充值进度条 进度颜色 **/
    public static final int ko_h_progressbar_progress_bg = 2130837764;
    /** 竞技风暴 个人中心 排名1 **/
    public static final int ko_honor_ranking_number_1;
    /** 竞技风暴 个人中心 排名2 **/
    public static final int ko_honor_ranking_number_2;
    /** 竞技风暴 个人中心 排名3 **/
    public static final int ko_honor_ranking_number_3;
    /** 竞技风暴 个人中心 排名4 **/
    public static final int ko_honor_ranking_number_4;
    /** 竞技风暴 个人中心 排名5 **/
    public static final int ko_honor_ranking_number_5;
    /**
     * This is a separate entry from ic_launcher (2130837519).
     */
    public static final int ko_ic_launcher = 2130837770;
    /** ico arrow r **/
    public static final int ko_ico_arrow_r = 2130837771;
    /** 正在下载字样 **/
    public static final int ko_ico_download_type_download;
    /** 正在安装字样 **/
    public static final int ko_ico_download_type_install;
    /** 排队等待字样 **/
    public static final int ko_ico_download_type_wait;
    /** 弹框ico退出 **/
    public static final int ko_ico_exit_gray_big = 2130837775;
    /** 弹框ico退出 **/
    public static final int ko_ico_exit_orange_big = 2130837776;
    /** 底部继续按钮图标 **/
    public static final int ko_ico_footer_goon_40percent = 2130837777;
    /** 已完成游戏图标标签 **/
    public static final int ko_ico_game_done_tag;
    /** 游戏下载标签图标 **/
    public static final int ko_ico_game_download_tag = 2130837779;
    /** 最新游戏图标标签 **/
    public static final int ko_ico_game_new_tag;
    /** 普通游戏图标标签 **/
    public static final int ko_ico_game_normal;
    /** ko ico 信息图标 **/
    public static final int ko_ico_info_ie = 2130837782;
    /** 游戏信息 开始游戏按钮 **/
    public static final int ko_ico_info_play;
    /** ko 点赞图标（灰色） **/
    public static final int ko_ico_like_gray_big;
    /** ko 点赞图标（红色） **/
    public static final int ko_ico_like_red_big;
    /** 加载动画 **/
    public static final int ko_ico_loading = 2130837786;
    /** 界面加载错误图标 **/
    public static final int ko_ico_login_error = 2130837787;
    /** 我的手柄 手柄不可用 **/
    public static final int ko_ico_my_gamepad_disable;
    /** 我的手柄 手柄不可用(焦点时) **/
    public static final int ko_ico_my_gamepad_disable_foc;
    /** 我的手柄 手柄不明 **/
    public static final int ko_ico_my_gamepad_unkwon = 2130837790;
    /** 我的手柄 箭头 **/
    public static final int ko_ico_my_handle_arrow_t = 2130837791;
    /** 关于icon **/
    public static final int ko_ico_my_set_about = 2130837792;
    /** 版权 icon **/
    public static final int ko_ico_my_set_copyright = 2130837793;
    /** 反馈icon **/
    public static final int ko_ico_my_set_feedback = 2130837794;
    /** 更新icon **/
    public static final int ko_ico_my_set_update = 2130837795;
    /** 导航条，消息红色小点 **/
    public static final int ko_ico_point_red = 2130837796;
    /** 重玩按钮（灰色） **/
    public static final int ko_ico_replay_gray_big = 2130837797;
    /** 重玩按钮（绿色） **/
    public static final int ko_ico_replay_green_big = 2130837798;
    /** 保存模式 **/
    public static final int ko_ico_save_type_1;
    /** 游戏存档，绿色完成字样 **/
    public static final int ko_ico_set_game_hold_done_green = 2130837800;
    /** 圆圈键 **/
    public static final int ko_ico_set_gamehold_circle_normal;
    /** 功能键L1 **/
    public static final int ko_ico_set_gamehold_l1_normal;
    /** 功能键L2 **/
    public static final int ko_ico_set_gamehold_l2_normal;
    /** 菜单键 **/
    public static final int ko_ico_set_gamehold_menu_normal;
    /** 功能键R1 **/
    public static final int ko_ico_set_gamehold_r1_normal;
    /** 功能键R2 **/
    public static final int ko_ico_set_gamehold_r2_normal;
    /** side prompt l **/
    public static final int ko_ico_side_prompt_l = 2130837807;
    /** side prompt r **/
    public static final int ko_ico_side_prompt_r = 2130837808;
    /** 用户头像设置选中时图标 **/
    public static final int ko_ico_user_avatar_set = 2130837809;
    /** 进入弹框失败 **/
    public static final int ko_ico_user_error;
    /** 点赞成功; 用户主界面 **/
    public static final int ko_ico_user_like_red = 2130837811;
    /** 进入弹框成功 **/
    public static final int ko_ico_user_right;
    /** 用户主页 标签视频图标 **/
    public static final int ko_ico_user_tag_video = 2130837813;
    /** 用户主页 暂无关注者 / 取消点赞; 图标样式 **/
    public static final int ko_ico_user_user_gray = 2130837814;
    /** ico 播放按钮 图标 **/
    public static final int ko_ico_user_video_play = 2130837815;
    /** 用户主页 -- 微信绑定;未选中时图标 **/
    public static final int ko_ico_user_weixin = 2130837816;
    /** 文件管理器，弹框背景 无标题 **/
    public static final int ko_icon_file_option_dialog_bg = 2130837818;
    /** 文件管理器，清除缓存和数据 **/
    public static final int ko_icon_file_option_dialog_clear_cache = 2130837819;
    /** 文件管理器，清除游戏数据 **/
    public static final int ko_icon_file_option_dialog_clear_data = 2130837820;
    /** 文件管理器，删除游戏 **/
    public static final int ko_icon_file_option_dialog_delete = 2130837821;
    /** 文件管理器，弹框border 聚焦样式 **/
    public static final int ko_icon_file_option_dialog_focus = 2130837822;
    /** 文件管理器，打开游戏 **/
    public static final int ko_icon_file_option_dialog_open = 2130837823;
    /** 游戏手柄图标 **/
    public static final int ko_icon_game_pad;
    /** 游戏手柄图标（黑色） **/
    public static final int ko_icon_game_pad_black;
    /** 网络图标（黑色） **/
    public static final int ko_icon_internet_black;
    /** ko icon 封面 **/
    public static final int ko_icon_logo = 2130837827;
    /** 手机图标 **/
    public static final int ko_icon_phone;
    /** 手机图标（黑色） **/
    public static final int ko_icon_phone_black;
    /** USB图标（黑色） **/
    public static final int ko_icon_usb_black;
    /** wifi图标（黑色） **/
    public static final int ko_icon_wifi_black = 2130837831;
    /** 输入框错误状态背景图 **/
    public static final int ko_input_error;
    /** 输入框正常状态背景图 **/
    public static final int ko_input_normal = 2130837833;
    /** 输入框被选中时背景图 **/
    public static final int ko_input_selected;
    /** 竖式安装进度条样式 **/
    public static final int ko_install_v_progressbar = 2130837835;
    /** 蓝色背景框 **/
    public static final int ko_item_bg_blue = 2130837836;
    /** 绿色背景框 **/
    public static final int ko_item_bg_green = 2130837837;
    /** 橘色背景框 **/
    public static final int ko_item_bg_orange = 2130837838;
    /** 粉色背景框 **/
    public static final int ko_item_bg_pink = 2130837839;
    /** 底部阴影背景 **/
    public static final int ko_item_bottom_shadow = 2130837840;
    /** Item 选择器默认背景 item **/
    public static final int ko_item_default_bg = 2130837841;
    /** item 大默认背景shap **/
    public static final int ko_item_default_bg_big_shape;
    /** item 小背默认景shap **/
    public static final int ko_item_default_bg_small_shape;
    /** List Item 背景 **/
    public static final int ko_item_footer_bg = 2130837844;
    /** Item 容器默认背景 **/
    public static final int ko_item_wrap_bg;
    /** Item 容器被选中时背景 **/
    public static final int ko_item_wrap_bg_selected;
    /** 等级数字0 **/
    public static final int ko_level_number_0;
    /** 等级数字1 **/
    public static final int ko_level_number_1;
    /** 等级数字2 **/
    public static final int ko_level_number_2;
    /** 等级数字3 **/
    public static final int ko_level_number_3;
    /** 等级数字4 **/
    public static final int ko_level_number_4;
    /** 等级数字5 **/
    public static final int ko_level_number_5;
    /** 等级数字6 **/
    public static final int ko_level_number_6;
    /** 等级数字7 **/
    public static final int ko_level_number_7;
    /** 等级数字8 **/
    public static final int ko_level_number_8;
    /** 等级数字9 **/
    public static final int ko_level_number_9;
    /** 等级数字LV **/
    public static final int ko_level_number_lv;
    /** 深灰色背景 **/
    public static final int ko_light_darker_grey;
    /** 最暗橙色 - 背景色 **/
    public static final int ko_light_darker_org_ = 2130837859;
    /** 加载动画 **/
    public static final int ko_loading = 2130837860;
    /** 启动游戏后 加载界面 提示背景 **/
    public static final int ko_loading_prompt_bg = 2130837861;
    /** 登录流程 任务描述1 **/
    public static final int ko_login_task_description_01 = 2130837862;
    /** 登录流程 任务描述2 **/
    public static final int ko_login_task_description_02 = 2130837863;
    /** Logo loading 动画 **/
    public static final int ko_logo_loading;
    /** Logo loading 动画—插件使用 **/
    public static final int ko_logo_loading_4_plugin;
    /** 主界面 电视小人图标 **/
    public static final int ko_main_icon_tv_man = 2130837866;
    /** 主界面 加载bg shap **/
    public static final int ko_main_loading_bg_shape;
    /** 主界面 开始图标背景 **/
    public static final int ko_main_start_ico_bg = 2130837868;
    /** 主界面 加载 描述 背景 shap **/
    public static final int ko_main_tips_bg_shape;
    /** 键位映射 底部菜单 **/
    public static final int ko_mapping_footer_menu = 2130837870;
    /** 键位映射 手柄背景 **/
    public static final int ko_mapping_pad_bg = 2130837871;
    /**
     * ko_me (2130837872) and ko_me_icon (2130837873) are two entries, not one drawable under two
     * names.
     */
    public static final int ko_me = 2130837872;
    /**
     * This is the next ID after ko_me, but it is its own drawable.
     */
    public static final int ko_me_icon = 2130837873;
    /** 菜单项 默认背景 **/
    public static final int ko_menu_item_default = 2130837874;
    /** 菜单项 选中背景 **/
    public static final int ko_menu_item_selected = 2130837875;
    /** 菜单项 选择器 **/
    public static final int ko_menu_item_selector;
    /** 任务 绿色按钮 **/
    public static final int ko_mission_btn_green;
    /** 任务 绿色按钮 选中 **/
    public static final int ko_mission_btn_green_selected;
    /** 任务 橙色按钮 **/
    public static final int ko_mission_btn_orange;
    /** 任务 橙色按钮 选中 **/
    public static final int ko_mission_btn_orange_selected;
    /** 任务 已完成图标 **/
    public static final int ko_mission_ico_finish;
    /** 任务 未完成图标 **/
    public static final int ko_mission_ico_miss;
    /** 任务 已达成图标 **/
    public static final int ko_mission_ico_reach;
    /**
     * The five game result item view entries take 2130837884 through 2130837888. The up and down
     * styles for each game are separate IDs, so a style is chosen by field name and not by adding
     * an offset.
     */
    public static final int ko_my_account_game_result_item_view_bg = 2130837884;
    public static final int ko_my_account_game_result_item_view_down_style_knights_of_valour_super_heroes = 2130837885;
    public static final int ko_my_account_game_result_item_view_down_style_street_fight_97 = 2130837886;
    public static final int ko_my_account_game_result_item_view_up_style_knights_of_valour_super_heroes = 2130837887;
    /**
     * The next value after this one is 2130837890, so 2130837889 belongs to no field in this
     * class. Counting fields does not give an ID.
     */
    public static final int ko_my_account_game_result_item_view_up_style_stree_fight_97 = 2130837888;
    /** 我的手柄 底部选择器 **/
    public static final int ko_my_gamepad_bottom_selector = 2130837890;
    /** 我的手柄 item 选择器 **/
    public static final int ko_my_gamepad_item_selector = 2130837891;
    /**
     * ko_nav_focus_down (2130837892) and ko_nav_focus_up (2130837893) are different entries from
     * ko_focus_down (2130837702) and ko_focus_up (2130837708).
     */
    public static final int ko_nav_focus_down = 2130837892;
    /**
     * This pairs with ko_nav_focus_down on the line above, one ID higher.
     */
    public static final int ko_nav_focus_up = 2130837893;
    /** 导航 子项选中背景 **/
    public static final int ko_nav_sub_selected_bg;
    /** 导航栏 焦点选择器 **/
    public static final int ko_navigation_bar_focus_selector = 2130837895;
    /** 导航栏 文字颜色选择器 **/
    public static final int ko_navigation_bar_textcolor_selector = 2130837896;
    /** 导航栏 文字大小选择器 **/
    public static final int ko_navigation_bar_textsize_selector = 2130837897;
    /** 网络断开图标 **/
    public static final int ko_network_disconnect;
    /** 网络提示背景 **/
    public static final int ko_networktips_background_shape = 2130837899;
    /**
     * This is 2130837900, directly after ko_networktips_background_shape (2130837899).
     */
    public static final int ko_new_figher_list_item_selector = 2130837900;
    public static final int ko_new_game_detail2_item_default_head = 2130837901;
    /**
     * The values jump from 2130837901 on the line above to 2130837906 here. No field in this class
     * holds 2130837902 through 2130837905.
     */
    public static final int ko_new_game_detail_download_btn_selector = 2130837906;
    public static final int ko_new_game_detail_video_bg = 2130837907;
    public static final int ko_new_game_detail_video_selector = 2130837908;
    /**
     * 2130837909 is skipped between ko_new_game_detail_video_selector (2130837908) and this entry.
     */
    public static final int ko_normal_button_selector = 2130837910;
    public static final int ko_novice_teaching_tip_title_bg = 2130837911;
    /**
     * The three unfinished key mapping selectors take 2130837912 through 2130837914. The
     * container, the dialog button and the dialog text colour are separate drawables.
     */
    public static final int ko_pad_key_mapping_unfinished_button_container_selector = 2130837912;
    public static final int ko_pad_key_mapping_unfinished_dialog_button_selector = 2130837913;
    public static final int ko_pad_key_mapping_unfinished_dialog_text_color_selector = 2130837914;
    /**
     * The four ko_pass_ entries run from 2130837915 to 2130837918 in name order.
     */
    public static final int ko_pass_bg_bottom = 2130837915;
    public static final int ko_pass_bg_top = 2130837916;
    public static final int ko_pass_success_icon = 2130837917;
    public static final int ko_pass_success_text = 2130837918;
    /** 支付按钮 **/
    public static final int ko_pay_button = 2130837919;
    /** 支付按钮 焦点 **/
    public static final int ko_pay_button_focus = 2130837920;
    /**
     * Each pay icon is followed by its _small variant at the next ID, e.g. alipay 2130837921 and
     * alipay_small 2130837922. ko_pay_button_icon_vs (2130837927) has no _small field, so the
     * pattern resumes with weixin 2130837928 and weixin_small 2130837929.
     */
    public static final int ko_pay_button_icon_alipay = 2130837921;
    public static final int ko_pay_button_icon_alipay_small = 2130837922;
    public static final int ko_pay_button_icon_domy = 2130837923;
    public static final int ko_pay_button_icon_domy_small = 2130837924;
    public static final int ko_pay_button_icon_iptv = 2130837925;
    public static final int ko_pay_button_icon_iptv_small = 2130837926;
    /**
     * This has no _small partner here. Code that takes "icon + 1" as the small variant would get
     * ko_pay_button_icon_weixin (2130837928) for this one.
     */
    public static final int ko_pay_button_icon_vs = 2130837927;
    public static final int ko_pay_button_icon_weixin = 2130837928;
    public static final int ko_pay_button_icon_weixin_small = 2130837929;
    /** 支付失败图标 **/
    public static final int ko_pay_fail_icon = 2130837930;
    /** 支付价格图标 **/
    public static final int ko_pay_price_icon = 2130837931;
    /** 扫码支付背景 **/
    public static final int ko_pay_scan_bg = 2130837932;
    /**
     * This sits at 2130837933, between ko_pay_scan_bg (2130837932) and ko_pay_win_icon
     * (2130837934).
     */
    public static final int ko_pay_scan_yard = 2130837933;
    /** 支付成功图标 **/
    public static final int ko_pay_win_icon = 2130837934;
    /** 文件默认图片 **/
    public static final int ko_pic_file_default;
    /** 用户主页 -- 扫码登录; 聚焦样式 **/
    public static final int ko_pic_user_weixin_focus = 2130837936;
    /** 玩家一 图标 **/
    public static final int ko_player_1;
    /** 玩家一（灰色） **/
    public static final int ko_player_1_gray = 2130837938;
    /** 玩家一（小） **/
    public static final int ko_player_1_small;
    /** 玩家一(小)（灰色） **/
    public static final int ko_player_1_small_gray;
    /** 玩家二 图标 **/
    public static final int ko_player_2;
    /** 玩家二（灰色） **/
    public static final int ko_player_2_gray;
    /** 玩家二（小） **/
    public static final int ko_player_2_small;
    /** 玩家二(小)（灰色） **/
    public static final int ko_player_2_small_gray;
    /** 玩家三 图标 **/
    public static final int ko_player_3;
    /** 玩家三（灰色） **/
    public static final int ko_player_3_gray;
    /** 玩家三（小） **/
    public static final int ko_player_3_small = 2130837947;
    /** 玩家三(小)（灰色） **/
    public static final int ko_player_3_small_gray = 2130837948;
    /** 玩家四 图标 **/
    public static final int ko_player_4;
    /** 玩家四（灰色） **/
    public static final int ko_player_4_gray;
    /** 玩家四（小） **/
    public static final int ko_player_4_small = 2130837951;
    /** 玩家四(小)（灰色） **/
    public static final int ko_player_4_small_gray = 2130837952;
    /** 播放器底部控制器 暂停键 图标 **/
    public static final int ko_player_ico_pause;
    /** 播放器底部控制器 播放键 图标 **/
    public static final int ko_player_ico_play;
    /** 播放器 大播放图标 **/
    public static final int ko_player_ico_play_big = 2130837955;
    /** 音量的喇叭１ **/
    public static final int ko_player_ico_sound_1;
    /** 音量的喇叭２ **/
    public static final int ko_player_ico_sound_2;
    /** 音量的喇叭３ **/
    public static final int ko_player_ico_sound_3;
    /** 音量的喇叭４ **/
    public static final int ko_player_ico_sound_4;
    /** 菜单获取焦点样式 **/
    public static final int ko_player_menu_focus = 2130837960;
    /** 播放器底部控制器 中间 menu图标 **/
    public static final int ko_player_middle_icon;
    /** 播放器状态 提示 界面 播放器图标背景 该背景图顶部需要弧度 shap **/
    public static final int ko_player_status_shape = 2130837962;
    /**
     * ko_present (2130837963), ko_present_bg (2130837964) and ko_present_toast_bg (2130837965) are
     * three separate drawables.
     */
    public static final int ko_present = 2130837963;
    public static final int ko_present_bg = 2130837964;
    /** ko 赠予 提示 背景 **/
    public static final int ko_present_toast_bg = 2130837965;
    /** 普通弹出窗口按钮背景 **/
    public static final int ko_prompt_dialog_bt_bg = 2130837966;
    /** 按钮文字颜色选择器 **/
    public static final int ko_prompt_dialog_bt_textcolor_selector = 2130837967;
    /** 弹出窗按钮Default背景 shap **/
    public static final int ko_prompt_dialog_button_default_shape = 2130837968;
    /** 弹出窗按钮选中时背景 shap **/
    public static final int ko_prompt_dialog_button_selected_shape = 2130837969;
    /** 选择器 **/
    public static final int ko_prompt_dialog_fragment_btn_bg = 2130837970;
    /** ko GridView Header 拉动加载动画 **/
    public static final int ko_pull_refresh_loading = 2130837971;
    /** 紫蓝色背景 **/
    public static final int ko_purple_blue_shape;
    /** 紫色背景 **/
    public static final int ko_purple_shape = 2130837973;
    /** 对战大厅 排名listview 左侧Item未被选中时背景 **/
    public static final int ko_ranking_list_bg_left_normal = 2130837974;
    /** 对战大厅 排名listview 左侧Item选中时背景 **/
    public static final int ko_ranking_list_bg_left_selected = 2130837975;
    /** 对战大厅 排名listview 右侧Item 默认未被选中时背景 **/
    public static final int ko_ranking_list_bg_right_normal = 2130837976;
    /** 对战大厅 排名listview 右侧Item 背景 选择时背景 **/
    public static final int ko_ranking_list_bg_right_selected = 2130837977;
    /** 排行榜，List Item 选择器 **/
    public static final int ko_ranking_list_view_item_selector = 2130837978;
    /**
     * This is a different entry from ko_vs_ico_ranking_me (2130838225).
     */
    public static final int ko_ranking_me_icon = 2130837979;
    /** 排行榜menu 选择器 **/
    public static final int ko_ranking_top_item_selector = 2130837980;
    /** 积分进度条 **/
    public static final int ko_rating_points_progressbar = 2130837981;
    /** 准备 Icon **/
    public static final int ko_ready_icon = 2130837982;
    /** 红色背景圆角边框 **/
    public static final int ko_red_shape = 2130837983;
    /**
     * ko_register_bg_1 to ko_register_bg_7 have no initializer and get 2130837984 through
     * 2130837990 in the static block. They are not constant variables, so a switch cannot use them
     * as case labels. ko_register_bg_day (2130837991) is a constant.
     */
    public static final int ko_register_bg_1;
    public static final int ko_register_bg_2;
    public static final int ko_register_bg_3;
    public static final int ko_register_bg_4;
    public static final int ko_register_bg_5;
    public static final int ko_register_bg_6;
    public static final int ko_register_bg_7;
    /** ko 注册 背景图标–日间 **/
    public static final int ko_register_bg_day = 2130837991;
    /** ko 注册流程 右箭头图标 **/
    public static final int ko_register_ico_right = 2130837992;
    /** ko 注册分享成功-背景图标 **/
    public static final int ko_register_pic_5 = 2130837993;
    /** 战斗结算界面 小金币 **/
    public static final int ko_result_coin_small = 2130837994;
    /** 战斗结算界面 胜利卡牌 金币 **/
    public static final int ko_result_win_card_coin = 2130837995;
    /** RPG 游戏大厅 闯关模式 加号图标 **/
    public static final int ko_rpg_hall_battle_info_bg_plus_flag = 2130837996;
    /** 0分数字 **/
    public static final int ko_score_number_0 = 2130837997;
    /** 网游搜索 输入框下划线 **/
    public static final int ko_search_editview_below_drawable = 2130837998;
    /** ko 带背景图键盘按键选择时背景 **/
    public static final int ko_search_keybroad_button_focused = 2130837999;
    /** 键盘按键被按下时背景 **/
    public static final int ko_search_keybroad_button_pressed = 2130838000;
    /** 带背景图键盘按键选择器 **/
    public static final int ko_search_keybroad_button_selector = 2130838001;
    /** 键盘功能按键选择器 背景图片类型 **/
    public static final int ko_search_keybroad_function_button_selector = 2130838002;
    /**
     * This is 2130838003, directly before the three ko_setdefault_path_bt_ entries.
     */
    public static final int ko_serach_room_bg = 2130838003;
    /**
     * ko_setdefault_path_bt_bg, _default_bg and _selected_bg are 2130838004, 2130838005 and
     * 2130838006, each its own drawable.
     */
    public static final int ko_setdefault_path_bt_bg = 2130838004;
    public static final int ko_setdefault_path_bt_default_bg = 2130838005;
    public static final int ko_setdefault_path_bt_selected_bg = 2130838006;
    /** 设置模块 关于-意见反馈界面Item背景 **/
    public static final int ko_setting_feedback_item_bg = 2130838007;
    /** ko 意见反馈 listView Item 背景 无描边 **/
    public static final int ko_setting_feedback_item_bg_noborder = 2130838008;
    /** ko 设置模块 关于-意见反馈item选择器 **/
    public static final int ko_setting_feedback_item_selector = 2130838009;
    /** 其他二维码背景 **/
    public static final int ko_setting_feedback_other_qrcode_bg = 2130838010;
    /** ko 设置模块 更新 进度条 **/
    public static final int ko_setting_update_progressbar = 2130838011;
    /** 小金币图标 **/
    public static final int ko_sg_coin_icon_small = 2130838012;
    /** 商场头像背景 **/
    public static final int ko_shopping_mall_avatar_bg = 2130838013;
    /** ko 商场头像选择器 **/
    public static final int ko_shopping_mall_avatar_selector = 2130838014;
    /** 商场按钮 background 选择器 **/
    public static final int ko_shopping_mall_button_selector = 2130838015;
    /** 商场item 选择器 **/
    public static final int ko_shopping_mall_item_selector;
    /** 商场兑换时图标 **/
    public static final int ko_shopping_mall_kcode_btn_selector = 2130838017;
    /** ko 商场文字颜色选择器 **/
    public static final int ko_shopping_mall_text_selector = 2130838018;
    /** 商场文字描边颜色选择器 **/
    public static final int ko_shopping_mall_text_stroke_selector = 2130838019;
    /** 单机模块 选项背景-选中 **/
    public static final int ko_single_mode_setting_item_bg_selected = 2130838020;
    /** 单机模块 选项背景-选择器 **/
    public static final int ko_single_mode_setting_item_bg_selector = 2130838021;
    /** 滑动提示背景 **/
    public static final int ko_slid_msg_bg = 2130838022;
    /** 存档槽 菜单选项背景-未选中 **/
    public static final int ko_slot_menu_item_default = 2130838023;
    /** 存档槽 菜单选项背景-选择器 **/
    public static final int ko_slot_menu_item_selector = 2130838024;
    /** SNS 点赞图标 **/
    public static final int ko_sns_icon_like = 2130838025;
    /** SNS 播放图标 **/
    public static final int ko_sns_icon_play = 2130838026;
    /** SNS 视频消息背景图标 **/
    public static final int ko_sns_icon_video = 2130838027;
    /** 空间 item 选中背景 **/
    public static final int ko_space_item_view_selected;
    /** 语音引导图片 **/
    public static final int ko_speak_guide_img = 2130838029;
    /** 喇叭小喇叭;关闭 **/
    public static final int ko_speaker_close;
    /** 摇杆默认 **/
    public static final int ko_stick_default = 2130838031;
    /** 摇杆默认的背景 **/
    public static final int ko_stick_default_bg = 2130838032;
    /** 存储状态背景 **/
    public static final int ko_store_status_bg;
    /** 存储空间 剩余容量条 **/
    public static final int ko_stroage_free_size_bar = 2130838034;
    /** 细边框 1px 描边 **/
    public static final int ko_stroke_1px_knights_of_valour_super_heroes = 2130838035;
    /** 描边 3px 边框 **/
    public static final int ko_stroke_3px_knights_of_valour_super_heroes = 2130838036;
    /** 任务状态栏背景 **/
    public static final int ko_task_bar2 = 2130838037;
    /** 状态描述btn focus 背景 **/
    public static final int ko_task_btn_focus_drap = 2130838038;
    /** 状态描述btn 选择器 **/
    public static final int ko_task_btn_focus_selector = 2130838039;
    /** 任务状态 登录天数文字 **/
    public static final int ko_task_login_days_txt = 2130838040;
    /** 在线时长 进度条背景图标 **/
    public static final int ko_task_progress_bar_bg = 2130838041;
    /** 在线时长 进度条 前景图标 **/
    public static final int ko_task_progress_bar_fg = 2130838042;
    /** 在线时长 进度条layer list **/
    public static final int ko_task_progress_bar_layer_list = 2130838043;
    /** 任务状态侧边栏背景 **/
    public static final int ko_task_state_side_bar_bg = 2130838044;
    /** 任务状态-今日已完成图标 **/
    public static final int ko_task_today_done_txt = 2130838045;
    /** 任务状态-累计在线时长图标 **/
    public static final int ko_task_total_online_time_txt = 2130838046;
    /**
     * This is 2130838047, between ko_task_total_online_time_txt (2130838046) and ko_toast_bg
     * (2130838048).
     */
    public static final int ko_title_bg = 2130838047;
    /** ko toast 背景 **/
    public static final int ko_toast_bg = 2130838048;
    /** ko 提示toast 两侧渐隐 背景 **/
    public static final int ko_toast_fading_edge_bg = 2130838049;
    /** toolbar item 被选中时背景 **/
    public static final int ko_toolbar_item_select = 2130838050;
    /** 触屏遥控器选择时背景 **/
    public static final int ko_touch_state_bg;
    /**
     * This is 2130838052. ko_touch_state_bg, on the line above, is 2130838051 but is set in the
     * static block.
     */
    public static final int ko_transparent_black_bt_bg = 2130838052;
    /** 透明黑色矩形 shape（大描边白色） **/
    public static final int ko_transparent_black_rectangler_shape = 2130838053;
    /** 透明黑色圆 **/
    public static final int ko_transparent_black_round = 2130838054;
    /** 透明黑色 带白色边框 **/
    public static final int ko_transparent_black_shape = 2130838055;
    /** ko 透明白色背景 **/
    public static final int ko_transparent_white_shape = 2130838056;
    /** 游戏信息 骨架图背景 **/
    public static final int ko_tsdbg_shap = 2130838057;
    /** ko 启动画面 图标 **/
    public static final int ko_tv_logo = 2130838058;
    /** 电视二维码默认logo **/
    public static final int ko_tv_q_code = 2130838059;
    /**
     * This has no initializer and gets 2130838060 in the static block, while its neighbour
     * ko_tv_q_code (2130838059) is a compile-time constant.
     */
    public static final int ko_two_dimension_code;
    /** ko 解压进度条 **/
    public static final int ko_unzip_progressbar;
    /** 进度条 最大值 **/
    public static final int ko_unzip_progressbar_max;
    /** 对战大厅 已购游戏界面 自定义竖式解压进度条 **/
    public static final int ko_unzip_v_progressbar;
    /** 用户性别图标--男 **/
    public static final int ko_user_ico_sex_1;
    /** 用户性别图标--女 **/
    public static final int ko_user_ico_sex_2;
    /** 用户性别图标--保密 **/
    public static final int ko_user_ico_sex_3;
    /** 用户性别选中时图标 **/
    public static final int ko_user_ico_sex_selected = 2130838067;
    /** 用户信息选择器 **/
    public static final int ko_user_info_selector = 2130838068;
    /** ko 用户信息菜单背景 **/
    public static final int ko_userinfo_menu_bg = 2130838069;
    /** 关于按钮，微信关注 - 弹出二维码画面 版本描述背景 （灰色背景） **/
    public static final int ko_version_bg_gray = 2130838070;
    /** 视频列表 item 底层图标 **/
    public static final int ko_video_item_footer_bg = 2130838071;
    /** 视频列表播放背景图标 shape **/
    public static final int ko_video_list_item_bg_shape = 2130838072;
    /** 视频列表item foot 背景 **/
    public static final int ko_videos_item_footer_bg = 2130838073;
    /** ko 边框，高亮显示 **/
    public static final int ko_view_highlight = 2130838074;
    /** 竞技风暴 容器默认背景 **/
    public static final int ko_vs_activity_wrap = 2130838075;
    /** 竞技风暴 容器高亮背景 **/
    public static final int ko_vs_activity_wrap_highlight;
    /** 竞技风暴 进入游戏被允许图标 **/
    public static final int ko_vs_allowed_icon = 2130838077;
    /** 竞技风暴 最佳记录 图标 **/
    public static final int ko_vs_best_history_ico = 2130838078;
    /** 竞技风暴 最佳今日 图标 **/
    public static final int ko_vs_best_today_ico = 2130838079;
    /** 竞技风暴 背景图片 **/
    public static final int ko_vs_bg = 2130838080;
    /** 竞技风暴 倒计时背景 **/
    public static final int ko_vs_bg_countdown = 2130838081;
    /** 竞技风暴 倒计时高亮背景 **/
    public static final int ko_vs_bg_countdown_highlight = 2130838082;
    /** 竞技风暴 手球引导界面 背景图片 **/
    public static final int ko_vs_bg_hand_ball_teaching_bg = 2130838083;
    /** 竞技风暴 个人中心 红 蓝 背景 **/
    public static final int ko_vs_bg_mark_down = 2130838084;
    /** 竞技风暴 综合排名 背景 **/
    public static final int ko_vs_bg_mark_top_lose = 2130838085;
    /** 竞技风暴 综合排名 背景 **/
    public static final int ko_vs_bg_mark_top_win = 2130838086;
    /** 竞技风暴 选手信息 左边背景 图片 **/
    public static final int ko_vs_bg_player_left = 2130838087;
    /** 竞技风暴 选手信息 左下背景 图片 **/
    public static final int ko_vs_bg_player_leftdown = 2130838088;
    /** 竞技风暴 选手信息 右边背景 图片 **/
    public static final int ko_vs_bg_player_right = 2130838089;
    /** 竞技风暴 选手信息 右下背景 图片 **/
    public static final int ko_vs_bg_player_rightdown = 2130838090;
    /** 竞技风暴 排名 背景图片 **/
    public static final int ko_vs_bg_rank = 2130838091;
    /** 竞技风暴 结算 成功标题背景 **/
    public static final int ko_vs_bg_result_title_success = 2130838092;
    /** 竞技风暴 游戏开始 等待选手加入 **/
    public static final int ko_vs_bg_wait_join_cue = 2130838094;
    /** 竞技风暴 连招说明界面 按钮 正常状态 **/
    public static final int ko_vs_btn_normal = 2130838095;
    /** 竞技风暴 连招说明界面 按钮 选中状态 **/
    public static final int ko_vs_btn_selected = 2130838096;
    /** 竞技风暴 教学 A键 **/
    public static final int ko_vs_btn_teaching_a = 2130838097;
    /** 竞技风暴 教学 B键 **/
    public static final int ko_vs_btn_teaching_b = 2130838098;
    /** 竞技风暴 教学 X键 **/
    public static final int ko_vs_btn_teaching_x = 2130838099;
    /** 竞技风暴 教学 Y键 **/
    public static final int ko_vs_btn_teaching_y = 2130838100;
    /** 竞技风暴 单机游戏页面多选按钮背景 图片 **/
    public static final int ko_vs_btn_tick_small = 2130838101;
    /** 竞技风暴 单机游戏页面多选按钮背景Selected 图片 **/
    public static final int ko_vs_btn_tick_small_selected = 2130838102;
    /** 模拟器 手柄背景 **/
    public static final int ko_vs_check_handle_bg = 2130838103;
    /** 模拟器 手柄焦点背景 **/
    public static final int ko_vs_check_handle_focus = 2130838104;
    /** 竞技风暴 金币图标 **/
    public static final int ko_vs_coin_icon;
    /** 竞技风暴 角落键盘提示背景 **/
    public static final int ko_vs_corner_tips_keyboard_bg;
    /** 竞技风暴 钻石背景 **/
    public static final int ko_vs_diamond_bg = 2130838107;
    /** 竞技风暴 钻石图标 **/
    public static final int ko_vs_diamond_icon = 2130838108;
    /** 竞技风暴 代表1玩家的焦点颜色与图标 图标 **/
    public static final int ko_vs_focus;
    /** 竞技风暴 代表2玩家的焦点颜色与图标 图标 **/
    public static final int ko_vs_focus_2;
    /**
     * The left and right news arrows have no initializer and get 2130838111 and 2130838112 in the
     * static block. They are different entries from ko_fight_info_arrow_icon_left/right
     * (2130837687/2130837688) and ko_arrow_icon_left/right (2130837549/2130837550).
     */
    public static final int ko_vs_game_news_arrow_icon_left;
    /**
     * This is set to 2130838112 in the static block, one above the left arrow.
     */
    public static final int ko_vs_game_news_arrow_icon_right;
    /** 竞技风暴 上方播报背景（有焦点） **/
    public static final int ko_vs_game_news_bg_1 = 2130838113;
    /** 竞技风暴 上方播报背景（无焦点） **/
    public static final int ko_vs_game_news_bg_2 = 2130838114;
    /** 竞技风暴 上方播报 聚光灯（左） **/
    public static final int ko_vs_game_news_light_1 = 2130838115;
    /** 竞技风暴 上方播报 聚光灯（右） **/
    public static final int ko_vs_game_news_light_2 = 2130838116;
    /** 竞技风暴 上方播报 背景text（左） **/
    public static final int ko_vs_game_news_text_bg_left = 2130838117;
    /** 竞技风暴 游戏开始 切换游戏提示 **/
    public static final int ko_vs_game_switch_cue;
    /** 竞技风暴 中间游戏容器背景图 **/
    public static final int ko_vs_game_wrap = 2130838119;
    /** 竞技风暴 中间游戏容器背景图片 **/
    public static final int ko_vs_game_wrap_selected;
    /** 竞技风暴 金币图标 **/
    public static final int ko_vs_gold_icon;
    /** 竞技风暴 手柄不可用 背景图片 **/
    public static final int ko_vs_handle_disable_bg = 2130838122;
    /** 竞技风暴 手柄已连接 背景图片 **/
    public static final int ko_vs_handle_link_bg = 2130838123;
    /** 竞技风暴 WEB首页 Tab 底部背景 **/
    public static final int ko_vs_home_bottom_bg = 2130838124;
    /** 竞技风暴 WEB首页 头像包裹容器背景 **/
    public static final int ko_vs_home_top_avatar_wrap = 2130838125;
    /** 竞技风暴 WEB首页 Tab 顶部背景 **/
    public static final int ko_vs_home_top_bg = 2130838126;
    /** 竞技风暴 个人中心 排名1 **/
    public static final int ko_vs_honor_ranking_number_1 = 2130838127;
    /** 竞技风暴 个人中心 排名2 **/
    public static final int ko_vs_honor_ranking_number_2 = 2130838128;
    /** 竞技风暴 个人中心 排名3 **/
    public static final int ko_vs_honor_ranking_number_3 = 2130838129;
    /** 竞技风暴 个人中心 排名4 **/
    public static final int ko_vs_honor_ranking_number_4 = 2130838130;
    /** 竞技风暴 个人中心 排名5 **/
    public static final int ko_vs_honor_ranking_number_5 = 2130838131;
    /** 竞技风暴 最佳记录 图标——只适合于竞技风暴 **/
    public static final int ko_vs_ico_best_history;
    /** 竞技风暴 最佳今日 图标——只适合于竞技风暴 **/
    public static final int ko_vs_ico_best_today_wo3k;
    /** 竞技风暴 小钻石图标 **/
    public static final int ko_vs_ico_diamond_small = 2130838134;
    /** 竞技风暴 下载图标 **/
    public static final int ko_vs_ico_download = 2130838135;
    /** 竞技风暴 background;face_1 **/
    public static final int ko_vs_ico_face_1 = 2130838136;
    /** 竞技风暴 手球引导界面 背景图片 **/
    public static final int ko_vs_ico_hand_ball_teaching = 2130838137;
    /** 竞技风暴 游戏等待界面 选手ID 图标 **/
    public static final int ko_vs_ico_id = 2130838138;
    /** 竞技风暴 游戏等待界面 等待选手加入 **/
    public static final int ko_vs_ico_join = 2130838139;
    /** 竞技风暴 Loading图片 **/
    public static final int ko_vs_ico_loading1;
    /** 竞技风暴 Loading图片 **/
    public static final int ko_vs_ico_loading2;
    /** 竞技风暴 Loading图片 **/
    public static final int ko_vs_ico_loading3;
    /** 竞技风暴 Loading图片 **/
    public static final int ko_vs_ico_loading4;
    /** 竞技风暴 失败图标 **/
    public static final int ko_vs_ico_lose;
    /** 竞技风暴 个人中心 最佳今日 lose **/
    public static final int ko_vs_ico_mark_lose_today;
    /** 竞技风暴 个人中心 最佳今日 win **/
    public static final int ko_vs_ico_mark_win_today;
    /** 竞技风暴 第一名图标 **/
    public static final int ko_vs_ico_no_1 = 2130838147;
    /** 竞技风暴 数字，0**/
    public static final int ko_vs_ico_number_0 = 2130838148;
    /** 竞技风暴 数字，1 **/
    public static final int ko_vs_ico_number_1 = 2130838149;
    /** 竞技风暴 数字，2 **/
    public static final int ko_vs_ico_number_2 = 2130838150;
    /** 竞技风暴 数字，3 **/
    public static final int ko_vs_ico_number_3 = 2130838151;
    /** 竞技风暴 数字，4 **/
    public static final int ko_vs_ico_number_4 = 2130838152;
    /** 竞技风暴 数字，5 **/
    public static final int ko_vs_ico_number_5 = 2130838153;
    /** 竞技风暴 数字，6 **/
    public static final int ko_vs_ico_number_6 = 2130838154;
    /** 竞技风暴 数字，7 **/
    public static final int ko_vs_ico_number_7 = 2130838155;
    /** 竞技风暴 数字，8 **/
    public static final int ko_vs_ico_number_8 = 2130838156;
    /** 竞技风暴 数字，9 **/
    public static final int ko_vs_ico_number_9 = 2130838157;
    /** 竞技风暴 大数字，0 **/
    public static final int ko_vs_ico_number_big_0 = 2130838158;
    /** 竞技风暴 大数字，1 **/
    public static final int ko_vs_ico_number_big_1 = 2130838159;
    /** 竞技风暴 大数字，2 **/
    public static final int ko_vs_ico_number_big_2 = 2130838160;
    /** 竞技风暴 大数字，3 **/
    public static final int ko_vs_ico_number_big_3 = 2130838161;
    /** 竞技风暴 大数字，4 **/
    public static final int ko_vs_ico_number_big_4 = 2130838162;
    /** 竞技风暴 大数字，5 **/
    public static final int ko_vs_ico_number_big_5 = 2130838163;
    /** 竞技风暴 大数字，6 **/
    public static final int ko_vs_ico_number_big_6 = 2130838164;
    /** 竞技风暴 大数字，7 **/
    public static final int ko_vs_ico_number_big_7 = 2130838165;
    /** 竞技风暴 大数字，8 **/
    public static final int ko_vs_ico_number_big_8 = 2130838166;
    /** 竞技风暴 大数字，9 **/
    public static final int ko_vs_ico_number_big_9 = 2130838167;
    /** 竞技风暴 大数字，:（冒号） **/
    public static final int ko_vs_ico_number_big_colon;
    /** 竞技风暴 大数字，一（'-'） **/
    public static final int ko_vs_ico_number_big_dash = 2130838169;
    /** 竞技风暴 大数字(白色），0 **/
    public static final int ko_vs_ico_number_big_white_0 = 2130838170;
    /** 竞技风暴 大数字(白色），1**/
    public static final int ko_vs_ico_number_big_white_1 = 2130838171;
    /** 竞技风暴 大数字(白色），2 **/
    public static final int ko_vs_ico_number_big_white_2 = 2130838172;
    /** 竞技风暴 大数字(白色），3 **/
    public static final int ko_vs_ico_number_big_white_3 = 2130838173;
    /** 竞技风暴 大数字(白色），4 **/
    public static final int ko_vs_ico_number_big_white_4 = 2130838174;
    /** 竞技风暴 大数字(白色），5 **/
    public static final int ko_vs_ico_number_big_white_5 = 2130838175;
    /** 竞技风暴 大数字(白色），6 **/
    public static final int ko_vs_ico_number_big_white_6 = 2130838176;
    /** 竞技风暴 大数字(白色），7 **/
    public static final int ko_vs_ico_number_big_white_7 = 2130838177;
    /** 竞技风暴 大数字(白色），8 **/
    public static final int ko_vs_ico_number_big_white_8 = 2130838178;
    /** 竞技风暴 大数字(白色），9 **/
    public static final int ko_vs_ico_number_big_white_9 = 2130838179;
    /** 竞技风暴 大数字(白色），:（冒号） **/
    public static final int ko_vs_ico_number_big_white_colon;
    /** 竞技风暴 大数字(白色），一（'-'） **/
    public static final int ko_vs_ico_number_big_white_dash = 2130838181;
    /** 竞技风暴 数字，:（冒号） **/
    public static final int ko_vs_ico_number_colon = 2130838182;
    /** 竞技风暴 数字，一（'-'） **/
    public static final int ko_vs_ico_number_dash = 2130838183;
    /** 竞技风暴 LV 图标 **/
    public static final int ko_vs_ico_number_lv = 2130838184;
    /** 竞技风暴 数字——红色，0 **/
    public static final int ko_vs_ico_number_red_0 = 2130838185;
    /** 竞技风暴 数字——红色，1 **/
    public static final int ko_vs_ico_number_red_1 = 2130838186;
    /** 竞技风暴 数字——红色，2 **/
    public static final int ko_vs_ico_number_red_2 = 2130838187;
    /** 竞技风暴 数字——红色，3 **/
    public static final int ko_vs_ico_number_red_3 = 2130838188;
    /** 竞技风暴 数字——红色，4 **/
    public static final int ko_vs_ico_number_red_4 = 2130838189;
    /** 竞技风暴 数字——红色，5 **/
    public static final int ko_vs_ico_number_red_5 = 2130838190;
    /** 竞技风暴 数字——红色，6 **/
    public static final int ko_vs_ico_number_red_6 = 2130838191;
    /** 竞技风暴 数字——红色，7 **/
    public static final int ko_vs_ico_number_red_7 = 2130838192;
    /** 竞技风暴 数字——红色，8 **/
    public static final int ko_vs_ico_number_red_8 = 2130838193;
    /** 竞技风暴 数字——红色，9 **/
    public static final int ko_vs_ico_number_red_9 = 2130838194;
    /** 竞技风暴 数字(白色），0 **/
    public static final int ko_vs_ico_number_white_0 = 2130838195;
    /** 竞技风暴 数字(白色），1 **/
    public static final int ko_vs_ico_number_white_1 = 2130838196;
    /** 竞技风暴 数字(白色），2 **/
    public static final int ko_vs_ico_number_white_2 = 2130838197;
    /** 竞技风暴 数字(白色），3 **/
    public static final int ko_vs_ico_number_white_3 = 2130838198;
    /** 竞技风暴 数字(白色），4 **/
    public static final int ko_vs_ico_number_white_4 = 2130838199;
    /** 竞技风暴 数字(白色），5 **/
    public static final int ko_vs_ico_number_white_5 = 2130838200;
    /** 竞技风暴 数字(白色），6 **/
    public static final int ko_vs_ico_number_white_6 = 2130838201;
    /** 竞技风暴 数字(白色），7 **/
    public static final int ko_vs_ico_number_white_7 = 2130838202;
    /** 竞技风暴 数字(白色），8 **/
    public static final int ko_vs_ico_number_white_8 = 2130838203;
    /** 竞技风暴 数字(白色），9 **/
    public static final int ko_vs_ico_number_white_9 = 2130838204;
    /** 竞技风暴 数字(白色），一（'-'） **/
    public static final int ko_vs_ico_number_white_dash = 2130838205;
    /** 竞技风暴 在线图标 **/
    public static final int ko_vs_ico_online;
    /** 竞技风暴 玩家一 **/
    public static final int ko_vs_ico_p1 = 2130838207;
    /** 竞技风暴 玩家一（灰色） **/
    public static final int ko_vs_ico_p1_gray = 2130838208;
    /** 竞技风暴 玩家一（小） **/
    public static final int ko_vs_ico_p1_small = 2130838209;
    /** 竞技风暴 玩家二 **/
    public static final int ko_vs_ico_p2 = 2130838210;
    /** 竞技风暴 玩家二（灰色） **/
    public static final int ko_vs_ico_p2_gray = 2130838211;
    /** 竞技风暴 玩家二（小） **/
    public static final int ko_vs_ico_p2_small = 2130838212;
    /** 竞技风暴 玩家三 **/
    public static final int ko_vs_ico_p3 = 2130838213;
    /** 竞技风暴 玩家三（灰色） **/
    public static final int ko_vs_ico_p3_gray = 2130838214;
    /** 竞技风暴 玩家三（小） **/
    public static final int ko_vs_ico_p3_small = 2130838215;
    /** 竞技风暴 玩家四 **/
    public static final int ko_vs_ico_p4 = 2130838216;
    /** 竞技风暴 玩家四（灰色） **/
    public static final int ko_vs_ico_p4_gray = 2130838217;
    /** 竞技风暴 玩家四（小） **/
    public static final int ko_vs_ico_p4_small = 2130838218;
    /** 竞技风暴 二维码焦点 图片焦点状态1 **/
    public static final int ko_vs_ico_qr_code_focus_1 = 2130838219;
    /** 竞技风暴 二维码焦点 图片焦点状态2 **/
    public static final int ko_vs_ico_qr_code_focus_2 = 2130838220;
    /** 竞技风暴 二维码焦点 图片焦点状态3 **/
    public static final int ko_vs_ico_qr_code_focus_3 = 2130838221;
    /** 竞技风暴 二维码焦点 图片焦点状态4 **/
    public static final int ko_vs_ico_qr_code_focus_4 = 2130838222;
    /** 竞技风暴 二维码焦点 图片非焦点状态 **/
    public static final int ko_vs_ico_qr_code_focus_40percent = 2130838223;
    /** 竞技风暴 排名 下降图标 **/
    public static final int ko_vs_ico_ranking_down;
    /** 竞技风暴 排名 图标 **/
    public static final int ko_vs_ico_ranking_me = 2130838225;
    /** 竞技风暴 排名 不变图标 **/
    public static final int ko_vs_ico_ranking_none = 2130838226;
    /** 竞技风暴 排名 综合榜 图标 **/
    public static final int ko_vs_ico_ranking_title_1 = 2130838227;
    /** 竞技风暴 排名 综合榜 图标 **/
    public static final int ko_vs_ico_ranking_title_2 = 2130838228;
    /** 竞技风暴 排名 上升图标 **/
    public static final int ko_vs_ico_ranking_up;
    /** 竞技风暴 结算 再来一局图标 **/
    public static final int ko_vs_ico_result_again = 2130838230;
    /** 竞技风暴 结算 返回图标 **/
    public static final int ko_vs_ico_result_back = 2130838231;
    /** 竞技风暴 信号强度 0 **/
    public static final int ko_vs_ico_signal_0;
    /** 竞技风暴 信号强度 1 **/
    public static final int ko_vs_ico_signal_1 = 2130838233;
    /** 竞技风暴 信号强度 2 **/
    public static final int ko_vs_ico_signal_2 = 2130838234;
    /** 竞技风暴 信号强度 3 **/
    public static final int ko_vs_ico_signal_3 = 2130838235;
    /** 竞技风暴 信号强度 4 **/
    public static final int ko_vs_ico_signal_4 = 2130838236;
    /** 竞技风暴 信号强度 5 **/
    public static final int ko_vs_ico_signal_5 = 2130838237;
    /** 竞技风暴 无信号 **/
    public static final int ko_vs_ico_signal_none;
    /** 竞技风暴 游戏等待界面 单机游戏图片 **/
    public static final int ko_vs_ico_single_start = 2130838239;
    /** 竞技风暴 游戏等待界面 开始对战图片 **/
    public static final int ko_vs_ico_start = 2130838240;
    /** 竞技风暴 游戏等待界面 实时data背景 **/
    public static final int ko_vs_ico_tag_realtime = 2130838241;
    /** 竞技风暴 在线 标题图标 **/
    public static final int ko_vs_ico_title_online = 2130838242;
    /** 竞技风暴 游戏等待界面 VS背景图片 **/
    public static final int ko_vs_ico_vs = 2130838243;
    /** 竞技风暴 游戏等待界面 等待加入 **/
    public static final int ko_vs_ico_wait_join_time = 2130838244;
    /** 竞技风暴 胜利图标 **/
    public static final int ko_vs_ico_win;
    /** 竞技风暴 个人中心 认证矢量图 **/
    public static final int ko_vs_identity_icon;
    /** 竞技风暴 输入框背景 **/
    public static final int ko_vs_input = 2130838247;
    /** 竞技风暴 输入框选中背景 **/
    public static final int ko_vs_input_selected = 2130838248;
    /** 竞技风暴 两侧容器 **/
    public static final int ko_vs_item_wrap_bg;
    /** 竞技风暴 Item 容器默认背景，图标xml配置 **/
    public static final int ko_vs_item_wrap_bg_2;
    /**
     * hold is a blank field set to 2130838251, while hold_2 on the next line is a constant
     * 2130838252. Only hold_2 can be a switch case label.
     */
    public static final int ko_vs_item_wrap_bg_hold;
    /**
     * This is one above ko_vs_item_wrap_bg_hold and is inlined into callers at compile time.
     */
    public static final int ko_vs_item_wrap_bg_hold_2 = 2130838252;
    /** 竞技风暴 Item 容器被选择背景  **/
    public static final int ko_vs_item_wrap_bg_selected;
    /** 竞技风暴 Item 容器被选择背景(1) **/
    public static final int ko_vs_item_wrap_bg_selected_1 = 2130838254;
    /**
     * This is 2130838255. ko_vs_item_wrap_bg_selected is set to 2130838253 in the static block,
     * and _selected_1 is the constant 2130838254.
     */
    public static final int ko_vs_item_wrap_bg_selected_2 = 2130838255;
    /** 竞技风暴 Loading图片 **/
    public static final int ko_vs_loading_bg = 2130838256;
    /** 位图 **/
    public static final int ko_vs_middle_page_item_wrap_bg = 2130838257;
    /** 位图 **/
    public static final int ko_vs_middle_page_item_wrap_bg_selected = 2130838258;
    /** 位图 **/
    public static final int ko_vs_middle_page_news_text_bg = 2130838259;
    /** 位图 **/
    public static final int ko_vs_middle_page_play_ico = 2130838260;
    /** 竞技风暴 设置相关图标，关于 **/
    public static final int ko_vs_more_set_about_icon;
    /** 竞技风暴 设置相关图标，版权 **/
    public static final int ko_vs_more_set_copyright_icon;
    /** 竞技风暴 设置相关图标，反馈 **/
    public static final int ko_vs_more_set_feedback_icon;
    /** 竞技风暴 设置相关图标，更新 **/
    public static final int ko_vs_more_set_update_icon;
    /** 我的手柄 APK 图标 **/
    public static final int ko_vs_my_handle_apk_text_ico;
    /** 我的手柄 蒙版背景 **/
    public static final int ko_vs_my_handle_disable_bg;
    /** 我的手柄 蒙版图标 **/
    public static final int ko_vs_my_handle_disable_icon;
    /** 我的手柄 手柄图标 **/
    public static final int ko_vs_my_handle_gamepad_icon;
    /** 我的手柄（正常按钮） **/
    public static final int ko_vs_my_handle_link_bg;
    /** 我的手柄 连接中图标 **/
    public static final int ko_vs_my_handle_link_ico;
    /** 我的手柄（识别异常） **/
    public static final int ko_vs_my_handle_unknown_bg;
    /** 我的手柄 异常框图标 **/
    public static final int ko_vs_my_handle_unknown_ico;
    /** 新design ，侧边栏，位图 **/
    public static final int ko_vs_nav_menu_1 = 2130838273;
    /** 新design ，侧边栏，位图 **/
    public static final int ko_vs_nav_menu_2 = 2130838274;
    /** 新design ，侧边栏，位图 **/
    public static final int ko_vs_nav_menu_3 = 2130838275;
    /** 新design ，侧边栏，位图 **/
    public static final int ko_vs_nav_menu_4 = 2130838276;
    /** 新design ，侧边栏，位图 **/
    public static final int ko_vs_nav_menu_5 = 2130838277;
    /** 新design ，侧边栏，位图 **/
    public static final int ko_vs_nav_menu_bg = 2130838278;
    /** 新design ，侧边栏，选择时图标 **/
    public static final int ko_vs_nav_menu_selected = 2130838279;
    /** 竞技风暴 网络背景图片 **/
    public static final int ko_vs_network_bg = 2130838280;
    /** 竞技风暴 网络断开图标 **/
    public static final int ko_vs_network_disconnect_icon = 2130838281;
    /** 位图 **/
    public static final int ko_vs_news_bg = 2130838282;
    /** 位图 **/
    public static final int ko_vs_news_icon = 2130838283;
    /** 竞技风暴 无对战游戏图标 **/
    public static final int ko_vs_no_game_icon = 2130838284;
    /** 竞技风暴 进入游戏不被允许图标 **/
    public static final int ko_vs_not_allowed_icon = 2130838285;
    /** 无人头像 **/
    public static final int ko_vs_pic_avatar_unmanned = 2130838286;
    /** 竞技风暴 开始连招按键激活时引导（下） **/
    public static final int ko_vs_pic_fighte_cue_down = 2130838287;
    /** 竞技风暴 开始连招按键激活时引导（左） **/
    public static final int ko_vs_pic_fighte_cue_left = 2130838288;
    /** 竞技风暴 开始连招按键激活时引导（右） **/
    public static final int ko_vs_pic_fighte_cue_right = 2130838289;
    /** 竞技风暴 开始连招按键激活时引导（上） **/
    public static final int ko_vs_pic_fighte_cue_up = 2130838290;
    /** 竞技风暴 结算界面背景图片（positive) **/
    public static final int ko_vs_pic_result_title_top_win_1 = 2130838291;
    /** 竞技风暴 结算界面背景图片（negative） **/
    public static final int ko_vs_pic_result_title_top_win_2 = 2130838292;
    /** 竞技风暴 敬请期待图片 **/
    public static final int ko_vs_pic_stay_tuned = 2130838293;
    /** 竞技风暴 部分连招成功后完成图片 **/
    public static final int ko_vs_pic_teaching_good = 2130838294;
    /** 竞技风暴 任务引导tips avatar **/
    public static final int ko_vs_pic_tips_avatar_1;
    /** 竞技风暴 任务引导tips avatar **/
    public static final int ko_vs_pic_tips_avatar_2;
    /** 竞技风暴 插件加载动画 1 **/
    public static final int ko_vs_plugins_ico_loading_1 = 2130838297;
    /** 竞技风暴 插件加载动画 2 **/
    public static final int ko_vs_plugins_ico_loading_2 = 2130838298;
    /** 竞技风暴 插件加载动画 3 **/
    public static final int ko_vs_plugins_ico_loading_3 = 2130838299;
    /** 竞技风暴 插件加载动画 4 **/
    public static final int ko_vs_plugins_ico_loading_4 = 2130838300;
    /** 竞技风暴 红点 图标 **/
    public static final int ko_vs_point_red_icon = 2130838301;
    /** 竞技风暴 二维码背景 **/
    public static final int ko_vs_qr_code_bg = 2130838302;
    /** 竞技风暴 二维码 **/
    public static final int ko_vs_qr_code_wap;
    /** 竞技风暴 设置相关图标，游戏管理 **/
    public static final int ko_vs_set_game_manage_ico;
    /** 竞技风暴 设置相关图标，更多设置 **/
    public static final int ko_vs_set_more_set_ico;
    /**
     * This constant 2130838306 sits between ko_vs_set_more_set_ico (2130838305) and
     * ko_vs_set_my_handle_ico (2130838307), which are both set in the static block.
     */
    public static final int ko_vs_set_my_account_avatar_wrap = 2130838306;
    /** 竞技风暴 设置相关图标，我的手柄 **/
    public static final int ko_vs_set_my_handle_ico;
    /** 竞技风暴 设置相关图标，排序背景 **/
    public static final int ko_vs_set_sort_bg;
    /**
     * This is 2130838309, one above ko_vs_set_sort_bg (2130838308).
     */
    public static final int ko_vs_side_left_bg = 2130838309;
    /** 竞技风暴 SNS 点赞图标 **/
    public static final int ko_vs_sns_like_icon = 2130838310;
    /**
     * The gray variant is 2130838311, directly after ko_vs_sns_like_icon (2130838310). The two are
     * separate drawables.
     */
    public static final int ko_vs_sns_like_icon_gray = 2130838311;
    /** 竞技风暴 SNS 视频标签 **/
    public static final int ko_vs_sns_tag_video = 2130838312;
    /** 竞技风暴 SNS 视频播放图标 **/
    public static final int ko_vs_sns_video_play_icon = 2130838313;
    /** 竞技风暴 副标题背景图片 **/
    public static final int ko_vs_sub_title_bg = 2130838314;
    /** 竞技风暴 连招动作成功后显示图标 **/
    public static final int ko_vs_tick_icon = 2130838315;
    /** 竞技风暴 连招时，提示图标背景 **/
    public static final int ko_vs_tips_keyboard_bg = 2130838316;
    /** 竞技风暴 个人中心 最佳今日 today lose **/
    public static final int ko_vs_today_lose_ico = 2130838317;
    /** 竞技风暴 个人中心 最佳今日 today win **/
    public static final int ko_vs_today_win_ico = 2130838318;
    /**
     * This is 2130838319, a different entry from ko_battle_hall_transparent_selector (2130837578).
     */
    public static final int ko_vs_transparent = 2130838319;
    /** 竞技风暴 background;用户头像设置 **/
    public static final int ko_vs_user_avatar_set = 2130838320;
    /** 竞技风暴 background;用户微信认证未选中 **/
    public static final int ko_vs_user_weixin_icon = 2130838321;
    /** 竞技风暴 旁观战绩 图标 **/
    public static final int ko_vs_watch_icon = 2130838322;
    /** 竞技风暴 教学 容器焦点背景 **/
    public static final int ko_vs_wrap_foc_teaching = 2130838323;
    /** WEB主要模块，背景,加载网址，边框覆盖 **/
    public static final int ko_weburl_shape = 2130838324;
    /** WEB主要模块，背景 **/
    public static final int ko_webview_shape = 2130838325;
    /** 白色边框背景 **/
    public static final int ko_white_border_bg = 2130838326;
    /** 白色背景圆角边框 **/
    public static final int ko_white_shape = 2130838327;
    /** 白色背景 无边框 **/
    public static final int ko_white_shape_no_stroke = 2130838328;
    /** 不透明白色背景 **/
    public static final int ko_white_shape_opaque = 2130838329;
    /** 白色描边背景 **/
    public static final int ko_white_stroke_bg = 2130838330;
    /** 黄色背景圆角边框 **/
    public static final int ko_yellow_shape = 2130838331;
    /** kof97 封面 **/
    public static final int kof97_front_cover = 2130838332;
    /** 加载 大  (叠加)动画 **/
    public static final int loading_big_shank = 2130838333;
    /** 加载 大 动画帧 **/
    public static final int loading_big_shank_1 = 2130838334;
    /** 加载 大 动画帧 **/
    public static final int loading_big_shank_2 = 2130838335;
    /** 加载 大 动画帧 **/
    public static final int loading_big_shank_3 = 2130838336;
    /** 加载 大 动画帧 **/
    public static final int loading_big_shank_4 = 2130838337;
    /** 加载 大 动画帧 **/
    public static final int loading_big_shank_5 = 2130838338;
    /** 加载 大 动画帧 **/
    public static final int loading_big_shank_6 = 2130838339;
    /** 加载 大 动画帧 **/
    public static final int loading_big_shank_7 = 2130838340;
    /** 加载 大 动画帧 **/
    public static final int loading_big_shank_8 = 2130838341;
    /** 加载 大 动画帧 **/
    public static final int loading_big_shank_9 = 2130838342;
    /** 加载默认集 背景图 **/
    public static final int loading_default_bg = 2130838343;
    /** 加载默认集 图标 **/
    public static final int loading_default_icon = 2130838344;
    /** 圆圈加载动画帧 **/
    public static final int loading_frame1 = 2130838345;
    /** 圆圈加载动画帧 **/
    public static final int loading_frame2 = 2130838346;
    /** 圆圈加载动画帧 **/
    public static final int loading_frame3 = 2130838347;
    /** 圆圈加载动画帧 **/
    public static final int loading_frame4 = 2130838348;
    /** 加载 小  (叠加)动画 **/
    public static final int loading_small_shank = 2130838349;
    /** 加载 小 动画帧 **/
    public static final int loading_small_shank_1 = 2130838350;
    /** 加载 小 动画帧 **/
    public static final int loading_small_shank_2 = 2130838351;
    /** 加载 小 动画帧 **/
    public static final int loading_small_shank_3 = 2130838352;
    /** 加载 小 动画帧 **/
    public static final int loading_small_shank_4 = 2130838353;
    /** 加载 小 动画帧 **/
    public static final int loading_small_shank_5 = 2130838354;
    /** 支付方式头部箭头图标 */
    public static final int calvilio_pay_icon_arrows = 2130838355;
    /** 支付方式单选框被选中状态 */
    public static final int calvilio_pay_type_checked = 2130838356;
    /** 支付方式--支付宝图标 */
    public static final int calvilio_pay_type_ico_alipay = 2130838357;
    /** 支付方式--百度图标 */
    public static final int calvilio_pay_type_ico_baiduassit = 2130838358;
    /** 支付方式--天翼图标 */
    public static final int calvilio_pay_type_ico_tianyi = 2130838359;
    /** 支付方式--微信图标 */
    public static final int calvilio_pay_type_ico_weixin = 2130838360;
    /** 支付方式单选框非选择状态 */
    public static final int calvilio_pay_type_unchecked = 2130838361;
    /** 支付方式--单选框选择器 */
    public static final int pay_method_checkbox_selector = 2130838362;
    /** 支付——方式选择--下圆角 **/
    public static final int pay_viewbottom_corners = 2130838363;
    /** 支付--方式选择--上圆角 **/
    public static final int pay_viewtop_corners = 2130838364;
    /** 播放器暂停图标 **/
    public static final int play_btn_pause_big = 2130838365;
    /** 播放器暂停图标 （详情页面） **/
    public static final int play_btn_pause_big_detail = 2130838366;
    /** 播放器暂停图标 （详情页面，按下） **/
    public static final int play_btn_pause_big_detail_down = 2130838367;
    /** 播放器播放图标 **/
    public static final int play_btn_play_big = 2130838368;
    /** 播放器播放图标 （详情页面） **/
    public static final int play_btn_play_big_detail = 2130838369;
    /** 播放器播放图标 （详情页面，按下） **/
    public static final int play_btn_play_big_detail_down = 2130838370;
    /** 多屏播放缩小图标 **/
    public static final int play_btn_shrink = 2130838371;
    /** 播放完成后 下一集按钮 **/
    public static final int play_over_next_episode = 2130838372;
    /** 播放完成后 重播按钮 **/
    public static final int play_over_replay = 2130838373;
    /** 播放器控制器 背景图片，用于防止控制器重叠 **/
    public static final int player_canvas = 2130838374;
    /** 推广 全屏按钮 **/
    public static final int plugin_ad_gofull = 2130838375;
    /** 推广 全屏按钮tudou **/
    public static final int plugin_ad_gofull_tudou = 2130838376;
    /** 优酷 推广 全屏按钮 **/
    public static final int plugin_ad_gofull_youku = 2130838377;
    /** 推广 半屏按钮 **/
    public static final int plugin_ad_gosmall = 2130838378;
    /** 推广 半屏按钮tudou **/
    public static final int plugin_ad_gosmall_tudou = 2130838379;
    /** 优酷 推广 半屏按钮 **/
    public static final int plugin_ad_gosmall_youku = 2130838380;
    /** 查看更多视频 **/
    public static final int plugin_ad_more_youku = 2130838381;
    /** 二维码被选中时效果 **/
    public static final int qr_code_btn_selector = 2130838382;
    /**
     * The values skip from qr_code_btn_selector (2130838382) to this 2130838388. No field in this
     * class holds 2130838383 through 2130838387.
     */
    public static final int testavatar = 2130838388;
    /**
     * The four theme_dialog_ entries run from 2130838389 to 2130838392 in name order.
     */
    public static final int theme_dialog_btn_bg_blue_drak = 2130838389;
    public static final int theme_dialog_btn_bg_blue_drak_c = 2130838390;
    public static final int theme_dialog_btn_bg_drak_selector = 2130838391;
    public static final int theme_dialog_dialogbg_blue_drak = 2130838392;
    /** 土豆视频播放界面的播放按钮图标显示 */
    public static final int tudou_details_big_play_icon = 2130838393;
    /**
     * volumn_bg (2130838394), volumn_front (2130838395) and volumn_primary (2130838396) are three
     * separate drawables.
     */
    public static final int volumn_bg = 2130838394;
    public static final int volumn_front = 2130838395;
    /** 音量滑动条背景 primary**/
    public static final int volumn_primary = 2130838396;
    /** 网络断开时候的图标 **/
    public static final int vs_gameinfo_ico_network_disconnect;
    /** ppsspp 按键提示 圆形键 **/
    public static final int vs_gameinfo_ppsspp_ico_tips_circle = 2130838398;
    /** ppsspp 按键提示 方向键 **/
    public static final int vs_gameinfo_ppsspp_ico_tips_direction_key = 2130838399;
    /** ppsspp 按键提示 L1 键 **/
    public static final int vs_gameinfo_ppsspp_ico_tips_l1 = 2130838400;
    /** ppsspp 按键提示 R1 键 **/
    public static final int vs_gameinfo_ppsspp_ico_tips_r1 = 2130838401;
    /** ppsspp 按键提示 rocker 键 **/
    public static final int vs_gameinfo_ppsspp_ico_tips_rocker = 2130838402;
    /** ppsspp 按键提示 方块键 **/
    public static final int vs_gameinfo_ppsspp_ico_tips_square = 2130838403;
    /** ppsspp 按键提示 开始按键 **/
    public static final int vs_gameinfo_ppsspp_ico_tips_start = 2130838404;
    /** ppsspp 按键提示 三角 **/
    public static final int vs_gameinfo_ppsspp_ico_tips_triangle = 2130838405;
    /** ppsspp 按键提示 X键 **/
    public static final int vs_gameinfo_ppsspp_ico_tips_x = 2130838406;
    /**
     * This sorts before the wechat entries because 'c' comes before 'e'. It is 2130838407, not the
     * same entry as wechat100 (2130838411).
     */
    public static final int wc100 = 2130838407;
    /**
     * The wechat IDs follow the string order of the names, not numeric order: wechat0 =
     * 2130838408, wechat1 = 2130838409, wechat10 = 2130838410, wechat100 = 2130838411, and wechat2
     * only comes at 2130838425. So wechat0 + n matches frame n only for n = 0 and 1; wechat0 + 2
     * is wechat10. A frame number has to be mapped to its field by name. The 105 fields wechat0 to
     * wechat104 fill 2130838408 to 2130838512 with no gaps.
     */
    public static final int wechat0 = 2130838408;
    public static final int wechat1 = 2130838409;
    public static final int wechat10 = 2130838410;
    /**
     * wechat100 to wechat104 take 2130838411 to 2130838415, between wechat10 and wechat11.
     */
    public static final int wechat100 = 2130838411;
    public static final int wechat101 = 2130838412;
    public static final int wechat102 = 2130838413;
    public static final int wechat103 = 2130838414;
    public static final int wechat104 = 2130838415;
    /**
     * wechat11 is 2130838416, five above wechat10, because wechat100 to wechat104 sit between
     * them.
     */
    public static final int wechat11 = 2130838416;
    public static final int wechat12 = 2130838417;
    public static final int wechat13 = 2130838418;
    public static final int wechat14 = 2130838419;
    public static final int wechat15 = 2130838420;
    public static final int wechat16 = 2130838421;
    public static final int wechat17 = 2130838422;
    public static final int wechat18 = 2130838423;
    public static final int wechat19 = 2130838424;
    /**
     * wechat2 = 2130838425, sixteen above wechat1 (2130838409). The fifteen names wechat10,
     * wechat100 to wechat104 and wechat11 to wechat19 lie between them.
     */
    public static final int wechat2 = 2130838425;
    public static final int wechat20 = 2130838426;
    public static final int wechat21 = 2130838427;
    public static final int wechat22 = 2130838428;
    public static final int wechat23 = 2130838429;
    public static final int wechat24 = 2130838430;
    public static final int wechat25 = 2130838431;
    public static final int wechat26 = 2130838432;
    public static final int wechat27 = 2130838433;
    public static final int wechat28 = 2130838434;
    public static final int wechat29 = 2130838435;
    /**
     * wechat3 follows wechat29 (2130838435), not wechat2.
     */
    public static final int wechat3 = 2130838436;
    public static final int wechat30 = 2130838437;
    public static final int wechat31 = 2130838438;
    public static final int wechat32 = 2130838439;
    public static final int wechat33 = 2130838440;
    public static final int wechat34 = 2130838441;
    public static final int wechat35 = 2130838442;
    public static final int wechat36 = 2130838443;
    public static final int wechat37 = 2130838444;
    public static final int wechat38 = 2130838445;
    public static final int wechat39 = 2130838446;
    public static final int wechat4 = 2130838447;
    public static final int wechat40 = 2130838448;
    public static final int wechat41 = 2130838449;
    public static final int wechat42 = 2130838450;
    public static final int wechat43 = 2130838451;
    public static final int wechat44 = 2130838452;
    public static final int wechat45 = 2130838453;
    public static final int wechat46 = 2130838454;
    public static final int wechat47 = 2130838455;
    public static final int wechat48 = 2130838456;
    public static final int wechat49 = 2130838457;
    public static final int wechat5 = 2130838458;
    public static final int wechat50 = 2130838459;
    public static final int wechat51 = 2130838460;
    public static final int wechat52 = 2130838461;
    public static final int wechat53 = 2130838462;
    public static final int wechat54 = 2130838463;
    public static final int wechat55 = 2130838464;
    public static final int wechat56 = 2130838465;
    public static final int wechat57 = 2130838466;
    public static final int wechat58 = 2130838467;
    public static final int wechat59 = 2130838468;
    public static final int wechat6 = 2130838469;
    public static final int wechat60 = 2130838470;
    public static final int wechat61 = 2130838471;
    public static final int wechat62 = 2130838472;
    public static final int wechat63 = 2130838473;
    public static final int wechat64 = 2130838474;
    public static final int wechat65 = 2130838475;
    public static final int wechat66 = 2130838476;
    public static final int wechat67 = 2130838477;
    public static final int wechat68 = 2130838478;
    public static final int wechat69 = 2130838479;
    public static final int wechat7 = 2130838480;
    public static final int wechat70 = 2130838481;
    public static final int wechat71 = 2130838482;
    public static final int wechat72 = 2130838483;
    public static final int wechat73 = 2130838484;
    public static final int wechat74 = 2130838485;
    public static final int wechat75 = 2130838486;
    public static final int wechat76 = 2130838487;
    public static final int wechat77 = 2130838488;
    public static final int wechat78 = 2130838489;
    public static final int wechat79 = 2130838490;
    public static final int wechat8 = 2130838491;
    public static final int wechat80 = 2130838492;
    public static final int wechat81 = 2130838493;
    public static final int wechat82 = 2130838494;
    public static final int wechat83 = 2130838495;
    public static final int wechat84 = 2130838496;
    public static final int wechat85 = 2130838497;
    public static final int wechat86 = 2130838498;
    public static final int wechat87 = 2130838499;
    public static final int wechat88 = 2130838500;
    public static final int wechat89 = 2130838501;
    /**
     * wechat9 is 2130838502, and wechat90 to wechat99 follow at 2130838503 to 2130838512.
     */
    public static final int wechat9 = 2130838502;
    public static final int wechat90 = 2130838503;
    public static final int wechat91 = 2130838504;
    public static final int wechat92 = 2130838505;
    public static final int wechat93 = 2130838506;
    public static final int wechat94 = 2130838507;
    public static final int wechat95 = 2130838508;
    public static final int wechat96 = 2130838509;
    public static final int wechat97 = 2130838510;
    public static final int wechat98 = 2130838511;
    /**
     * wechat99 holds the highest wechat ID, 2130838512, though wechat104 is the highest frame
     * number.
     */
    public static final int wechat99 = 2130838512;
    /** 约战详情 球一样的东西——图标 */
    public static final int yp_detail_icon_schedule_ball = 2130838513;
    /** 约战详情 进度条样式 */
    public static final int yp_progress_holo_light = 2130838514;
    /** 约战详情 进度条背景 **/
    public static final int yp_progressbarstyle = 2130838515;
    /** 约战详情 进度条滑块图标 */
    public static final int yp_progressthumbstyle = 2130838516;
    /** 土豆的加密输入框背景颜色 */
    public static final int yp_tudou_encrypt_input_box = 2130838517;
    /** 通知模板图标背景 */
    public static final int notification_template_icon_bg = 2130838518;
    /** tab 指示器 普通状态 */
    public static final int tab_indicator_normal = 2130838519;
    /** tab 指示器 按下时颜色 */
    public static final int tab_indicator_pressed_color = 2130838520;

    static {
        // Every field declared without an initializer is assigned here. Java requires each such
        // static final to be assigned exactly once in this block, so a new blank field needs a
        // line here or the class does not compile. The block runs once when the class is
        // initialized, which a read of one of these fields triggers. Reads of the initialized
        // constants are copied into the reading class and do not trigger it. The values interleave
        // with the constants: 2130837531 fills the slot between indicator_bg_top (2130837530) and
        // ko_advanced_setting_btn_back (2130837532).
        ko_account_setting_item_bg = 2130837531;
        ko_avatar_default = 2130837553;
        ko_avatar_none = 2130837554;
        // The four frame shapes take 2130837621 through 2130837624, and
        // ko_bnet_result_item_frame_shap_noplayer follows as the constant 2130837625.
        ko_bnet_result_item_frame_shap1 = 2130837621;
        ko_bnet_result_item_frame_shap2 = 2130837622;
        ko_bnet_result_item_frame_shap3 = 2130837623;
        ko_bnet_result_item_frame_shap4 = 2130837624;
        ko_bnet_shape_yellow_green = 2130837628;
        ko_btn_selected_focus_1 = 2130837636;
        ko_btn_selected_focus_2 = 2130837637;
        ko_btn_selector = 2130837639;
        ko_button_shap_blue = 2130837652;
        ko_button_shap_green = 2130837654;
        ko_button_shap_grey = 2130837655;
        ko_download_progressbar = 2130837670;
        // This is a drawable ID like its neighbours, 2130837671, not a numeric maximum for a
        // progress range.
        ko_download_progressbar_max = 2130837671;
        ko_download_v_progressbar = 2130837672;
        ko_edit_text_selector = 2130837673;
        ko_element_wrap_bg = 2130837674;
        ko_find_countdown_avatar_unknown = 2130837699;
        ko_focus_down = 2130837702;
        // The game info button fields interleave with constants: download 2130837720 here, focus
        // 2130837721 as a constant, then normal, selected and selected_2 at 2130837722 to
        // 2130837724.
        ko_game_info_btn_download = 2130837720;
        ko_game_info_btn_normal = 2130837722;
        ko_game_info_btn_selected = 2130837723;
        ko_game_info_btn_selected_2 = 2130837724;
        // icon_1 (2130837725) and icon_6 (2130837730) are set here, while icon_2 to icon_5 are the
        // constants 2130837726 to 2130837729. So the six icons are consecutive, but only four of
        // them are compile-time constants.
        ko_game_info_icon_1 = 2130837725;
        ko_game_info_icon_6 = 2130837730;
        ko_game_manage_item_install_default_pb = 2130837737;
        ko_game_manage_item_install_progressbar = 2130837738;
        ko_game_manage_item_load_default_pb = 2130837739;
        ko_game_manage_item_load_progressbar = 2130837740;
        // These five take 2130837765 to 2130837769. They are different entries from
        // ko_vs_honor_ranking_number_1 to _5 (2130838127 to 2130838131), although both sets carry
        // the same doc text.
        ko_honor_ranking_number_1 = 2130837765;
        ko_honor_ranking_number_2 = 2130837766;
        ko_honor_ranking_number_3 = 2130837767;
        ko_honor_ranking_number_4 = 2130837768;
        ko_honor_ranking_number_5 = 2130837769;
        // The download, install and wait labels take 2130837772 to 2130837774 in name order.
        ko_ico_download_type_download = 2130837772;
        ko_ico_download_type_install = 2130837773;
        ko_ico_download_type_wait = 2130837774;
        ko_ico_game_done_tag = 2130837778;
        ko_ico_game_new_tag = 2130837780;
        ko_ico_game_normal = 2130837781;
        ko_ico_info_play = 2130837783;
        ko_ico_like_gray_big = 2130837784;
        ko_ico_like_red_big = 2130837785;
        ko_ico_my_gamepad_disable = 2130837788;
        ko_ico_my_gamepad_disable_foc = 2130837789;
        ko_ico_save_type_1 = 2130837799;
        // The six gamehold key icons take 2130837801 to 2130837806 in name order: circle, l1, l2,
        // menu, r1, r2.
        ko_ico_set_gamehold_circle_normal = 2130837801;
        ko_ico_set_gamehold_l1_normal = 2130837802;
        ko_ico_set_gamehold_l2_normal = 2130837803;
        ko_ico_set_gamehold_menu_normal = 2130837804;
        ko_ico_set_gamehold_r1_normal = 2130837805;
        ko_ico_set_gamehold_r2_normal = 2130837806;
        ko_ico_user_error = 2130837810;
        ko_ico_user_right = 2130837812;
        ko_icon_game_pad = 2130837824;
        ko_icon_game_pad_black = 2130837825;
        ko_icon_internet_black = 2130837826;
        ko_icon_phone = 2130837828;
        ko_icon_phone_black = 2130837829;
        ko_icon_usb_black = 2130837830;
        ko_input_error = 2130837832;
        ko_input_selected = 2130837834;
        ko_item_default_bg_big_shape = 2130837842;
        ko_item_default_bg_small_shape = 2130837843;
        ko_item_wrap_bg = 2130837845;
        ko_item_wrap_bg_selected = 2130837846;
        // ko_level_number_0 to _9 are 2130837847 to 2130837856 in digit order, so
        // ko_level_number_0 + d equals ko_level_number_d for d from 0 to 9. ko_level_number_lv
        // follows at 2130837857.
        ko_level_number_0 = 2130837847;
        ko_level_number_1 = 2130837848;
        ko_level_number_2 = 2130837849;
        ko_level_number_3 = 2130837850;
        ko_level_number_4 = 2130837851;
        ko_level_number_5 = 2130837852;
        ko_level_number_6 = 2130837853;
        ko_level_number_7 = 2130837854;
        ko_level_number_8 = 2130837855;
        ko_level_number_9 = 2130837856;
        ko_level_number_lv = 2130837857;
        ko_light_darker_grey = 2130837858;
        ko_logo_loading = 2130837864;
        ko_logo_loading_4_plugin = 2130837865;
        ko_main_loading_bg_shape = 2130837867;
        ko_main_tips_bg_shape = 2130837869;
        ko_menu_item_selector = 2130837876;
        ko_mission_btn_green = 2130837877;
        ko_mission_btn_green_selected = 2130837878;
        ko_mission_btn_orange = 2130837879;
        ko_mission_btn_orange_selected = 2130837880;
        ko_mission_ico_finish = 2130837881;
        ko_mission_ico_miss = 2130837882;
        ko_mission_ico_reach = 2130837883;
        ko_nav_sub_selected_bg = 2130837894;
        ko_network_disconnect = 2130837898;
        ko_pic_file_default = 2130837935;
        // Each player takes four consecutive IDs, so player n starts at 2130837937 + 4 × (n − 1):
        // 1 = 2130837937, 2 = 2130837941, 3 = 2130837945, 4 = 2130837949. For player 1 the gray
        // entry is the constant 2130837938 and the small pair is 2130837939 and 2130837940. For
        // players 3 and 4 the small entries are constants instead.
        ko_player_1 = 2130837937;
        ko_player_1_small = 2130837939;
        ko_player_1_small_gray = 2130837940;
        ko_player_2 = 2130837941;
        ko_player_2_gray = 2130837942;
        ko_player_2_small = 2130837943;
        ko_player_2_small_gray = 2130837944;
        ko_player_3 = 2130837945;
        ko_player_3_gray = 2130837946;
        ko_player_4 = 2130837949;
        ko_player_4_gray = 2130837950;
        ko_player_ico_pause = 2130837953;
        ko_player_ico_play = 2130837954;
        // sound_1 to sound_4 are 2130837956 to 2130837959, right after the constant
        // ko_player_ico_play_big (2130837955).
        ko_player_ico_sound_1 = 2130837956;
        ko_player_ico_sound_2 = 2130837957;
        ko_player_ico_sound_3 = 2130837958;
        ko_player_ico_sound_4 = 2130837959;
        ko_player_middle_icon = 2130837961;
        ko_purple_blue_shape = 2130837972;
        // The seven register backgrounds are 2130837984 to 2130837990, so ko_register_bg_1 + (n −
        // 1) equals ko_register_bg_n for n from 1 to 7.
        ko_register_bg_1 = 2130837984;
        ko_register_bg_2 = 2130837985;
        ko_register_bg_3 = 2130837986;
        ko_register_bg_4 = 2130837987;
        ko_register_bg_5 = 2130837988;
        ko_register_bg_6 = 2130837989;
        ko_register_bg_7 = 2130837990;
        ko_shopping_mall_item_selector = 2130838016;
        ko_space_item_view_selected = 2130838028;
        ko_speaker_close = 2130838030;
        ko_store_status_bg = 2130838033;
        ko_touch_state_bg = 2130838051;
        ko_two_dimension_code = 2130838060;
        ko_unzip_progressbar = 2130838061;
        // Like the download maximum, this is the drawable ID 2130838062, not a numeric limit.
        ko_unzip_progressbar_max = 2130838062;
        ko_unzip_v_progressbar = 2130838063;
        // The three sex icons are 2130838064 to 2130838066, and ko_user_ico_sex_selected is the
        // constant 2130838067.
        ko_user_ico_sex_1 = 2130838064;
        ko_user_ico_sex_2 = 2130838065;
        ko_user_ico_sex_3 = 2130838066;
        ko_vs_activity_wrap_highlight = 2130838076;
        ko_vs_coin_icon = 2130838105;
        ko_vs_corner_tips_keyboard_bg = 2130838106;
        ko_vs_focus = 2130838109;
        ko_vs_focus_2 = 2130838110;
        ko_vs_game_news_arrow_icon_left = 2130838111;
        ko_vs_game_news_arrow_icon_right = 2130838112;
        ko_vs_game_switch_cue = 2130838118;
        ko_vs_game_wrap_selected = 2130838120;
        ko_vs_gold_icon = 2130838121;
        // This is 2130838132, a different entry from ko_vs_best_history_ico (2130838078).
        ko_vs_ico_best_history = 2130838132;
        ko_vs_ico_best_today_wo3k = 2130838133;
        // The four loading frames are 2130838140 to 2130838143 in frame order.
        ko_vs_ico_loading1 = 2130838140;
        ko_vs_ico_loading2 = 2130838141;
        ko_vs_ico_loading3 = 2130838142;
        ko_vs_ico_loading4 = 2130838143;
        ko_vs_ico_lose = 2130838144;
        ko_vs_ico_mark_lose_today = 2130838145;
        ko_vs_ico_mark_win_today = 2130838146;
        // With this colon the big digits 0 to 9, colon and dash form one run from 2130838158 to
        // 2130838169. Only the colon is not a compile-time constant.
        ko_vs_ico_number_big_colon = 2130838168;
        // The white big run is digits 2130838170 to 2130838179, this colon 2130838180 and dash
        // 2130838181.
        ko_vs_ico_number_big_white_colon = 2130838180;
        ko_vs_ico_online = 2130838206;
        ko_vs_ico_ranking_down = 2130838224;
        ko_vs_ico_ranking_up = 2130838229;
        // signal_0 = 2130838232, signal_1 to signal_5 are the constants 2130838233 to 2130838237,
        // and signal_none = 2130838238. So signal_0 + n gives level n for n from 0 to 5, but
        // signal_0 itself is read at run time.
        ko_vs_ico_signal_0 = 2130838232;
        ko_vs_ico_signal_none = 2130838238;
        ko_vs_ico_win = 2130838245;
        ko_vs_identity_icon = 2130838246;
        // The item wrap entries here are bg 2130838249, bg_2 2130838250, hold 2130838251 and
        // selected 2130838253. hold_2 (2130838252) and selected_1/_2 (2130838254/2130838255) are
        // constants between and after them.
        ko_vs_item_wrap_bg = 2130838249;
        ko_vs_item_wrap_bg_2 = 2130838250;
        ko_vs_item_wrap_bg_hold = 2130838251;
        ko_vs_item_wrap_bg_selected = 2130838253;
        // The four more_set icons take 2130838261 to 2130838264, and the eight my_handle entries
        // follow at 2130838265 to 2130838272.
        ko_vs_more_set_about_icon = 2130838261;
        ko_vs_more_set_copyright_icon = 2130838262;
        ko_vs_more_set_feedback_icon = 2130838263;
        ko_vs_more_set_update_icon = 2130838264;
        ko_vs_my_handle_apk_text_ico = 2130838265;
        ko_vs_my_handle_disable_bg = 2130838266;
        ko_vs_my_handle_disable_icon = 2130838267;
        ko_vs_my_handle_gamepad_icon = 2130838268;
        ko_vs_my_handle_link_bg = 2130838269;
        ko_vs_my_handle_link_ico = 2130838270;
        ko_vs_my_handle_unknown_bg = 2130838271;
        ko_vs_my_handle_unknown_ico = 2130838272;
        ko_vs_pic_tips_avatar_1 = 2130838295;
        ko_vs_pic_tips_avatar_2 = 2130838296;
        // This is 2130838303, directly after the constant ko_vs_qr_code_bg (2130838302).
        ko_vs_qr_code_wap = 2130838303;
        ko_vs_set_game_manage_ico = 2130838304;
        ko_vs_set_more_set_ico = 2130838305;
        ko_vs_set_my_handle_ico = 2130838307;
        ko_vs_set_sort_bg = 2130838308;
        // This is 2130838397, a different entry from ko_network_disconnect (2130837898) and
        // ko_vs_network_disconnect_icon (2130838281).
        vs_gameinfo_ico_network_disconnect = 2130838397;
    }
}
