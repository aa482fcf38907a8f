/*
 * Each public entry point starts its report task on a new thread and returns at once.
 * buildDeviceInfo supplies the shared device fields that both tasks extend into their info JSON.
 */
package cn.elreza.ko.plugin.stat;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.elreza.ko.plugin.framework.utils.DeviceUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * for event & launch statistics
 */
public class StatReporter {
    static final String TAG = StatReporter.class.getSimpleName();

    public static void reportHostLaunch(Context context) {
        new Thread(new HostLaunchTask(context)).start();
    }

    /**
     * The argument order differs from PluginLaunchTask's constructor, which takes the package
     * before the event id.
     */
    public static void reportPluginLaunch(Context context, String eventId, PackageInfo packageInfo) {
        new Thread(new PluginLaunchTask(context, packageInfo, eventId)).start();
    }

    /**
     * Returns a new object on every call. A JSONException is printed and the object is returned
     * with only the fields put before the failure.
     */
    static JSONObject buildDeviceInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", DeviceUtils2.getAndroidId(context));
            jsonObject.put("mac", DeviceUtils2.getMacAddress(context));
            jsonObject.put("deviceName", DeviceUtils2.getDeviceInfo());
            jsonObject.put("androidVersion", DeviceUtils2.getOsVersion());
            jsonObject.put("pluginVersion", "2.0.3");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


}
