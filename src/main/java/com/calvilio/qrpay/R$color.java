/*
 * Lists integer identifiers for color resources used by views, layouts and dialogs. Every field is
 * a static final int set from a literal, so Java copies the number into each class that reads it.
 * Changing a value here therefore has no effect on those classes until they are rebuilt.
 */
package com.calvilio.qrpay;

public final class R$color {
    public static final int transparent = 2131558644;
    // Holo
    public static final int ko_vpi__bright_foreground_holo_dark = 2131558567;
    // Holo
    public static final int ko_vpi__bright_foreground_holo_light = 2131558568;
    // Dark Holo
    public static final int ko_vpi__background_holo_dark = 2131558563;
    // Light Holo
    public static final int ko_vpi__background_holo_light = 2131558564;
    /**
     * The bdp_color_* values run in sequence from 2131558411 to 2131558414. Only the color
     * resource decides the shade, not the digits in the name.
     */
    public static final int bdp_color_333333 = 2131558411;
    public static final int bdp_color_666666 = 2131558412;
    public static final int bdp_color_999999 = 2131558413;
    public static final int bdp_color_line = 2131558414;
    public static final int ko_content_bg = 2131558478;
    public static final int navpage = 2131558594;
    public static final int black = 2131558415;
    public static final int lightgrey = 2131558585;
    public static final int grey = 2131558443;
    public static final int darkgrey = 2131558426;
    public static final int white = 2131558650;
    public static final int blue = 2131558416;
    public static final int semitransparent = 2131558612;
    public static final int lightransparent = 2131558586;
    /**
     * Names such as toasterro, lightransparent and transparent_drak must be referenced exactly as
     * spelled. A corrected spelling is a different, undefined identifier and will not compile.
     */
    public static final int toasterro = 2131558642;
    public static final int ko_white = 2131558574;
    public static final int transparent_drak = 2131558645;
}
