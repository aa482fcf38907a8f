/*
 * Holds theme and style IDs, applied through setTheme or manifest theme references.
 */
package com.calvilio.pay;

public final class R$style {
    public static final int AppBaseTheme=0x7f080001;
    public static final int AppTheme=0x7f080003;
    public static final int NavPage=0x7f0800c4;
}
