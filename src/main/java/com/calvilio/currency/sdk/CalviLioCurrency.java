/*
 * Exposes a process-wide singleton with two jobs: launching an external payment activity and
 * waiting for its broadcast result, and sending HTTP requests for orders, products, redeem keys,
 * the user's bag, spending and exchange. pay picks one of three launch paths (a plugin-host
 * shortcut proxy, the pay activity itself, or an arena plugin proxy), and each path sends the same
 * ChargeOrder JSON plus common extras. The request methods each build a CalvilioRequest and start
 * it on a new DefaultRequestWorker, which they return. An anonymous DelegatingResponseCallback
 * passes server failures and transport errors to the caller's StatusJsonCallback. getMyDiamond and
 * getMyDiamondCent reuse getMyBag. All launch state comes from static fields in CalviLioConfig and
 * KORequest.
 */
package com.calvilio.currency.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.Response;

import com.google.gson.Gson;
import com.calvilio.callback.DefaultRequestWorker;
import com.calvilio.callback.DelegatingResponseCallback;
import com.calvilio.callback.CalvilioRequest;
import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.bean.Bag;
import com.calvilio.currency.sdk.bean.CDKey;
import com.calvilio.currency.sdk.bean.ChargeOrder;
import com.calvilio.currency.sdk.bean.ChargeResult;
import com.calvilio.currency.sdk.bean.ExchangeOrder;
import com.calvilio.currency.sdk.bean.OrderResult;
import com.calvilio.currency.sdk.bean.Product;
import com.calvilio.user.sdk.CalviLioConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.android.util.common.Config;

public class CalviLioCurrency {
    public static final String SDK_VERSION_NAME = "v1.2.2";
    /**
     * Product ID that marks the diamond entry in a bag; getMyDiamond and getMyDiamondCent scan bag
     * products for it.
     */
    public static final int DIAMOND_ID = 100;

    static final Logger logger = Logger.getLogger(CalviLioCurrency.class);

    private Intent resolveChooserIntent(Context pContext, String pChannel, Intent pIntent) {
        if (!TextUtils.isEmpty(pChannel) && !"unknown".equalsIgnoreCase(pChannel)) {
            Uri data = Uri.parse(pChannel + "://" + pChannel);
            pIntent.setData(data);
            logger.dd("set Data:%s ", data);
            List<ResolveInfo> resolveInfos = pContext.getPackageManager().queryIntentActivities(pIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos != null && resolveInfos.size() > 0) {
                if (resolveInfos.size() == 1) {
                    pIntent.setPackage(resolveInfos.get(0).activityInfo.packageName);
                    // createChooser returns a new wrapper intent; the package and extras stay on
                    // the inner intent passed in.
                    pIntent = Intent.createChooser(pIntent, "pay");
                }
            } else {
                // No activity handles the channel URI, so the data is removed and the intent
                // matches as it did before this method ran.
                pIntent.setData(null);
            }
        }
        return pIntent;
    }

    /**
     * Holder idiom: the class loader creates the instance once, on the first getInstance call.
     */
    private static class InstanceHolder {
        static final CalviLioCurrency instance = new CalviLioCurrency();
    }

    public static CalviLioCurrency getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Launches the pay activity through a shortcut proxy activity in the plugin host package. A
     * fixed default host package is used when config gives none. The real target activity and
     * package travel in a JSON-like extra that the proxy reads. If nothing resolves for the
     * intent, it falls back to startPayActivity2 with the configured channel, so pay's receiver
     * and timeout still cover the attempt.
     */
    private void startBaiduAssistPay(Context pContext, ChargeOrder pChargeOrder) {
        String szPluginPackage = getPluginHostPackage();
        if (TextUtils.isEmpty(szPluginPackage)) {
            szPluginPackage = "com.baidu.appsearch";
        }
        Intent intent = new Intent();
        String className = "com.calvilio.pay.ui.CalviLioPayActivity";
        // setComponent below replaces this component, so the activity actually started is the
        // proxy; className reaches the pay activity only through the extra.
        intent.setClassName(szPluginPackage, className);

        // unflattenFromString splits "package/class" at the slash into a ComponentName.
        String str = szPluginPackage + "/com.baidu.android.gporter.proxy.activity.ShortcutActivityProxy";
        ComponentName com = ComponentName.unflattenFromString(str);
        intent.setComponent(com);
        // The extra is built by plain concatenation with no escaping, so the appended class and
        // package names must not contain quote characters.
        StringBuilder target = new StringBuilder();
        target.append("gpt_info:{\"gpt_extra_target_activity\":\"");
        target.append(className);
        target.append("\",\"gpt_target_reschedule\":false,\"gpt_extra_target_pacakgename\":\"");
        target.append("cn.elreza.ko.mobile.arena");
        target.append("\"}");

        intent.putExtra("gpt_shortcut_target_info", target.toString());

        intent.putExtra("ChargeOrder", pChargeOrder.toJson());
        putCommonExtras(intent);
        logger.dd("startPayActivityInBaiduAssist intent [%s]", intent.toString());
        // resolveActivity returns null when no installed activity matches; startActivity would
        // then throw ActivityNotFoundException, so this check picks the fallback instead.
        ResolveInfo resolveInfo = pContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            pContext.startActivity(intent);
        } else {
            logger.dd("startPayActivityInBaiduAssist resolveInfo is null, startPayActivity");
            startPayActivity2(pContext, pChargeOrder, CalviLioConfig.KO_CHANNEL);
        }
    }

    /**
     * Targets the pay activity by explicit class in the configured plugin package. With no package
     * configured, it uses the implicit action "com.calvilio.currency.pay" instead. After the
     * extras are added, channelName may route the intent to a chooser. startActivity throws when
     * nothing matches, and pay catches that to try startArenaPluginPay.
     */
    private void startPayActivity2(Context pContext, ChargeOrder pChargeOrder, String channelName) {
        logger.dd("startPayActivity(origin)");
        Intent intent = new Intent();
        String szPackage = getPluginPackage();
        if (!TextUtils.isEmpty(szPackage)) {
            intent.setClassName(szPackage, "com.calvilio.pay.ui.CalviLioPayActivity");
        } else {
            // Replaces the intent object created above, so nothing set on the earlier object
            // carries over.
            intent = new Intent("com.calvilio.currency.pay");
        }
        // debug text only; it is not logged
        new StringBuilder("startPayActivity pChargeOrder:").append(pChargeOrder.toJson());
        intent.putExtra("ChargeOrder", pChargeOrder.toJson());
        putCommonExtras(intent);
        // This must come after the putExtra calls: when a chooser is returned, the extras have to
        // be on the inner intent already.
        intent = resolveChooserIntent(pContext, channelName, intent);

        // debug text only; it is not logged
        new StringBuilder("startPayActivity intent:").append(intent.toString());
        pContext.startActivity(intent);
    }

    /**
     * Adds the app identity fields from KORequest and the build mode from Config. Every launch
     * path calls this after putting the ChargeOrder, so the pay activity receives the same
     * identity whichever path started it.
     */
    private void putCommonExtras(Intent intent) {
        intent.putExtra("PID", KORequest.pid);
        intent.putExtra("VersionCode", KORequest.versionCode);
        intent.putExtra("VersionName", KORequest.versionName);
        intent.putExtra("Channel", KORequest.channel);
        intent.putExtra("BuildMode", Config.getBuildMode());
    }

    /**
     * Returns the configured host package, or "" when that field is null or empty, so callers can
     * test it with TextUtils.isEmpty.
     */
    private String getPluginHostPackage() {
        // debug text only; it is not logged
        new StringBuilder("KO_PLUGIN_HOST_PACKAGENAME:").append(CalviLioConfig.KO_PLUGIN_HOST_PACKAGENAME);
        String path = "";
        if (!TextUtils.isEmpty(CalviLioConfig.KO_PLUGIN_HOST_PACKAGENAME)) {
            path = CalviLioConfig.KO_PLUGIN_HOST_PACKAGENAME;
        }
        return path;
    }

    /**
     * With no host package configured, it uses the implicit action "cn.elreza.ko.pay.action".
     * Otherwise it targets the host's translucent proxy activity and puts the target
     * "package/activity" in the action string. The "pay_activity_action" extra carries the same
     * action that startPayActivity2 uses for its implicit intent.
     */
    private void startArenaPluginPay(Context pContext, ChargeOrder pChargeOrder, String channelName) {
        logger.dd("startPayActivity(Arena) Plugin");
        getPluginPackage();
        String hostPackage = getPluginHostPackage();
        Intent intent = new Intent();
        if (TextUtils.isEmpty(hostPackage)) {
            intent = new Intent("cn.elreza.ko.pay.action");
        } else {
            intent.setComponent(new ComponentName(hostPackage, "cn.elreza.ko.plugin.framework.TranslucentProxyActivity"));
            intent.setAction("cn.elreza.ko.mobile.arena/com.calvilio.pay.ui.CalviLioPayActivity");
        }
        intent.putExtra("pay_activity_action", "com.calvilio.currency.pay");
        // debug text only; it is not logged
        new StringBuilder("pChargeOrder:").append(pChargeOrder.toJson());
        intent.putExtra("ChargeOrder", pChargeOrder.toJson());
        putCommonExtras(intent);
        // No chooser step happens here, so a missing activity throws straight back to pay, which
        // then reports -2.
        pContext.startActivity(intent);
    }

    /**
     * Returns the configured plugin package, or "" when it is null or empty.
     */
    private String getPluginPackage() {
        // debug text only; it is not logged
        new StringBuilder("KO_PLUGIN_PACKAGENAME:").append(CalviLioConfig.KO_PLUGIN_PACKAGENAME);
        String path = "";
        if (!TextUtils.isEmpty(CalviLioConfig.KO_PLUGIN_PACKAGENAME)) {
            path = CalviLioConfig.KO_PLUGIN_PACKAGENAME;
        }
        return path;
    }

    /**
     * A null context or callback throws NullPointerException; a null order reports onFail(-1, ...)
     * without launching anything. Otherwise it registers a receiver for the result broadcast and
     * posts a 3000 ms timeout that unregisters the receiver and reports -2. It then chooses a
     * launch path. Each path that ends the payment cancels the handler callbacks and unregisters
     * the receiver, so the other path does not also report.
     */
    public void pay(final Context pContext, final ChargeOrder pChargeOrder, final StatusJsonCallback<ChargeResult> pCallback) {
        if (pContext == null) {
            throw new NullPointerException("pContext is null");
        }
        if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        }

        if (pChargeOrder != null) {
            // A Handler on the main looper runs the timeout on the main thread, whatever thread
            // called pay.
            final Handler handler = new Handler(pContext.getMainLooper());
            final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // RESULT_CODE 0 means success, and the ChargeOrderResult JSON is parsed with
                    // ChargeResult.fromJson. Any value other than 0 or 1, including the default -1
                    // when the extra is missing, becomes the error code, with the result extra as
                    // the message.
                    int result = intent.getIntExtra("RESULT_CODE", -1);
                    if (result == 0) {
                        String chargeOrderJson = intent.getStringExtra("ChargeOrderResult");
                        pCallback.onSuccess(chargeOrderJson, ChargeResult.fromJson(chargeOrderJson));
                    } else if (result == 1) {
                        // only cancel the timeout; the receiver stays registered
                        handler.removeCallbacksAndMessages(null);
                        return;
                    } else {
                        pCallback.onFail(intent.getIntExtra("RESULT_CODE", -1), intent.getStringExtra("ChargeOrderResult"));
                    }
                    // The timeout is cancelled before unregistering; otherwise it would later call
                    // unregisterReceiver on a receiver that is gone, which throws
                    // IllegalArgumentException.
                    handler.removeCallbacksAndMessages(null);
                    pContext.unregisterReceiver(this);
                }
            };
            // Fires 3 s after posting unless a broadcast or a launch failure cancels it first, and
            // reports -2 with a message that the payment service cannot be found.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    logger.ee("无法找到支付服务，请安装竞技台！");
                    pContext.unregisterReceiver(broadcastReceiver);
                    pCallback.onFail(-2, "无法找到支付服务，请安装竞技台！");
                }
            }, 3000);
            // Registration happens before any launch, so a result broadcast sent right after the
            // pay activity starts is not missed.
            pContext.registerReceiver(broadcastReceiver, new IntentFilter("com.calvilio.currency.pay.result"));
            // One configured channel name, or payType 4, goes through the plugin-host shortcut
            // path. All other orders try startPayActivity2 first and then startArenaPluginPay.
            if ("BaiduPlugin".equalsIgnoreCase(CalviLioConfig.KO_CHANNEL) || pChargeOrder.payType == 4) {
                try {
                    logger.dd("startPayActivity(Baidu Plugin)");
                    startBaiduAssistPay(pContext, pChargeOrder);
                } catch (Exception e) {
                    logger.ee("startPayActivity(Baidu Plugin) error : %s", e.getMessage());
                    // Cancels the timeout and unregisters before reporting, so the timeout cannot
                    // report a second failure.
                    handler.removeCallbacksAndMessages(null);
                    pContext.unregisterReceiver(broadcastReceiver);
                    pCallback.onFail(-2, "无法找到支付服务，请安装百度竞技台插件！");
                }
            } else {
                String channel = CalviLioConfig.KO_CHANNEL;
                // payType 7 changes only the local channel used for chooser resolution; the
                // configured channel stays the same.
                if (pChargeOrder.payType == 7) {
                    channel = "Plugin_189store";
                }
                // For these two channel names, the caller's order object is changed in place:
                // payType becomes 10 and excludePayTypes becomes "all", and the caller sees these
                // changes afterwards.
                if ("Domy".equalsIgnoreCase(channel) || "hiveview".equalsIgnoreCase(channel)) {
                    pChargeOrder.payType = 10;
                    pChargeOrder.excludePayTypes = "all";
                }
                try {
                    // A throw here, such as ActivityNotFoundException, moves on to the arena
                    // plugin launch. pay cleans up and reports -2 only when that launch also
                    // throws.
                    startPayActivity2(pContext, pChargeOrder, channel);
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.ee("startPayActivity(origin) error : %s", e.getMessage());
                    try {
                        startArenaPluginPay(pContext, pChargeOrder, channel);
                    } catch (Exception exception) {
                        logger.ee("startPayActivity(Arena) error : %s", exception.getMessage());
                        handler.removeCallbacksAndMessages(null);
                        pContext.unregisterReceiver(broadcastReceiver);
                        pCallback.onFail(-2, "无法找到支付服务，请安装竞技台！");
                    }
                }
            }
        } else {
            logger.ee("CalviLioCurrency.pay start null");
            pCallback.onFail(-1, "充值订单为空");
        }
    }

    /**
     * Sends a GET to "clientCheckOrder.do", passing the two integer constructor arguments through
     * unchanged. A reply counts as success only when it has data with a non-empty orderID;
     * otherwise the caller gets -1 with an order-not-found-or-unfinished message. The returned
     * worker is the one carrying the request.
     */
    public DefaultRequestWorker<?> checkOrder(Context pContext, int userID, String token, int gameID, String pOrderId, final StatusJsonCallback<OrderResult> pCallback) {
        if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        }
        CalvilioRequest request = new CalvilioRequest(3, 3, "clientCheckOrder.do");
        request.put("userID", userID);
        request.put("token", token);
        request.put("orderID", pOrderId);
        request.put("gameID", gameID);
        DefaultRequestWorker requestWorker = new DefaultRequestWorker<OrderResult>();
        // The delegating callback passes responses as Object, and the casts rely on the worker
        // delivering a Response parsed into the class passed here.
        requestWorker.doGetRequest(pContext, request, OrderResult.class, new DelegatingResponseCallback() {
            public void handleOrderResponse(Response<OrderResult> pResponse) {
                if (pResponse.data != null && !TextUtils.isEmpty(pResponse.data.orderID)) {
                    pCallback.onSuccess(pResponse.rawJson, pResponse.data);
                } else {
                    pCallback.onFail(-1, "订单未找到或尚未完成");
                }
            }

            @Override
            public void onRequestError(int pErrorCode, String pErrorMessage) {
                pCallback.onFail(pErrorCode, pErrorMessage);
            }

            @Override
            public void onResponseSucceed(Object pResponse) {
                handleOrderResponse((Response<OrderResult>) pResponse);
            }

            @Override
            public void onResponseFailure(Object pResponse) {
                Response response = (Response) pResponse;
                // Server-side failures pass on the response's own code and message; transport
                // failures arrive through onRequestError instead.
                pCallback.onFail(response.code, response.message);
            }
        });
        return requestWorker;
    }

    /**
     * Sends a POST to "getProductInfo.do" and hands response data to the caller unchanged, which
     * may be null.
     */
    public DefaultRequestWorker<?> getProduct(Context pContext, int userID, String token, int productID, int gameID, final StatusJsonCallback<Product> pCallback) {
        if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        }
        CalvilioRequest request = new CalvilioRequest(4,4, "getProductInfo.do");
        request.put("userID", userID);
        request.put("token", token);
        request.put("productID", productID);
        request.put("gameID", gameID);
        DefaultRequestWorker requestWorker = new DefaultRequestWorker<Product>();
        requestWorker.doPostRequest(pContext, request, Product.class, new DelegatingResponseCallback() {
            public void handleProductResponse(Response<Product> pResponse) {
                pCallback.onSuccess(pResponse.rawJson, pResponse.data);
            }

            @Override
            public void onRequestError(int pErrorCode, String pErrorMessage) {
                pCallback.onFail(pErrorCode, pErrorMessage);
            }

            @Override
            public void onResponseSucceed(Object pResponse) {
                handleProductResponse((Response<Product>) pResponse);
            }

            @Override
            public void onResponseFailure(Object pResponse) {
                Response response = (Response) pResponse;
                pCallback.onFail(response.code, response.message);
            }
        });
        return requestWorker;
    }

    /**
     * Sends a POST to "keyPay.do". String.valueOf turns a null keyCode into the text "null", so
     * the request always carries the field. The bag in the reply is passed on unchanged.
     */
    public DefaultRequestWorker<?> useCDKey(Context pContext, int userID, String token, int gameID, String keyCode, final StatusJsonCallback<Bag> pCallback) {
        if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        }
        CalvilioRequest request = new CalvilioRequest(3,4,"keyPay.do");
        request.put("userID", userID);
        request.put("token", token);
        request.put("keyCode", String.valueOf(keyCode));
        request.put("gameID", gameID);
        DefaultRequestWorker requestWorker = new DefaultRequestWorker<Bag>();
        requestWorker.doPostRequest(pContext, request, Bag.class, new DelegatingResponseCallback() {
            public void handleBagResponse(Response<Bag> pResponse) {
                pCallback.onSuccess(pResponse.rawJson, pResponse.data);
            }

            @Override
            public void onRequestError(int pErrorCode, String pErrorMessage) {
                pCallback.onFail(pErrorCode, pErrorMessage);
            }

            @Override
            public void onResponseSucceed(Object pResponse) {
                handleBagResponse((Response<Bag>) pResponse);
            }

            @Override
            public void onResponseFailure(Object pResponse) {
                Response response = (Response) pResponse;
                pCallback.onFail(response.code, response.message);
            }
        });
        return requestWorker;
    }

    /**
     * Sends userID as a string and parses the reply as a CDKey array. That array is copied into an
     * ArrayList, which is empty when data is null, so onSuccess never receives a null list.
     */
    public DefaultRequestWorker<?> getMyCDKey(Context pContext, int userID, String token, final StatusJsonCallback<ArrayList<CDKey>> pCallback) {
        if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        }
        CalvilioRequest request = new CalvilioRequest(3,4,"getKeyStatus.do");
        request.put("userID", String.valueOf(userID));
        request.put("token", token);
        DefaultRequestWorker requestWorker = new DefaultRequestWorker<CDKey[]>();
        requestWorker.doPostRequest(pContext, request, CDKey[].class, new DelegatingResponseCallback() {
            public void handleCDKeyResponse(Response<CDKey[]> pResponse) {
                ArrayList<CDKey> cdKeys = new ArrayList<CDKey>();
                if (pResponse.data != null) {
                    cdKeys.addAll(Arrays.asList(pResponse.data));
                }
                pCallback.onSuccess(pResponse.rawJson, cdKeys);
            }

            @Override
            public void onRequestError(int pErrorCode, String pErrorMessage) {
                pCallback.onFail(pErrorCode, pErrorMessage);
            }

            @Override
            public void onResponseSucceed(Object pResponse) {
                handleCDKeyResponse((Response<CDKey[]>) pResponse);
            }

            @Override
            public void onResponseFailure(Object pResponse) {
                Response response = (Response) pResponse;
                pCallback.onFail(response.code, response.message);
            }
        });
        return requestWorker;
    }

    /**
     * Copies the reply's products into a fresh Bag, so the caller gets a non-null Bag even when
     * data or its products are null. This needs Bag's constructor to set products to a non-null
     * list, because addAll is called on it.
     */
    public DefaultRequestWorker<?> getMyBag(Context pContext, int userID, String token, int gameID, final StatusJsonCallback<Bag> pCallback) {
        if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        }
        CalvilioRequest request = new CalvilioRequest(3,4, "getMyPacket.do");
        request.put("userID", userID);
        request.put("token", token);
        request.put("gameID", gameID);
        DefaultRequestWorker requestWorker = new DefaultRequestWorker<Bag>();
        requestWorker.doPostRequest(pContext, request, Bag.class, new DelegatingResponseCallback() {
            public void handleMyBagResponse(Response<Bag> pResponse) {
                Bag bag = new Bag();
                if (pResponse.data != null && pResponse.data.products != null) {
                    bag.products.addAll(pResponse.data.products);
                }
                pCallback.onSuccess(pResponse.rawJson, bag);
            }

            @Override
            public void onRequestError(int pErrorCode, String pErrorMessage) {
                pCallback.onFail(pErrorCode, pErrorMessage);
            }

            @Override
            public void onResponseSucceed(Object pResponse) {
                handleMyBagResponse((Response<Bag>) pResponse);
            }

            @Override
            public void onResponseFailure(Object pResponse) {
                Response response = (Response) pResponse;
                pCallback.onFail(response.code, response.message);
            }
        });
        return requestWorker;
    }

    /**
     * Requests the bag with gameID 0 and returns getMyBag's worker. The count comes from the last
     * product whose ID is DIAMOND_ID, or 0 if there is none. The JSON given to onSuccess is built
     * here, not taken from the server: a count of 25 gives {"count":25}.
     */
    public DefaultRequestWorker<?> getMyDiamond(Context pContext, int userID, String token, final StatusJsonCallback<Integer> pCallback) {
        if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        }
        return getMyBag(pContext, userID, token, 0, new StatusJsonCallback<Bag>() {
            public void handleDiamondCount(String pOrigin, Bag pBag) {
                int count = 0;
                if (pBag != null && pBag.products != null) {
                    for (Product product : pBag.products) {
                        if (product.productID == DIAMOND_ID) {
                            count = product.count;
                        }
                    }
                }
                pCallback.onSuccess("{\"count\":" + count + "}", count);
            }

            @Override
            public void onFail(int pErrorCode, String pErrorMsg) {
                pCallback.onFail(pErrorCode, pErrorMsg);
            }

            @Override
            public void onSuccess(String pOriginData, Bag responseObject) {
                handleDiamondCount(pOriginData, responseObject);
            }
        });
    }

    /**
     * Works like getMyDiamond but reads diamondCent from the diamond entry; a value of 250 yields
     * {"diamondCent":250}, and 0 when no diamond entry is present.
     */
    public DefaultRequestWorker<?> getMyDiamondCent(Context pContext, int userID, String token, final StatusJsonCallback<Integer> pCallback) {
        if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        }
        return getMyBag(pContext, userID, token, 0, new StatusJsonCallback<Bag>() {
            public void handleDiamondCentCount(String pOrigin, Bag pBag) {
                int count = 0;
                if (pBag != null && pBag.products != null) {
                    for (Product product : pBag.products) {
                        if (product.productID == DIAMOND_ID) {
                            count = product.diamondCent;
                        }
                    }
                }
                pCallback.onSuccess("{\"diamondCent\":" + count + "}", count);
            }

            @Override
            public void onFail(int pErrorCode, String pErrorMsg) {
                pCallback.onFail(pErrorCode, pErrorMsg);
            }

            @Override
            public void onSuccess(String pOriginData, Bag responseObject) {
                handleDiamondCentCount(pOriginData, responseObject);
            }
        });
    }

    /**
     * Serialises the spent bag with Gson into the "data" field and sends userID as a string. As in
     * getMyBag, the reply is copied into a fresh Bag, so the caller never receives null.
     */
    public DefaultRequestWorker<?> spend(Context pContext, int userID, String token, int gameID, Bag pSpentBag, final StatusJsonCallback<Bag> pCallback) {
        if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        }
        String data = new Gson().toJson(pSpentBag);
        CalvilioRequest request = new CalvilioRequest(3,4,"spend.do");
        request.put("userID", String.valueOf(userID));
        request.put("token", token);
        request.put("gameID", gameID);
        request.put("data", data);
        DefaultRequestWorker requestWorker = new DefaultRequestWorker<Bag>();
        requestWorker.doPostRequest(pContext, request, Bag.class, new DelegatingResponseCallback() {
            public void handleSpendResponse(Response<Bag> pResponse) {
                Bag bag = new Bag();
                if (pResponse.data != null && pResponse.data.products != null) {
                    bag.products.addAll(pResponse.data.products);
                }
                pCallback.onSuccess(pResponse.rawJson, bag);
            }

            @Override
            public void onRequestError(int pErrorCode, String pErrorMessage) {
                pCallback.onFail(pErrorCode, pErrorMessage);
            }

            @Override
            public void onResponseSucceed(Object pResponse) {
                handleSpendResponse((Response<Bag>) pResponse);
            }

            @Override
            public void onResponseFailure(Object pResponse) {
                Response response = (Response) pResponse;
                pCallback.onFail(response.code, response.message);
            }
        });
        return requestWorker;
    }

    /**
     * Serialises the exchange order with Gson into "data". Unlike spend, the reply's Bag is passed
     * on as is, so the caller may receive null.
     */
    public DefaultRequestWorker<?> exchange(Context pContext, int userID, String token, int gameID, ExchangeOrder pExchangeOrder, final StatusJsonCallback<Bag> pCallback) {
        if (pCallback == null) {
            throw new NullPointerException("pCallback is null");
        }
        String data = new Gson().toJson(pExchangeOrder);
        CalvilioRequest request = new CalvilioRequest(3,4,"exchange.do");
        request.put("userID", userID);
        request.put("token", token);
        request.put("data", data);
        request.put("gameID", gameID);
        DefaultRequestWorker requestWorker = new DefaultRequestWorker<Bag>();
        requestWorker.doPostRequest(pContext, request, Bag.class, new DelegatingResponseCallback() {
            public void handleExchangeResponse(Response<Bag> pResponse) {
                pCallback.onSuccess(pResponse.rawJson, pResponse.data);
            }

            @Override
            public void onRequestError(int pErrorCode, String pErrorMessage) {
                pCallback.onFail(pErrorCode, pErrorMessage);
            }

            @Override
            public void onResponseSucceed(Object pResponse) {
                handleExchangeResponse((Response<Bag>) pResponse);
            }

            @Override
            public void onResponseFailure(Object pResponse) {
                Response response = (Response) pResponse;
                pCallback.onFail(response.code, response.message);
            }
        });
        return requestWorker;
    }
}
