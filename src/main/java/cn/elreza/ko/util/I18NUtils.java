package cn.elreza.ko.util;

import android.content.Context;

import java.util.Locale;

/**
 * 系统语言.
 */
public class I18NUtils {

	/** 请求参数 stype/sysLanguage: 中文系统 */
	public static final int SYSTEM_TYPE_CHINESE = 10;
	/** 请求参数 stype/sysLanguage: 其他语言 */
	public static final int SYSTEM_TYPE_OTHER = 11;

	public static boolean isChineseSystem() {
		return "zh".equals(Locale.getDefault().getLanguage());
	}

	public static boolean isChineseSystem(Context context) {
		return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
	}

	public static int getKoSystemType(Context context) {
		return isChineseSystem(context) ? SYSTEM_TYPE_CHINESE : SYSTEM_TYPE_OTHER;
	}
}
