package com.dataeye.bdplugin;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the DataEye analytics SDK (can't be had): events are only written to the log.
 */
public class DCEvent {
    public static void onEvent(String eventId) {
        Log.d("DCEvent", eventId);
    }

    public static void onEvent(String eventId, Map<String, String> params) {
        Log.d("DCEvent", eventId + " " + params);
    }
}
