/*
 * Sends analytics data: reportUserLogin sends a login record to the user server as a GET request,
 * and the onEvent overloads forward events to DCEvent. The request carries the cached account's
 * user id and device identifiers, and its Void response type means only success or failure
 * matters. UserLogCallback logs the failures. The public static enabled flag gates both event
 * overloads and is read on each call, so clearing it suppresses only later events.
 */
package cn.elreza.ko.support.report;

import android.content.Context;

import cn.elreza.ko.bnet.request.TokenRequest;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.net.ServerConfigsManager.ServerConfig;
import cn.elreza.ko.support.event.EventData;
import cn.elreza.ko.util.DeviceUtils;

import com.dataeye.bdplugin.DCEvent;
import com.calvilio.callback.DefaultRequestWorker;

/**
 * 统计数据分析
 *
 */

public class Analytics {

    static final Logger logger = Logger.getLogger(Analytics.class);

    /** 是否打开统计收集统计数据 */
    public static boolean enabled = true;

    public static String userId = "";

    /**
     * The IMEI is sent under the "mac" key, and extra is sent as "pid".
     */
    public static void reportUserLogin(Context context, int extra) {
        TokenRequest request = new TokenRequest(ServerConfigsManager.getServerConfigs().userServer, ServerConfig.apiPort, "wc3/user_login_log.do");
        request.put("userid", BnetUserManager.loadCachedAccount().getLoginUserId());
        request.put("mac", DeviceUtils.getIMEI(context));
        request.put("deviceid", DeviceUtils.getDeviceId(context));
        request.put("pid", extra);
        request.buildRequestParams2Json = false;
        new DefaultRequestWorker<Void>().doGetRequest(context, request, Void.class, new UserLogCallback());
    }

    /** 事件统计 */
    public static final void onEvent(EventData eventInfo) {
        // eventInfo must be non-null whenever enabled is true, since its fields are read directly.
        if (enabled) {
            DCEvent.onEvent(eventInfo.eventName, eventInfo.eventParams);
        }
    }

    public static final void onEvent(String eventId) {
        if (enabled) {
            DCEvent.onEvent(eventId);
        }
    }

}
