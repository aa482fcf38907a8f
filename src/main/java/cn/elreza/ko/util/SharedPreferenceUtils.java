package cn.elreza.ko.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 读写. 默认文件为应用的默认配置文件(包名_preferences);
 * 对象值以 Java 序列化后的 Base64 文本保存.
 */
public class SharedPreferenceUtils {

	public static SharedPreferences getSharedPreferences(Context context) {
		return getSharedPreferences(context, Context.MODE_PRIVATE);
	}

	static SharedPreferences getSharedPreferences(Context context, int mode) {
		return context.getSharedPreferences(context.getPackageName() + "_preferences", mode);
	}

	public static SharedPreferences getSharedPreferences(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static SharedPreferences.Editor getSharedPreferencesEditor(Context context, String name) {
		return getSharedPreferences(context, name).edit();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getSharedPreferences(context).getBoolean(key, defValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue, int mode) {
		return getSharedPreferences(context, mode).getBoolean(key, defValue);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		getSharedPreferences(context).edit().putBoolean(key, value).apply();
	}

	public static void setBoolean(Context context, String key, boolean value, int mode) {
		getSharedPreferences(context, mode).edit().putBoolean(key, value).apply();
	}

	public static int getInt(Context context, String key, int defValue) {
		return getSharedPreferences(context).getInt(key, defValue);
	}

	public static void setInt(Context context, String key, int value) {
		getSharedPreferences(context).edit().putInt(key, value).apply();
	}

	public static long getLong(Context context, String key, long defValue) {
		return getSharedPreferences(context).getLong(key, defValue);
	}

	public static void setLong(Context context, String key, long value) {
		setLong(getSharedPreferences(context).edit(), key, value);
	}

	/** 写入并提交 */
	public static void setLong(SharedPreferences.Editor editor, String key, long value) {
		editor.putLong(key, value).apply();
	}

	public static String getString(Context context, String key, String defValue) {
		return getSharedPreferences(context).getString(key, defValue);
	}

	public static void setString(Context context, String key, String value) {
		getSharedPreferences(context).edit().putString(key, value).apply();
	}

	public static void delete(Context context, String key) {
		getSharedPreferences(context).edit().remove(key).apply();
	}

	public static Object getObject(Context context, String key) {
		return getObject(getSharedPreferences(context), key);
	}

	/** 读出 setObject 保存的对象, 没有或无法还原时为 null */
	public static Object getObject(SharedPreferences prefs, String key) {
		String text = prefs.getString(key, null);
		if (text == null) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
			return null;
		}
	}

	public static void setObject(Context context, String key, Object value) {
		setObject(getSharedPreferences(context).edit(), key, value);
	}

	/** 对象须可序列化; 写入并提交 */
	public static void setObject(SharedPreferences.Editor editor, String key, Object value) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(value);
		} catch (IOException e) {
			throw new IllegalArgumentException("not serializable: " + key, e);
		}
		editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
	}
}
