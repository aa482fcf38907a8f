/*
 * Hosts a plugin activity inside this host activity. initPlugin runs at the start of onCreate: it
 * decodes the plugin package and activity class from the launching intent's action, then gets the
 * initialized PluginInfo. launchActivity applies the plugin activity's theme, orientation and
 * label, creates the plugin class through the plugin's class loader and wraps it in an
 * ActivityProxy. After that, lifecycle and window callbacks are forwarded to the proxy when it
 * exists, some before and some after the framework's own handling. The context getters return the
 * plugin's application, resources, assets, class loader and package manager once pluginInfo is
 * set. Service and shortcut intents that name plugin classes are redirected to host components,
 * with the plugin class encoded in the action.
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
import cn.elreza.ko.plugin.framework.service.ProxyServiceExt;
import cn.elreza.ko.plugin.framework.utils.PluginTool;
import cn.elreza.ko.plugin.framework.utils.Reflector;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class ProxyActivityExt extends Activity {
	private static final String TAG = ProxyActivityExt.class.getSimpleName();
	/**
	 * Filled by initPlugin from the launching intent; action carries both the plugin package and
	 * the activity class, and pluginPath is what getPackageCodePath reports.
	 */
	private String action, packageName, className, pluginPath;
	/**
	 * Set only when launchActivity fully succeeds; while it is null every forwarded callback falls
	 * back to plain Activity behavior.
	 */
	private ActivityProxy delegate;
	/**
	 * Null until initPlugin resolves the plugin, which is why each context getter below checks it
	 * before use.
	 */
	private PluginInfo pluginInfo;

	/**
	 * If the plugin cannot be initialized, the activity finishes and null is returned. A failure
	 * while building the plugin's Application is only printed, so the activity still launches and
	 * getApplicationContext keeps returning the host's context.
	 */
	private PluginInfo initPlugin(){
		action = getIntent().getAction();
		packageName = PluginTool.getInstance().getPluginPackageNameFromAction(action);
		className = PluginTool.getInstance().getPluginClassFromAction(action);
		pluginPath = PluginFileManager.getInstance().getBaseApkFile(this, packageName).getPath();
		if (PluginsManager.getInstance().hostContext == null) {
			// super is used because this class's getApplicationContext override would return the
			// plugin application once pluginInfo is set.
			PluginsManager.getInstance().hostContext = super.getApplicationContext();
		}
		pluginInfo = PluginsManager.getInstance().getPluginInitialized(PluginsManager.getInstance().hostContext, packageName);
		if (pluginInfo == null) {
			finish();
			return null;
		}
		if (pluginInfo.application == null) {
			try {
				PluginTool.getInstance().initPluginApplication(PluginsManager.getInstance().hostContext, pluginInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		launchActivity();
		return pluginInfo;
	}

	/**
	 * When the intent has no action and no class was decoded, the first activity declared by the
	 * plugin is used. Any exception, such as an unknown class or a missing ActivityInfo, prints
	 * the trace and finishes this activity, leaving delegate null.
	 */
	private void launchActivity(){
		if(TextUtils.isEmpty(action)){
			if(TextUtils.isEmpty(className)){
				className = pluginInfo.packageInfo.activities[0].name;
			}
		}else{
			"com.calvilio.currency.pay".equals(action);
		}

		try {
			new StringBuilder("Initialize activity :").append(className);
			// Initialize the logic instance.
			ActivityInfo activityInfo = PluginTool.getInstance().getActivityInfo(pluginInfo.packageInfo, className);
			// The base class caches its Theme in mTheme; clearing it makes the next theme lookup
			// rebuild from the id chosen below instead of a theme already resolved.
			Reflector.wrap(this).setField("mTheme", null);
			// A theme of 0 means the plugin activity declares none, so the plugin application's
			// theme is applied.
			if (activityInfo.theme != 0) {
				setTheme(activityInfo.theme);
			} else {
				setTheme(pluginInfo.packageInfo.applicationInfo.theme);
			}
			if (getRequestedOrientation() != activityInfo.screenOrientation) {
				setRequestedOrientation(activityInfo.screenOrientation);
			}
			// The label is loaded with the host's package manager taken from hostContext, not this
			// class's overridden getPackageManager.
			setTitle(pluginInfo.packageInfo.applicationInfo.loadLabel(PluginsManager.getInstance().hostContext.getPackageManager()));
			// get activity instance
			Activity activity = (Activity) pluginInfo.classLoader.loadClass(className).newInstance();

			// delegate is published only after initializeProxy returns, so if it throws, delegate
			// stays null and the catch finishes the activity.
			ActivityProxy ap = new ActivityProxy(this, activity, pluginInfo);
			ap.initializeProxy();
			delegate = ap;
			// The plugin activity becomes the plugin's current activity and is recorded on its
			// package's stack; onDestroy removes it by package and class name.
			pluginInfo.currentActivity = activity;
			ActivityStackManager.getInstance().recordActivity(packageName, activity);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}
	
	/**
	 * A shortcut install or uninstall broadcast carries an inner launch intent naming a plugin
	 * class. That intent is retargeted at this proxy, with the plugin package and class encoded in
	 * its action for initPlugin to decode later. An inner intent without a component is resolved
	 * through the plugin's action declarations; if nothing resolves, an empty class name is
	 * encoded. Other broadcasts pass through unchanged.
	 */
	@Override
	public void sendBroadcast(Intent intent) {
		if("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction()) ||
				"com.android.launcher.action.UNINSTALL_SHORTCUT".equals(intent.getAction())){
			Intent localIntent = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
			if(localIntent != null){
				String localClassName = "";
				if(localIntent.getComponent() != null){
					localClassName = localIntent.getComponent().getClassName();
				}else{
					String action = localIntent.getAction();
					if(!TextUtils.isEmpty(action)){
						localClassName = pluginInfo.findClassNameByAction(action);
					}
				}
				localIntent.setAction(PluginTool.getInstance().createPluginInfoAction(pluginInfo.packageInfo.packageName, localClassName));
				localIntent.setClass(PluginsManager.getInstance().hostContext, ProxyActivityExt.class);
				// The modified inner intent is stored back into the outer one under the same extra
				// key before sending.
				intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, localIntent);
			}
		}
		new StringBuilder("sendBroadcast : ").append(intent);
		super.sendBroadcast(intent);
	}

	/**
	 * The target class comes from the explicit component or, failing that, from the plugin's
	 * action declarations. A bind aimed at ProxyServiceExt whose action contains '/' records the
	 * sub-service decoded from that action. A bind aimed at a declared plugin service is
	 * redirected to ProxyServiceExt in the host package. Either way, the connection's hashCode
	 * goes into pendingBindIds under the service class name, so a second pending bind to the same
	 * class replaces the first.
	 */
	@Override
	public boolean bindService(Intent service, ServiceConnection conn,
			int flags) {
		String serviceName = service.getComponent() != null ? service.getComponent().getClassName() : pluginInfo.findClassNameByAction(service.getAction());
		if(!TextUtils.isEmpty(serviceName)){
			if(ProxyServiceExt.class.getName().equals(serviceName)){
				String action = service.getAction();
				if(!TextUtils.isEmpty(action) && action.contains("/")){
					String subService = PluginTool.getInstance().getPluginClassFromAction(action);
					ProxyServiceExt.pendingBindIds.put(subService, conn.hashCode());
				}
			}else{
				ServiceInfo[] mServiceInfos = pluginInfo.packageInfo.services;
				for(int i = 0; i < mServiceInfos.length; i++){
					if(mServiceInfos[i].name.equals(serviceName)){
						service.setAction(PluginTool.getInstance().createPluginInfoAction(pluginInfo.packageInfo.packageName, serviceName));
						service.setPackage(PluginsManager.getInstance().hostContext.getPackageName());
						service.setClass(PluginsManager.getInstance().hostContext, ProxyServiceExt.class);
						ProxyServiceExt.pendingBindIds.put(serviceName, conn.hashCode());
						break;
					}
				}
			}
		}
		return super.bindService(service, conn, flags);
	}

	/**
	 * ProxyServiceExt handles the unbind only if this plugin recorded the connection's hashCode,
	 * an instance is running and it accepts the unbind; otherwise the system unbind runs.
	 */
	@Override
	public void unbindService(ServiceConnection conn) {
		if(!pluginInfo.connections.containsKey(conn.hashCode()) || ProxyServiceExt.instance == null 
				|| !ProxyServiceExt.instance.unbindPluginService(conn, pluginInfo.packageInfo.packageName)){
			super.unbindService(conn);
		}
	}
	
	/**
	 * Uses the same class resolution as bindService. A declared plugin service is redirected to
	 * ProxyServiceExt in the host package, with the plugin service encoded in the action;
	 * undeclared names reach the system unchanged.
	 */
	@Override
	public ComponentName startService(Intent service) {
		String serviceName = service.getComponent() != null ? service.getComponent().getClassName() : pluginInfo.findClassNameByAction(service.getAction());
		if(!TextUtils.isEmpty(serviceName)){
			ServiceInfo[] mServiceInfos = pluginInfo.packageInfo.services;
			for(int i = 0; i < mServiceInfos.length; i++){
				if(mServiceInfos[i].name.equals(serviceName)){
					service.setAction(PluginTool.getInstance().createPluginInfoAction(pluginInfo.packageInfo.packageName, serviceName));
					service.setPackage(PluginsManager.getInstance().hostContext.getPackageName());
					service.setClass(PluginsManager.getInstance().hostContext, ProxyServiceExt.class);
					break;
				}
			}
		}
		return super.startService(service);
	}
	
	/**
	 * A declared plugin service is stopped through ProxyServiceExt instead of the system, and
	 * false is returned when no instance exists. Unlike startService, the intent's class is left
	 * as is.
	 */
	@Override
	public boolean stopService(Intent service) {
		String serviceName = service.getComponent() != null ? service.getComponent().getClassName() : pluginInfo.findClassNameByAction(service.getAction());
		if(!TextUtils.isEmpty(serviceName)){
			ServiceInfo[] mServiceInfos = pluginInfo.packageInfo.services;
			for(int i = 0; i < mServiceInfos.length; i++){
				if(mServiceInfos[i].name.equals(serviceName)){
					service.setAction(PluginTool.getInstance().createPluginInfoAction(pluginInfo.packageInfo.packageName, serviceName));
					service.setPackage(PluginsManager.getInstance().hostContext.getPackageName());
					return ProxyServiceExt.instance != null ? ProxyServiceExt.instance.stopPluginService(service) : false;
				}
			}
		}
		return super.stopService(service);
	}

	/**
	 * The system delivers results to this host activity; they reach the plugin activity only after
	 * the framework's own handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		new StringBuilder(String.valueOf(toString())).append(".onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		if (delegate != null) {
			delegate.dispatchResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		new StringBuilder(String.valueOf(toString())).append(".onAttachFragment");
		super.onAttachFragment(fragment);
		if (delegate != null) {
			delegate.attachFragment(fragment);
		}
	}

	@Override
	public void onAttachedToWindow() {
		new StringBuilder(String.valueOf(toString())).append(".onAttachedToWindow");
		super.onAttachedToWindow();
		if (delegate != null) {
			delegate.attachedToWindow();
		}
	}

	/**
	 * The plugin activity sees the new configuration before the framework applies it to this
	 * activity.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		new StringBuilder(String.valueOf(toString())).append(".onConfigurationChanged");
		if (delegate != null) {
			delegate.configurationChanged(newConfig);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onContentChanged() {
		if (delegate != null) {
			delegate.contentChanged();
		}
		super.onContentChanged();
	}

	/**
	 * initPlugin must run before super.onCreate so the plugin theme and resources are in place
	 * when the framework reads them. If initPlugin finishes the activity, super.onCreate still
	 * runs and create is skipped because delegate is null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initPlugin();
		super.onCreate(savedInstanceState);
		new StringBuilder(String.valueOf(toString())).append(".onCreate");
		if (delegate != null) {
			delegate.create(savedInstanceState);
		}
	}

	@Override
	public CharSequence onCreateDescription() {
		new StringBuilder(String.valueOf(toString())).append(".onCreateDescription");
		// For callbacks that return a value, the delegate's answer replaces the framework's
		// whenever a delegate exists.
		return delegate != null ? delegate.createDescription() : super.onCreateDescription();
	}

	@Override
	public View onCreatePanelView(int featureId) {
		new StringBuilder(String.valueOf(toString())).append(".onCreatePanelView");
		return delegate != null ? delegate.createPanelView(featureId) : super.onCreatePanelView(featureId);
	}

	@Override
	public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
		new StringBuilder(String.valueOf(toString())).append(".onCreateThumbnail");
		return delegate != null ? delegate.createThumbnail(outBitmap, canvas) : super.onCreateThumbnail(outBitmap, canvas);
	}

	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		new StringBuilder(String.valueOf(toString())).append(".onCreateView parent");
		return delegate != null ? delegate.createNamedView(parent, name, context, attrs) : super.onCreateView(parent, name, context, attrs);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		new StringBuilder(String.valueOf(toString())).append(".onCreateView");
		return delegate != null ? delegate.createView(name, context, attrs) : super.onCreateView(name, context, attrs);
	}

	/**
	 * The stack entry is removed before the plugin activity's destroy runs, keyed by the package
	 * and class decoded at launch.
	 */
	@Override
	protected void onDestroy() {
		new StringBuilder(String.valueOf(toString())).append(".onDestroy");
		ActivityStackManager.getInstance().removeActivity(packageName, className);
		if (delegate != null) {
			delegate.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onDetachedFromWindow() {
		new StringBuilder(String.valueOf(toString())).append(".onDetachedFromWindow");
		super.onDetachedFromWindow();
		if (delegate != null) {
			delegate.detachedFromWindow();
		}
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		new StringBuilder(String.valueOf(toString())).append(".onGenericMotionEvent");
		return delegate != null ? delegate.genericMotionEvent(event) : super.onGenericMotionEvent(event);
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		new StringBuilder(String.valueOf(toString())).append(".onOptionsMenuClosed");
		if (delegate != null) {
			delegate.optionsMenuClosed(menu);
		}
		super.onOptionsMenuClosed(menu);
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		if (delegate != null) {
			delegate.onPanelClosed(featureId, menu);
		}
		super.onPanelClosed(featureId, menu);
	}

	@Override
	protected void onPause() {
		new StringBuilder(String.valueOf(toString())).append(".onPause");
		if (delegate != null) {
			delegate.pause();
		}
		super.onPause();
	}

	@Override
	protected void onPostResume() {
		if (delegate != null) {
			delegate.postResume();
		}
		super.onPostResume();
	}

	/**
	 * Permission results arrive at this host activity and are forwarded to the plugin after the
	 * framework handles them.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(delegate != null) {
			delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onRestart() {
		new StringBuilder(String.valueOf(toString())).append(".onRestart");
		if (delegate != null) {
			delegate.restart();
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {
		new StringBuilder(String.valueOf(toString())).append(".onResume");
		if (delegate != null) {
			delegate.resume();
		}
		super.onResume();
	}

	/**
	 * For start, resume, restart, pause and stop, the plugin activity is notified before the
	 * host's own super call runs.
	 */
	@Override
	protected void onStart() {
		new StringBuilder(String.valueOf(toString())).append(".onStart");
		if (delegate != null) {
			delegate.start();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		new StringBuilder(String.valueOf(toString())).append(".onStop");
		if (delegate != null) {
			delegate.stop();
		}
		super.onStop();
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		if (delegate != null) {
			delegate.windowAttributesChanged(params);
		}
		super.onWindowAttributesChanged(params);
	}

	/**
	 * The plugin activity is notified, and the host call still runs with the same animation ids.
	 */
	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		if (delegate != null) {
			delegate.overridePendingTransition(enterAnim, exitAnim);
		}
		super.overridePendingTransition(enterAnim, exitAnim);
	}
	
	/**
	 * Host state is written first, then the plugin activity's.
	 */
	@Override
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer,
			String[] args) {
		super.dump(prefix, fd, writer, args);
		if (delegate != null) {
			delegate.dump(prefix, fd, writer, args);
		}
	}
	
	// Inject Content
	// ===========================================================
	@Override
	public Context getApplicationContext() {
		// Returns the plugin's Application once it exists; before initPlugin, or if creating it
		// failed, returns the host's application context.
		return pluginInfo != null && pluginInfo.application != null ? pluginInfo.application : super.getApplicationContext();
	}

	@Override
	public ApplicationInfo getApplicationInfo() {
		return pluginInfo != null && pluginInfo.packageInfo != null && pluginInfo.packageInfo.applicationInfo != null ? pluginInfo.packageInfo.applicationInfo : super.getApplicationInfo();
	}

	@Override
	public AssetManager getAssets() {
		// Falls back to the host's assets whenever pluginInfo or its AssetManager is null.
		return pluginInfo == null ? super.getAssets() : pluginInfo.assetManager == null ? super.getAssets() : pluginInfo.assetManager;
	}

	@Override
	public ClassLoader getClassLoader() {
		return pluginInfo != null && pluginInfo.classLoader != null ? pluginInfo.classLoader : super.getClassLoader();
	}

	@Override
	public String getPackageCodePath() {
		// The plugin's base APK path, which is null until initPlugin has run.
		return pluginPath;
	}

	@Override
	public PackageManager getPackageManager() {
		return pluginInfo != null && pluginInfo.packageManager != null ? pluginInfo.packageManager : super.getPackageManager();
	}

	@Override
	public String getPackageName() {
		// Code in the plugin sees its own package name here; before pluginInfo is set, the host's
		// name is returned.
		String pluginPackageName = pluginInfo != null && pluginInfo.packageInfo != null ? pluginInfo.packageInfo.packageName : super.getPackageName();
		new StringBuilder("getPackageName : ").append(pluginPackageName);
		return pluginPackageName;
	}

	@Override
	public Resources getResources() {
		return pluginInfo == null ? super.getResources() : pluginInfo.resources == null ? super.getResources() : pluginInfo.resources;
	}

	/**
	 * Asks a PluginPackageManager that wraps the host's package manager, creating it and caching
	 * it in PluginsManager on first use.
	 */
	@Override
	public boolean shouldShowRequestPermissionRationale(String permission) {
		if(PluginsManager.getInstance().packageManager == null) {
			PluginsManager.getInstance().packageManager = new PluginPackageManager(PluginsManager.getInstance().hostContext.getPackageManager());
		}
		return PluginsManager.getInstance().packageManager.shouldShowRequestPermissionRationale(permission);
	}

	/**
	 * Records this activity's plugin package in PluginsManager before every lookup; the service
	 * itself still comes from the host.
	 */
	@Override
	public Object getSystemService(String name) {
		PluginsManager.getInstance().pluginPackageName = packageName;
		return super.getSystemService(name);
	}
}
