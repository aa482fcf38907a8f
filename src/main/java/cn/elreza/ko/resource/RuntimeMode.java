/*
 * Answers true when the app is not running as a plugin.
 */
package cn.elreza.ko.resource;

import cn.elreza.ko.util.AppUtils;

/**
 * 运行形态：独立应用，或作为插件运行
 */
public class RuntimeMode {
    public static boolean isStandaloneApp() {
        return !AppUtils.IS_APP_AS_PLUGIN;
    }
}
