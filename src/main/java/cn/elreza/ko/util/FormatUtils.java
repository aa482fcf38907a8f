package cn.elreza.ko.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文字格式: 日期, 播放时间, 百分比, 网址判断.
 */
public class FormatUtils {

	/** yyyy-MM-dd */
	public static String parseDate(long timeMillis) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMillis));
	}

	/** 毫秒 -> "mm:ss" (分钟可超过 59) */
	public static String parseMillisecond(int millis) {
		int seconds = millis / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/** 日期文字从 fromPattern 转为 toPattern; 解析失败时原样返回 */
	public static String changeDataFormat(String date, String fromPattern, String toPattern) {
		try {
			Date d = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date);
			return new SimpleDateFormat(toPattern, Locale.getDefault()).format(d);
		} catch (ParseException e) {
			return date;
		}
	}

	/** 比例(0-1) -> 四舍五入的百分比文字, 如 0.456 -> "46%" */
	public static String toPercentage(float ratio) {
		return Math.round(ratio * 100) + "%";
	}

	public static boolean isHttpURL(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}
}
