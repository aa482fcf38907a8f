/*
 * Lists PayTypeItem's attribute IDs for obtainStyledAttributes. Each index constant is a position
 * in the returned TypedArray, so index 1 reads pay_type_name (0x7f0100f7).
 */
package com.calvilio.pay;

public final class R$styleable {
    public static final int[] PayTypeItem = {
            0x7f0100f6, 0x7f0100f7, 0x7f0100f8
    };

    public static final int PayTypeItem_pay_type_desc = 2;
    public static final int PayTypeItem_pay_type_icon = 0;
    public static final int PayTypeItem_pay_type_name = 1;
}
