/*
 * Two thresholds mapped to Android Log priorities, DEBUG 3 and WARN 5.
 */
package cn.elreza.ko.log;

import android.util.Log;

/**
 * 全局日志级别: 低于该级别的日志不输出.
 */
public enum LogLevel {
	LOG_LEVEL_DEBUG(Log.DEBUG), LOG_LEVEL_WARN(Log.WARN);

	final int priority;

	LogLevel(int priority) {
		this.priority = priority;
	}
}
