/*
 * Holds the integer identifiers of the boolean resources. They use type byte 0x0c, and their entry
 * indexes run from 0x0000 to 0x0010 in alphabetical order, 17 identifiers in all.
 */
package cn.elreza.ko.tv.arena;

public final class R$bool {
        /**
         * The abc_ names sort first, so they take indexes 0x0000 to 0x0006.
         */
        public static final int abc_action_bar_embed_tabs=0x7f0c0000;
        public static final int abc_action_bar_embed_tabs_pre_jb=0x7f0c0001;
        public static final int abc_action_bar_expanded_action_views_exclusive=0x7f0c0002;
        public static final int abc_config_actionMenuItemAllCaps=0x7f0c0003;
        public static final int abc_config_allowActionMenuItemTextWithIcon=0x7f0c0004;
        public static final int abc_config_closeDialogWhenTouchOutside=0x7f0c0005;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f0c0006;
        public static final int default_circle_indicator_centered=0x7f0c0007;
        public static final int default_circle_indicator_snap=0x7f0c0008;
        public static final int ga_autoActivityTracking=0x7f0c0009;
        public static final int ga_reportUncaughtExceptions=0x7f0c000a;
        public static final int ko_config_is_blur_background_enable=0x7f0c000b;
        public static final int ko_config_is_status_bar_visible=0x7f0c000c;
        /**
         * The ko_config_ flags sort after the abc_, default_ and ga_ names, so they take the last
         * indexes, 0x000b to 0x0010.
         */
        public static final int ko_config_is_tool_bar_fragment_enable=0x7f0c000d;
        /** Data report switch 
         */
        public static final int ko_config_use_data_eye_report=0x7f0c000e;
        /** Explicitly use Intent to start Activity switch 
         */
        public static final int ko_config_use_explicit_intent_to_start_activity=0x7f0c000f;
        /**
         * As the last name in alphabetical order it takes entry 0x0010, which is 16.
         */
        public static final int ko_config_use_umeng_report=0x7f0c0010;
}
