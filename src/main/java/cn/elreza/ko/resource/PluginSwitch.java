/*
 * Reports whether the plugin framework's auto-install setting is on.
 */
package cn.elreza.ko.resource;

import cn.elreza.ko.plugin.framework.bean.KOConfig;

/**
 * 插件功能开关（插件框架的自动安装设置）
 */
public class PluginSwitch {
    public static boolean isEnabled() {
        return KOConfig.isAutoInstall;
    }
}
