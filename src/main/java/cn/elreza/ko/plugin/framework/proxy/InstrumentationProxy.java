/*
 * Wraps the host's Instrumentation for one plugin. Every lifecycle callback delegates straight to
 * the wrapped object, while both execStartActivity overloads intercept activity launches made from
 * plugin code. A launch is handled in one of several ways: a VIEW intent with a file: URI naming a
 * readable package archive installs it as a plugin, and DELETE uninstalls a plugin. The pay action
 * is sent to the arena plugin or to the host pay activity, other implicit intents resolve through
 * the plugin's action table, and explicit intents may switch to another installed plugin. Resolved
 * plugin launches pass ActivityStackManager.dispatchIntent, are rewritten by
 * PluginTool.resetStartActivity, and are finally started by reflectively calling the wrapped
 * instrumentation's execStartActivity with the host context.
 */
package cn.elreza.ko.plugin.framework.proxy;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import cn.elreza.ko.plugin.framework.bean.PluginInfo;
import cn.elreza.ko.plugin.framework.manager.ActivityStackManager;
import cn.elreza.ko.plugin.framework.manager.PluginFileManager;
import cn.elreza.ko.plugin.framework.manager.PluginsManager;
import cn.elreza.ko.plugin.framework.utils.PluginTool;
import cn.elreza.ko.plugin.framework.utils.Reflector;

import java.io.File;
import java.net.URI;

/**
 * 包装宿主的Instrumentation，拦截插件中的Activity启动
 */
public class InstrumentationProxy extends Instrumentation {
    private static final String TAG = InstrumentationProxy.class.getSimpleName();

    /**
     * The host's original Instrumentation; all real work is delegated to it.
     */
    private Instrumentation mInstru;
    /**
     * Reflective handle on mInstru, needed because the execStartActivity variants being invoked
     * are not public API.
     */
    private Reflector mInstruRef;
    /**
     * The plugin whose activities this instance serves; it is the default target for action lookup
     * and the reference package for explicit intents.
     */
    private PluginInfo mPlugin;


    public InstrumentationProxy(Instrumentation instru, PluginInfo plugin) {
        super();
        mInstru = instru;
        mInstruRef = Reflector.wrap(instru);
        mPlugin = plugin;
    }

    /**
     * Each lifecycle callback is passed through unchanged, so activity lifecycles behave exactly
     * as under the host instrumentation.
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle state) {
        mInstru.callActivityOnCreate(activity, state);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        mInstru.callActivityOnDestroy(activity);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        mInstru.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        mInstru.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle state) {
        mInstru.callActivityOnPostCreate(activity, state);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        mInstru.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        mInstru.callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        mInstru.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        mInstru.callActivityOnSaveInstanceState(activity, outState);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        mInstru.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        mInstru.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        mInstru.callActivityOnUserLeaving(activity);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        mInstru.callApplicationOnCreate(app);
    }

    /**
     * Overload without options; the flow matches the seven-argument version below, but no options
     * Bundle is forwarded.
     */
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode) {
        ActivityResult result = null;
        // Starts as this plugin and may be replaced by the arena plugin or by the plugin named in
        // an explicit component.
        PluginInfo plgInfo = mPlugin;

        String cls = "";
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // 只有file链接可能是插件安装包
                if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null
                        && "file".equals(intent.getData().getScheme())) {
                    // The file must exist and parse as a package before it is installed. The null
                    // result tells the caller that no activity was started.
                    File file = new File(URI.create(intent.getDataString()));
                    if (file.exists() && PluginTool.getInstance().getPackageInfo(PluginsManager.getInstance().hostContext, file.getPath(), 1) != null) {
                        PluginsManager.getInstance().install(PluginsManager.getInstance().hostContext, file.getPath());
                        return result; //安装插件，不走接下来的流程直接返回
                    }
                }
                if (Intent.ACTION_DELETE.equals(action)) {
                    // The package name is the scheme-specific part of the data URI; for example,
                    // "package:com.x" yields "com.x".
                    PluginsManager.getInstance().uninstall(PluginsManager.getInstance().hostContext, intent.getData().getSchemeSpecificPart());
                    return result; //删除插件，不走接下来的流程直接返回
                }

                // 插件中调用支付时，重置目标包名
                if ("com.calvilio.currency.pay".equals(action)) {
                    // 获取竞技游戏插件，如果存在，则复用竞技游戏插件，否则启动宿主的支付Activity
                    plgInfo = PluginsManager.getInstance().getPluginInitialized(PluginsManager.getInstance().hostContext,
                            PluginTool.getInstance().getArenaPackageName(PluginsManager.getInstance().hostContext));
                    // A null from getPluginInitialized means the arena plugin is not available, so
                    // the intent is rewritten toward the host pay activity and launched by the
                    // host. Otherwise the arena plugin's action table resolves the class below.
                    if (plgInfo == null) { // 1. 不存在竞技游戏插件，直接返回
                        Intent newIntent = PluginTool.getInstance().resetStartHostPayActivity(PluginsManager.getInstance().hostContext, intent);

                        // 宿主app执行Activity命令
                        return (ActivityResult) mInstruRef.callMethod("execStartActivity", PluginsManager.getInstance().hostContext, contextThread, token, target,
                                newIntent, requestCode).getTarget();
                    } // 2. 存在竞技游戏插件，则复用竞技游戏插件
                }

                // Action跳转
                cls = plgInfo.findClassNameByAction(action);
                // An empty class means no activity in the chosen plugin claims the action, so the
                // untouched intent goes to the host for normal implicit resolution. An implicit
                // intent with an empty action skips this whole block, leaving cls empty.
                if (TextUtils.isEmpty(cls)) {
                    // 宿主app执行Activity命令
                    return (ActivityResult) mInstruRef.callMethod("execStartActivity", PluginsManager.getInstance().hostContext, contextThread, token, target,
                            intent, requestCode).getTarget();
                }
            }
        } else {
            // An explicit intent to the current plugin's package keeps mPlugin as the target. A
            // different package that is not an installed plugin, such as a system app, is launched
            // by the host without changes.
            String pkg = cn.getPackageName();

            // 切换插件
            if (!pkg.equals(mPlugin.packageInfo.packageName)) {
                // 判断插件是否安装
                if (!PluginsManager.getInstance().isPluginInstalled(PluginsManager.getInstance().hostContext, pkg)) {
                    // 宿主app执行Activity命令
                    return (ActivityResult) mInstruRef.callMethod("execStartActivity", PluginsManager.getInstance().hostContext, contextThread, token, target,
                            intent, requestCode).getTarget();
                }

                // 获取对应的PluginInfo
                if (PluginsManager.getInstance().isPluginLoaded(pkg)) { // 已经加载
                    // An already loaded plugin is reused. Otherwise a new PluginInfo is built that
                    // carries only the packageInfo parsed from the installed base APK.
                    plgInfo = PluginsManager.getInstance().getPlugin(pkg);
                } else { // 还没加载, 需要为新的插件新建PluginInfo
                    String basePath = PluginFileManager.getInstance().getBaseApkFile(PluginsManager.getInstance().hostContext, pkg).getPath();
                    plgInfo = new PluginInfo();
                    plgInfo.packageInfo = PluginTool.getInstance().getPackageInfo(PluginsManager.getInstance().hostContext, basePath, 1);
                }
            }

            cls = cn.getClassName();
        }

        // The launch mode from the target plugin's manifest entry decides how ActivityStackManager
        // treats the intent.
        ActivityInfo actInfo = PluginTool.getInstance().getActivityInfo(plgInfo.packageInfo, cls);

        // 判断是否启动intent，在一些模式下，不允许启动
        if (!ActivityStackManager.getInstance().dispatchIntent(plgInfo.packageInfo.packageName, cls, actInfo.launchMode, intent)) {
            // When dispatchIntent refuses the launch, null is returned and nothing starts. When it
            // allows it, resetStartActivity rewrites the intent toward the host-side component
            // before the real start.
            return result;
        }

        // 重置intent
        intent = PluginTool.getInstance().resetStartActivity(PluginsManager.getInstance().hostContext, intent, plgInfo, cls);

        // 宿主app执行Activity命令
        result = (ActivityResult) mInstruRef
                .callMethod("execStartActivity", PluginsManager.getInstance().hostContext, contextThread, token, target, intent, requestCode)
                .getTarget();

        // This holds whatever the wrapped instrumentation returned, unwrapped from the Reflector
        // with getTarget.
        return result;
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
        ActivityResult result = null;
        PluginInfo plgInfo = mPlugin;

        String cls = "";
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // 只有file链接可能是插件安装包
                if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null
                        && "file".equals(intent.getData().getScheme())) {
                    File file = new File(URI.create(intent.getDataString()));
                    if (file.exists() && PluginTool.getInstance().getPackageInfo(PluginsManager.getInstance().hostContext, file.getPath(), 1) != null) {
                        PluginsManager.getInstance().install(PluginsManager.getInstance().hostContext, file.getPath());
                        return result; //安装插件，不走接下来的流程直接返回
                    }
                }
                if (Intent.ACTION_DELETE.equals(action)) {
                    PluginsManager.getInstance().uninstall(PluginsManager.getInstance().hostContext, intent.getData().getSchemeSpecificPart());
                    return result; //删除插件，不走接下来的流程直接返回
                }

                // 插件中调用支付时，重置目标包名
                if ("com.calvilio.currency.pay".equals(action)) {
                    // 获取竞技游戏插件，如果存在，则复用竞技游戏插件，否则启动宿主的支付Activity
                    plgInfo = PluginsManager.getInstance().getPluginInitialized(PluginsManager.getInstance().hostContext,
                            PluginTool.getInstance().getArenaPackageName(PluginsManager.getInstance().hostContext));
                    // Same pay-action handling as above, with options passed along to the host pay
                    // launch.
                    if (plgInfo == null) { // 1. 不存在竞技游戏插件，直接返回
                        Intent newIntent = PluginTool.getInstance().resetStartHostPayActivity(PluginsManager.getInstance().hostContext, intent);

                        // 宿主app执行Activity命令
                        return (ActivityResult) mInstruRef.callMethod("execStartActivity", PluginsManager.getInstance().hostContext, contextThread, token, target,
                                newIntent, requestCode, options).getTarget();
                    } // 2. 存在竞技游戏插件，则复用竞技游戏插件
                }

                // Action跳转
                cls = plgInfo.findClassNameByAction(action);
                if (TextUtils.isEmpty(cls)) {
                    // 宿主app执行Activity命令
                    return (ActivityResult) mInstruRef.callMethod("execStartActivity", PluginsManager.getInstance().hostContext, contextThread, token, target,
                            intent, requestCode, options).getTarget();
                }
            }
        } else {
            String pkg = cn.getPackageName();

            // 切换插件
            if (!pkg.equals(mPlugin.packageInfo.packageName)) {
                // 判断插件是否安装
                if (!PluginsManager.getInstance().isPluginInstalled(PluginsManager.getInstance().hostContext, pkg)) {
                    // 宿主app执行Activity命令
                    return (ActivityResult) mInstruRef.callMethod("execStartActivity", PluginsManager.getInstance().hostContext, contextThread, token, target,
                            intent, requestCode, options).getTarget();
                }

                // 获取对应的PluginInfo
                if (PluginsManager.getInstance().isPluginLoaded(pkg)) { // 已经加载
                    // Same plugin switch as the overload above: a loaded plugin is reused,
                    // otherwise packageInfo is parsed from the base APK.
                    plgInfo = PluginsManager.getInstance().getPlugin(pkg);
                } else { // 还没加载, 需要为新的插件新建PluginInfo
                    String basePath = PluginFileManager.getInstance().getBaseApkFile(PluginsManager.getInstance().hostContext, pkg).getPath();
                    plgInfo = new PluginInfo();
                    plgInfo.packageInfo = PluginTool.getInstance().getPackageInfo(PluginsManager.getInstance().hostContext, basePath, 1);
                }

            }

            cls = cn.getClassName();
        }
        ActivityInfo actInfo = PluginTool.getInstance().getActivityInfo(plgInfo.packageInfo, cls);

        // 判断是否启动intent，在一些模式下，不允许启动
        if (!ActivityStackManager.getInstance().dispatchIntent(plgInfo.packageInfo.packageName, cls, actInfo.launchMode, intent)) {
            // A refused dispatch returns null without starting anything, matching the six-argument
            // overload.
            return result;
        }

        // 重置intent
        intent = PluginTool.getInstance().resetStartActivity(PluginsManager.getInstance().hostContext, intent, plgInfo, cls);

        // 宿主app执行Activity命令
        result = (ActivityResult) mInstruRef.callMethod("execStartActivity", PluginsManager.getInstance().hostContext, contextThread, token, target, intent,
                requestCode, options).getTarget();

        return result;
    }

    @Override
    public void onCreate(Bundle arguments) {
        // Instrumentation-level callbacks also delegate, so the wrapper adds no behaviour outside
        // activity launching.
        mInstru.onCreate(arguments);
    }

    @Override
    public void onDestroy() {
        mInstru.onDestroy();
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        // The wrapped instrumentation alone decides whether an exception counts as handled.
        return mInstru.onException(obj, e);
    }

    @Override
    public void onStart() {
        mInstru.onStart();
    }
}
