/*
 * Holds two process-wide mutable flags, both false until some code sets them.
 */
package cn.elreza.ko.plugin.framework.bean;

/**
 * 插件框架开关：是否自动下载安装竞技场插件，是否调试模式
 */
public class KOConfig {
    public static boolean isAutoInstall = false;
    public static boolean isDebugMode = false;
}
