/*
 * Routes StatsEvents: when a URL is set the event goes to that URL at once, skipping the queue;
 * otherwise it joins StatReporter's batch. onEvent passes straight through.
 */
package cn.elreza.ko.stats;

import android.content.Context;

import cn.elreza.ko.report.StatReporter;

/**
 * StatsEvent 上报: 指定了地址的事件立即发往该地址, 其余交给 {@link StatReporter}.
 */
public final class StatsReporter {

    public static void report(Context context, StatsEvent event) {
        if (event.url != null) {
            StatReporter.report(context, event, event.url);
        } else {
            StatReporter.report(context, event);
        }
    }

    public static void onEvent(Context context, String eventId, String eventData, String gameId,
                               String versionGame, String operation, Object extra) {
        StatReporter.onEvent(context, eventId, eventData, gameId, versionGame, operation, extra);
    }
}
