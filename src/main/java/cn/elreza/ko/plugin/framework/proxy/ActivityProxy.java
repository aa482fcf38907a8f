/*
 * Couples a host proxy Activity, which the system actually launched, to a plugin Activity object
 * that the system never started. initializeProxy reflectively calls the plugin activity's attach
 * with the proxy's internal fields (main thread, token, activity info, configuration), hands it
 * the proxy's window and installs an InstrumentationProxy on the plugin. The lifecycle methods
 * then forward each host callback to the plugin, first trying the hidden performXxx methods
 * through Reflector and, if that throws, falling back to the public
 * Instrumentation.callActivityOnXxx. The forwarding methods assume the plugin activity has already
 * been attached by initializeProxy.
 */
package cn.elreza.ko.plugin.framework.proxy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.elreza.ko.plugin.framework.bean.PluginInfo;
import cn.elreza.ko.plugin.framework.exception.FrameworkException;
import cn.elreza.ko.plugin.framework.utils.Reflector;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class ActivityProxy {

    private static final String TAG = ActivityProxy.class.getSimpleName();

    /**
     * The plugin's activity instance, loaded by the plugin class loader; it gets its context and
     * window only through the attach call in initializeProxy.
     */
    private Activity pluginActivity;
    /**
     * The host-side activity the system started; every hidden field passed to attach is read from
     * it.
     */
    private Activity proxyActivity;
    private PluginInfo plugin;// activity对应的plugin

    private Reflector pluginReflector;
    private Reflector proxyReflector;
    /**
     * A plain Instrumentation, separate from plugin.instrumentation, used only for the fallback
     * lifecycle calls and for create.
     */
    private Instrumentation instrumentation;

    public ActivityProxy(Activity proxyActivity, Activity pluginActivity, PluginInfo plugin) {
        this.proxyActivity = proxyActivity;
        this.pluginActivity = pluginActivity;
        this.plugin = plugin;
        instrumentation = new Instrumentation();

        proxyReflector = Reflector.wrap(proxyActivity);
        pluginReflector = Reflector.wrap(pluginActivity);
    }

    /**
     * Attaches with 13 arguments, ending at mCurrentConfig. The application is the plugin's own
     * when one exists and the host proxy's otherwise, and plugin.instrumentation makes the
     * plugin's launches go through InstrumentationProxy.
     */
    private void attachDefault() {
        Intent intent = proxyActivity.getIntent();
        // Setting the plugin class loader on the intent lets extras containing plugin-defined
        // Parcelable or Serializable classes be unmarshalled when the plugin reads them.
        intent.setExtrasClassLoader(plugin.classLoader);
        pluginReflector.callMethod("attach",
                proxyActivity,
                proxyReflector.getFieldValue("mMainThread"),
                plugin.instrumentation,
                proxyReflector.getFieldValue("mToken"),
                proxyReflector.getFieldValue("mIdent"),
                plugin.application == null ? proxyActivity.getApplication() : plugin.application,
                intent, // mIntent
                proxyReflector.getFieldValue("mActivityInfo"),
                proxyActivity.getTitle(),
                proxyActivity.getParent(),
                proxyReflector.getFieldValue("mEmbeddedID"), // mId
                proxyActivity.getLastNonConfigurationInstance(),// mLastNonConfigurationInstances
                proxyReflector.getFieldValue("mCurrentConfig"));// config
    }

    /**
     * Same as attachDefault plus mVoiceInteractor as a 14th argument, for the attach signature
     * used on API 21.
     */
    private void attachApi21() {
        Intent intent = proxyActivity.getIntent();
        intent.setExtrasClassLoader(plugin.classLoader);
        pluginReflector.callMethod("attach",
                proxyActivity,
                proxyReflector.getFieldValue("mMainThread"),
                plugin.instrumentation,
                proxyReflector.getFieldValue("mToken"),
                proxyReflector.getFieldValue("mIdent"),
                plugin.application == null ? proxyActivity.getApplication() : plugin.application,
                intent, // mIntent
                proxyReflector.getFieldValue("mActivityInfo"),
                proxyActivity.getTitle(),
                proxyActivity.getParent(),
                proxyReflector.getFieldValue("mEmbeddedID"), // mId
                proxyActivity.getLastNonConfigurationInstance(),// mLastNonConfigurationInstances
                proxyReflector.getFieldValue("mCurrentConfig"),// config
                proxyReflector.getFieldValue("mVoiceInteractor"));
    }

    /**
     * Adds mReferrer before mVoiceInteractor, giving 15 arguments, for the attach signature used
     * on API 22 and 23.
     */
    private void attachApi22() {
        Intent intent = proxyActivity.getIntent();
        intent.setExtrasClassLoader(plugin.classLoader);
        pluginReflector.callMethod("attach",
                proxyActivity,
                proxyReflector.getFieldValue("mMainThread"),
                plugin.instrumentation,
                proxyReflector.getFieldValue("mToken"),
                proxyReflector.getFieldValue("mIdent"),
                plugin.application == null ? proxyActivity.getApplication() : plugin.application,
                intent, // mIntent
                proxyReflector.getFieldValue("mActivityInfo"),
                proxyActivity.getTitle(),
                proxyActivity.getParent(),
                proxyReflector.getFieldValue("mEmbeddedID"), // mId
                proxyActivity.getLastNonConfigurationInstance(),// mLastNonConfigurationInstances
                proxyReflector.getFieldValue("mCurrentConfig"),// config
                proxyReflector.getFieldValue("mReferrer"),
                proxyReflector.getFieldValue("mVoiceInteractor"));
    }

    public View createPanelView( int featureId) {
        return pluginActivity.onCreatePanelView(featureId);
    }

    public View createNamedView(View parent, String name, Context context, AttributeSet attrs) {
        return pluginActivity.onCreateView(parent, name, context, attrs);
    }

    public View createView(String name, Context context, AttributeSet attrs) {
        return pluginActivity.onCreateView(name, context, attrs);
    }

    /**
     * performStart is reached by reflection; if that call throws for any reason,
     * Instrumentation.callActivityOnStart runs the plugin's onStart instead.
     */
    public void start() {
        try {
            pluginReflector.invokeNoArgs("performStart");
        } catch (Exception e) {
            instrumentation.callActivityOnStart(pluginActivity);
        }
    }

    public void overridePendingTransition(int enterAnim, int exitAnim) {
        pluginActivity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * Tries dispatchActivityResult with a null who, which targets the activity itself. If that
     * throws, onActivityResult is called directly with the boxed codes.
     */
    public void dispatchResult(int requestCode, int resultCode, Intent data) {
        try {
            pluginReflector.callMethod("dispatchActivityResult", null, Integer.valueOf(requestCode),
                    Integer.valueOf(resultCode), data);
        } catch (Exception e) {
            pluginReflector.callMethod("onActivityResult", Integer.valueOf(requestCode), Integer.valueOf(resultCode), data);
        }
    }

    public void onPanelClosed(int featureId, Menu menu) {
        pluginActivity.onPanelClosed(featureId, menu);
    }

    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        pluginReflector.callMethod("onRequestPermissionsResult", requestCode, permissions, grantResults);
    }

    public void attachFragment(Fragment fragment) {
        pluginActivity.onAttachFragment(fragment);
    }

    public void configurationChanged(Configuration newConfig) {
        pluginActivity.onConfigurationChanged(newConfig);
    }

    public void create(Bundle savedInstanceState) {
        // Runs the plugin's onCreate through the plain Instrumentation, so attach must already
        // have given the activity a window and context.
        instrumentation.callActivityOnCreate(pluginActivity, savedInstanceState);
    }

    public void optionsMenuClosed(Menu menu) {
        pluginActivity.onOptionsMenuClosed(menu);
    }

    public void windowAttributesChanged(WindowManager.LayoutParams attrs) {
        pluginActivity.onWindowAttributesChanged(attrs);
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        pluginActivity.dump(prefix, fd, writer, args);
    }

    public boolean createThumbnail(Bitmap outBitmap, Canvas canvas) {
        return pluginActivity.onCreateThumbnail(outBitmap, canvas);
    }

    public boolean genericMotionEvent(MotionEvent event) {
        return pluginActivity.onGenericMotionEvent(event);
    }

    public void restart() {
        try {
            pluginReflector.invokeNoArgs("performRestart");
        } catch (Exception e) {
            instrumentation.callActivityOnRestart(pluginActivity);
        }
    }

    public void resume() {
        try {
            pluginReflector.invokeNoArgs("performResume");
        } catch (Exception e) {
            instrumentation.callActivityOnResume(pluginActivity);
        }
    }

    /**
     * Unlike the other lifecycle forwards, there is no fallback here, so any exception from the
     * reflective call reaches the caller.
     */
    public void postResume() {
        pluginReflector.invokeNoArgs("onPostResume");
    }


    public void pause() {
        try {
            pluginReflector.invokeNoArgs("performPause");
        } catch (Exception e) {
            instrumentation.callActivityOnPause(pluginActivity);
        }
    }

    public void stop() {
        try {
            pluginReflector.invokeNoArgs("performStop");
        } catch (Exception e) {
            instrumentation.callActivityOnStop(pluginActivity);
        }
    }

    public void destroy() {
        try {
            pluginReflector.invokeNoArgs("performDestroy");
        } catch (Exception e) {
            instrumentation.callActivityOnDestroy(pluginActivity);
        }
    }

    public void attachedToWindow() {
        pluginActivity.onAttachedToWindow();
    }

    public void detachedFromWindow() {
        pluginActivity.onDetachedFromWindow();
    }

    public CharSequence createDescription() {
        return pluginActivity.onCreateDescription();
    }

    public void contentChanged() {
        pluginActivity.onContentChanged();
    }

    /**
     * 初始化plugin instance, 注入代理的{@link Instrumentation}并绑定到宿主activity
     */
    public void initializeProxy(){

        // A null base context means attach has not run yet, so a repeated call does not attach the
        // same plugin activity twice.
        if (pluginActivity.getBaseContext() == null) {// pluginActivity未绑定
            try {
                // One InstrumentationProxy per PluginInfo, wrapping the proxy's mInstrumentation,
                // is created on first use and shared by every later activity of that plugin.
                if (plugin.instrumentation == null) {
                    Instrumentation pi = (Instrumentation) (proxyReflector).getFieldValue("mInstrumentation");
                    plugin.instrumentation = new InstrumentationProxy(pi, plugin);
                }
                // Below API 21 and above API 23 the 13-argument attach is used; API 21 uses the
                // 14-argument form, and API 22 and 23 use the 15-argument form.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    attachDefault();
                } else {
                    switch (Build.VERSION.SDK_INT) {
                        case Build.VERSION_CODES.LOLLIPOP:
                            attachApi21();
                            break;
                        case Build.VERSION_CODES.LOLLIPOP_MR1:
                        case Build.VERSION_CODES.M:
                            attachApi22();
                            break;
                        default:
                            attachDefault();
                            break;
                    }
                }
//                 1.1 设置 plugin 的 window 实例

                pluginReflector.setField("mWindow", proxyActivity.getWindow());

                // 1.3 还原携带实例
                pluginActivity.getWindow().setCallback(pluginActivity);

                // 1.4 更新 ActivityInfo 中的icon信息，否则就是宿主apk的ic_launcher图标
                ((ActivityInfo)pluginReflector.getFieldValue("mActivityInfo")).icon = plugin.packageInfo.applicationInfo.icon;

            } catch (FrameworkException e) {
                // A FrameworkException from any reflective step is only printed, which can leave
                // the plugin activity partly attached; steps after the failing one are skipped.
                e.printStackTrace();
            }
        }
    }
}
