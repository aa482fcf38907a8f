/*
 * Lazily created singleton whose init asks PluginsManager whether the package named by PluginTool
 * is installed. Only when it is does init have that package initialized; otherwise init does
 * nothing.
 */
package cn.elreza.ko.plugin.framework.init;

import android.content.Context;

import cn.elreza.ko.plugin.framework.manager.PluginsManager;
import cn.elreza.ko.plugin.framework.utils.PluginTool;

/**
 * 插件进程启动时加载已安装的竞技场插件，使其清单中的广播接收器得到注册
 */
public class PluginInitializer {
    private static PluginInitializer instance;

    /**
     * Synchronized so that two threads arriving first at the same time still share one instance.
     */
    public static synchronized PluginInitializer getInstance() {
        if (instance == null) {
            instance = new PluginInitializer();
        }
        return instance;
    }

    /**
     * @param listener 未使用
     */
    public void init(Context context, Object listener) {
        String arenaPackage = PluginTool.getInstance().getArenaPackageName(context);
        if (PluginsManager.getInstance().isPluginInstalled(context, arenaPackage)) {
            PluginsManager.getInstance().getPluginInitialized(context, arenaPackage);
        }
    }
}
