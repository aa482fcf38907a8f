package com.quanotor.tyLocal.ui;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the Tianyi zone SMS SDK's SIM lookup: the IMSI of the SIM, "" without one.
 */
public class SubscriberIdHelper {
    public static String getSubscriberId(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
