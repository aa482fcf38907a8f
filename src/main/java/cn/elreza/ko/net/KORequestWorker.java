/*
 * Runs one HTTP request at a time through Volley, can answer first from a local file cache, and
 * turns the JSON reply into a Response whose data part Gson parses into the caller's result class.
 * doRequest stores the callback, result class and request in fields, registers the worker with an
 * attachable context, and consults NetRequestCacheManager according to mCachePolicy before it
 * calls resolveViaNetwork. ResponseHandler, built with this worker, reads and clears those same
 * fields when Volley reports success or failure, so the fields describe only the latest request.
 * isCancelled and isFinished together give isRequestRunning.
 */
package cn.elreza.ko.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KODouble;
import cn.elreza.ko.net.type.KOFloat;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.net.type.KOLong;
import cn.elreza.ko.util.EncryptUtils;

import com.android.volley.toolbox.StringRequest;
import com.google.gson.GsonBuilder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * KORequestWorker, do http request and analysis response for ko framework.
 */
public class KORequestWorker<RESULT> {

    /**
     * ResponseHandler.onFailure compares the failure message with this text and reports HOST_ERROR
     * on a match, as it does for UnknownHostException.
     */
    public static final String CAN_T_RESOLVE_HOST = "can't resolve host";

    public static final int HOST_ERROR = -6;

    public static final int NO_NETWORK = -1;

    public static final int PARAMETER_ERROR = -3;

    // -1为没有网络,-3为请求数据传入错误,-4为返回数据json解析错误, -5为返回数据出错, -6连接解析错误, -0x0FFFFFF为未定义错误
    public static final int PARSE_JSON_ERROR = -4;

    public static final int PARSE_STREAM_ERROR = -7;

    /**
     * doRequest passes the method on to resolveViaNetwork, which sends a POST only for
     * REQ_METHOD_POST (0); any other value, GET included, sends a GET with the params in the URL.
     */
    public static final int REQ_METHOD_GET = 1;

    public static final int REQ_METHOD_POST = 0;

    /**
     * Reported by ResponseHandler when the failure is a SocketTimeoutException.
     */
    public static final int REQ_TIME_OUT = -9;
    /**
     * 状态码 400
     */
    public static final int RESP_STATUS_CODE_400 = 400;
    /**
     * 状态码 404
     */
    public static final int RESP_STATUS_CODE_404 = 404;
    /**
     * 响应数据格式 json
     */
    public static final int RESP_DATA_FORMAT_JSON = 1;
    /**
     * 响应数据格式 xml
     */
    public static final int RESP_DATA_FORMAT_XML = 2;
    /**
     * 响应数据格式 text
     */
    public static final int RESP_DATA_FORMAT_TEXT = 3;
    /**
     * 响应解码解析错误
     */
    public static final int RESP_DECODE_ERROR = -10;
    public static final int RESPONSE_ERROR = -5;
    public static final int UNKNOW_ERROR = -16777215;
    public static final int URL_NOT_FOUND = -8;
    public static final int CONNECTION_SERVER_ERROR = -2;
    public static int appVersionCode = 0;
    /**************************************************/
    /************* Request Configuration. *************/
    /**************************************************/
    public static final Logger LOG = Logger.getLogger(KORequestWorker.class);
    /**
     * These static field names are shared by every worker and are read by buildResultData; the
     * value under "status" becomes Response.status, where 0 counts as success in resolveViaCache
     * and ResponseHandler.
     */
    public static String mRespJsonFieldNameResult = "status";
    public static String mRespJsonFieldNameData = "data";
    public static String mRespJsonFieldNameMsg = "message";
    public static String mRespJsonFieldNameCode = "code";
    /**
     * A weak reference does not keep the context reachable while a request is pending;
     * detachFromActivity clears it for attachable contexts.
     */
    WeakReference<Context> mContextRef;
    // For retry on error 400.
    KORequest mOriginalRequest;
    /**
     * The request that is actually sent and whose plain string keys the cache file;
     * generateJson4Params may change it, so mOriginalRequest is cloned before that call.
     */
    KORequest mRequest;
    /**
     * Set by doRequest and set to null when the request ends or is cancelled, so later Volley
     * results find no callback to call.
     */
    KOResponseCallback<Response<RESULT>> mResponseCallback;
    Class<RESULT> mResultClazz;
    /**
     * Built by init with the KO number deserializers; buildResultData creates a Gson from it for
     * each parse.
     */
    private GsonBuilder mGsonBuilder;
    /**************************************************/
    /**************** Control Values. *****************/
    /**************************************************/
    private boolean isCancelled = false;
    /**
     * Starts true so isRequestRunning is false before the first doRequest; ResponseHandler sets it
     * back to true at every end.
     */
    boolean isFinished = true;
    /**
     * One handler per worker is both the success and the error listener of every Volley request
     * this worker sends.
     */
    private VolleyCallback mResponseHandler = new ResponseHandler(this);
    /**
     * When true, both network bodies and cached text pass through EncryptUtils.decrypt before
     * parsing; only the boolean constructor can turn it off.
     */
    public boolean isResponseEncrypted = true;
    public boolean isResponseNeedDecoded = true;
    /**************************************************/
    /************************ Cache. **********************/
    /**************************************************/
    int mCachePolicy = NetRequestCacheManager.CACHE_POLICY_NONE;
    /**
     * Handed to NetRequestCacheManager only when the policy is CACHE_POLICY_BY_TIME.
     */
    private long mCacheExpiredTime = 0;

    /**
     * Encrypted responses and no caching.
     */
    public KORequestWorker() {
        this(true);
    }

    public KORequestWorker(boolean isResponseEncrypted) {
        this.isResponseEncrypted = isResponseEncrypted;
        init();
    }

    /**
     * Keeps isResponseEncrypted at its default of true; the expiry time stays 0.
     */
    public KORequestWorker(int cachePolicy) {
        mCachePolicy = cachePolicy;
        mCacheExpiredTime = 0;
        init();
    }

    /**
     * 缓存策略的生效时间。 此参数在 cachePolicy == CACHE_POLICY_BY_TIME 时生效。
     *
     * @param cachePolicy     缓存策略参数
     * @param cacheExpiredTime 缓存失效时间，单位毫秒。
     */
    public KORequestWorker(int cachePolicy, long cacheExpiredTime) {
        mCachePolicy = cachePolicy;
        mCacheExpiredTime = cacheExpiredTime;
        init();
    }

    /**
     * 支持Activity自动Cancel请求
     */
    private void attachToActivity() {
        // Registers the worker only when the context is still reachable and implements
        // KORequestWorkerAttachable, so that context can cancel it; any other context is ignored.
        if (mContextRef != null && mContextRef.get() != null) {
            if(mContextRef.get() instanceof KORequestWorkerAttachable) {
                KORequestWorkerAttachable watchable = (KORequestWorkerAttachable) mContextRef.get();
                if (watchable != null) {
                    watchable.addRequestWorker2WatchList(this);
                }
            }
        }
    }

    /**
     * Called at every end of a request; the weak reference is cleared only for an attachable
     * context, so a plain context stays referenced.
     */
    final void detachFromActivity() {
        if (mContextRef != null && mContextRef.get() != null) {
            if(mContextRef.get() instanceof KORequestWorkerAttachable) {
                KORequestWorkerAttachable watchable = (KORequestWorkerAttachable) mContextRef.get();
                if (watchable != null) {
                    watchable.removeRequestWorkerFromWatchList(this);
                }
                // Once cleared, get() returns null, so a second detach does nothing and
                // ResponseHandler skips its retry on status 400.
                mContextRef.clear();
            }
        }
    }

    /**
     * Every constructor calls this, so each worker maps KOInteger, KOLong, KOFloat and KODouble
     * fields through the custom deserializers.
     */
    private void init() {
        mGsonBuilder = new GsonBuilder();
        mGsonBuilder.registerTypeAdapter(KOInteger.class, new JsonIntegerDeserializer());
        mGsonBuilder.registerTypeAdapter(KOLong.class, new JsonLongDeserializer());
        mGsonBuilder.registerTypeAdapter(KOFloat.class, new JsonFloatDeserializer());
        mGsonBuilder.registerTypeAdapter(KODouble.class, new JsonDoubleDeserializer());
    }

    /**
     * Reads the cached text for the request, decrypts it when needed, parses it and reports it to
     * the callback at once; a non-null return tells doRequest a usable cache exists. It never
     * calls afterResponseEnd; doRequest does that only when it stops at the cache.
     */
    private Response<RESULT> resolveViaCache(KORequest request) {
        String cache = null;
        Response<RESULT> response = null;
        if (request != null) {
            // 从当前的缓存读取数据
            cache = NetRequestCacheManager.getCache(request);
            if (isResponseEncrypted) {
                try {
                    // A decrypt failure drops the cache instead of failing the request, so
                    // doRequest goes on as if nothing were cached.
                    cache = EncryptUtils.decrypt(cache);
                } catch (Exception e) {
                    e.printStackTrace();
                    LOG.e("Failed to decrypt from cache for " + request.getFullUrl(), e);
                    cache = null;
                }
            }
            // A missing or empty cache returns null without calling the callback or detaching.
            if (!TextUtils.isEmpty(cache)) {
                response = buildResultData(cache);
                if (mResponseCallback != null) {
                    if (response != null) {
                        response.fromLocalCache = true; // 标记结果来自本地缓存
                        // Status 0 counts as success; any other value is passed to
                        // onResponseFailure.
                        if (response.status == 0) {
                            mResponseCallback.onResponseSucceed(response);
                        } else {
                            mResponseCallback.onResponseFailure(response);
                        }
                    } else {
                        mResponseCallback.onRequestError(PARSE_JSON_ERROR, "Invalid json format, failed to convert!");
                    }
                }
                // The worker is detached once cached data has been reported, even when doRequest
                // goes on to the network afterwards.
                detachFromActivity();
            }
        }
        return response;
    }

    /**
     * 网络请求
     *
     * @param context       上下文，用于AndroidVolley请求
     * @param koRequest     请求参数封装对象
     * @param requestMethod 请求方法
     */
    private void resolveViaNetwork(final Context context, final KORequest koRequest, int requestMethod) {
        // Also reached when an expired cache was already reported, so NO_NETWORK can follow a
        // cached result.
        if (NetWorkManager.getInstance().hasNetwork()) {
            String fullUrl = koRequest.getFullUrl();
            new StringBuilder("method:").append(requestMethod).append(";fullUrl:").append(fullUrl).append(
                    ";userAgent:").append(KORequest.userAgent);
          // Request code 1 is Volley's POST; the request object sends getParams as a form body and
          // getHeaders as the only headers.
          if (requestMethod == REQ_METHOD_POST) {
                // 1: POST
                StringRequest koPostRequest = new StringRequest(1, fullUrl,
                        mResponseHandler, mResponseHandler) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // The system's default User-Agent (http.agent) gets "/" plus
                        // KORequest.userAgent appended. The returned map holds only User-Agent.
                        String userAgent = System.getProperty("http.agent");
                        StringBuilder builder = new StringBuilder();
                        builder.append(userAgent);
                        // If http.agent is unset, StringBuilder appends the text "null" in its
                        // place.
                        builder.append("/" + KORequest.userAgent);
                        Map<String, String> newHead = new HashMap<String, String>();
                        newHead.put("User-Agent", builder.toString());
                        return newHead;
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = koRequest.getParams();
                        for (String key : params.keySet()) {
                            new StringBuilder(String.valueOf(key)).append(" ").append(params.get(key));
                        }
                        return params;
                    }
                };
                // Volley's own HTTP cache is off, so only NetRequestCacheManager caches responses.
                koPostRequest.setShouldCache(false);
                // The context is the tag that cancelRequest passes to VolleyQueue.cancelAll.
                koPostRequest.setTag(context);
                // A negative retryCount or retryTimeoutMs keeps Volley's default for that part;
                // for example retryCount 2 with retryTimeoutMs -1 gives the default timeout and 2
                // retries, since KORetryPolicy copies the timeout from the default policy.
                if (koRequest.retryCount >= 0 || koRequest.retryTimeoutMs >= 0) {
                    KORetryPolicy policy = new KORetryPolicy(koPostRequest.getRetryPolicy());
                    if (koRequest.retryCount >= 0) {
                        policy.setCurrentRetryCount(koRequest.retryCount);
                    }
                    if (koRequest.retryTimeoutMs >= 0) {
                        policy.setCurrentTimeout(koRequest.retryTimeoutMs);
                    }
                    koPostRequest.setRetryPolicy(policy);
                }
                VolleyQueue.add(context, koPostRequest);
            } else {
                // GET puts the params in the URL query and leaves getParams alone.
                StringRequest koGetRequest = new StringRequest(
                        KORequest.getUrlWithGETQueryString(fullUrl, koRequest.getParams()),
                        mResponseHandler, mResponseHandler) {
                  @Override
                  public Map<String, String> getHeaders() {
                    String userAgent = System.getProperty("http.agent");
                    StringBuilder builder = new StringBuilder();
                    builder.append(userAgent);
                    builder.append("/" + KORequest.userAgent);
                    Map<String, String> newHead = new HashMap<String, String>();
                    newHead.put("User-Agent", builder.toString());
                    return newHead;
                  }
                };
              koGetRequest.setTag(context);
              koGetRequest.setShouldCache(false);
                // Same retry rules as for the POST request.
                if (koRequest.retryCount >= 0 || koRequest.retryTimeoutMs >= 0) {
                    KORetryPolicy policy = new KORetryPolicy(koGetRequest.getRetryPolicy());
                    if (koRequest.retryCount >= 0) {
                        policy.setCurrentRetryCount(koRequest.retryCount);
                    }
                    if (koRequest.retryTimeoutMs >= 0) {
                        policy.setCurrentTimeout(koRequest.retryTimeoutMs);
                    }
                    koGetRequest.setRetryPolicy(policy);
                }
                VolleyQueue.add(context, koGetRequest);
            }
        } else {
            // Without a callback, only isFinished is set and the worker stays attached.
            if (mResponseCallback != null) {
                mResponseCallback.onRequestError(NO_NETWORK, "No network connected.");
                mResponseCallback.afterResponseEnd();
                mResponseCallback = null;
                detachFromActivity();
            }
            isFinished = true;
        }
    }

    /**
     * Reads status, message, data and code under the configured field names; optInt and optString
     * give 0 or "" when a field is missing. Returns null for empty text or text that is not a JSON
     * object, which callers report as PARSE_JSON_ERROR. If Gson fails after the Response is built,
     * that Response is still returned with data unset.
     */
    protected Response<RESULT> buildResultData(String respStr) {
        Response<RESULT> response = null;

        // 开始转化输出内容
        if (!TextUtils.isEmpty(respStr)) {
            try {
                JSONObject resp = new JSONObject(respStr);
                String data = resp.optString(mRespJsonFieldNameData);
                int status = resp.optInt(mRespJsonFieldNameResult);
                String msg = resp.optString(mRespJsonFieldNameMsg);
                response = new Response<RESULT>(status, msg, data);
                response.rawJson = respStr;
                response.code = resp.optInt(mRespJsonFieldNameCode);
                // Needs mRequest, which doRequest sets before any parse.
                LOG.dd("Response Raw json:(%s)\r\n%s", mRequest.mRelativeUrl, respStr);
                // 仅当data字段内容有数据时，才尝试解析填充到对象中
                if (!TextUtils.isEmpty(data) && mGsonBuilder != null) {
                    response.data = mGsonBuilder.create().fromJson(data, mResultClazz);
                }
            } catch (JSONException e) {
                LOG.dd("Response Raw json: %s", respStr);
                LOG.e("Invalid json format, failed to convert!", e);
                e.printStackTrace();
            } catch (Exception e) {
                LOG.e("Invalid json format, failed to convert!", e);
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Dropping the callback silences any result that still arrives; isRequestRunning turns false
     * through isCancelled, while isFinished and the attachment are left as they are.
     */
    public void cancelRequest(Context context) {
        isCancelled = true;
        mResponseCallback = null;
        VolleyQueue.cancelAll(context, context);
    }

    public void doGetRequest(Context context, KORequest request, Class<RESULT> clz, KOResponseCallback<Response<RESULT>> responseCallback) {
        doRequest(context, request, clz, REQ_METHOD_GET, responseCallback);
    }

    public void doPostRequest(Context context, KORequest request, Class<RESULT> clz, KOResponseCallback<Response<RESULT>> responseCallback) {
        doRequest(context, request, clz, REQ_METHOD_POST, responseCallback);
    }

    /**
     * @param context          上下文，用于AndroidVolley请求
     * @param request          请求参数封装对象
     * @param resultClazz
     * @param requestMethod    请求方法
     * @param responseCallback
     */
    public void doRequest(final Context context, final KORequest request,
                          Class<RESULT> resultClazz, int requestMethod,
                          KOResponseCallback<Response<RESULT>> responseCallback) {
        // A null request is ignored, with no callback.
        if (request != null) {
            mResponseCallback = responseCallback;
            mResultClazz = resultClazz;

            // The request flags.
            isCancelled = false;
            isFinished = false;
            mRequest = request;
            // The clone is taken before the params are turned into JSON, so the retry on status
            // 400 resends the request as the caller gave it.
            mOriginalRequest = mRequest.clone();
            if (mRequest.buildRequestParams2Json) {
                // Build json from the request params.
                mRequest.generateJson4Params();
            }
            LOG.dd("doRequest: %s", mRequest);
            mContextRef = new WeakReference<Context>(context);
            attachToActivity();

            // The expiry time is static in NetRequestCacheManager, so the last worker to start a
            // BY_TIME request sets it for all.
            if (mCachePolicy == NetRequestCacheManager.CACHE_POLICY_BY_TIME) {
                NetRequestCacheManager.configCacheExpireTime(mCacheExpiredTime);
            }

            Response<RESULT> cacheRespData = null;
            // Only BY_DATE and BY_TIME read the cache; NONE and FORCE_REFRESH go to the network.
            if (mCachePolicy != NetRequestCacheManager.CACHE_POLICY_NONE
                    && mCachePolicy != NetRequestCacheManager.CACHE_POLICY_FORCE_REFRESH) {
                cacheRespData = resolveViaCache(request); // 从缓存中读取
            }
            boolean cacheNotExpired = (
                    mCachePolicy != NetRequestCacheManager.CACHE_POLICY_NONE // 非忽略缓存失效检测
                            && mCachePolicy != NetRequestCacheManager.CACHE_POLICY_FORCE_REFRESH // 非强制刷新
                            && !NetRequestCacheManager.isCacheExpired(request, mCachePolicy)); // 未过期
            // Example with BY_TIME and a 1 hour expiry: a parseable cache written 30 minutes ago
            // is reported and no request is sent; one written 2 hours ago is reported and a
            // network request follows; with no cache and no network only NO_NETWORK is reported.
            if (cacheRespData == null && !NetWorkManager.getInstance().hasNetwork()) {
                // 当前没有网络需要退出，不再请求
                if (responseCallback != null) {
                    responseCallback.onRequestError(KORequestWorker.NO_NETWORK,
                            "No network and nothing found in the cached.");
                    responseCallback.afterResponseEnd();
                }
                mResponseCallback = null;
                mResultClazz = null;
                isFinished = true;
                detachFromActivity();
            } else if (cacheNotExpired && cacheRespData != null) { // 缓存未过期，不再请求网络
                if (responseCallback != null) {
                    responseCallback.afterResponseEnd();
                }
                mResponseCallback = null;
                mResultClazz = null;
                isFinished = true;
                detachFromActivity();
            } else { // 执行网络请求
                resolveViaNetwork(context, request, requestMethod);
            }
        }
    }

    /**
     * @param context          上下文
     * @param request          请求参数封装对象
     * @param clz
     * @param responseCallback
     * @see KOResponseCallback
     * @deprecated use {@link KORequestWorker#doRequest(android.content.Context, KORequest, Class, int,
     * KOResponseCallback)} rather than this
     */
    @Deprecated
    public void doRequest(Context context, KORequest request, Class<RESULT> clz,
                          KOResponseCallback<Response<RESULT>> responseCallback) {
        // Always POST.
        doRequest(context, request, clz, REQ_METHOD_POST, responseCallback);
    }

    /**
     * 延时请求
     *
     * @param context
     * @param request
     * @param clz
     * @param responseCallback
     * @param delayTime        请求延时时间
     */
    public void doRequestDelay(
            final Context context,
            final KORequest request,
            final Class<RESULT> clz,
            final KOResponseCallback<Response<RESULT>> responseCallback, long delayTime) {
        // On the main thread the Handler posts to the main looper; on any other thread a new
        // thread sleeps, then runs doRequest there. Either way the request is sent as POST, and an
        // interrupted sleep abandons it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doRequest(context, request, clz, REQ_METHOD_POST, responseCallback);
                }
            }, delayTime);
        } else {
            final long finalDelayTime = delayTime;
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(finalDelayTime);
                        doRequest(context, request, clz, REQ_METHOD_POST, responseCallback);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * 查询当前请求是否正在执行中
     */
    public boolean isRequestRunning() {
        // True only between doRequest and the end of the response, unless cancelRequest ran.
        return !isCancelled && !isFinished;
    }

    /**
     * 子类可复写以控制请求结果是否 UrlDecode 过
     */
    public boolean needUrlDecodeResponse() {
        // When true, ResponseHandler URL-decodes the body as UTF-8 before any decryption.
        return true;
    }

    @Override
    public String toString() {
        if (mRequest != null) {
            return String.format("req: %s, isRunning: %s", mRequest.getFullUrl(), isRequestRunning());
        } else {
            return super.toString();
        }
    }


}
