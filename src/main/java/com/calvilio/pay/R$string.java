package com.calvilio.pay;

/**
 * String resource IDs; resolve them with getString or setText(int). Joining one into a String
 * gives its number, not its text. calvilio_pay_type_alipay, calvilio_pay_type_tianyi and
 * calvilio_pay_type_weixin also exist in R$id with different values. Using the wrong class still
 * compiles, and the mix-up shows only at run time.
 */
public final class R$string {
    /*具体显示的内容*/

    public static final int calvilio_pay_confirm_order=0x7f0b03fc;  // 确认订单
    public static final int calvilio_pay_choose_pay_type=0x7f0b03fb;   // 选择支付方式
    public static final int calvilio_pay_default_subject=0x7f0b03fd;   // 默认商品名称
    public static final int calvilio_pay_submit_order=0x7f0b0415;  // 提交订单
    public static final int calvilio_pay_price_hint=0x7f0b040d;  // 价格提示
    public static final int calvilio_pay_price_yuan=0x7f0b0412;  // 价格（元）
    public static final int calvilio_pay_price_diamond=0x7f0b040b;  // 价格（钻石）

    public static final int calvilio_pay_my_diamond=0x7f0b0407;   // 我的钻石

    public static final int calvilio_pay_amount_diamond=0x7f0b03f5;   // 金额（钻石）
    public static final int calvilio_pay_amount_hint_charge=0x7f0b03f6;   // 充值金额
    public static final int calvilio_pay_amount_hint_need_charge=0x7f0b03f7;   // 需要充值
    public static final int calvilio_pay_amount_hint_use_diamond=0x7f0b03f8;   // 使用钻石
    public static final int calvilio_pay_amount_yuan=0x7f0b03f9;   // 金额（元）

    public static final int calvilio_pay_type_alipay=0x7f0b0417;   // 支付宝
    public static final int calvilio_pay_type_alipay_hint=0x7f0b0418;
    public static final int calvilio_pay_type_tianyi=0x7f0b041c;   // 天翼支付
    public static final int calvilio_pay_type_tianyi_hint=0x7f0b041d;
    public static final int calvilio_pay_type_weixin=0x7f0b041e;   // 微信支付
    public static final int calvilio_pay_type_weixin_hint=0x7f0b041f;

    public static final int calvilio_pay_type_baidu_assist=0x7f0b0419;   //百度
    public static final int calvilio_pay_type_baidu_assist_hint=0x7f0b041a;

    public static final int calvilio_pay_type_default=0x7f0b041b;  // 默认的支付方式


    public static final int calvilio_pay_use_diamond_hint=0x7f0b0420;   // 使用钻石的提示


    public static final int pay_result_tip=0x7f0b0428;    // 支付结果提示

    public static final int app_name=0x7f0b0006;
}
