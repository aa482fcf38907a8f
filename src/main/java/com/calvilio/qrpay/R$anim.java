/*
 * Holds integer identifiers for six animation resources. Each is a compile-time constant that
 * Android animation and transition calls take in place of a resource name.
 */
package com.calvilio.qrpay;

public final class R$anim {
    public static final int dialog_in = 2130968576;
    public static final int dialog_out = 2130968577;
    public static final int in_from_left = 2130968578;
    public static final int in_from_right = 2130968579;
    public static final int out_from_left = 2130968634;
    public static final int out_from_right = 2130968635;
}
