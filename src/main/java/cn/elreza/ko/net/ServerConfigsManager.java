/*
 * Keeps one process-wide table of server base addresses and refreshes it from a remote JSON file.
 * getServerConfigs lazily builds default addresses, choosing each one by Environment.
 * requestServerConfigs fetches the config file for the current environment through
 * KORequestWorker. RequestServerConfigCallback then merges the reply over the current table,
 * stores the result with setServerConfigs and reports a status code to the caller's listener. The
 * static serverConfigs field is the shared state: readers go through getServerConfigs, and a
 * successful fetch replaces it and saves its JSON to shared preferences under the key
 * serverConfig.
 */
package cn.elreza.ko.net;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.resource.Environment;
import cn.elreza.ko.util.SharedPreferenceUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class ServerConfigsManager {

    /**
     * Current table; it is null until getServerConfigs or setServerConfigs first assigns it, and
     * setting it back to null makes the next getServerConfigs rebuild the defaults.
     */
    private static ServerConfig serverConfigs;

    public static final String JSON_NAME = "native_libs";

    static final Logger LOG = Logger.getLogger(ServerConfigsManager.class);

    public static final String GET_CONFIG_FULL_URL = "http://emres.gamehub.example/url_config.js";
    /* 测试环境 */
    public static final String GET_CONFIG_FULL_URL_TEST_CP = "http://emres.gamehub.example/test_url_config.js";
    public static final String GET_CONFIG_FULL_URL_TEST_INNER = "http://emres.gamehub.example/test_inner_url_config.js";
    public static final String GET_CONFIG_FULL_URL_TEST_DEV = "http://emres.gamehub.example/test_develop_url_config.js";
    /**
     * Maps Environment.getEnvironmentType to the config file address: 0 gives GET_CONFIG_FULL_URL,
     * 1 the _TEST_CP file, 2 the _TEST_INNER file and 3 the _TEST_DEV file, while any other value
     * falls through and keeps the initial GET_CONFIG_FULL_URL.
     */
    private static String getConfigUrl() {
        int envType = Environment.getEnvironmentType();
        String configUrl = GET_CONFIG_FULL_URL;
        switch (envType) {
            case 0:
                configUrl = GET_CONFIG_FULL_URL;
                break;
            case 1:
                configUrl = GET_CONFIG_FULL_URL_TEST_CP;
                break;
            case 2:
                configUrl = GET_CONFIG_FULL_URL_TEST_INNER;
                break;
            case 3:
                configUrl = GET_CONFIG_FULL_URL_TEST_DEV;
                break;
            default:
        }
        return configUrl;
    }

    /**
     * Returns the cached table, or on first use builds one from built-in addresses that
     * getServerUrl picks per environment; later callers get the same instance until
     * setServerConfigs replaces it.
     */
    public static ServerConfig getServerConfigs() {
        if (serverConfigs != null) {
            return serverConfigs;
        }
        if (serverConfigs == null) {
            serverConfigs = new ServerConfig();
            // A fresh ServerConfig has every address field null, so each of these checks passes on
            // this path and each field gets its environment default.
            if (TextUtils.isEmpty(serverConfigs.apiHost)) {
                serverConfigs.apiHost = getServerUrl("http://api.gamehub.example",
                        "http://api.gamehub.example", "http://apitest.gamehub.example");
            }
            if (TextUtils.isEmpty(serverConfigs.clientServer)) {
                serverConfigs.clientServer = getServerUrl("http://testclient.gamehub.example",
                        "http://client.gamehub.example", "http://testclient.gamehub.example");
            }
            if (TextUtils.isEmpty(serverConfigs.resourceServer)) {
                serverConfigs.resourceServer = getServerUrl("http://testemres.gamehub.example",
                        "http://emres.gamehub.example", "http://testemres.gamehub.example");
            }
            if (TextUtils.isEmpty(serverConfigs.downloadServer)) {
                serverConfigs.downloadServer = getServerUrl("http://androidtest.gamehub.example",
                        "http://download.gamehub.example", "http://androidtest.gamehub.example");
            }
            if (TextUtils.isEmpty(serverConfigs.videoServer)) {
                serverConfigs.videoServer = getServerUrl("http://testvideo.playnet.example",
                        "http://video.playnet.example", "http://testvideo2.playnet.example");
            }
            if (TextUtils.isEmpty(serverConfigs.productServer)) {
                serverConfigs.productServer = getServerUrl("http://testproduct.playnet.example",
                        "http://product.playnet.example", "http://testproduct2.playnet.example");
            }
            if (TextUtils.isEmpty(serverConfigs.payServer)) {
                serverConfigs.payServer = getServerUrl("http://testpay.playnet.example",
                        "http://pay.playnet.example", "http://testpay2.playnet.example");
            }
            if (TextUtils.isEmpty(serverConfigs.snsServer)) {
                serverConfigs.snsServer = getServerUrl("http://testsns.playnet.example",
                        "http://sns.playnet.example", "http://testsns2.playnet.example");
            }
            if (TextUtils.isEmpty(serverConfigs.openServer)) {
                serverConfigs.openServer = getServerUrl("http://testopen.playnet.example",
                        "http://open.playnet.example", "http://testopen2.playnet.example");
            }
            if (TextUtils.isEmpty(serverConfigs.userServer)) {
                serverConfigs.userServer = getServerUrl("http://testuser.playnet.example",
                        "http://user.playnet.example", "http://testuser2.playnet.example");
            }
            if (TextUtils.isEmpty(serverConfigs.snsKoboxServer)) {
                serverConfigs.snsKoboxServer = getServerUrl("http://testsns.tvservice.example",
                        "http://sns.tvservice.example", "http://testsns2.tvservice.example");
            }
            if (TextUtils.isEmpty(serverConfigs.openStatServer)) {
                serverConfigs.openStatServer = getServerUrl("http://testopenstat.playnet.example",
                        "http://openstat.playnet.example", "http://testopenstat.playnet.example");
            }
            // These four addresses have no per-environment choice and are set without an emptiness
            // check.
            serverConfigs.searchServer = "http://www.searchsite.example";
            serverConfigs.spareSearchServer = "http://www.sparesearch.example";
            serverConfigs.searchGameServer = "http://tv.gamehub.example";
            serverConfigs.statServer = "http://statusup.gamehub.example";
            return serverConfigs;
        } else {
            return serverConfigs;
        }
    }

    /**
     * 获取服务器地址
     * 
     * @param test 测试
     * @param release 正式
     * @param inner 内网
     * @return 地址
     */
    private static String getServerUrl(String test, String release, String inner) {
        int envType = Environment.getEnvironmentType();
        boolean isTest = Environment.isTestEnvironment();
        String apiUrl = isTest ? test : release;
        switch (envType) {
            case 2:
                apiUrl = inner;
                break;
            default:
                break;
        }
        return apiUrl;
    }

    /**
     * 请求服务配置
     * 
     * @param context 上下文参数
     * @param cb 回调接口
     */
    public static void requestServerConfigs(Context context, OnServerConfigResponseListener cb) {
        // Without a network no request is made; the listener gets status 1, the same value
        // RequestServerConfigCallback reports when no success was recorded.
        if (!NetWorkManager.getInstance().hasNetwork()) {
            // 网络不可用
            if (cb != null) {
                cb.onFinished(1);
            }
            return;
        }
        // The config file is fetched as a plain GET with no parameter encryption, no JSON-built
        // parameters and no response decryption, cached under the by-date policy; the result
        // arrives in RequestServerConfigCallback.
        KORequest request = new KORequest(getConfigUrl(), false);
        request.isParamRequireEncrypt = false;
        KORequestWorker<ServerConfig> worker = new KORequestWorker<ServerConfig>(NetRequestCacheManager.CACHE_POLICY_BY_DATE);
        request.buildRequestParams2Json = false;
        worker.isResponseEncrypted = false;
        worker.doGetRequest(context, request, ServerConfig.class, new RequestServerConfigCallback(
                cb, context));

    }

    /**
     * Saves the table's Gson JSON under the serverConfig preference key (skipped when null), then
     * installs the argument as the shared table even if it is null.
     */
    public static void setServerConfigs(ServerConfig serverConfigs, Context context) {
        if (serverConfigs != null) {
            SharedPreferenceUtils.setString(context, "serverConfig", serverConfigs.toString());
        }
        ServerConfigsManager.serverConfigs = serverConfigs;
    }

    public interface OnServerConfigResponseListener {

        /**
         * 请求服务器配置结束
         * 
         * @param status 请求状态，0 = 成功
         */
        public void onFinished(int status);

    }

    static class RequestServerConfigCallback extends SimpleRequestCallback<ServerConfig> {

        /**
         * Status reported to the listener; it starts at 1 and changes only when an error, failure
         * or success handler runs, so a request that ends without any of them reports 1.
         */
        private int mStatus = 1;

        private OnServerConfigResponseListener mOnRespListener;

        private Context mContext;

        public RequestServerConfigCallback(OnServerConfigResponseListener cb, Context context) {
            mOnRespListener = cb;
            mContext = context;
        }

        /**
         * Reports mStatus to the listener before the base class forwards the end event, so the
         * value is whatever the earlier handlers of this request left.
         */
        @Override
        public void afterResponseEnd() {
            if (mOnRespListener != null) {
                mOnRespListener.onFinished(mStatus);
            }
            super.afterResponseEnd();
        }

        @Override
        public void onRequestError(int errorCode, String errorMessage) {
            super.onRequestError(errorCode, errorMessage);
            handleRequestError(mContext, errorCode, errorMessage);
            // The request error code becomes the reported status, after handleRequestError has
            // shown its toast.
            mStatus = errorCode;
        }

        @Override
        public void onResponseFailure(Response<ServerConfig> response) {
            super.onResponseFailure(response);
            handleResponseError(mContext, response);
            mStatus = response.code;
        }

        @Override
        public void onResponseSucceed(Response<ServerConfig> response) {
            // A reply without data changes nothing and leaves mStatus at 1.
            if (response.data != null) {
                // 成功; an address the server leaves out keeps its current value
                JsonObject config = new Gson().toJsonTree(getServerConfigs()).getAsJsonObject();
                // By default Gson leaves null fields out of toJsonTree and skips static and
                // transient fields, so only keys the reply actually set overwrite the current
                // values here.
                for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(response.data).getAsJsonObject().entrySet()) {
                    config.add(field.getKey(), field.getValue());
                }
                mStatus = 0;
                // The merged tree is read back into a new ServerConfig, which setServerConfigs
                // persists and installs as the shared table.
                ServerConfigsManager.setServerConfigs(new Gson().fromJson(config, ServerConfig.class), mContext);
                ServerConfigsManager.LOG.dd("ServerConfig%s", response.data.toString());
                ServerConfigsManager.LOG.rr("ServerConfig:", response.data.toString());
            }
        }

    }

    /**
     * 服务器配置文件
     */
    public static class ServerConfig {

        /**
         * Each annotated name is the JSON key used both when parsing the server reply and when
         * toString writes the copy saved to preferences.
         */
        @SerializedName("api_url")
        public String apiHost;

        /**
         * apiUrlPrefix and apiPort are static, so Gson neither reads nor writes them and every
         * instance shares one value.
         */
        public static transient String apiUrlPrefix = "tv";

        public static transient int apiPort = 80;

        @SerializedName("client_url")
        public String clientServer;

        @SerializedName("emres_url")
        public String resourceServer;

        @SerializedName("download_url")
        public String downloadServer;

        @SerializedName("video_url")
        public String videoServer;

        @SerializedName("product_calvilio_url")
        public String productServer;

        @SerializedName("pay_calvilio_url")
        public String payServer;

        @SerializedName("sns_calvilio_url")
        public String snsServer;

        @SerializedName("sns_kobox_url")
        public String snsKoboxServer;

        @SerializedName("search_url")
        public String searchServer;

        @SerializedName("search2_url")
        public String spareSearchServer;

        @SerializedName("openstat_url")
        public String openStatServer;

        @SerializedName("search_api")
        public String searchGameServer;

        @SerializedName("statusup_url")
        public String statServer;

        @SerializedName("open_calvilio_url")
        public String openServer;

        @SerializedName("user_calvilio_url")
        public String userServer;

        @SerializedName("battle_field_negative_flag")
        public KOInteger createRomFlag = new KOInteger();

        /**
         * Parses a JSON string, such as the one toString produces, back into a ServerConfig.
         */
        public static ServerConfig buildServerConfig(String json) {
            ServerConfig ret = new Gson().fromJson(json, new TypeToken<ServerConfig>() {
            }.getType());
            return ret;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        /**
         * True only when the listed addresses and the shared apiUrlPrefix are non-null; other
         * addresses, such as productServer and payServer, are not checked, and empty strings pass.
         */
        public boolean validate() {
            return apiHost != null &&
                    apiUrlPrefix != null &&
                    clientServer != null &&
                    downloadServer != null &&
                    resourceServer != null &&
                    searchGameServer != null &&
                    searchServer != null &&
                    spareSearchServer != null &&
                    openStatServer != null;
        }
    }

}
