/*
 * Routes a plugin's service calls and launcher shortcut broadcasts through the host app.
 * bindService, startService and stopService first find the target class, either from the explicit
 * component or from mPlugin.findClassNameByAction. If that class is one of the plugin's declared
 * services, the intent is rewritten to carry an action built from the plugin package and class,
 * aimed at the host's package and, for start and bind, at ProxyServiceExt. bindService also
 * records conn.hashCode() under the service class in ProxyServiceExt.pendingBindIds, and
 * unbindService uses mPlugin.connections to decide whether the proxy handles the unbind.
 */
package cn.elreza.ko.plugin.framework;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import cn.elreza.ko.plugin.framework.manager.PluginsManager;
import cn.elreza.ko.plugin.framework.service.ProxyServiceExt;
import cn.elreza.ko.plugin.framework.utils.PluginTool;

/**
 * @Description: PluginContextWrapper增强版
 */
public class PluginContextWrapper2 extends PluginContextWrapper {
    private static final String TAG = PluginContextWrapper2.class.getSimpleName();

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        String serviceClazz = "";
        if (service.getComponent() != null) {
            serviceClazz = service.getComponent().getClassName();
        } else {
            String action = service.getAction();
            serviceClazz = mPlugin.findClassNameByAction(action);
        }

        if (!TextUtils.isEmpty(serviceClazz)) {
            // An intent already aimed at ProxyServiceExt is not rewritten again. When its action
            // contains "/", PluginTool recovers the plugin class from it, so the connection is
            // still registered under that class.
            if(ProxyServiceExt.class.getName().equals(serviceClazz)){
                String action = service.getAction();
                if (!TextUtils.isEmpty(action) && action.contains("/")) {
                    String actualClazz = PluginTool.getInstance().getPluginClassFromAction(action);
                    ProxyServiceExt.pendingBindIds.put(actualClazz, conn.hashCode());
                }
            }else{
                // Only a service declared in the plugin manifest is redirected. A class name that
                // matches no entry falls through to the host unchanged.
                ServiceInfo[] serviceInfoList = mPlugin.packageInfo.services;
                for (int i = 0; i < serviceInfoList.length; i++) {
                    if (serviceInfoList[i].name.equals(serviceClazz)) {
                        // The action encodes package plus class so the proxy can tell which plugin
                        // service to run, while setClass and setPackage make the host's
                        // ProxyServiceExt the component the system actually binds.
                        service.setAction(PluginTool.getInstance().createPluginInfoAction(mPlugin.packageInfo.packageName, serviceClazz));
                        service.setClass(PluginsManager.getInstance().hostContext, ProxyServiceExt.class);
                        service.setPackage(PluginsManager.getInstance().hostContext.getPackageName());
                        //绑定服务时，将conn的hashcode 与服务类名反绑定
                        ProxyServiceExt.pendingBindIds.put(serviceClazz, conn.hashCode());
                        break;
                    }
                }
            }
        }
        // The real bind is always performed by the host context, whether or not the intent was
        // rewritten above.
        return PluginsManager.getInstance().hostContext.bindService(service, conn, flags);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())
                || "com.android.launcher.action.UNINSTALL_SHORTCUT".equals(intent.getAction())) {
            final Intent shortcut = intent.getParcelableExtra("android.intent.extra.shortcut.INTENT");
            if (shortcut != null) {
                String clazzName = "";
                ComponentName cName = shortcut.getComponent();
                if (cName != null) {
                    clazzName = shortcut.getComponent().getClassName();
                } else {
                    String action = shortcut.getAction();
                    if (!TextUtils.isEmpty(action)) {
                        clazzName = mPlugin.findClassNameByAction(action);
                    }
                }
                shortcut.setAction(PluginTool.getInstance().createPluginInfoAction(mPlugin.packageInfo.packageName, clazzName));
                shortcut.setClass(PluginsManager.getInstance().hostContext, ProxyActivityExt.class);
                // The modified shortcut is stored back under the same extra key so the launcher
                // receives the redirected intent.
                intent.putExtra("android.intent.extra.shortcut.INTENT", shortcut);
            }
        }
        PluginsManager.getInstance().hostContext.sendBroadcast(intent);
    }

    @Override
    public ComponentName startService(Intent service) {
        String targetService = "";
        if (service.getComponent() != null) {
            targetService = service.getComponent().getClassName();
        } else {
            String action = service.getAction();
            targetService = mPlugin.findClassNameByAction(action);
        }
        if (!TextUtils.isEmpty(targetService)) {
            ServiceInfo[] serviceInfoList = mPlugin.packageInfo.services;
            for (int i = 0; i < serviceInfoList.length; i++) {
                if (serviceInfoList[i].name.equals(targetService)) {
                    service.setAction(PluginTool.getInstance().createPluginInfoAction(mPlugin.packageInfo.packageName, targetService));
                    service.setClass(PluginsManager.getInstance().hostContext, ProxyServiceExt.class);
                    service.setPackage(PluginsManager.getInstance().hostContext.getPackageName());
                    break;
                }
            }
        }
        return PluginsManager.getInstance().hostContext.startService(service);
    }

    @Override
    public boolean stopService(Intent service) {
        String targetService = "";
        if (service.getComponent() != null) {
            targetService = service.getComponent().getClassName();
        } else {
            String action = service.getAction();
            targetService = mPlugin.findClassNameByAction(action);
        }
        if (!TextUtils.isEmpty(targetService)) {
            ServiceInfo[] serviceInfoList = mPlugin.packageInfo.services;
            for (int i = 0; i < serviceInfoList.length; i++) {
                if (serviceInfoList[i].name.equals(targetService)) {
                    service.setAction(PluginTool.getInstance().createPluginInfoAction(mPlugin.packageInfo.packageName, targetService));
                    service.setPackage(PluginsManager.getInstance().hostContext.getPackageName());
                    if(ProxyServiceExt.instance != null)
                    return ProxyServiceExt.instance.stopPluginService(service);
                    break;
                }
            }
        }
        return PluginsManager.getInstance().hostContext.stopService(service);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        // Only connections recorded in mPlugin.connections, keyed by hashCode, are offered to the
        // proxy. If no proxy instance exists or unbindPluginService returns false, the host
        // context unbinds instead.
        if (mPlugin.connections.containsKey(conn.hashCode())) {
            if(ProxyServiceExt.instance != null){
                if(ProxyServiceExt.instance.unbindPluginService(conn, mPlugin.packageInfo.packageName)){
                    return;//解绑服务完成，直接返回
                }
            }
        }
        //非插件服务或解绑插件服务失败时调用
        PluginsManager.getInstance().hostContext.unbindService(conn);
    }
}
