package com.calvilio.qrpay;

/**
 * Attribute resource IDs. Each value here also appears inside an R$styleable array, and a value
 * changed here but not there breaks the obtainStyledAttributes lookup.
 */
public final class R$attr {
    /**
     * pay_type_icon, pay_type_name and pay_type_desc are elements 0, 1 and 2 of
     * R$styleable.PayTypeItem, matching PayTypeItem_pay_type_icon = 0 and so on.
     */
    public static final int pay_type_icon = 2130772214;

    public static final int pay_type_name = 2130772215;

    public static final int pay_type_desc = 2130772216;

    /**
     * Attributes that can be used with a PercentLayout.
     * <p/>
     * The fraction of the total width that the child is supposed to occupy
     */
    public static final int layout_widthPercent = 2130772217;
    /**
     * The fraction of the total height that the child is supposed to occupy
     */
    public static final int layout_heightPercent = 2130772218;
    /**
     * Fraction of the child's Parent's size all sides of this View should be offset by
     */
    public static final int layout_marginPercent = 2130772219;
    /**
     * Fraction of the child's Parent's size the Left of this View should be offset by
     */
    public static final int layout_marginLeftPercent = 2130772220;
    /**
     * Fraction of the child's Parent's size the Top of this View should be offset by
     */
    public static final int layout_marginTopPercent = 2130772221;
    /**
     * Fraction of the child's Parent's size the Right of this View should be offset by
     */
    public static final int layout_marginRightPercent = 2130772222;
    /**
     * Fraction of the child's Parent's size the Bottom of this View should be offset by
     */
    public static final int layout_marginBottomPercent = 2130772223;
    /**
     * Fraction of the child's Parent's size the Start of this View should be offset by
     */
    public static final int layout_marginStartPercent = 2130772224;
    /**
     * Fraction of the child's Parent's size the End of this View should be offset by
     */
    public static final int layout_marginEndPercent = 2130772225;
}
