/*
 * Collects device facts: build strings, /proc key-value files parsed into Properties, CPU count,
 * density, screen size, the GLES major version and hidden system properties read by reflection.
 * loadScreenInfo caches the screen size in two static fields. The no-argument getters use that
 * cache and fall back to system metrics while it is still 0. GL_RENDERER and GL_VERSION are public
 * static strings that stay empty until assigned.
 */
package cn.elreza.ko.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 设备信息: 屏幕, CPU, 内存, GPU, 系统属性.
 */
public class DeviceUtils extends DeviceBasicUtils {

	/** GL 回调中取得的 GPU 名称与 OpenGL ES 版本 */
	public static String GL_RENDERER = "";
	public static String GL_VERSION = "";

	private static int screenWidth;
	private static int screenHeight;

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModelString() {
		return Build.MODEL;
	}

	/** /proc/cpuinfo 的 "键 : 值" 行 */
	public static Properties getCPUInfo() {
		return readProcInfo("/proc/cpuinfo");
	}

	/** /proc/meminfo 的 "键: 值" 行, 如 MemTotal = "2048000 kB" */
	public static Properties getMemInfo() {
		return readProcInfo("/proc/meminfo");
	}

	private static Properties readProcInfo(String path) {
		Properties props = new Properties();
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			String line;
			while ((line = reader.readLine()) != null) {
				int colon = line.indexOf(':');
				// colon > 0 skips lines with no colon or an empty key. For example, "processor\t:
				// 0" becomes processor="0". Keys that repeat, such as one block per CPU, keep the
				// last value.
				if (colon > 0) {
					props.setProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
				}
			}
		} catch (IOException e) {
			// 返回已读到的部分
		}
		// On an IOException, the lines read before the error are kept.
		return props;
	}

	public static int getCpuCount() {
		return Runtime.getRuntime().availableProcessors();
	}

	public static float getDensity() {
		// System resources ignore the app's own configuration, while the Context overload uses it.
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/** 记录屏幕尺寸, 供无参的 getScreenWidth/getScreenHeight 使用 */
	public static void loadScreenInfo(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	public static int getScreenWidth() {
		// 0 means loadScreenInfo has not run yet, so the current system width is used instead.
		return screenWidth != 0 ? screenWidth : Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return screenHeight != 0 ? screenHeight : Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getOpenGLESMajorVersion(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// reqGlEsVersion holds the major version in its upper 16 bits, e.g. 0x30000 >> 16 = 3.
		return am.getDeviceConfigurationInfo().reqGlEsVersion >> 16;
	}

	/** 保存 GPU 信息到配置 */
	public static void saveGpuInfo(Context context, String renderer, String version) {
		// Stored under the keys gpu_renderer and gpu_version; the static GL fields are left
		// unchanged.
		SharedPreferenceUtils.setString(context, "gpu_renderer", renderer);
		SharedPreferenceUtils.setString(context, "gpu_version", version);
	}

	/** 系统属性值, 未设置时为 "unknown" */
	public static String getSystemProperty(String name) {
		try {
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			Method get = clazz.getMethod("get", String.class, String.class);
			// android.os.SystemProperties is reached by reflection. Any failure, a null value or
			// an empty value gives "unknown".
			String value = (String) get.invoke(null, name, "unknown");
			return value == null || value.length() == 0 ? "unknown" : value;
		} catch (Exception e) {
			return "unknown";
		}
	}
}
