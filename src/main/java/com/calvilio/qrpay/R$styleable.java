package com.calvilio.qrpay;

/**
 * Index constants and attribute arrays for obtainStyledAttributes. Each index constant is the
 * position of that attribute in its array, so an array and its indices must change together.
 */
public final class R$styleable {
    /**
     * Attributes that can be used with a PercentLayout.
     * <p/>
     * The fraction of the total width that the child is supposed to occupy
     */
    public static final int PercentLayout_Layout_layout_widthPercent = 0x00000000;
    /**
     * The fraction of the total height that the child is supposed to occupy
     */
    public static final int PercentLayout_Layout_layout_heightPercent = 0x00000001;
    /**
     * Fraction of the child's Parent's size all sides of this View should be offset by
     */
    public static final int PercentLayout_Layout_layout_marginPercent = 0x00000002;
    /**
     * Fraction of the child's Parent's size the Left of this View should be offset by
     */
    public static final int PercentLayout_Layout_layout_marginLeftPercent = 0x00000003;
    /**
     * Fraction of the child's Parent's size the Top of this View should be offset by
     */
    public static final int PercentLayout_Layout_layout_marginTopPercent = 0x00000004;
    /**
     * Fraction of the child's Parent's size the Right of this View should be offset by
     */
    public static final int PercentLayout_Layout_layout_marginRightPercent = 0x00000005;
    /**
     * Fraction of the child's Parent's size the Bottom of this View should be offset by
     */
    public static final int PercentLayout_Layout_layout_marginBottomPercent = 0x00000006;
    /**
     * Fraction of the child's Parent's size the Start of this View should be offset by
     */
    public static final int PercentLayout_Layout_layout_marginStartPercent = 0x00000007;
    /**
     * Fraction of the child's Parent's size the End of this View should be offset by
     */
    public static final int PercentLayout_Layout_layout_marginEndPercent = 0x00000008;
    /**
     * Example: PayTypeItem_pay_type_desc = 2 selects PayTypeItem[2] = 2130772216, which equals
     * R$attr.pay_type_desc, so TypedArray.getString(PayTypeItem_pay_type_desc) reads that
     * attribute.
     */
    public static final int PayTypeItem_pay_type_icon = 0x00000000;
    public static final int PayTypeItem_pay_type_name = 0x00000001;
    public static final int PayTypeItem_pay_type_desc = 0x00000002;
    /**
     * These arrays are blank finals and are assigned exactly once, in the static block below.
     */
    public static final int[] PayTypeItem;
    public static final int[] PercentLayout_Layout;

    static {
        PayTypeItem = new int[]{2130772214, 2130772215, 2130772216};
        // The entries are R$attr.layout_widthPercent through layout_marginEndPercent in order, so
        // index 8 (PercentLayout_Layout_layout_marginEndPercent) maps to 2130772225.
        PercentLayout_Layout = new int[]{2130772217, 2130772218, 2130772219, 2130772220, 2130772221,
                2130772222, 2130772223, 2130772224, 2130772225};
    }
}
