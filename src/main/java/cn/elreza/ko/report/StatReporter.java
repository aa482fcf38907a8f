/*
 * Queues statistics events in a shared static list and sends them as GET requests. Every report
 * overload builds a ReportEvent and ends in report(Context, ReportEvent), which stamps the queue
 * time and flushes once the event is immediate or the queue reaches BATCH_SIZE; onPageEnd also
 * flushes. flush empties the queue under its lock, and then send adds the built-in params, info,
 * eventTime, statKey and channel. init and configServer must run first: without appContext page
 * events are skipped and onPageEnd's flush does nothing, and without a server each flushed event
 * is dropped.
 */
package cn.elreza.ko.report;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计上报: 事件以 GET 参数(内建参数 + eventTime + info=自定义参数 JSON)发往统计服务器的
 * wc4/eventStatReport.do. 普通事件攒够 {@link #BATCH_SIZE} 个或页面结束时发送, immediate 事件立即发送.
 */
public final class StatReporter {

    private static final Logger LOG = Logger.getLogger(StatReporter.class);

    static final int BATCH_SIZE = 10;
    static final String REPORT_PATH = "/wc4/eventStatReport.do";

    private static Context appContext;
    private static String statKey;
    private static String channel;
    private static String server;
    private static String path = "";
    /**
     * Guarded by its own monitor, which also guards eventTimes.
     */
    private static final List<ReportEvent> pending = new ArrayList<ReportEvent>();
    private static final Map<String, Long> pageStartTimes = new HashMap<String, Long>();
    /**
     * Keyed by object identity, so reporting the same object again replaces its stored time.
     */
    private static final Map<ReportEvent, Long> eventTimes = new IdentityHashMap<ReportEvent, Long>();

    public static void init(Context context, String key, String channelName) {
        // Stores the application context, falling back to the given context when that is null;
        // onPageEnd flushes with it.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        statKey = key;
        channel = channelName;
    }

    public static void configServer(String statServer, String statPath) {
        server = statServer;
        // A null path becomes empty, so server "s" with a null path sends to
        // "s/wc4/eventStatReport.do".
        path = statPath == null ? "" : statPath;
    }

    public static void pageStart(Context context) {
        // Pages are keyed by the context's simple class name, so two screens of one class share a
        // start time.
        onPageStart(context.getClass().getSimpleName());
    }

    public static void pageEnd(Context context) {
        onPageEnd(context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        synchronized (pageStartTimes) {
            // A repeated start of the same page replaces the earlier time.
            pageStartTimes.put(page, System.currentTimeMillis());
        }
    }

    /**
     * 页面停留时长作为事件 "page" 上报, 同时发出积攒的事件.
     */
    public static void onPageEnd(String page) {
        Long start;
        synchronized (pageStartTimes) {
            start = pageStartTimes.remove(page);
        }
        if (start != null && appContext != null) {
            // Stay time is whole seconds by integer division: 2500 ms gives time=2. A page with no
            // recorded start sends no event but still flushes.
            report(appContext, "page", "name=" + page + "&time=" + (System.currentTimeMillis() - start) / 1000,
                    "", "", "", null);
        }
        flush(appContext);
    }

    public static void report(Context context, ReportEvent event) {
        if (event == null) {
            return;
        }
        synchronized (pending) {
            eventTimes.put(event, System.currentTimeMillis());
            pending.add(event);
            // Normal events wait until the queue holds BATCH_SIZE: the tenth brings the size to 10
            // and flushes all ten. An immediate event also flushes everything queued before it.
            if (!event.immediate && pending.size() < BATCH_SIZE) {
                return;
            }
        }
        flush(context);
    }

    /**
     * 立即发往指定地址(而非统计服务器).
     */
    public static void report(Context context, ReportEvent event, String url) {
        // Skips the queue; no queue time is stored, so eventTime is the send time.
        send(context, event, url);
    }

    public static void report(Context context, String eventId, HashMap<String, String> params) {
        ReportEvent event = ReportEvent.create(eventId);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                event.putParam(e.getKey(), e.getValue());
            }
        }
        report(context, event);
    }

    public static void report(Context context, String eventId, String eventData, String gameId,
                              String versionGame, String operation, Object extra) {
        ReportEvent event = ReportEvent.create(eventId);
        event.setEventData(eventData);
        event.setGameId(gameId);
        event.setVersionGame(versionGame);
        event.setOperation(operation);
        if (extra != null) {
            event.putParam("info", String.valueOf(extra));
        }
        report(context, event);
    }

    public static void onEvent(Context context, String eventId) {
        report(context, ReportEvent.create(eventId));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        // The params are copied into a new HashMap before use.
        report(context, eventId, params == null ? null : new HashMap<String, String>(params));
    }

    public static void onEvent(Context context, String eventId, String eventData, String gameId,
                               String versionGame, String operation, Object extra) {
        report(context, eventId, eventData, gameId, versionGame, operation, extra);
    }

    public static void reportEvent(Context context, String eventId) {
        onEvent(context, eventId);
    }

    public static void reportEvent(Context context, String eventId, String eventData, String gameId,
                                   String versionGame, String operation, Object extra) {
        report(context, eventId, eventData, gameId, versionGame, operation, extra);
    }

    public static void reportEvent(Context context, StatEvent statEvent) {
        ReportEvent event = ReportEvent.create(statEvent.action);
        event.setEventData(statEvent.label);
        for (Map.Entry<String, String> e : statEvent.extras.entrySet()) {
            event.putParam(e.getKey(), e.getValue());
        }
        report(context, event);
    }

    public static void reportError(Context context, String message) {
        ReportEvent event = ReportEvent.create("error");
        event.setEventData(message);
        // Immediate, so the error and any queued events go out at once.
        event.immediate = true;
        report(context, event);
    }

    private static void flush(Context context) {
        // With no context the queue is left as it is, to be sent by a later flush.
        if (context == null) {
            return;
        }
        List<ReportEvent> toSend;
        synchronized (pending) {
            // Copy and clear under the lock, then send outside it so report callers are not held
            // up by request setup.
            toSend = new ArrayList<ReportEvent>(pending);
            pending.clear();
        }
        for (ReportEvent e : toSend) {
            send(context, e);
        }
    }

    /**
     * 内建参数原样提交, 自定义参数合并为 info(JSON); 未配置服务器时不发送.
     */
    private static void send(Context context, ReportEvent event) {
        if (TextUtils.isEmpty(server)) {
            synchronized (pending) {
                // Removes the stored queue time too, so eventTimes does not keep the dropped
                // event.
                eventTimes.remove(event);
            }
            LOG.dd("stat server not configured, event %s dropped", event.eventId);
            return;
        }
        send(context, event, server + path + REPORT_PATH);
    }

    private static void send(Context context, ReportEvent event, String url) {
        if (context == null) {
            return;
        }
        KORequest request = new KORequest(url, false);
        request.buildRequestParams2Json = false;
        request.isParamRequireEncrypt = false;
        HashMap<String, String> builtin = event.getBuiltinParams();
        if (builtin != null) {
            for (Map.Entry<String, String> e : builtin.entrySet()) {
                request.put(e.getKey(), e.getValue());
            }
        }
        HashMap<String, String> custom = event.getCustomParams();
        // Custom params are sent as one JSON string under info, unless the event already has a
        // non-empty info param.
        if (custom != null && TextUtils.isEmpty(event.params.get("info"))) {
            request.put("info", new JSONObject(custom).toString());
        }
        Long queuedAt;
        synchronized (pending) {
            queuedAt = eventTimes.remove(event);
        }
        // Queue time in ms, or now if the event was never queued; sent in whole seconds, so
        // 12345678 ms becomes 12345.
        long eventTime = queuedAt != null ? queuedAt : System.currentTimeMillis();
        request.put("eventTime", String.valueOf(eventTime / 1000));
        if (!TextUtils.isEmpty(statKey)) {
            request.put("statKey", statKey);
        }
        // The channel from init is added only when the built-in params carry none.
        if (!TextUtils.isEmpty(channel) && (builtin == null || TextUtils.isEmpty(builtin.get("channel")))) {
            request.put("channel", channel);
        }
        new KORequestWorker<Object>(false).doGetRequest(context, request, Object.class, new QuietCallback());
    }

    /**
     * 统计结果不提示用户.
     */
    static final class QuietCallback extends SimpleRequestCallback<Object> {
        @Override
        public void onResponseSucceed(Response<Object> response) {
        }
    }
}
