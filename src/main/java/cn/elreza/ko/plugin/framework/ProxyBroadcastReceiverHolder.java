/*
 * Holds the single ProxyBroadcastReceiver, created when this class is first initialized.
 */
package cn.elreza.ko.plugin.framework;

class ProxyBroadcastReceiverHolder {
	static ProxyBroadcastReceiver instance = new ProxyBroadcastReceiver();
}
