/*
 * Builds device identifiers. It prefers the MAC of eth0 or wlan0 as colon-separated lowercase hex,
 * then falls back to ANDROID_ID, which itself falls back to an empty string.
 */
package cn.elreza.ko.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 设备标识: 设备ID(ANDROID_ID), MAC 地址(UDID), 设备名.
 */
public class DeviceBasicUtils {

	/** ANDROID_ID, 没有时为 "" */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	/** 本机没有电话模块时用 UDID 代替 */
	public static String getIMEI(Context context) {
		return getUDID(context);
	}

	/**
	 * 设备唯一标识: 有线(eth0)或无线(wlan0)网卡的 MAC 地址; 取不到时为 ANDROID_ID.
	 */
	public static String getUDID(Context context) {
		try {
			// The outer loop runs by name, so eth0 wins over wlan0 whatever order the interfaces
			// are listed in.
			for (String name : new String[] { "eth0", "wlan0" }) {
				for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
					byte[] mac = ni.getHardwareAddress();
					if (name.equals(ni.getName()) && mac != null && mac.length > 0) {
						StringBuilder sb = new StringBuilder();
						for (byte b : mac) {
							// A separator goes before every byte except the first, so six bytes
							// give 17 characters.
							sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
						}
						return sb.toString();
					}
				}
			}
		} catch (SocketException e) {
			// 使用 ANDROID_ID
		}
		// Reached when neither interface has a MAC address or listing the interfaces fails.
		return getDeviceId(context);
	}
}
