/*
 * Maps eleven animator names to int constants that run in declaration order from 2131034112 to
 * 2131034122.
 */
package cn.elreza.ko.core;

public final class R$animator {
    public static final int ko_bottom_alpha_in = 2131034112;
    public static final int ko_bottom_alpha_out = 2131034113;
    public static final int ko_card_flip = 2131034114;
    public static final int ko_card_flip_bottom_in = 2131034115;
    public static final int ko_card_flip_top_out = 2131034116;
    /**
     * R$anim also has a ko_left_in, valued 2130968599, so importing the wrong class silently
     * yields the other number.
     */
    public static final int ko_left_in = 2131034117;
    public static final int ko_left_out = 2131034118;
    public static final int ko_right_alpha_in = 2131034119;
    public static final int ko_right_alpha_out = 2131034120;
    public static final int ko_top_alpha_out = 2131034121;
    public static final int ko_top_in = 2131034122;
}
