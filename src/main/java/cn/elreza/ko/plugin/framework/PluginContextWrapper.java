/*
 * The Context for a plugin's Application. It is created without a base, so setContext must attach
 * the host context and setPlugin must supply the PluginInfo before use. Resources, assets, class
 * loader, theme and package name come from the plugin; every other call goes to the host base.
 * Calling those five overrides before setPlugin fails on the null mPlugin.
 */
package cn.elreza.ko.plugin.framework;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import cn.elreza.ko.plugin.framework.bean.PluginInfo;

/**
 * 插件 Application 的 Context：资源、类加载器与主题取自插件，其余交给宿主
 */
public class PluginContextWrapper extends ContextWrapper {
    protected PluginInfo mPlugin;

    public PluginContextWrapper() {
        super(null);
    }

    public void setContext(Context context) {
        // ContextWrapper lets a base be attached only once, so a second setContext throws
        // IllegalStateException.
        attachBaseContext(context);
    }

    public void setPlugin(PluginInfo plugin) {
        mPlugin = plugin;
    }

    @Override
    public Resources getResources() {
        return mPlugin.resources;
    }

    @Override
    public AssetManager getAssets() {
        return mPlugin.assetManager;
    }

    @Override
    public ClassLoader getClassLoader() {
        return mPlugin.classLoader;
    }

    @Override
    public Resources.Theme getTheme() {
        return mPlugin.theme;
    }

    @Override
    public String getPackageName() {
        // Reports the plugin's package name, not the host's.
        return mPlugin.packageInfo.packageName;
    }
}
