package cn.elreza.ko.tv.arena;

/**
 * Type byte 0x05 keeps these IDs apart from R$anim. ko_left_in here is 0x7f050005, while the same
 * name in R$anim is 0x7f040017, so the class qualifier, not the name, picks the resource.
 */
public final class R$animator {
        /** From the bottom of the animation - appear 
         */
        public static final int ko_bottom_alpha_in=0x7f050000;
        /** From the bottom of the animation - disappear 
         */
        public static final int ko_bottom_alpha_out=0x7f050001;
        /** A paper-like card flip animation fold
         */
        public static final int ko_card_flip=0x7f050002;
        /** This file is a \"folded\" card fold part of the animation effect, which shows the back
         */
        public static final int ko_card_flip_bottom_in=0x7f050003;
        /** This file is a \"folded\" card fold part of the animation effect, which is the front-
         */
        public static final int ko_card_flip_top_out=0x7f050004;
        /** Since the left animation - appear 
         */
        public static final int ko_left_in=0x7f050005;
        /** Since the left animation - Disappeared 
         */
        public static final int ko_left_out=0x7f050006;
        /** Since the right animation - appear 
         */
        public static final int ko_right_alpha_in=0x7f050007;
        /** Since the right animation - disappear 
         */
        public static final int ko_right_alpha_out=0x7f050008;
        /** From above the animated - disappear 
         */
        public static final int ko_top_alpha_out=0x7f050009;
        /** From above the animation - appear 
         */
        public static final int ko_top_in=0x7f05000a;
}
