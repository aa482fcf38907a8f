/*
 * Holds layout resource IDs that setContentView or LayoutInflater.inflate turn into view trees.
 */
package com.calvilio.pay;

public final class R$layout {
    public static final int calvilio_pay_activity=0x7f03011b;   // 主要的页面
    public static final int calvilio_pay_type_widget=0x7f03011c;  // 支付方式的view对象
    public static final int pay_result=0x7f03011e; // 支付的结果

}
