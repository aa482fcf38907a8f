/*
 * Gives integer view identifiers that code passes to findViewById to reach widgets. These cover
 * capture and preview views, the row of QR pay buttons with their images, price and amount text,
 * result-screen parts, the pay-type chooser and a web view. No two fields here share a value, so a
 * lookup by one ID cannot return the view meant for another. As compile-time constants, the values
 * are copied into each reading class and change there only after a rebuild.
 */
package com.calvilio.qrpay;

public final class R$id {
    /**
     * Names such as calvilio_pay_tv_diaon_remaing and calvilio_pay_btn_qr_pay_accont are resource
     * names and must be referenced exactly as spelled.
     */
    public static final int calvilio_pay_tv_diaon_remaing = 2131624105;
    public static final int calvilio_pay_desc = 2131624102;
    public static final int tip = 2131624127;

    public static final int do_capture = 2131624080;

    public static final int calvilio_pay_result_tv_order_id = 2131624093;
    public static final int calvilio_tip_lly_container = 2131624106;
    public static final int calvilio_pay_result_btn_ok = 2131624098;
    public static final int capture_preview_view = 2131624079;
    public static final int image = 2131624081;

    /**
     * Each of imageView1 to imageView4 and imageView_accont sits one value above a pay button ID.
     * For example, calvilio_pay_btn_qr_pay_wx is 2131624110 and imageView1 is 2131624111. The run
     * ends with calvilio_pay_btn_confirm at 2131624120.
     */
    public static final int calvilio_pay_btn_qr_lly_container = 2131624109;
    public static final int calvilio_pay_btn_qr_pay_wx = 2131624110;
    public static final int calvilio_pay_btn_confirm = 2131624120;
    public static final int calvilio_pay_btn_qr_pay_ali = 2131624112;
    public static final int imageView1 = 2131624111;
    public static final int imageView2 = 2131624113;
    public static final int calvilio_pay_btn_qr_pay_iptv = 2131624114;
    public static final int imageView3 = 2131624115;
    public static final int calvilio_pay_btn_qr_pay_accont = 2131624116;
    public static final int imageView_accont = 2131624117;
    public static final int calvilio_pay_btn_qr_pay_domy = 2131624118;
    public static final int imageView4 = 2131624119;

    public static final int textView5 = 2131624107;
    public static final int textView6 = 2131624108;

    public static final int calvilio_pay_btn_back = 2131624130;
    public static final int capture_viewfinder_view = 2131624099;
    public static final int decode_preview = 2131624100;
    public static final int name = 2131624101;
    public static final int qrcode_image = 2131624124;

    public static final int calvilio_pay_lyt_title = 2131624121;
    public static final int calvilio_pay_tv_title = 2131624122;
    public static final int calvilio_pay_tv_price = 2131624103;

    public static final int calvilio_pay_lyt_qrcode = 2131624123;
    public static final int calvilio_pay_tv_real_amount = 2131624104;
    public static final int calvilio_pay_result_iv_result = 2131624095;

    public static final int calvilio_pay_lyt_tips = 2131624126;

    public static final int calvilio_pay_tv_paytype = 2131624128;

    public static final int calvilio_pay_result_tv_content = 2131624097;
    public static final int calvilio_pay_result_lyt_content = 2131624094;

    public static final int calvilio_pay_btn_done = 2131624129;

    public static final int calvilio_pay_result_tv_head = 2131624096;

    public static final int calvilio_pay_tv_money = 2131624125;

    /**
     * This group starts a second, higher run of values from 2131625833. It is separate from the
     * 2131624079 to 2131624131 run that holds the other IDs.
     */
    public static final int calvilio_pay_lyt_submit_order = 2131625833;
    public static final int calvilio_pay_tv_subject = 2131625834;
    public static final int calvilio_pay_lyt_pay_type = 2131625835;
    public static final int calvilio_pay_tv_pay_type = 2131625836;
    public static final int calvilio_pay_tv_pay_type_action = 2131625837;
    public static final int calvilio_pay_tv_amount_hint = 2131625838;
    public static final int calvilio_pay_tv_amount = 2131625839;

    public static final int calvilio_pay_tv_use_diamond_hint = 2131625840;
    public static final int calvilio_pay_btn_submit_order = 2131625841;
    public static final int calvilio_pay_lyt_choose_pay_type = 2131625842;
    /**
     * The three calvilio_pay_type_* view IDs here share their names with R$string entries but have
     * different values. The first is 2131625843 here and 2131428375 in R$string. The class
     * qualifier alone decides which one a reference uses.
     */
    public static final int calvilio_pay_type_alipay = 2131625843;
    public static final int calvilio_pay_type_weixin = 2131625844;
    public static final int calvilio_pay_type_tianyi = 2131625845;

    public static final int calvilio_tv_pay_type_name = 2131625847;
    public static final int calvilio_tv_pay_type_desc = 2131625848;
    /**
     * Same name as R$drawable.calvilio_pay_type_checked but a different value (2131625849 against
     * 2130838356). Passing this one to setImageResource, or the drawable one to findViewById,
     * compiles but looks up the wrong resource.
     */
    public static final int calvilio_pay_type_checked = 2131625849;
    /**
     * calvilio_iv_pay_type_icon (2131625846) is listed after the name and desc IDs (2131625847 and
     * 2131625848), yet it has the lowest value of the four pay-type item IDs.
     */
    public static final int calvilio_iv_pay_type_icon = 2131625846;

    /**
     * webView1 (2131624131) belongs to the lower run of values even though it is listed last.
     */
    public static final int webView1 = 2131624131;
}
