/*
 * Logs a tag with the current System.nanoTime value; only the point in time is recorded, not a
 * duration.
 */
package cn.elreza.ko.util;

import cn.elreza.ko.log.Logger;

/**
 * 调试计时: 记录一个标签开始的时间点(纳秒).
 */
public class DebugTool {
	private static final Logger logger = Logger.getLogger(DebugTool.class);

	public static void startTrackTimeNanos(String tag) {
		logger.dd("track %s at %d ns", tag, System.nanoTime());
	}
}
