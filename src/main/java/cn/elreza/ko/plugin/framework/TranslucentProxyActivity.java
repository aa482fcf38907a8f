/*
 * Runs an Activity from a plugin APK inside this host Activity. onCreate first reads the launch
 * intent's action and derives the plugin's package and class names from it. It then fetches or
 * initializes the plugin's PluginInfo, creates the plugin Activity through the plugin class loader
 * and wraps it in an ActivityProxy. Lifecycle, view, menu and window callbacks are then passed to
 * that proxy. Context getters return the plugin's resources, assets, class loader, package data
 * and Application once pluginInfo is set, and the host's values otherwise. Start, stop and bind
 * requests for services the plugin declares are routed to ProxyService.
 */
package cn.elreza.ko.plugin.framework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.elreza.ko.plugin.framework.bean.PluginInfo;
import cn.elreza.ko.plugin.framework.manager.ActivityStackManager;
import cn.elreza.ko.plugin.framework.manager.PluginFileManager;
import cn.elreza.ko.plugin.framework.manager.PluginPackageManager;
import cn.elreza.ko.plugin.framework.manager.PluginsManager;
import cn.elreza.ko.plugin.framework.proxy.ActivityProxy;
import cn.elreza.ko.plugin.framework.service.ProxyService;
import cn.elreza.ko.plugin.framework.utils.PluginTool;
import cn.elreza.ko.plugin.framework.utils.Reflector;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class TranslucentProxyActivity extends Activity {

    private static final String TAG = TranslucentProxyActivity.class.getSimpleName();

    /**
     * Package state for the loaded plugin, shared with PluginsManager. It stays null until
     * initPlugin succeeds, and while it is null every Context getter below falls back to the host.
     */
    private PluginInfo pluginInfo;

    /**
     * Stays null unless launchPluginActivity completes, so each forwarding callback checks it and
     * otherwise behaves as a plain Activity.
     */
    private ActivityProxy activityProxy;

    /**
     * Filled by initPlugin from the launch intent. onDestroy reuses the package and class names to
     * remove this activity's stack record.
     */
    private String action;
    private String pluginPackageName;
    private String pluginClassName;
    /**
     * Path of the plugin's base APK, returned as-is by getPackageCodePath. It is null before
     * initPlugin runs.
     */
    private String pluginPath;

    /**
     * Resolves the plugin named by the launch action and starts its activity. It finishes this
     * activity and returns null when no PluginInfo is available. The caller ignores the return
     * value.
     */
    private PluginInfo initPlugin() {
        action = getIntent().getAction();

        // Seeds the shared host context on first use. It calls super because this class's
        // getApplicationContext returns the plugin's Application once one exists.
        if (PluginsManager.getInstance().hostContext == null) {
            PluginsManager.getInstance().hostContext = super.getApplicationContext();
        }

        // Parses the same encoded action that createPluginInfoAction builds in the service and
        // shortcut methods below, so a rewritten intent launches back into this class.
        pluginPackageName = PluginTool.getInstance().getPluginPackageNameFromAction(
                action);
        pluginClassName = PluginTool.getInstance().getPluginClassFromAction(
                action);
        pluginPath = PluginFileManager.getInstance().getBaseApkFile(this, pluginPackageName)
                .getPath();

        // A plugin that is not installed or fails to load gives no pluginInfo: the activity finishes.
        if (pluginInfo == null) {
            pluginInfo = PluginsManager.getInstance().getPluginInitialized(
                    PluginsManager.getInstance().hostContext,
                    pluginPackageName);
        }
        if (pluginInfo == null) {
            finish();
            return null;
        }
        // The plugin Application is created at most once per PluginInfo. A failure is only
        // printed, so launching continues, and getApplicationContext keeps returning the host
        // context because application stays null.
        if (pluginInfo.application == null) {
            try {
                PluginTool.getInstance().initPluginApplication(PluginsManager.getInstance().hostContext, pluginInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Needs pluginInfo set, because it reads packageInfo and classLoader.
        launchPluginActivity();
        return pluginInfo;
    }

    /**
     * Dresses this host window as the plugin activity (theme, orientation, title) and then
     * instantiates that activity. Any failure finishes this activity.
     */
    private void launchPluginActivity() {
        if (TextUtils.isEmpty(action)) {
            // Fall back to the plugin's first declared activity
            if (TextUtils.isEmpty(pluginClassName)) {
                // When the intent has no action, the class name is also empty, so the first
                // activity in the plugin's manifest is launched.
                pluginClassName = pluginInfo.packageInfo.activities[0].name;
            }
        } else {
            "com.calvilio.currency.pay".equals(action);
        }

        try {
            new StringBuilder("Initialize activity :").append(pluginClassName);

            ActivityInfo activityInfo = PluginTool.getInstance().getActivityInfo(pluginInfo.packageInfo, pluginClassName);
            // Clear the cached theme so the plugin's theme is applied
            Reflector.wrap(this).setField("mTheme", null);
            // A theme of 0 means the plugin activity declares none, so the plugin application's
            // theme is used. This runs before super.onCreate, so the window is built with the
            // plugin's style.
            if (activityInfo.theme != 0) {
                setTheme(activityInfo.theme);
            } else {
                setTheme(pluginInfo.packageInfo.applicationInfo.theme);
            }

            // The orientation is changed only when the plugin activity requests a value different
            // from the current one.
            if (getRequestedOrientation() != activityInfo.screenOrientation) {
                setRequestedOrientation(activityInfo.screenOrientation);
            }

            // The label is loaded through the host's PackageManager rather than this activity's
            // override, which would return the plugin's manager.
            setTitle(pluginInfo.packageInfo.applicationInfo.loadLabel(PluginsManager.getInstance().hostContext.getPackageManager()));

            ClassLoader loader = pluginInfo.classLoader;
            // The plugin class needs a public no-arg constructor and must extend Activity. Any
            // exception here is caught below, leaves activityProxy null and finishes this activity, so
            // no blank host Activity stays on screen.
            Activity activity = (Activity) loader.loadClass(pluginClassName).newInstance();

            // The field is assigned only after initializeProxy returns, so an exception there
            // leaves activityProxy null and the catch finishes the activity.
            ActivityProxy activityProxy
                    = new ActivityProxy(this, activity, pluginInfo);
            activityProxy.initializeProxy();
            this.activityProxy = activityProxy;
            // Records the plugin activity in the shared PluginInfo and, per package, in
            // ActivityStackManager. onDestroy removes the stack entry again.
            pluginInfo.currentActivity = activity;

            ActivityStackManager.getInstance().recordActivity(pluginPackageName, activity);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Finds the target class from the explicit component or from the plugin's action mapping. For
     * a plugin-declared service, it rewrites the intent to ProxyService with an encoded action and
     * records the connection's hash code under the class name. Intents already aimed at
     * ProxyService only register the pending id. Anything else goes to the host unchanged.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        String className = "";
        if (service.getComponent() != null) {
            className = service.getComponent().getClassName();
        } else {
            String action = service.getAction();
            className = pluginInfo.findClassNameByAction(action);
        }

        if (!TextUtils.isEmpty(className)) {
            if (!ProxyService.class.getName().equals(className)) {
                ServiceInfo[] serviceInfos = pluginInfo.packageInfo.services;
                for (int i = 0; i < serviceInfos.length; i++) {
                    if (serviceInfos[i].name.equals(className)) {
                        service.setAction(PluginTool.getInstance().createPluginInfoAction(pluginInfo.packageInfo.packageName, className));
                        service.setPackage(PluginsManager.getInstance().hostContext.getPackageName());
                        service.setClass(PluginsManager.getInstance().hostContext, ProxyService.class);
                        // The hash code is the key that unbindService later looks up in
                        // pluginInfo.connections, so the same ServiceConnection object must be
                        // used for both calls.
                        ProxyService.pendingBindIds.put(className, conn.hashCode());
                        break;
                    }
                }
            } else {
                String action = service.getAction();
                // Only actions in the encoded form, recognized by a "/", are parsed for a class
                // name.
                if (!TextUtils.isEmpty(action) && action.contains("/")) {
                    String pluginClassName = PluginTool.getInstance().getPluginClassFromAction(action);
                    ProxyService.pendingBindIds.put(pluginClassName, conn.hashCode());
                }
            }
        }
        // Runs for every case, with the intent possibly rewritten above.
        return super.bindService(service, conn, flags);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        if (activityProxy != null) {
            activityProxy.dump(prefix, fd, writer, args);
        }
    }

    /**
     * Plugin code asking for its application context gets its own Application once
     * initPluginApplication has created it.
     */
    @Override
    public Context getApplicationContext() {
        if (pluginInfo != null && pluginInfo.application != null) {
            return pluginInfo.application;
        } else {
            return super.getApplicationContext();
        }
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        // Each link is checked, so a partly filled PluginInfo still yields the host's info instead
        // of null.
        if (pluginInfo != null && pluginInfo.packageInfo != null && pluginInfo.packageInfo.applicationInfo != null) {
            return pluginInfo.packageInfo.applicationInfo;
        } else {
            return super.getApplicationInfo();
        }
    }

    /**
     * Falls back to host assets while the plugin has none loaded, for example before onCreate
     * resolves the plugin.
     */
    @Override
    public AssetManager getAssets() {
        if (pluginInfo == null) {
            return super.getAssets();
        } else if (pluginInfo.assetManager == null) {
            return super.getAssets();
        }
        return pluginInfo.assetManager;
    }

    @Override
    public ClassLoader getClassLoader() {
        // Returning the plugin loader lets inflation and reflection inside the plugin resolve its
        // own classes.
        if (pluginInfo != null && pluginInfo.classLoader != null) {
            return pluginInfo.classLoader;
        } else {
            return super.getClassLoader();
        }
    }

    /**
     * Has no host fallback: it returns null until initPlugin sets pluginPath.
     */
    @Override
    public String getPackageCodePath() {
        new StringBuilder("getPackageCodePath : ").append(pluginPath);
        return pluginPath;
    }

    @Override
    public PackageManager getPackageManager() {
        if (pluginInfo != null && pluginInfo.packageManager != null) {
            return pluginInfo.packageManager;
        } else {
            return super.getPackageManager();
        }
    }

    /**
     * Reports the plugin's package name once known, so package-scoped APIs called by plugin code
     * see the plugin rather than the host.
     */
    @Override
    public String getPackageName() {
        String pkgName;
        if (pluginInfo != null && pluginInfo.packageInfo != null) {
            new StringBuilder("getPackageName : ").append(pluginInfo.packageInfo.packageName);
            pkgName = pluginInfo.packageInfo.packageName;
        } else {
            new StringBuilder("getPackageName : ").append(super.getPackageName());
            pkgName = super.getPackageName();
        }
        return pkgName;
    }


    /**
     * Plugin resources are used only when both pluginInfo and its resources exist, so layouts and
     * themes resolve against the plugin APK.
     */
    @Override
    public Resources getResources() {
        if (pluginInfo == null) {
            return super.getResources();
        } else if (pluginInfo.resources == null) {
            return super.getResources();
        }
        return pluginInfo.resources;
    }

    @Override
    public Object getSystemService(String name) {
        // Writes this activity's plugin package into the PluginsManager singleton before every
        // lookup. The singleton therefore holds the package of whichever proxy activity asked most
        // recently.
        PluginsManager.getInstance().pluginPackageName = pluginPackageName;
        return super.getSystemService(name);
    }

    /**
     * Results are delivered to the host first and then to the plugin activity through the proxy.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        new StringBuilder(String.valueOf(toString())).append(".onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        if (activityProxy != null) {
            activityProxy.dispatchResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        new StringBuilder(String.valueOf(toString())).append(".onAttachFragment");
        super.onAttachFragment(fragment);
        if (activityProxy != null) {
            activityProxy.attachFragment(fragment);
        }
    }

    @Override
    public void onAttachedToWindow() {
        new StringBuilder(String.valueOf(toString())).append(".onAttachedToWindow");
        super.onAttachedToWindow();
        if (activityProxy != null) {
            activityProxy.attachedToWindow();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Unlike the attach callbacks, configuration changes reach the plugin before the host
        // handles them.
        new StringBuilder(String.valueOf(toString())).append(".onConfigurationChanged");

        if (activityProxy != null) {
            activityProxy.configurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onContentChanged() {
        if (activityProxy != null) {
            activityProxy.contentChanged();
        }
        super.onContentChanged();
    }

    /**
     * initPlugin must run before super.onCreate so the plugin theme and orientation are in place
     * when the window is created. If it finished the activity, super.onCreate still runs, but
     * create is skipped because the proxy is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initPlugin();

        super.onCreate(savedInstanceState);
        new StringBuilder(String.valueOf(toString())).append(".onCreate");
        if (activityProxy != null) {
            activityProxy.create(savedInstanceState);
        }
    }

    /**
     * Once a proxy exists, its result replaces super's entirely. The fallback applies only when
     * loading failed.
     */
    @Override
    public CharSequence onCreateDescription() {
        new StringBuilder(String.valueOf(toString())).append(".onCreateDescription");
        if (activityProxy != null) {
            return activityProxy.createDescription();
        } else {
            return super.onCreateDescription();
        }
    }

    @Override
    public View onCreatePanelView(int featureId) {
        new StringBuilder(String.valueOf(toString())).append(".onCreatePanelView");
        if (activityProxy != null) {
            return activityProxy.createPanelView(featureId);
        } else {
            return super.onCreatePanelView(featureId);
        }
    }

    @Override
    public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
        new StringBuilder(String.valueOf(toString())).append(".onCreateThumbnail");
        if (activityProxy != null) {
            return activityProxy.createThumbnail(outBitmap, canvas);
        } else {
            return super.onCreateThumbnail(outBitmap, canvas);
        }
    }

    /**
     * The parent-aware overload goes to createNamedView, the other overload to createView.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        new StringBuilder(String.valueOf(toString())).append(".onCreateView parent");
        if (activityProxy != null) {
            return activityProxy.createNamedView(parent, name, context, attrs);
        } else {
            return super.onCreateView(parent, name, context, attrs);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        new StringBuilder(String.valueOf(toString())).append(".onCreateView");
        if (activityProxy != null) {
            return activityProxy.createView(name, context, attrs);
        } else {
            return super.onCreateView(name, context, attrs);
        }
    }

    /**
     * The stack record is removed even when the launch failed, using the names initPlugin stored,
     * and before the plugin activity is torn down.
     */
    @Override
    protected void onDestroy() {
        new StringBuilder(String.valueOf(toString())).append(".onDestroy");
        ActivityStackManager.getInstance().removeActivity(pluginPackageName,pluginClassName);
        if (activityProxy != null) {
            activityProxy.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        new StringBuilder(String.valueOf(toString())).append(".onDetachedFromWindow");
        super.onDetachedFromWindow();
        if (activityProxy != null) {
            activityProxy.detachedFromWindow();
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        new StringBuilder(String.valueOf(toString())).append(".onGenericMotionEvent");
        if (activityProxy != null) {
            return activityProxy.genericMotionEvent(event);
        } else {
            return super.onGenericMotionEvent(event);
        }
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        new StringBuilder(String.valueOf(toString())).append(".onOptionsMenuClosed");

        if (activityProxy != null) {
            activityProxy.optionsMenuClosed(menu);
        }
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        // Menu and panel closes are passed to the plugin before the host's handling.
        if (activityProxy != null) {
            activityProxy.onPanelClosed(featureId, menu);
        }
        super.onPanelClosed(featureId, menu);
    }

    /**
     * Each lifecycle step from here down (pause, restart, resume, start, stop) runs in the plugin
     * before the host's own step.
     */
    @Override
    protected void onPause() {
        new StringBuilder(String.valueOf(toString())).append(".onPause");

        if (activityProxy != null) {
            activityProxy.pause();
        }
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        if (activityProxy != null) {
            activityProxy.postResume();
        }
        super.onPostResume();
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (activityProxy != null) {
            activityProxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        new StringBuilder(String.valueOf(toString())).append(".onRestart");
        if (activityProxy != null) {
            activityProxy.restart();
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        new StringBuilder(String.valueOf(toString())).append(".onResume");
        if (activityProxy != null) {
            activityProxy.resume();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        new StringBuilder(String.valueOf(toString())).append(".onStart");
        if (activityProxy != null) {
            activityProxy.start();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        new StringBuilder(String.valueOf(toString())).append(".onStop");
        if (activityProxy != null) {
            activityProxy.stop();
        }
        super.onStop();
    }

    /**
     * Window attribute changes and transition overrides reach the plugin before the host applies
     * them.
     */
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        if (activityProxy != null) {
            activityProxy.windowAttributesChanged(params);
        }
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        if (activityProxy != null) {
            activityProxy.overridePendingTransition(enterAnim, exitAnim);
        }
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * For launcher shortcut install and uninstall broadcasts, the nested shortcut intent is
     * redirected to this class with an action encoding the plugin package and class. A tapped
     * shortcut thus reopens the plugin activity through initPlugin. Other broadcasts are sent
     * unchanged.
     */
    @Override
    public void sendBroadcast(Intent intent) {
        String action = intent.getAction();
        if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(action)
                || "com.android.launcher.action.UNINSTALL_SHORTCUT".equals(action)) {
            // Route launcher shortcuts through this proxy activity
            Intent launcherIntent = (Intent) intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            if (launcherIntent != null) {
                ComponentName component = launcherIntent.getComponent();
                String className = "";
                if (component != null) {
                    className = component.getClassName();
                } else {
                    String launcherAction = launcherIntent.getAction();
                    if (!TextUtils.isEmpty(launcherAction)) {
                        className = pluginInfo.findClassNameByAction(launcherAction);
                    }
                }
                launcherIntent.setAction(PluginTool.getInstance().createPluginInfoAction(pluginInfo.packageInfo.packageName, className));
                launcherIntent.setClass(PluginsManager.getInstance().hostContext, TranslucentProxyActivity.class);
                // Overwrites the original nested intent with the rewritten copy.
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);
            }
        }
        new StringBuilder("sendBroadcast : ").append(intent);
        super.sendBroadcast(intent);
    }

    /**
     * Lazily creates the shared PluginPackageManager around the host's PackageManager on first
     * call, and answers from it instead of Activity's default.
     */
    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        if (PluginsManager.getInstance().packageManager == null) {
            PluginsManager.getInstance().packageManager = new PluginPackageManager(
                    PluginsManager.getInstance().hostContext.getPackageManager());
        }

        return PluginsManager.getInstance().packageManager.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Applies the same rewrite as bindService, without recording a pending bind. Classes not among
     * the plugin's services start on the host as-is.
     */
    @Override
    public ComponentName startService(Intent service) {
        String className = "";
        if (service.getComponent() != null) {
            className = service.getComponent().getClassName();
        } else {
            String action = service.getAction();
            className = pluginInfo.findClassNameByAction(action);
        }
        if (!TextUtils.isEmpty(className)) {
            ServiceInfo[] serviceInfos = pluginInfo.packageInfo.services;
            for (int i = 0; i < serviceInfos.length; i++) {
                if (serviceInfos[i].name.equals(className)) {
                    service.setAction(PluginTool.getInstance().createPluginInfoAction(pluginInfo.packageInfo.packageName, className));
                    service.setPackage(PluginsManager.getInstance().hostContext.getPackageName());
                    service.setClass(PluginsManager.getInstance().hostContext, ProxyService.class);
                    break;
                }
            }
        }
        return super.startService(service);
    }

    /**
     * A matched plugin service never reaches the system stopService. It is stopped through the
     * running ProxyService, and the result is false when ProxyService has no live instance.
     */
    @Override
    public boolean stopService(Intent service) {
        String className = "";
        if (service.getComponent() != null) {
            className = service.getComponent().getClassName();
        } else {
            String action = service.getAction();
            className = pluginInfo.findClassNameByAction(action);
        }
        if (!TextUtils.isEmpty(className)) {
            ServiceInfo[] serviceInfos = pluginInfo.packageInfo.services;
            for (int i = 0; i < serviceInfos.length; i++) {
                if (serviceInfos[i].name.equals(className)) {
                    service.setAction(PluginTool.getInstance().createPluginInfoAction(pluginInfo.packageInfo.packageName, className));
                    service.setPackage(PluginsManager.getInstance().hostContext.getPackageName());
                    return ProxyService.instance != null ? ProxyService.instance.stopPluginService(service) : false;
                }
            }
        }
        return super.stopService(service);
    }

    /**
     * Connections are tracked by hash code. When ProxyService reports it handled the unbind, super
     * is skipped; otherwise the host performs a normal unbind.
     */
    @Override
    public void unbindService(ServiceConnection conn) {
        if (pluginInfo.connections.containsKey(conn.hashCode())) {
            if (ProxyService.instance != null) {
                if (ProxyService.instance.unbindPluginService(conn, pluginInfo.packageInfo.packageName)) {
                    return;
                }
            }
        }
        super.unbindService(conn);
    }
}
