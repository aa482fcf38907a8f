package cn.elreza.ko.util;

import android.content.Context;

/**
 * 应用包判断.
 */
public class PackageUtils {

	public static boolean isInstallApp(Context context, String packageName) {
		return AppBasicUtils.getVersionCode(context, packageName) != -1;
	}
}
