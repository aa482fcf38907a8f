/*
 * Maps drawable resource names to the integer identifiers passed to image and background setters.
 * The fields cover confirm-button states, pay-type icons in large and small forms, scan and result
 * artwork, and dialog backgrounds. Each is a compile-time constant, so readers keep the copied
 * number until they are rebuilt.
 */
package com.calvilio.qrpay;

public final class R$drawable {
    public static final int btn_pay_confirm_pressed = 2130837507;
    public static final int btn_pay_confirm_selector = 2130837508;
    public static final int btn_pay_confirm_unpressed = 2130837509;
    public static final int ic_launcher = 2130837519;
    public static final int ko_pay_button = 2130837919;
    public static final int ko_pay_button_focus = 2130837920;
    public static final int ko_pay_button_icon_alipay = 2130837921;
    public static final int ko_pay_button_icon_alipay_small = 2130837922;
    /**
     * Values do not follow listing order. ko_pay_button_icon_iptv_small (2130837926) is listed
     * after alipay_small (2130837922) but above domy (2130837923). Position in the class says
     * nothing about the value.
     */
    public static final int ko_pay_button_icon_iptv_small = 2130837926;
    public static final int ko_pay_button_icon_weixin_small = 2130837929;
    public static final int ko_pay_button_icon_domy = 2130837923;
    public static final int ko_pay_button_icon_domy_small = 2130837924;
    public static final int ko_pay_button_icon_iptv = 2130837925;
    public static final int ko_pay_button_icon_vs = 2130837927;
    public static final int ko_pay_button_icon_weixin = 2130837928;
    public static final int ko_pay_fail_icon = 2130837930;
    public static final int ko_pay_price_icon = 2130837931;
    public static final int ko_pay_scan_bg = 2130837932;
    public static final int ko_pay_scan_yard = 2130837933;
    public static final int ko_pay_win_icon = 2130837934;
    public static final int calvilio_pay_icon_arrows = 2130838355;
    /**
     * calvilio_pay_type_checked here is a drawable ID (2130838356), and R$id has a field of the
     * same name with value 2131625849. The enclosing class decides which one is meant, so a wrong
     * qualifier still compiles and only fails at run time.
     */
    public static final int calvilio_pay_type_checked = 2130838356;
    public static final int calvilio_pay_type_ico_alipay = 2130838357;
    public static final int calvilio_pay_type_ico_baiduassit = 2130838358;
    public static final int calvilio_pay_type_ico_tianyi = 2130838359;
    public static final int calvilio_pay_type_ico_weixin = 2130838360;
    /**
     * calvilio_pay_type_unchecked (2130838361) pairs by name with the checked drawable documented
     * above. Code that switches a marker image between the two must take both from R$drawable, not
     * R$id.
     */
    public static final int calvilio_pay_type_unchecked = 2130838361;
    public static final int pay_method_checkbox_selector = 2130838362;
    public static final int pay_viewbottom_corners = 2130838363;
    public static final int pay_viewtop_corners = 2130838364;
    public static final int qr_code_btn_selector = 2130838382;
    /**
     * The _drak spelling in these dialog entries is part of the resource names and has to be used
     * as it stands.
     */
    public static final int theme_dialog_btn_bg_blue_drak = 2130838389;
    public static final int theme_dialog_btn_bg_blue_drak_c = 2130838390;
    public static final int theme_dialog_btn_bg_drak_selector = 2130838391;
    public static final int theme_dialog_dialogbg_blue_drak = 2130838392;
}
