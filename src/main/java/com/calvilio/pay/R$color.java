/*
 * Holds integer IDs of color resources. Resolving an ID with Resources.getColor or
 * ContextCompat.getColor gives the color, while passing the ID itself to setTextColor or
 * setBackgroundColor treats its bits as an ARGB value.
 */
package com.calvilio.pay;

public final class R$color {
    public static final int blue=0x7f0d0010;
    public static final int black=0x7f0d000f;
    public static final int white=0x7f0d00fa;


    public static final int grey=0x7f0d002b;
    public static final int darkgrey=0x7f0d001a;
    public static final int lightgrey=0x7f0d00b9;

    public static final int lightransparent=0x7f0d00ba;
    public static final int transparent=0x7f0d00f4;
    public static final int semitransparent=0x7f0d00d4;

    public static final int ko_content_bg=0x7f0d004e;  // 内容背景颜色
    public static final int ko_vpi__background_holo_dark=0x7f0d00a3;
    public static final int ko_vpi__background_holo_light=0x7f0d00a4;
    public static final int ko_vpi__bright_foreground_holo_dark=0x7f0d00a7;
    public static final int ko_vpi__bright_foreground_holo_light=0x7f0d00a8;

    public static final int ko_white=0x7f0d00ae;
    public static final int navpage=0x7f0d00c2;

    public static final int toasterro=0x7f0d00f2;


    /**
     * The color comes from the resource this ID points to, not from the digits in the name, so
     * editing the resource changes the color while the name stays the same.
     */
    public static final int bdp_color_999999 = 0x7f0d000d;   // 灰色的字
    public static final int bdp_color_666666 = 0x7f0d000c;
    public static final int bdp_color_333333 = 0x7f0d000b;
    public static final int bdp_color_line = 0x7f0d000e;  // 分割线



}
