/*
 * Static helpers that act on games in one of two ways. Normal APKs go through system intents and
 * PackageManager; plugins are passed to PluginsManager's singleton. Each normal action that opens
 * a screen adds FLAG_ACTIVITY_NEW_TASK, so any Context, not only an Activity, can start it.
 */
package cn.elreza.ko.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

import cn.elreza.ko.plugin.framework.manager.PluginsManager;

/**
 * 安装, 启动, 卸载 APK 游戏; 插件游戏交给插件框架(PluginsManager).
 */
public class ApkUtils {

	/** 打开系统安装界面 */
	public static void install(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type makes the system installer handle the file.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void installPlugin(Context context, String apkPath) {
		PluginsManager.getInstance().install(context, apkPath);
	}

	public static boolean isInstalled(Context context, String packageName) {
		try {
			// Flags 0 ask for basic info only. A missing package throws NameNotFoundException,
			// which becomes false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 包含已卸载但保留数据的包 */
	public static boolean checkApkExist(Context context, String packageName) {
		try {
			// Unlike isInstalled, this can return true for a package that was removed with its
			// data kept.
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isPluginInstalled(Context context, String packageName) {
		return PluginsManager.getInstance().isPluginInstalled(context, packageName);
	}

	/** 通过启动 Intent 打开应用; 没有启动 Intent 时返回 false */
	public static boolean launch(Context context, String packageName) {
		// This is null when the package is missing or has no launcher entry.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent == null) {
			return false;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}

	/** 没有启动入口的应用: 打开它的第一个 Activity */
	public static void launchHiddenApp(Context context, String packageName) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			// Takes the first entry of the activities array. A package with no activities starts
			// nothing, and the method returns without notice.
			if (info.activities != null && info.activities.length > 0) {
				Intent intent = new Intent();
				intent.setClassName(packageName, info.activities[0].name);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// 未安装: 不启动
		}
	}

	public static void launchPlugin(Context context, String packageName) {
		// The third argument is passed as null.
		PluginsManager.getInstance().startPlugin(context, packageName, null);
	}

	/** 打开系统卸载界面 */
	public static void uninstallApk(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void uninstallPlugin(Context context, String packageName) {
		PluginsManager.getInstance().uninstall(context, packageName);
	}
}
