/*
 * Holds int identifiers for boolean settings, not the flags themselves:
 * ko_config_is_status_bar_visible is 2131492876, not true or false. Each field is a compile-time
 * constant that Java copies into its callers.
 */
package cn.elreza.ko.core;

public final class R$bool {
    /**
     * Values rise by one per field, in declaration order, from 2131492864 to 2131492880.
     * Renumbering any field requires rebuilding every class that reads it.
     */
    public static final int abc_action_bar_embed_tabs = 2131492864;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131492865;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131492866;
    public static final int abc_config_actionMenuItemAllCaps = 2131492867;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131492868;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131492869;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131492870;
    public static final int default_circle_indicator_centered = 2131492871;
    public static final int default_circle_indicator_snap = 2131492872;
    public static final int ga_autoActivityTracking = 2131492873;
    public static final int ga_reportUncaughtExceptions = 2131492874;
    public static final int ko_config_is_blur_background_enable = 2131492875;
    public static final int ko_config_is_status_bar_visible = 2131492876;
    public static final int ko_config_is_tool_bar_fragment_enable = 2131492877;
    public static final int ko_config_use_data_eye_report = 2131492878;
    public static final int ko_config_use_explicit_intent_to_start_activity = 2131492879;
    public static final int ko_config_use_umeng_report = 2131492880;
}
