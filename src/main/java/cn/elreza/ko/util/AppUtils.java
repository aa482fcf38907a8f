/*
 * Adds to AppBasicUtils the partner and stats keys from manifest meta-data, plugin-mode checks
 * based on the static IS_APP_AS_PLUGIN flag, a system-app test on application flags, a
 * main-process test and SDK-level checks.
 */
package cn.elreza.ko.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;

import cn.elreza.ko.plugin.framework.utils.HostUtils;

/**
 * 应用信息: 版本, 渠道与合作方参数(manifest meta-data), 进程与系统应用判断.
 */
public class AppUtils extends AppBasicUtils {

	/** 合作方应用ID: meta-data KO_APP_ID */
	public static String getKOPartnerAppId(Context context) {
		return getMetaData(context, "KO_APP_ID");
	}

	/** 合作方应用KEY: meta-data KO_APP_KEY */
	public static String getKOPartnerAppKey(Context context) {
		return getMetaData(context, "KO_APP_KEY");
	}

	/** 统计KEY: meta-data KO_STAT_KEY */
	public static String getKOStatKey(Context context) {
		return getMetaData(context, "KO_STAT_KEY");
	}

	/** 内部构建号: meta-data KO_BUILD_CODE, 没有时为 versionCode */
	public static String getInternalBuildCode(Context context) {
		String code = getMetaData(context, "KO_BUILD_CODE");
		// An empty meta-data value falls back to the versionCode as text, e.g. no KO_BUILD_CODE
		// and versionCode 37 give "37".
		return code.length() > 0 ? code : String.valueOf(getVersionCode(context));
	}

	/** 已安装插件的 versionCode, 未安装时为 -1 */
	public static int getInstalledPluginVersionCode(Context context, String packageName) {
		return HostUtils.getInstalledPluginVersionCode(context, packageName);
	}

	/** 作为插件运行时自身apk的路径, 否则为 "no_dex_path" */
	public static String getAppAsPluginPath(Context context) {
		// Reads the IS_APP_AS_PLUGIN flag inherited from AppBasicUtils, which is false unless
		// something assigns it.
		return IS_APP_AS_PLUGIN ? context.getPackageCodePath() : "no_dex_path";
	}

	public static boolean isAsPlugin(Context context) {
		return IS_APP_AS_PLUGIN;
	}

	public static boolean isAsSystemApp(Context context) {
		return isSystemApp(context.getApplicationInfo());
	}

	public static boolean isSystemApp(ApplicationInfo info) {
		// Updated system apps also match, so a system app that has received an update still
		// returns true.
		return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
	}

	/** 当前进程是否为主进程(进程名等于包名) */
	public static boolean isInMainProcess(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// If the process list is null, or no entry has this pid, the method falls back to true.
		if (am.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == Process.myPid()) {
					// A process whose name carries a suffix, such as package:remote, differs from
					// the package name and gives false.
					return context.getPackageName().equals(info.processName);
				}
			}
		}
		return true;
	}

	public static boolean isJellyBeanUpperVersion() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean isJellyBeanMR1UpperVersion() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}
}
