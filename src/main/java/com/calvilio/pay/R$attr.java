/*
 * Holds attribute IDs for a custom view's XML; R$styleable.PayTypeItem lists these same three
 * numbers.
 */
package com.calvilio.pay;

public final class R$attr {
    /*定义view定义的属性标签，一一对应 声明为public*/
    public static final int pay_type_icon=0x7f0100f6;
    public static final int pay_type_name=0x7f0100f7;
    public static final int pay_type_desc=0x7f0100f8;

}
