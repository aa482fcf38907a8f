package cn.elreza.ko.tv.analytics;

import android.content.Context;

import cn.elreza.ko.report.ReportEvent;

/**
 * 统计事件跟踪器.
 */
public final class EventTracker {

	/**
	 * 创建带用户标签的统计事件.
	 * 
	 * @param context
	 *            应用程序上下文.
	 * @param eventId
	 *            事件ID.
	 * @param gameId
	 *            游戏ID.
	 * @return {@link ReportEvent} 实例.
	 */
	public static ReportEvent report(Context context, String eventId, int gameId) {
		ReportEvent event = ReportEvent.create(eventId);
		// The tag is "New User" while the stored launch count is 0 or 1, otherwise "Old User".
		event.addParam("userTag", UserEvents.isNewUser(context) ? "New User" : "Old User");
		event.setGameId(String.valueOf(gameId));

		return event;
	}

}
