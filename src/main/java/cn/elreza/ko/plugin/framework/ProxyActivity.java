/*
 * Runs a plugin activity inside a host activity. onCreate first resolves the plugin package and
 * class name from the launching intent's action. It then loads the plugin, creates the plugin's
 * Activity class through the plugin class loader and wraps it in an ActivityProxy, which receives
 * the lifecycle, view and input callbacks. Once pluginInfo is set, the resource, asset,
 * class-loader and package getters return the plugin's objects, and before that they return the
 * host's. Service and shortcut intents aimed at plugin components are rewritten to target
 * ProxyService or this class, using an action built from the plugin's package and class. State
 * shared with other activities lives in singletons such as PluginsManager and
 * ActivityStackManager, and in ProxyService's static fields.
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

import cn.elreza.ko.plugin.framework.proxy.ActivityProxy;
import cn.elreza.ko.plugin.framework.bean.PluginInfo;
import cn.elreza.ko.plugin.framework.manager.ActivityStackManager;
import cn.elreza.ko.plugin.framework.manager.PluginFileManager;
import cn.elreza.ko.plugin.framework.manager.PluginPackageManager;
import cn.elreza.ko.plugin.framework.manager.PluginsManager;
import cn.elreza.ko.plugin.framework.service.ProxyService;
import cn.elreza.ko.plugin.framework.utils.PluginTool;
import cn.elreza.ko.plugin.framework.utils.Reflector;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class ProxyActivity extends Activity {

	private static final String TAG = ProxyActivity.class.getSimpleName();
	/**
	 * Action of the launching intent; PluginTool derives both pluginPackageName and
	 * pluginClassName from it.
	 */
	private String action;
	private ActivityProxy activityDelegate;
	private PluginInfo pluginInfo;
	private String pluginPackageName;
	private String pluginClassName;
	/**
	 * Path of the plugin's base APK, returned by getPackageCodePath; it stays null until
	 * loadPlugin runs.
	 */
	private String pluginCodePath;

	/**
	 * Runs from onCreate before super.onCreate. It fills the plugin fields, looks up the
	 * initialized plugin and builds the delegate through initActivity. It finishes the activity
	 * and returns null when PluginsManager has no initialized plugin for the package, and the
	 * forwarding methods then fall back to super.
	 */
	private PluginInfo loadPlugin() {
		action = getIntent().getAction();
		pluginPackageName = PluginTool.getInstance().getPluginPackageNameFromAction(action);
		pluginClassName = PluginTool.getInstance().getPluginClassFromAction(action);
		// This is computed before the plugin lookup, so getPackageCodePath has a value even when
		// the lookup fails.
		pluginCodePath = PluginFileManager.getInstance().getBaseApkFile(this, pluginPackageName).getPath();
		PluginsManager pluginsManager = PluginsManager.getInstance();
		if (pluginsManager.hostContext == null) {
			// super is used because the getApplicationContext override returns the plugin's
			// Application once pluginInfo is set; the first proxy activity stores the host context
			// for everyone.
			pluginsManager.hostContext = super.getApplicationContext();
		}
		PluginInfo pluginInfo = pluginsManager.getPluginInitialized(pluginsManager.hostContext, pluginPackageName);
		this.pluginInfo = pluginInfo;
		if (pluginInfo == null) {
			finish();
			return null;
		}
		// The plugin's Application is created on first use. A failure here is only printed,
		// initActivity still runs, and getApplicationContext then falls back to the host.
		if (pluginInfo.application == null) {
			try {
				PluginTool.getInstance().initPluginApplication(PluginsManager.getInstance().hostContext, pluginInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		initActivity();
		return pluginInfo;
	}

	/**
	 * Chooses the plugin activity class, applies its theme, orientation and title, then creates
	 * the plugin activity and its ActivityProxy. Any exception finishes this activity and leaves
	 * activityDelegate null, so later callbacks go only to super.
	 */
	private void initActivity() {
		// 如果action为空，默认加载第一个....
		if (TextUtils.isEmpty(action) && TextUtils.isEmpty(pluginClassName)) {
			// This path is taken only when both the action and the class name are empty; a plugin
			// that declares no activities throws here, which is caught below.
			pluginClassName = pluginInfo.packageInfo.activities[0].name;
		}
		try {
			new StringBuilder("Initialize activity :").append(pluginClassName);
			ActivityInfo activityInfo = PluginTool.getInstance().getActivityInfo(pluginInfo.packageInfo, pluginClassName);
			// Clearing the cached theme makes the next setTheme build a new Theme from
			// getResources(), which now returns the plugin's resources.
			Reflector.wrap(ProxyActivity.this).setField("mTheme", null);
			// A theme declared on the activity wins; 0 means none was declared, so the application
			// theme is used instead.
			if (activityInfo.theme != 0) {
				setTheme(activityInfo.theme);
			} else {
				setTheme(pluginInfo.packageInfo.applicationInfo.theme);
			}
			if (getRequestedOrientation() != activityInfo.screenOrientation) {
				setRequestedOrientation(activityInfo.screenOrientation);
			}
			setTitle(pluginInfo.packageInfo.applicationInfo.loadLabel(PluginsManager.getInstance().hostContext.getPackageManager()));
			Class mActivityClass = pluginInfo.classLoader.loadClass(pluginClassName);
			// newInstance needs a public no-argument constructor. The plugin instance is not
			// started by the system; ActivityProxy links it to this host activity.
			Activity activity = (Activity) mActivityClass.newInstance();
			ActivityProxy proxy = new ActivityProxy(ProxyActivity.this, activity, pluginInfo);
			proxy.initializeProxy();
			activityDelegate = proxy;
			// This is stored on the shared PluginInfo, so it holds the plugin's most recently
			// created activity.
			pluginInfo.currentActivity = activity;
			// 记录启动Activity
			ActivityStackManager.getInstance().recordActivity(pluginPackageName, activity);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Finds the target class from the component or, without one, through the plugin's action
	 * lookup. A plugin-declared service is redirected to the host's ProxyService, and the
	 * connection's hashCode is stored in ProxyService.pendingBindIds under the class name. Intents
	 * that already target ProxyService are parsed for a class only when the action contains "/".
	 * Anything else reaches super unchanged.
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
				// 绑定的是插件服务，通过ProxyService中转,现判断是否是插件服务..
				ServiceInfo[] sis = pluginInfo.packageInfo.services;
				// A linear match on the declared service name; only the first match rewrites the
				// intent.
				for (int i = 0; i < sis.length; i++) {
					if (sis[i].name.equals(className)) {
						service.setAction(PluginTool.getInstance().createPluginInfoAction(pluginInfo.packageInfo.packageName, className));
						service.setPackage(PluginsManager.getInstance().hostContext.getPackageName());
						service.setClass(PluginsManager.getInstance().hostContext, ProxyService.class);
						ProxyService.pendingBindIds.put(className, conn.hashCode());
						break;
					}
				}
			} else {
				String serviceAction = service.getAction();
				if (!TextUtils.isEmpty(serviceAction) && serviceAction.contains("/")) {
					className = PluginTool.getInstance().getPluginClassFromAction(serviceAction);
					ProxyService.pendingBindIds.put(className, conn.hashCode());
				}
			}

		}
		return super.bindService(service, conn, flags);
	}

	@Override
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
		super.dump(prefix, fd, writer, args);
		if (activityDelegate != null) {
			activityDelegate.dump(prefix, fd, writer, args);
		}
	}

	@Override
	public Context getApplicationContext() {
		// The plugin's Application is returned only after it has been created in loadPlugin; until
		// then the host application is returned.
		if (pluginInfo == null || pluginInfo.application == null) {
			return super.getApplicationContext();
		} else {
			return pluginInfo.application;
		}
	}

	@Override
	public ApplicationInfo getApplicationInfo() {
		if (pluginInfo == null || pluginInfo.packageInfo == null || pluginInfo.packageInfo.applicationInfo == null) {
			return super.getApplicationInfo();
		} else {
			return pluginInfo.packageInfo.applicationInfo;
		}
	}

	@Override
	public AssetManager getAssets() {
		// The host's assets are used before loadPlugin, after a failed lookup, or when the plugin
		// has no AssetManager; getResources follows the same rule.
		if (pluginInfo == null) {
			return super.getAssets();
		}
		return pluginInfo.assetManager == null ? super.getAssets() : pluginInfo.assetManager;
	}

	@Override
	public ClassLoader getClassLoader() {
		if (pluginInfo == null || pluginInfo.classLoader == null) {
			return super.getClassLoader();
		} else {
			return pluginInfo.classLoader;
		}
	}

	@Override
	public String getPackageCodePath() {
		// No host fallback: before loadPlugin has run this returns null.
		return pluginCodePath;
	}

	@Override
	public PackageManager getPackageManager() {
		// 优先返回插件的PackageManager
		if (pluginInfo == null || pluginInfo.packageManager == null) {
			return super.getPackageManager();
		} else {
			return pluginInfo.packageManager;
		}
	}

	@Override
	public String getPackageName() {
		if (pluginInfo == null || pluginInfo.packageInfo == null) {
			new StringBuilder("getPackageName : ").append(super.getPackageName());
			return super.getPackageName();
		}
		new StringBuilder("getPackageName : ").append(pluginInfo.packageInfo.packageName);
		return pluginInfo.packageInfo.packageName;
	}

	@Override
	public Resources getResources() {
		if (pluginInfo == null) {
			return super.getResources();
		} else {
			return pluginInfo.resources == null ? super.getResources() : pluginInfo.resources;
		}
	}

	@Override
	public Object getSystemService(String name) {
		// Every system-service lookup records this activity's plugin package in the shared
		// PluginsManager, so the last caller across all proxy activities decides the value.
		PluginsManager.getInstance().pluginPackageName = pluginPackageName;
		return super.getSystemService(name);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		new StringBuilder(toString()).append(".onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		if (activityDelegate != null) {
			activityDelegate.dispatchResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		new StringBuilder(toString()).append(".onAttachFragment");
		super.onAttachFragment(fragment);
		if (activityDelegate != null) {
			activityDelegate.attachFragment(fragment);
		}
	}

	@Override
	public void onAttachedToWindow() {
		new StringBuilder(toString()).append(".onAttachedToWindow");
		super.onAttachedToWindow();
		if (activityDelegate != null) {
			activityDelegate.attachedToWindow();
		}
	}

    /**
     * The delegate is told before super here. onActivityResult, onAttachFragment, the window
     * attach/detach callbacks and onRequestPermissionsResult instead forward after super.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        new StringBuilder(toString()).append(".onConfigurationChanged");
        if (activityDelegate != null) {
            activityDelegate.configurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onContentChanged() {
        if (activityDelegate != null) {
            activityDelegate.contentChanged();
        }
        super.onContentChanged();
    }

	/**
	 * loadPlugin runs before super.onCreate so the plugin theme and orientation are in place
	 * before the window is set up. The delegate's create runs after super.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 先加载插件并创建插件Activity
		loadPlugin();
		super.onCreate(savedInstanceState);
		new StringBuilder(toString()).append(".onCreate");
		if (activityDelegate != null) {
			activityDelegate.create(savedInstanceState);
		}
	}

	/**
	 * Whenever a delegate exists, its value is returned and super is not consulted; the same holds
	 * for the panel-view, thumbnail, view-creation and generic-motion callbacks below.
	 */
	@Override
	public CharSequence onCreateDescription() {
		new StringBuilder(toString()).append(".onCreateDescription");
		if (activityDelegate != null) {
			return activityDelegate.createDescription();
		}
		return super.onCreateDescription();
	}

	@Override
	public View onCreatePanelView(int featureId) {
		new StringBuilder(toString()).append(".onCreatePanelView");
		if (activityDelegate != null) {
			return activityDelegate.createPanelView(featureId);
		}
		return super.onCreatePanelView(featureId);
	}

	@Override
	public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
		new StringBuilder(toString()).append(".onCreateThumbnail");
		if (activityDelegate != null) {
			return activityDelegate.createThumbnail(outBitmap, canvas);
		}
		return super.onCreateThumbnail(outBitmap, canvas);
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		new StringBuilder(toString()).append(".onCreateView parent");
		if (activityDelegate != null) {
			return activityDelegate.createNamedView(parent, name, context, attrs);
		}
		return super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		new StringBuilder(toString()).append(".onCreateView");
		if (activityDelegate != null) {
			return activityDelegate.createView(name, context, attrs);
		}
		return super.onCreateView(name, context, attrs);
	}

	/**
	 * The stack entry is removed by package and class name before the delegate is destroyed; both
	 * names may be null if loadPlugin failed.
	 */
	@Override
	protected void onDestroy() {
		new StringBuilder(toString()).append(".onDestroy");
		ActivityStackManager.getInstance().removeActivity(pluginPackageName, pluginClassName);
		if (activityDelegate != null) {
			activityDelegate.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onDetachedFromWindow() {
		new StringBuilder(toString()).append(".onDetachedFromWindow");
		super.onDetachedFromWindow();
		if (activityDelegate != null) {
			activityDelegate.detachedFromWindow();
		}
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		new StringBuilder(toString()).append(".onGenericMotionEvent");
		if (activityDelegate != null) {
			return activityDelegate.genericMotionEvent(event);
		}
		return super.onGenericMotionEvent(event);
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		new StringBuilder(toString()).append(".onOptionsMenuClosed");
		if (activityDelegate != null) {
			activityDelegate.optionsMenuClosed(menu);
		}
		super.onOptionsMenuClosed(menu);
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		if (activityDelegate != null) {
			activityDelegate.onPanelClosed(featureId, menu);
		}
		super.onPanelClosed(featureId, menu);
	}

	@Override
	protected void onPause() {
		new StringBuilder(toString()).append(".onPause");
		if (activityDelegate != null) {
			activityDelegate.pause();
		}
		super.onPause();
	}

	@Override
	protected void onPostResume() {
		if(activityDelegate!=null){
			activityDelegate.postResume();
		}
		super.onPostResume();
	}

	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (activityDelegate != null) {
			activityDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onRestart() {
		new StringBuilder(toString()).append(".onRestart");
		if (activityDelegate != null) {
			activityDelegate.restart();
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {
		new StringBuilder(toString()).append(".onResume");
		if (activityDelegate != null) {
			activityDelegate.resume();
		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		new StringBuilder(toString()).append(".onStart");
		if (activityDelegate != null) {
			activityDelegate.start();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		new StringBuilder(toString()).append(".onStop");
		if (activityDelegate != null) {
			activityDelegate.stop();
		}
		super.onStop();
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		if (activityDelegate != null) {
			activityDelegate.windowAttributesChanged(params);
		}
		super.onWindowAttributesChanged(params);
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		if (activityDelegate != null) {
			activityDelegate.overridePendingTransition(enterAnim, exitAnim);
		}
		super.overridePendingTransition(enterAnim, exitAnim);
	}

	/**
	 * For launcher shortcut install and uninstall broadcasts, the embedded shortcut intent is
	 * redirected to this class with an action built from the plugin package and class. Tapping the
	 * shortcut then comes back through loadPlugin, which parses that action. Every other broadcast
	 * is sent unchanged.
	 */
	@Override
	public void sendBroadcast(Intent intent) {
		if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction()) || "com.android.launcher.action.UNINSTALL_SHORTCUT".equals(intent.getAction())) {
			String mPluginClsssName = "";
			Intent mShortcutIntent = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
			if (mShortcutIntent != null) {
				if (mShortcutIntent.getComponent() != null) {
					mPluginClsssName = mShortcutIntent.getComponent().getClassName();
				} else {
					String action = mShortcutIntent.getAction();
					if (!TextUtils.isEmpty(action)) {
						// The class name stays "" when the shortcut intent has neither a component
						// nor an action.
						mPluginClsssName = pluginInfo.findClassNameByAction(action);
					}
				}
				mShortcutIntent.setAction(PluginTool.getInstance().createPluginInfoAction(pluginInfo.packageInfo.packageName, mPluginClsssName));
				mShortcutIntent.setClass(PluginsManager.getInstance().hostContext, ProxyActivity.class);
				// The rewritten intent is stored back under the same extra key.
				intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mShortcutIntent);
			}
		}
		new StringBuilder("sendBroadcast : ").append(intent);
		super.sendBroadcast(intent);
	}

	/**
	 * The answer comes from a shared PluginPackageManager that wraps the host's package manager,
	 * created on first use.
	 */
	@Override
	public boolean shouldShowRequestPermissionRationale(String permission) {
		if (PluginsManager.getInstance().packageManager == null) {
			PluginsManager.getInstance().packageManager = new PluginPackageManager(PluginsManager.getInstance().hostContext.getPackageManager());
		}
		return PluginsManager.getInstance().packageManager.shouldShowRequestPermissionRationale(permission);
	}

	/**
	 * Uses the same target resolution and ProxyService redirect as bindService, but records no
	 * pending bind id. Services the plugin does not declare are started as given.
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
			ServiceInfo[] sis = pluginInfo.packageInfo.services;
			for (int i = 0; i < sis.length; i++) {
				if (sis[i].name.equals(className)) {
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
	 * A plugin service is stopped through the running ProxyService instance rather than the
	 * system, and false is returned when no instance exists. Services the plugin does not declare
	 * go to super.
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
			ServiceInfo[] sis = pluginInfo.packageInfo.services;
			for (int i = 0; i < sis.length; i++) {
				if (sis[i].name.equals(className)) {
					service.setAction(PluginTool.getInstance().createPluginInfoAction(pluginInfo.packageInfo.packageName, className));
					service.setPackage(PluginsManager.getInstance().hostContext.getPackageName());
					if (ProxyService.instance != null) {
						return ProxyService.instance.stopPluginService(service);
					}
					return false;
				}
			}
		}
		return super.stopService(service);
	}

	@Override
	public void unbindService(ServiceConnection conn) {
		// Connections are tracked by hashCode; if ProxyService reports it handled the unbind, the
		// system call is skipped, otherwise super runs. pluginInfo must already be set.
		if (pluginInfo.connections.containsKey(conn.hashCode()) && ProxyService.instance != null) {
			if (ProxyService.instance.unbindPluginService(conn, pluginInfo.packageInfo.packageName)) {
				return;// 该ConnectionIds已经成功unbindService过，不需要再次调用unbindService
			}
		}
		super.unbindService(conn);
	}

}
