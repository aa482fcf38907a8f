/*
 * Formats times relative to now and parses date text, using the device's default locale and time
 * zone.
 */
package cn.elreza.ko.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.elreza.ko.R;

/**
 * 日期时间: "多久以前"文字, 是否今天, 日期文字转毫秒.
 */
public class DateTimeUtils {

	/**
	 * 距今多久: 1分钟内 "刚刚", 1小时内 "N分钟前", 1天内 "N小时前", 更早为日期 yyyy-MM-dd.
	 */
	public static String computeHowLongAgo(Context context, long timeMillis) {
		long diff = System.currentTimeMillis() - timeMillis;
		// A future time gives a negative diff, so it also reads as just now.
		if (diff < 60 * 1000L) {
			return context.getString(R.string.just_now);
		} else if (diff < 3600 * 1000L) {
			// Integer division rounds down, e.g. 150000 ms is 2 minutes, and 7199999 ms reaches
			// the next branch as 1 hour.
			return context.getString(R.string.minutes_ago, (int) (diff / 60000L));
		} else if (diff < 24 * 3600 * 1000L) {
			return context.getString(R.string.hours_ago, (int) (diff / 3600000L));
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(timeMillis));
	}

	/** 时间是否在今天(本地时区) */
	public static boolean isToday(long timeMillis) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(timeMillis);
		// Matching both year and day of year compares calendar days, so 23:59 and 00:01 on the
		// next day differ.
		return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
	}

	/** 按 pattern 解析日期文字为毫秒, 解析失败时为 null */
	public static Long transferStringDateToLong(String pattern, String date) {
		try {
			// parse reads from the start of the text and ignores anything trailing, so a longer
			// string can still succeed.
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
		} catch (ParseException e) {
			return null;
		}
	}
}
