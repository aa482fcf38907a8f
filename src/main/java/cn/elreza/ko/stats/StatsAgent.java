/*
 * Forwards like EventReporter: id-only events go with empty data, game, version and operation
 * strings, and StatsEvents pass through.
 */
package cn.elreza.ko.stats;

import android.content.Context;

/**
 * 统计上报入口, 转交 {@link StatsReporter}.
 */
public final class StatsAgent {

    public static void onEvent(Context context, String eventId) {
        StatsReporter.onEvent(context, eventId, "", "", "", "", null);
    }

    public static void report(Context context, StatsEvent event) {
        StatsReporter.report(context, event);
    }
}
