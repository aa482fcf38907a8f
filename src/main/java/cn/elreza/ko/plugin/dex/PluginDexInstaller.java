package cn.elreza.ko.plugin.dex;

import android.content.Context;

import cn.elreza.ko.plugin.framework.bean.PluginInfo;

/**
 * 插件的次级 dex：ART（Android 5.0 起）由 DexClassLoader 直接加载 APK 中的全部 classesN.dex，无需另外安装
 */
public class PluginDexInstaller {
    public static void install(Context context, PluginInfo plugin) {
    }
}
