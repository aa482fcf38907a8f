/*
 * Static helpers that query the connectivity and telephony system services: one reports whether an
 * active, available network exists, one turns the active connection into a label of "Wifi", "4G",
 * "3G", "2G" or "Offline", and one returns the SIM operator code.
 */
package cn.elreza.ko.plugin.framework.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

	/**
	 * Returns false when the connectivity service is missing, when there is no active network, or
	 * when the active network reports itself unavailable.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectivity != null) {
			NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();
			if(networkinfo != null && networkinfo.isAvailable()) {
				return true;
			}
		}
		return false;
	}
	
	public static String getNetworkType(Context context) {
		ConnectivityManager  connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        if (active == null) {
        	return "Offline";
        }
        String state = "";
        // An active type other than Wi-Fi or mobile, such as Ethernet, falls to the final else and
        // is labelled "Offline".
        int networkType = active.getType();
        if (networkType == ConnectivityManager.TYPE_WIFI) {
        	state = "Wifi";
        } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager mTelNetworkInfo = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The mobile label comes from the telephony network type: HSPA+ gives "3G", LTE gives
            // "4G", and GPRS, EDGE or an unknown type give "2G".
            switch (mTelNetworkInfo.getNetworkType())
            {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                state = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                state = "4G";
                break;
            default:
            	// any other mobile network type
            	state = "2G";
            }
        } else {
        	state = "Offline";
        }
        return state;
    }
	
	public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String st = tm.getSimOperator();
        // Substituting "0" means callers never receive null from this method.
        if(st == null) st = "0";
        return st;
    }
}
