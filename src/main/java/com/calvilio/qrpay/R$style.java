/*
 * Holds identifiers for app themes and for text, button and dialog styles that layouts and
 * activities apply. The twelve style_* entries take consecutive values from 2131231190 to
 * 2131231201. This makes an off-by-one reference pick a neighbouring style instead of failing.
 */
package com.calvilio.qrpay;

public final class R$style {

    public static final int AppBaseTheme = 2131230721;

    public static final int AppTheme = 2131230723;

    public static final int NavPage = 2131230916;

    public static final int style_dialog_bg_blue_drak = 2131231190;
    public static final int style_dialog_tab_button = 2131231191;
    /**
     * These names mention sizes in sp or px and colors, but the style resource itself sets what is
     * applied. The name is only a label.
     */
    public static final int style_tv_blue_drak_20sp = 2131231192;
    public static final int style_tv_blue_drak_27px = 2131231193;
    public static final int style_tv_blue_drak_36px = 2131231194;
    public static final int style_tv_gray_27px = 2131231195;
    public static final int style_tv_gray_32px = 2131231196;
    public static final int style_tv_gray_48px = 2131231197;
    public static final int style_tv_gray_white_tran_24px = 2131231198;
    public static final int style_tv_white_36px = 2131231199;
    public static final int style_tv_white_38px = 2131231200;
    public static final int style_tv_white_46px = 2131231201;
}
