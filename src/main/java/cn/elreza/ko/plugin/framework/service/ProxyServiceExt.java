/*
 * Proxies plugin Service classes in the host process: the intent action names the plugin package
 * and class, PluginsManager supplies the initialized plugin, and the class is loaded from the
 * plugin's class loader, attached with this proxy's framework fields and driven through onCreate,
 * onStart, onStartCommand or onBind. Started instances are kept in pluginInfo.services by class
 * name; bound instances live in pluginInfo.connections under the integer that outside code stores
 * in pendingBindIds beforehand. Its static instance and pendingBindIds belong to this class alone,
 * so a bind through it must register the key here.
 */
package cn.elreza.ko.plugin.framework.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import cn.elreza.ko.plugin.framework.bean.PluginInfo;
import cn.elreza.ko.plugin.framework.manager.PluginsManager;
import cn.elreza.ko.plugin.framework.utils.PluginTool;
import cn.elreza.ko.plugin.framework.utils.Reflector;

import java.util.HashMap;

public class ProxyServiceExt extends Service {
	private static final String TAG = ProxyServiceExt.class.getSimpleName();

	/**
	 * Non-null only between this proxy's onCreate and onDestroy.
	 */
	public static ProxyServiceExt instance;

	/**
	 * Class name to connection key, read and removed on bind; -1 blocks creation.
	 */
	public static HashMap<String, Integer> pendingBindIds = new HashMap<String, Integer>();

	/**
	 * Saved from the last start call so they can be forwarded to the plugin service.
	 */
	private int flags;
	private int startId;

	private Service createPluginService(PluginInfo plugin, String className) {
		try {
			Class<?> pluginServiceClass = plugin.classLoader
					.loadClass(className);
			Service pluginService = (Service) pluginServiceClass.newInstance();

			Reflector hostRelectService = Reflector.wrap(this);
			Reflector pluginRelectService = Reflector.wrap(pluginService);
			// Uses the host service's thread, token and activity manager fields with the plugin's
			// own context and application, so the plugin runs under this proxy's identity.
			pluginRelectService.callMethod("attach", plugin.contextWrapper,
					hostRelectService.getFieldValue("mThread"), className,
					hostRelectService.getFieldValue("mToken"),
					plugin.application,
					hostRelectService.getFieldValue("mActivityManager"));
			return pluginService;
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Load or instantiation failures end here and make callers stop.
		return null;
	}

	private void dispatchToService(Intent intent, int type) {
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		if (TextUtils.isEmpty(action)) {
			return;
		}
		String packageName = PluginTool.getInstance().getPluginPackageNameFromAction(action);
		String className = PluginTool.getInstance().getPluginClassFromAction(action);
		PluginInfo pluginInfo = PluginsManager.getInstance().getPluginInitialized(this, packageName);
		if (pluginInfo == null) {
			return;
		}
		// A cache hit skips creation, so onCreate and setPackage happen only on the first start of
		// a class.
		Service service = pluginInfo.services.get(className);
		if (service == null) {
			service = createPluginService(pluginInfo, className);
			if (service == null) {
				return;
			}
			service.onCreate();
			pluginInfo.services.put(className, service);
			intent.setPackage(pluginInfo.packageInfo.packageName);
		}

		// 1 forwards as onStart, 2 as onStartCommand; other codes do nothing more.
		switch (type) {
		case 1:
			service.onStart(intent, this.startId);
			break;
		case 2:
			service.onStartCommand(intent, this.flags, this.startId);
			break;
		default:
			break;
		}
	}

	private IBinder bindPluginService(Intent intent) {
		if (intent == null) {
			return null;
		}
		String action = intent.getAction();
		if (TextUtils.isEmpty(action)) {
			return null;
		}
		String packageName = PluginTool.getInstance().getPluginPackageNameFromAction(action);
		String className = PluginTool.getInstance().getPluginClassFromAction(action);
		PluginInfo pluginInfo = PluginsManager.getInstance().getPluginInitialized(this, packageName);
		// Removing the entry at once makes every pending key single-use.
		int bindStartKey = pendingBindIds.get(className);
		pendingBindIds.remove(className);
		if (pluginInfo == null) {
			return null;
		}
		Service pluginService = pluginInfo.connections.get(bindStartKey);
		// A service already bound under this key, or a key of -1, leaves the method returning
		// null.
		if ((pluginService == null) && (bindStartKey != -1)) {
			pluginService = createPluginService(pluginInfo, className);
			if (pluginService == null) {
				return null;
			}
			pluginService.onCreate();
			pluginInfo.connections.put(bindStartKey, pluginService);
			intent.setPackage(pluginInfo.packageInfo.packageName);
			return pluginService.onBind(intent);
		}
		return null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return bindPluginService(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	public boolean stopPluginService(Intent intent) {
		if (intent == null) {
			return false;
		}
		String action = intent.getAction();
		if (TextUtils.isEmpty(action)) {
			return false;
		}

		String packageName = PluginTool.getInstance().getPluginPackageNameFromAction(action);
		String className = PluginTool.getInstance().getPluginClassFromAction(action);
		PluginInfo pluginInfo = PluginsManager.getInstance().getPluginInitialized(this, packageName);
		// A false result means no started instance was cached for that class.
		Service pluginService = pluginInfo.services.get(className);
		if (pluginService != null) {
			pluginService.onDestroy();
			pluginInfo.services.remove(className);
			return true;

		}
		return false;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		this.startId = startId;
		dispatchToService(intent, 1);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		this.flags = flags;
		this.startId = startId;
		dispatchToService(intent, 2);
		// The proxy's own start mode is returned to the system.
		return super.onStartCommand(intent, flags, startId);
	}

	public boolean unbindPluginService(ServiceConnection connection,
			String packageName) {
		PluginInfo pluginInfo = PluginsManager.getInstance().getPluginInitialized(this, packageName);
		// The lookup uses connection.hashCode, so the key stored for the bind must match it.
		Service pluginService = pluginInfo.connections.get(connection.hashCode());
		if (pluginService != null) {
			pluginService.onUnbind(new Intent());
			pluginInfo.connections.remove(Integer.valueOf(connection.hashCode()));
			// A service that is also registered as started under its class name is only unbound,
			// not destroyed.
			if (!pluginInfo.services.containsKey(pluginService.getClass().getName())) {
				pluginService.onDestroy();
			}
			return true;
		}
		return false;
	}
}
