package cn.elreza.ko.tv.arena;

/**
 * Each constant is an Android resource ID laid out as 0xPPTTEEEE: package byte 0x7f, type byte
 * 0x04 for this class, then a 16-bit entry index. For example, 0x7f04001d splits into package
 * 0x7f, type 0x04 and entry 29. The fields are compile-time constants, so javac copies their
 * values into every class that reads them. A class compiled against older values keeps them until
 * it is rebuilt.
 */
public final class R$anim {
        /** Fragment dialog shows animation
         */
        public static final int dialog_in=0x7f040000;
        /** Fragment dialog dismiss animation
         */
        public static final int dialog_out=0x7f040001;
        /** Main activity enters from the left side of the animation 
         */
        public static final int in_from_left=0x7f040002;
        /** Main activity enters from the right side of the animation 
         */
        public static final int in_from_right=0x7f040003;
        /**
         * Entry indexes run one after another from 0x0000 with no gaps, so this class holds 66
         * entries, 0x0000 through 0x0041.
         */
        public static final int ko_activity_center_item_zoom_in=0x7f040004;
        public static final int ko_alpha_in=0x7f040005;
        public static final int ko_alpha_out=0x7f040006;
        public static final int ko_bottom_alpha_in=0x7f040007;
        public static final int ko_bottom_in=0x7f040008;
        public static final int ko_bottom_in_self=0x7f040009;
        public static final int ko_bottom_out=0x7f04000a;
        public static final int ko_bottom_out_self=0x7f04000b;
        public static final int ko_cycle_7=0x7f04000c;
        public static final int ko_fade_in=0x7f04000d;
        public static final int ko_fade_in_long_slow=0x7f04000e;
        public static final int ko_fade_in_slow=0x7f04000f;
        /** Fade Common ANIMATION
         */
        public static final int ko_fade_left_in=0x7f040010;
        public static final int ko_fade_left_out=0x7f040011;
        public static final int ko_fade_out=0x7f040012;
        /** Fade Common ANIMATION
         */
        public static final int ko_fade_out_fast=0x7f040013;
        public static final int ko_fade_out_long_slow=0x7f040014;
        public static final int ko_fade_out_slow=0x7f040015;
        public static final int ko_game_option_bt_zoom_enter=0x7f040016;
        /** From left to right entering common animation
         */
        public static final int ko_left_in=0x7f040017;
        /** From left to right out of common animation
         */
        public static final int ko_left_out=0x7f040018;
        /** Lobby fade animation
         */
        public static final int ko_lobby_fade_bottom_in_1=0x7f040019;
        /** Lobby fade animation
         */
        public static final int ko_lobby_fade_bottom_in_2=0x7f04001a;
        /** Lobby fade animation
         */
        public static final int ko_lobby_fade_bottom_out_1=0x7f04001b;
        /** Lobby fade animation
         */
        public static final int ko_lobby_fade_bottom_out_2=0x7f04001c;
        /** Lobby fade animation
         */
        public static final int ko_lobby_fade_left_out=0x7f04001d;
        /** Lobby fade animation
         */
        public static final int ko_lobby_fade_right_half_in=0x7f04001e;
        /** Lobby fade animation
         */
        public static final int ko_lobby_fade_right_half_in2=0x7f04001f;
        /** Lobby fade animation
         */
        public static final int ko_lobby_fade_right_half_out=0x7f040020;
        /** Lobby fade animation
         */
        public static final int ko_lobby_fade_right_in=0x7f040021;
        public static final int ko_radar=0x7f040022;
        public static final int ko_radar_light=0x7f040023;
        /** Radar sweep animation
         */
        public static final int ko_radar_light_big=0x7f040024;
        public static final int ko_radar_web=0x7f040025;
        /** From right to left to enter the common animation
         */
        public static final int ko_right_in=0x7f040026;
        public static final int ko_shake=0x7f040027;
        public static final int ko_stamp_in=0x7f040028;
        public static final int ko_top_alpha_out=0x7f040029;
        /** The general animation coming down
         */
        public static final int ko_top_in=0x7f04002a;
        public static final int ko_top_out=0x7f04002b;
        public static final int ko_top_out_in_self=0x7f04002c;
        public static final int ko_window_center_in=0x7f04002d;
        public static final int ko_window_center_out=0x7f04002e;
        public static final int ko_window_left_in=0x7f04002f;
        public static final int ko_window_left_out=0x7f040030;
        public static final int ko_window_right_in=0x7f040031;
        public static final int ko_window_right_out=0x7f040032;
        public static final int ko_zoom_enter=0x7f040033;
        public static final int ko_zoom_exit=0x7f040034;
        public static final int ko_zoom_hide=0x7f040035;
        /** 放大淡入
         */
        public static final int ko_zoom_in=0x7f040036;
        /** 放大淡入带轴心
         */
        public static final int ko_zoom_in_pivot_bottom=0x7f040037;
        /** 缩小淡出
         */
        public static final int ko_zoom_out=0x7f040038;
        /** 缩小淡出带轴心
         */
        public static final int ko_zoom_out_pivot_bottom=0x7f040039;
        /** Main activity off to the left side of the animation 
         */
        public static final int out_from_left=0x7f04003a;
        /** Main activity off the right side of the animation 
         */
        public static final int out_from_right=0x7f04003b;
        public static final int slide_in_from_bottom=0x7f04003c;
        public static final int slide_in_from_top=0x7f04003d;
        public static final int slide_out_to_bottom=0x7f04003e;
        public static final int slide_out_to_top=0x7f04003f;
        public static final int yp_mobile_loading=0x7f040040;
        /**
         * This entry takes the next free index, 0x0041, after yp_mobile_loading at 0x0040. That
         * puts it outside the alphabetical order of the others, so an index cannot be worked out
         * from where a name sorts.
         */
        public static final int ko_config_activity_default_anim=0x7f040041;
}
