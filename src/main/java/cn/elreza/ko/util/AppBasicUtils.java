/*
 * Reads this app's version and manifest meta-data through PackageManager. Lookups that fail return
 * -1 or an empty string instead of throwing.
 */
package cn.elreza.ko.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 应用基本信息: 版本, 渠道(manifest meta-data).
 */
public class AppBasicUtils {

	/** 本应用是否作为插件运行在宿主中 */
	public static boolean IS_APP_AS_PLUGIN = false;

	public static int getVersionCode(Context context) {
		return getVersionCode(context, context.getPackageName());
	}

	/**
	 * 已安装应用的 versionCode, 未安装时为 -1
	 */
	public static int getVersionCode(Context context, String packageName) {
		try {
			// Flags 0 are enough, since only versionCode is read.
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}

	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// versionName can be null when the manifest sets none.
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** 渠道: meta-data KO_CHANNEL */
	public static String getKOChannel(Context context) {
		return getMetaData(context, "KO_CHANNEL");
	}

	/** manifest 中 application 的 meta-data 值, 没有时为 "" */
	static String getMetaData(Context context, String name) {
		try {
			// GET_META_DATA is needed; without it, info.metaData comes back null.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// Handles both a missing meta-data bundle and a missing key. Values of any type become
			// text, e.g. an integer meta-data value 5 gives "5".
			Object value = metaData == null ? null : metaData.get(name);
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
