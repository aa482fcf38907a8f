/*
 * Holds a request's address (host, port, prefix, relative path) and two parameter maps. Body
 * parameters are stored as String, Integer or String[] and exposed through getParams. Query-only
 * parameters are seeded by every constructor with pid, versionCode, versionName and channel, taken
 * from the static values that config sets. generateJson4Params caches a merged single data entry,
 * and any later put clears that cache, so getParams falls back to the raw map. getFullUrl builds
 * scheme, host, port and path and appends only the query-only parameters. clone copies all three
 * maps so a copy can be changed on its own.
 */
package cn.elreza.ko.net;

import android.text.TextUtils;

import cn.elreza.ko.util.EncryptUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求参数封装: http://host[:port]/[prefix]/[relativeUrl]?[GET参数].
 * <p>
 * put()/putArray() 的参数在请求时作为表单(POST)或查询串(GET)提交; buildRequestParams2Json 时合并为一个 JSON 参数
 * {@link #JSON_PARAM_NAME}, isParamRequireEncrypt 时该值经 EncryptUtils 加密. 内建参数(pid, versionCode,
 * versionName, channel)及 putAsGET 的参数总在 URL 的查询串中.
 */
public class KORequest implements Cloneable {

    /** 合并后的 JSON 参数名 */
    public static final String JSON_PARAM_NAME = "data";

    /**
     * Static values shared by all requests and read when each request is built. A request created
     * before config carries pid=0 and an empty versionName, because null encodes as an empty
     * string.
     */
    public static String userAgent = "";
    public static int pid;
    public static int versionCode;
    public static String versionName;
    public static String channel;

    public String host;
    /**
     * The default port comes from the server config; the full-URL constructor sets it to 0 so that
     * no port is appended.
     */
    public int port = ServerConfigsManager.ServerConfig.apiPort;
    public String prefix;
    public String mRelativeUrl;

    /** 参数合并为 JSON */
    public boolean buildRequestParams2Json = true;
    /** JSON 参数加密 */
    public boolean isParamRequireEncrypt = true;
    /** 负数表示使用默认重试策略 */
    public int retryCount = -1;
    public int retryTimeoutMs = -1;

    /**
     * Values may be String, Integer, String[] or null, and keys keep insertion order.
     */
    private Map<String, Object> params = new LinkedHashMap<String, Object>();
    private Map<String, String> getParams = new LinkedHashMap<String, String>();
    /**
     * The cached merged form. It is null until generateJson4Params runs, and any put or putArray
     * sets it back to null.
     */
    private Map<String, String> jsonParams;

    /**
     * 应用标识, 每个请求的内建参数与 User-Agent 由此而来.
     */
    public static void config(int pid, int versionCode, String versionName, String channel) {
        KORequest.pid = pid;
        KORequest.versionCode = versionCode;
        KORequest.versionName = versionName;
        KORequest.channel = channel;
        // Example: config(7, 12, "1.2", "ch") sets userAgent to "KO/7/1.2/12/ch".
        KORequest.userAgent = "KO/" + pid + "/" + versionName + "/" + versionCode + "/" + channel;
    }

    /**
     * 默认服务器(api)上的相对路径.
     */
    public KORequest(String relativeUrl) {
        this(relativeUrl, true);
    }

    /**
     * @param url         useDefaults 为 true 时为默认服务器上的相对路径, 否则为完整 URL
     * @param useDefaults 是否使用默认服务器
     */
    public KORequest(String url, boolean useDefaults) {
        // In default mode the host is read from the current server configs for each new request.
        // Otherwise the whole url becomes the host, with no prefix or path; if it already has a
        // '?', the built-in parameters join it with '&'.
        if (useDefaults) {
            host = ServerConfigsManager.getServerConfigs().apiHost;
            prefix = ServerConfigsManager.ServerConfig.apiUrlPrefix;
            mRelativeUrl = url;
        } else {
            host = url;
            port = 0;
        }
        initBuiltInParams();
    }

    public KORequest(String host, int port) {
        this(host, port, null, null);
    }

    public KORequest(String host, int port, String prefix) {
        this(host, port, prefix, null);
    }

    public KORequest(String host, int port, String prefix, String relativeUrl) {
        this.host = host;
        this.port = port;
        this.prefix = prefix;
        this.mRelativeUrl = relativeUrl;
        initBuiltInParams();
    }

    public KORequest(String host, String prefix, String relativeUrl) {
        this(host, ServerConfigsManager.ServerConfig.apiPort, prefix, relativeUrl);
    }

    /**
     * 内建的 GET 参数; 子类可追加.
     */
    public void initBuiltInParams() {
        // Runs from the constructors, so an override in a subclass runs before that subclass's own
        // field initializers.
        putAsGET("pid", pid);
        putAsGET("versionCode", versionCode);
        putAsGET("versionName", versionName);
        putAsGET("channel", channel);
    }

    public void clearAsGETParams() {
        // Also removes the built-in pid, versionCode, versionName and channel.
        getParams.clear();
    }

    public void putAsGET(String key, String value) {
        // Does not clear the cached merged form, because query-only parameters are never part of
        // it.
        getParams.put(key, value);
    }

    public void putAsGET(String key, int value) {
        getParams.put(key, String.valueOf(value));
    }

    public void put(String key, String value) {
        params.put(key, value);
        // Any body change drops the cached merged form so that getParams cannot return stale data.
        jsonParams = null;
    }

    public void put(String key, int value) {
        params.put(key, value);
        jsonParams = null;
    }

    public void putArray(String key, String... values) {
        // The array becomes a JSON array when merged and is comma-joined otherwise:
        // putArray("ids", "a", "b") gives ids=a,b.
        params.put(key, values);
        jsonParams = null;
    }

    /**
     * 将参数合并为一个 JSON 参数(需要时加密); 之后 getParams 返回合并后的参数.
     */
    public void generateJson4Params() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                Object v = e.getValue();
                if (v instanceof String[]) {
                    JSONArray array = new JSONArray();
                    for (String s : (String[]) v) {
                        array.put(s);
                    }
                    v = array;
                }
                // Null values become JSON null, and Integers stay numbers. A JSONException is
                // rethrown unchecked.
                json.put(e.getKey(), v == null ? JSONObject.NULL : v);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        String value = json.toString();
        // Only the merged string is encrypted. The result is a map with the single key data.
        if (isParamRequireEncrypt) {
            value = EncryptUtils.encrypt(value);
        }
        jsonParams = new LinkedHashMap<String, String>();
        jsonParams.put(JSON_PARAM_NAME, value);
    }

    /**
     * 请求体参数(POST 表单, GET 时追加到查询串).
     */
    public Map<String, String> getParams() {
        if (jsonParams != null) {
            // Returns a copy, so callers can change the map without touching the cache.
            return new LinkedHashMap<String, String>(jsonParams);
        }
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object v = e.getValue();
            // In the plain form, null becomes "" and arrays are joined with commas.
            map.put(e.getKey(), v instanceof String[] ? TextUtils.join(",", (String[]) v)
                    : v == null ? "" : String.valueOf(v));
        }
        return map;
    }

    /**
     * 完整 URL, 含 GET 参数.
     */
    public String getFullUrl() {
        StringBuilder url = new StringBuilder();
        String h = host == null ? "" : host;
        if (!h.startsWith("http://") && !h.startsWith("https://")) {
            url.append("http://");
        }
        url.append(h);
        if (port != 80 && port > 0) {
            url.append(':').append(port);
        }
        appendPath(url, prefix);
        appendPath(url, mRelativeUrl);
        return getUrlWithGETQueryString(url.toString(), getParams);
    }

    private static void appendPath(StringBuilder url, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        // A slash is added only when neither side has one; if both have one, "v1/" and "/a" give
        // "v1//a".
        if (url.charAt(url.length() - 1) != '/' && !part.startsWith("/")) {
            url.append('/');
        }
        url.append(part);
    }

    /**
     * 完整 URL 加上请求体参数的查询串.
     */
    public String getUrlWithQueryString() {
        // Body parameters follow the query-only ones; once merged, they appear as data=<value>.
        return getUrlWithGETQueryString(getFullUrl(), getParams());
    }

    public static String getUrlWithGETQueryString(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Uses '&' when the url already has a query string.
        char sep = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            sep = '&';
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            // Null keys and values encode as empty strings, and URLEncoder turns a space into '+'.
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 请求的明文描述(URL 与未加密参数), 用作缓存键.
     */
    public String toPlainString() {
        // Uses the raw body parameters rather than the merged or encrypted form, so equal
        // parameters give an equal key. A null value prints as "null".
        StringBuilder sb = new StringBuilder(getFullUrl());
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object v = e.getValue();
            sb.append('|').append(e.getKey()).append('=')
                    .append(v instanceof String[] ? TextUtils.join(",", (String[]) v) : v);
        }
        return sb.toString();
    }

    @Override
    public KORequest clone() {
        try {
            // super.clone copies the fields shallowly. The three maps are replaced with copies,
            // but String[] values are still shared between both objects.
            KORequest copy = (KORequest) super.clone();
            copy.params = new LinkedHashMap<String, Object>(params);
            copy.getParams = new LinkedHashMap<String, String>(getParams);
            copy.jsonParams = jsonParams == null ? null : new LinkedHashMap<String, String>(jsonParams);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        return "KORequest{" + toPlainString() + "}";
    }
}
