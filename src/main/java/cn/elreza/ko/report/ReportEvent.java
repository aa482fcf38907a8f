/*
 * Builds an analytics event as a flat string map. The constructor fills each new event from static
 * state set earlier by setBuiltinParams and setUser. Setters such as setEventId keep the value in
 * a field and also in the map. getBuiltinParams and getCustomParams then split the map using one
 * fixed list of system keys, compared case-insensitively. setBuiltinParams has to run before
 * events are created; otherwise the constructor only logs an error and the event carries no
 * built-in values.
 */
package cn.elreza.ko.report;

import android.os.Build;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 自定义事件类型描述
 */
public class ReportEvent {
    /**
     * 日志类
     */
    private static final Logger logger = Logger.getLogger(ReportEvent.class);

    /**
     * 预定义报表用户信息
     */
    private static String userId = "0";
    /**
     * Both values stay "0" until setUser receives a non-empty id and token, and new events copy
     * whatever is current at construction.
     */
    private static String userToken = "0";
    /**
     * Becomes true only through setUser and is never reset here.
     */
    private static boolean userSet = false;

    /**
     * 预定义内建参数值
     */
    private static ReportData builtinParams;

    /**
     * 事件参数
     */
    public boolean debugEnabled = false;
    /**
     * 立即发送(不等待批量发送)
     */
    public boolean immediate = false;
    String eventId;
    String eventData, gameId, versionGame, operation;
    /**
     * Holds every key added to the event, built-in or custom; putting an existing key again
     * replaces its value, matching keys case-sensitively.
     */
    Map<String, String> params = new HashMap<String, String>();

    /**
     * Copies the static user and built-in values into this event's map once; later changes to the
     * static state do not reach events that already exist.
     */
    public ReportEvent() {
        if (builtinParams == null) {
            logger.e("initBuiltinParams() mBuiltinParams == null, 忘记了调用 KoReportEvent.configBuiltParams() 来初始化内建参数了?");
        } else {
            addParam("userID", userId);
            addParam("token", userToken);
            addParam("versionPlat", String.valueOf(builtinParams.version));
            addParam("channel", String.valueOf(builtinParams.channel));
            addParam("innerID", String.valueOf(builtinParams.innerId));
            // Combines the API level and release name with a double underscore, so API 30 on
            // release "11" gives "30__11".
            addParam("versionSDK", String.valueOf(Build.VERSION.SDK_INT) + "__" + Build.VERSION.RELEASE);
            addParam("netStat", NetWorkManager.getInstance().getNetworkName());
            addParam("os", String.valueOf(builtinParams.platform));
            addParam("engine", String.valueOf(builtinParams.engine));
            addParam("productname", String.valueOf(builtinParams.productName));
            addParam("devicename", String.valueOf(builtinParams.device));
        }
    }

    /**
     * 创建用户自定义事件
     *
     * @param eventId 事件ID
     * @return 事件实例
     */
    public static ReportEvent create(String eventId) {
        // The eventID entry is added after the constructor's built-in entries, so it is in the map
        // by the time create returns.
        ReportEvent event = new ReportEvent();
        event.setEventId(eventId);
        return event;
    }

    /**
     * 配置内建参数值
     *
     * @param builtin 参数集合
     */
    public static void setBuiltinParams(ReportData builtin) {
        // Affects only events constructed after this call.
        builtinParams = builtin;
    }

    /**
     * 配置用户Id和Token
     *
     * @param userId    用户Id
     * @param userToken token
     */
    public static void setUser(String userId, String userToken) {
        // If either value is null or empty the call does nothing, and the earlier id, token and
        // userSet flag stay as they were.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userToken)) {
            return;
        }
        ReportEvent.userId = String.valueOf(userId);
        ReportEvent.userToken = userToken;
        ReportEvent.userSet = true;
    }

    public static boolean isUserSet() {
        return userSet;
    }

    /**
     * 增加事件注册参数
     *
     * @param key   参数名
     * @param value 参数值
     * @return 参数实例
     */
    public final ReportEvent addParam(String key, String value) {
        // Same as putParam; both return this so calls can be chained.
        putParam(key, value);
        return this;
    }

    /**
     * 存入用户自定义key value参数
     *
     * @param key   存取用
     * @param value 参数类型为字符串。
     */
    public final ReportEvent putParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * 提取出参数中的内建参数
     *
     * @return 参数表
     */
    public final HashMap<String, String> getBuiltinParams() {
        // Returns null, not an empty map, when there are no params.
        HashMap<String, String> builtmap = null;
        if (params == null) {
            return builtmap;
        }
        if (params.isEmpty()) {
            return builtmap;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            // ignore
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String value = params.get(key);
            // Only keys in this list count as built-in, so productname and devicename, which the
            // constructor adds, are not returned here.
            boolean normal = false;
            // 辨别是否是系统KV
            normal =
                    "userID".equalsIgnoreCase(key) || "eventID".equalsIgnoreCase(key) || "versionGame".equalsIgnoreCase(key)
                            || "eventData".equalsIgnoreCase(key) || "token".equalsIgnoreCase(key)
                            || "versionPlat".equalsIgnoreCase(key) || "channel".equalsIgnoreCase(key)
                            || "operation".equalsIgnoreCase(key) || "gameID".equalsIgnoreCase(key)
                            || "innerID".equalsIgnoreCase(key) || "userID".equalsIgnoreCase(key)
                            || "versionSDK".equalsIgnoreCase(key) || "netStat".equalsIgnoreCase(key)
                            || "eventTime".equalsIgnoreCase(key) || "os".equalsIgnoreCase(key)
                            || "engine".equalsIgnoreCase(key);

            // Keys outside the system list are left for getCustomParams.
            if (!normal) {
                continue;
            }
            // 存入KV
            map.put(key, value);
        }
        // info参数总是随内建参数一起提交
        map.put("info", params.get("info"));
        // The "info" key was inserted just above, even with a null value, so map is never empty
        // here and the map itself is returned.
        return map.isEmpty() ? builtmap : map;
    }

    /**
     * 提取出参数中的用户自定义参数
     *
     * @return 参数表
     */
    public final HashMap<String, String> getCustomParams() {
        // Collects every key not in the system list. An event built with built-in params plus
        // putParam("level", "3") yields productname, devicename and level, and also info if it was
        // set.
        HashMap<String, String> custommap = null;
        if (params == null) {
            return custommap;
        }
        if (params.isEmpty()) {
            return custommap;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            // ignore
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String value = params.get(key);
            boolean system = false;
            // 辨别是否是系统KV
            system =
                    "userID".equalsIgnoreCase(key) || "eventID".equalsIgnoreCase(key) || "versionGame".equalsIgnoreCase(key)
                            || "eventData".equalsIgnoreCase(key) || "token".equalsIgnoreCase(key)
                            || "versionPlat".equalsIgnoreCase(key) || "channel".equalsIgnoreCase(key)
                            || "operation".equalsIgnoreCase(key) || "gameID".equalsIgnoreCase(key)
                            || "innerID".equalsIgnoreCase(key) || "userID".equalsIgnoreCase(key)
                            || "versionSDK".equalsIgnoreCase(key) || "netStat".equalsIgnoreCase(key)
                            || "eventTime".equalsIgnoreCase(key) || "os".equalsIgnoreCase(key)
                            || "engine".equalsIgnoreCase(key);

            if (system) {
                continue;
            }
            // 存入KV
            map.put(key, value);
        }
        // Returns null when every key was a system key.
        return map.isEmpty() ? custommap : map;
    }

    /**
     * Each of these setters keeps its field and the map in step; the map key is in the system
     * list, so the value shows up in getBuiltinParams.
     */
    public final void setEventId(String eventId) {
        this.eventId = eventId;
        addParam("eventID", eventId);
    }

    public final void setEventData(String eventData) {
        this.eventData = eventData;
        addParam("eventData", eventData);
    }

    public final void setGameId(String gameId) {
        this.gameId = gameId;
        addParam("gameID", gameId);
    }

    public final void setVersionGame(String versionGame) {
        this.versionGame = versionGame;
        addParam("versionGame", versionGame);
    }

    public final void setOperation(String operation) {
        this.operation = operation;
        addParam("operation", operation);
    }
}
