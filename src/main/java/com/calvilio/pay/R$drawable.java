package com.calvilio.pay;

/**
 * Drawable resource IDs; resolve them with getDrawable or setImageResource.
 * calvilio_pay_type_checked also exists in R$id as 0x7f0e0779, so the class name decides which one
 * is meant.
 */
public final class R$drawable {
    public static final int btn_pay_confirm_pressed=0x7f020003;  // 按下时的背景图
    public static final int btn_pay_confirm_selector=0x7f020004;  // 按下和未按下的背景图
    public static final int btn_pay_confirm_unpressed=0x7f020005;  // 未按下的背景图

    public static final int pay_method_checkbox_selector=0x7f02035a;   // 选中时背景
    public static final int pay_viewbottom_corners=0x7f02035b;  // 长条块的底部区域
    public static final int pay_viewtop_corners=0x7f02035c;  // 长条块的上部区域

    public static final int ic_launcher=0x7f02000f;

    public static final int calvilio_pay_icon_arrows=0x7f020353; // 箭头
    public static final int calvilio_pay_type_checked=0x7f020354;  // 勾选
    public static final int calvilio_pay_type_ico_alipay=0x7f020355;  //支付宝
    public static final int calvilio_pay_type_ico_baiduassit=0x7f020356;
    public static final int calvilio_pay_type_ico_tianyi=0x7f020357;
    public static final int calvilio_pay_type_ico_weixin=0x7f020358;
    public static final int calvilio_pay_type_unchecked=0x7f020359;   // 未勾选



}
