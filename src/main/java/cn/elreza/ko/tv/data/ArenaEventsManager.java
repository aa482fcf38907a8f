/*
 * Fetches the arena event configuration from the server and hands the parsed EventConfig to the
 * caller's callback. The singleton accessor and the static request method are independent:
 * requestArenaEvents needs no instance and keeps no state between calls.
 */
package cn.elreza.ko.tv.data;

import android.content.Context;

import cn.elreza.ko.bnet.request.Wc3Request;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.NetRequestCacheManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.EventConfig;

public class ArenaEventsManager {

    private static final Logger logger = Logger.getLogger(ArenaEventsManager.class);
    private static ArenaEventsManager instance;
    private final static Object lock = new Object();

    private ArenaEventsManager() {
    }

    /**
     * Creates the single instance lazily under a static lock, so concurrent first calls share one
     * object.
     */
    public static ArenaEventsManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ArenaEventsManager();
            }
        }
        return instance;
    }

    public static void requestArenaEvents(Context context, SimpleRequestCallback<EventConfig> callback) {
        // Builds a POST to getArenaEvents.do on the host from snsKoboxServer, with the tv prefix
        // and unencrypted parameters. The worker below is told the response is unencrypted too,
        // and it gets the NONE cache policy.
        Wc3Request wc3Request = new Wc3Request("getArenaEvents.do");
        wc3Request.host = ServerConfigsManager.getServerConfigs().snsKoboxServer;
        wc3Request.prefix = "tv";
        wc3Request.isParamRequireEncrypt = false;
        KORequestWorker requestWorker = new KORequestWorker<>(NetRequestCacheManager.CACHE_POLICY_NONE);
        requestWorker.isResponseEncrypted = false;
        requestWorker.doPostRequest(context, wc3Request, EventConfig.class, callback);
    }

}
