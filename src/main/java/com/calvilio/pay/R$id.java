package com.calvilio.pay;

/**
 * View IDs for findViewById, which returns null if the inflated layout has no view with that ID.
 * Several names repeat in other classes with other values: calvilio_pay_type_alipay is 0x7f0e0773
 * here but 0x7f0b0417 in R$string.
 */
public final class R$id {
    /*所有的视图view*/
    public static final int calvilio_pay_lyt_submit_order=0x7f0e0769;   // 提交订单区域
    public static final int calvilio_pay_lyt_pay_type=0x7f0e076b;   // 支付的方式区域

    public static final int calvilio_pay_tv_subject=0x7f0e076a;   // 商品名称文字
    public static final int calvilio_pay_tv_pay_type=0x7f0e076c;   // 支付方式文字
    public static final int calvilio_pay_tv_pay_type_action=0x7f0e076d;
    public static final int calvilio_pay_tv_amount_hint=0x7f0e076e;   // 选定数量的描述
    public static final int calvilio_pay_tv_amount=0x7f0e076f;   // 选定数量-实际数量
    public static final int calvilio_pay_tv_use_diamond_hint=0x7f0e0770;  // 使用钻石数量的提示
    public static final int calvilio_pay_btn_submit_order=0x7f0e0771;   // 提交订单按钮

    public static final int calvilio_pay_type_weixin=0x7f0e0774;  // 微信实体
    public static final int calvilio_pay_type_alipay=0x7f0e0773;   // 支付宝实体

    public static final int calvilio_pay_lyt_choose_pay_type=0x7f0e0772;
    public static final int calvilio_pay_type_tianyi=0x7f0e0775;

    public static final int calvilio_iv_pay_type_icon=0x7f0e0776;
    public static final int calvilio_tv_pay_type_name=0x7f0e0777;   // 支付方式名称
    public static final int calvilio_tv_pay_type_desc=0x7f0e0778;   // 支付方式描述
    public static final int calvilio_pay_type_checked=0x7f0e0779;

    public static final int calvilio_pay_tv_price=0x7f0e00a7;



}
