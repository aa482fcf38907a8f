/*
 * A process-wide singleton that registers a connectivity broadcast receiver in init. On each
 * broadcast it works out the current network type and passes it to every registered listener.
 * Before init there is no context, so the queries report no network. Ethernet and Wi-Fi are
 * matched by connection type; any other connected type goes by its mobile subtype: LTE counts as
 * 4G, the listed UMTS, EVDO, HSPA and eHRPD subtypes count as 3G, and anything else counts as 2G.
 */
package cn.elreza.ko.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.elreza.ko.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态管理: 当前网络类型(0 无网络, 1 有线, 2 WIFI, 3 2G, 4 3G, 5 4G)与网络变化通知.
 */
public class NetWorkManager {

    private static final Logger LOG = Logger.getLogger(NetWorkManager.class);

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIRED = 1;
    public static final int NETWORK_WIFI = 2;
    public static final int NETWORK_2G = 3;
    public static final int NETWORK_3G = 4;
    public static final int NETWORK_4G = 5;

    /**
     * Created eagerly when the class loads.
     */
    private static final NetWorkManager instance = new NetWorkManager();

    private Context context;
    private final List<INetWorkChangeListener> listeners = new ArrayList<INetWorkChangeListener>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // Recomputes the state from ConnectivityManager rather than reading the intent, so
            // listeners always get the type as it is now.
            int type = getCurrentNetWorkType();
            LOG.dd("onNetWorkChanged: %s", type);
            // Iterates over a copy, so a listener can unregister itself during the callback
            // without causing a ConcurrentModificationException.
            for (INetWorkChangeListener l : new ArrayList<INetWorkChangeListener>(listeners)) {
                l.onNetWorkChanged(type);
            }
        }
    };

    public static NetWorkManager getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        // Uses the application context so the registration is not tied to an Activity. A second
        // call with the same application context returns without registering twice.
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app == context) {
            return;
        }
        context = app;
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private NetworkInfo getActiveNetworkInfo() {
        // Null before init or when no network is active.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean hasNetwork() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public int getCurrentNetWorkType() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NETWORK_WIRED;
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            default:
                break;
        }
        // A subtype that is not listed, including an unknown one, falls through to 2G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NETWORK_3G;
            default:
                return NETWORK_2G;
        }
    }

    /**
     * 有线、WIFI 与 4G 视为良好网络.
     */
    public boolean isNetworkGood() {
        // 2G, 3G and no network all count as not good.
        int type = getCurrentNetWorkType();
        return type == NETWORK_WIRED || type == NETWORK_WIFI || type == NETWORK_4G;
    }

    public String getNetworkName() {
        // NETWORK_NONE gives "Offline".
        switch (getCurrentNetWorkType()) {
            case NETWORK_WIRED:
                return "Ethernet";
            case NETWORK_WIFI:
                return "Wifi";
            case NETWORK_2G:
                return "2G";
            case NETWORK_3G:
                return "3G";
            case NETWORK_4G:
                return "4G";
            default:
                return "Offline";
        }
    }

    public void registerNetWorkChangeListener(INetWorkChangeListener listener) {
        // Null listeners and ones already present (by equals) are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterNetWorkChangeListener(INetWorkChangeListener listener) {
        // Removing a listener that is not registered does nothing.
        listeners.remove(listener);
    }

    /**
     * 网络变化监听
     */
    public interface INetWorkChangeListener {
        void onNetWorkChanged(int type);
    }
}
