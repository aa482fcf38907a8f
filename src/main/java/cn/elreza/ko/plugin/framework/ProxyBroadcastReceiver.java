/*
 * Dispatches broadcasts to receiver classes that plugins declare. registerPluginReceiver records,
 * for each action, which receiver classes belong to which plugin package, then registers the
 * shared instance for those actions. onReceive looks up the action, initializes each owning plugin
 * and calls onReceive on a new receiver instance through reflection.
 */
package cn.elreza.ko.plugin.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.elreza.ko.plugin.framework.exception.FrameworkException;
import cn.elreza.ko.plugin.framework.bean.PluginInfo;
import cn.elreza.ko.plugin.framework.bean.ReceiverInfo;
import cn.elreza.ko.plugin.framework.manager.PluginsManager;
import cn.elreza.ko.plugin.framework.utils.Reflector;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receive broadcast registered in the plug-in,And call plug logic Receiver.onReceive method.
 */
public class ProxyBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = ProxyBroadcastReceiver.class.getSimpleName();
	/**
	 * Keyed by action; each ReceiverInfo maps a receiver class to its plugin package, so the same
	 * class registered twice for one action keeps only the latest package.
	 */
	private ConcurrentHashMap<String,ReceiverInfo> receivers;
	
	ProxyBroadcastReceiver(){
		receivers = new ConcurrentHashMap<String,ReceiverInfo>();
	}
	
	public static ProxyBroadcastReceiver getInstance() {
		return ProxyBroadcastReceiverHolder.instance;
	}
	
	/**
	 * The map is updated before the shared instance is registered; an empty action list registers
	 * a filter that matches no actions.
	 */
	public void registerPluginReceiver(Context context, String packageName, String receiver, List<String> broadcastActions){
		IntentFilter intentFilter = new IntentFilter();
		for(String action : broadcastActions){
			intentFilter.addAction(action);
			ReceiverInfo info = receivers.get(action);
			if(info == null){
				info = new ReceiverInfo();
			}
			info.packageByClass.put(receiver, packageName);
			receivers.put(action, info);
		}
		context.registerReceiver(getInstance(), intentFilter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		new StringBuilder("action : ").append(intent.getAction());
		// No entry means no plugin registered this action, and the broadcast is ignored.
		ReceiverInfo receiver = receivers.get(intent.getAction());
		if(receiver != null){
			// every receiver class registered for the action is invoked
			for(String className : receiver.packageByClass.keySet()){
				String packageName = receiver.packageByClass.get(className);
				PluginInfo pluginInfo = PluginsManager.getInstance().getPluginInitialized(context, packageName);
				// A plugin that cannot be initialized is skipped, so the other receivers for the
				// action still run.
				if (pluginInfo == null) {
					continue;
				}
				new StringBuilder(String.valueOf(className)).append(".onReceive");
				try {
					// A new receiver object is created for each delivery; reflection errors are
					// printed and the loop moves on.
					Reflector.wrap(pluginInfo.classLoader.loadClass(className).newInstance()).callMethod("onReceive", context, intent);
				} catch (FrameworkException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
