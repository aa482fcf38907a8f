/*
 * Lists identifiers for string resources that code resolves through getString or setText. They
 * cover payment prompts, prices, pay-type names and hints, and result messages. The values are
 * compile-time constants, so a class that reads one keeps the copied number until it is rebuilt.
 */
package com.calvilio.qrpay;

public final class R$string {

    /**
     * explemeString (2131427370) and app_name (2131427334) sit in a lower value range than the
     * calvilio_pay_* strings, which start at 2131428337.
     */
    public static final int explemeString = 2131427370;

    /**
     * calvilio_pay_is_fail2 is 2131428357, one above calvilio_pay_is_fail (2131428356). Passing
     * one where the other is meant shows the other text without any error.
     */
    public static final int calvilio_pay_is_fail2 = 2131428357;
    public static final int calvilio_pay_price = 2131428362;
    public static final int calvilio_pay_submit_order = 2131428373;
    public static final int calvilio_pay_order_info = 2131428361;
    /**
     * Entries ending in a digit, such as calvilio_pay_price_to_pay2 and calvilio_pay_is_fail2, are
     * separate strings from the ones without the digit.
     */
    public static final int calvilio_pay_price_num = 2131428366;

    /**
     * The four pay_* strings take consecutive values from 2131428391 to 2131428394. Their names,
     * including the moblie spelling, must be referenced exactly as written.
     */
    public static final int pay_alipay_moblie = 2131428391;
    public static final int pay_result_tip = 2131428392;
    public static final int pay_scantocompletepay = 2131428393;
    public static final int pay_use = 2131428394;

    public static final int calvilio_pay_price_to_pay2 = 2131428368;
    public static final int app_name = 2131427334;
    public static final int calvilio_pay_confirm_order = 2131428348;

    public static final int calvilio_pay_qr_weixin = 2131428372;
    public static final int calvilio_pay_iptv_qr = 2131428353;
    public static final int calvilio_pay_is_fail = 2131428356;

    /**
     * calvilio_pay_price_to_pay (2131428367), the one ending in 2 (2131428368) and the one ending
     * in 3 (2131428369) are consecutive but separate strings. The digit selects a different
     * resource, not a format argument or count.
     */
    public static final int calvilio_pay_price_to_pay = 2131428367;

    public static final int calvilio_pay_price_to_pay3 = 2131428369;
    /**
     * select_pay_type (2131428435) lies apart from the calvilio_pay_* block, whose highest value
     * is 2131428385.
     */
    public static final int select_pay_type = 2131428435;

    /**
     * From here the calvilio_pay_* entries are listed in name order, and their values rise with it
     * from 2131428337. They skip numbers held by entries declared above. For example,
     * default_subject is 2131428349 because 2131428348 is calvilio_pay_confirm_order.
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
    public static final int calvilio_pay_default_subject = 2131428349;
    public static final int calvilio_pay_diaon_remaing = 2131428350;
    public static final int calvilio_pay_domy_qr = 2131428351;
    public static final int calvilio_pay_domy_qr_type = 2131428352;
    public static final int calvilio_pay_iptv_qr_type = 2131428354;
    public static final int calvilio_pay_is_done = 2131428355;
    public static final int calvilio_pay_is_fail_tips = 2131428358;
    public static final int calvilio_pay_my_diamond = 2131428359;
    public static final int calvilio_pay_ok = 2131428360;
    public static final int calvilio_pay_price_diamond = 2131428363;
    public static final int calvilio_pay_price_gap = 2131428364;
    public static final int calvilio_pay_price_hint = 2131428365;
    public static final int calvilio_pay_price_yuan = 2131428370;
    /**
     * calvilio_pay_product_descibe is spelled this way in the resource name, and a corrected
     * spelling would not resolve.
     */
    public static final int calvilio_pay_product_descibe = 2131428371;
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
}
