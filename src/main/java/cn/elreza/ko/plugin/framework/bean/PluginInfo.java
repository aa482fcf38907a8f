/*
 * Bundles the runtime state of one loaded plugin: package data, class loader, resources, wrapped
 * context, and service tables keyed by class name and by connection hash. findClassNameByAction
 * maps an implicit action to the first component that declares it. release drops most references
 * and empties the collections, so the object no longer holds the plugin's runtime objects.
 */
package cn.elreza.ko.plugin.framework.bean;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import cn.elreza.ko.plugin.framework.PluginContextWrapper;
import cn.elreza.ko.plugin.framework.manager.PluginPackageManager;
import cn.elreza.ko.plugin.framework.proxy.InstrumentationProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一个已加载插件的运行信息：包信息、类加载器、资源、Application 以及运行中的 Service
 */
public class PluginInfo {
    public PackageInfo packageInfo;
    public ClassLoader classLoader;
    public AssetManager assetManager;
    public Resources resources;
    public Resources.Theme theme;
    public PluginPackageManager packageManager;
    public Application application;
    public PluginContextWrapper contextWrapper;
    public InstrumentationProxy instrumentation;
    public Activity currentActivity;
    public List<ImplicitAction> implicitActions = new ArrayList<ImplicitAction>();
    /**
     * 以类名保存的已启动 Service
     */
    public HashMap<String, Service> services = new HashMap<String, Service>();
    /**
     * 以 ServiceConnection.hashCode() 保存的已绑定 Service
     */
    public HashMap<Integer, Service> connections = new HashMap<Integer, Service>();

    /**
     * 根据隐式 action 找到声明它的组件类名，找不到时返回 null
     */
    public String findClassNameByAction(String action) {
        // The list is scanned in insertion order, so if two components declare the same action the
        // earlier one wins; no match yields null.
        for (ImplicitAction implicitAction : implicitActions) {
            if (implicitAction.actions.contains(action)) {
                return implicitAction.componentName;
            }
        }
        return null;
    }

    /**
     * 卸载时释放插件占用的对象
     */
    public void release() {
        // packageInfo and packageManager are not cleared, so package data stays readable after
        // release.
        services.clear();
        connections.clear();
        implicitActions.clear();
        currentActivity = null;
        application = null;
        contextWrapper = null;
        instrumentation = null;
        theme = null;
        resources = null;
        assetManager = null;
        classLoader = null;
    }
}
