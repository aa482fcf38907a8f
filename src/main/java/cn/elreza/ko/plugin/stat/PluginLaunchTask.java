/*
 * Reports a plugin event with the same parameter set as HostLaunchTask. Here the info JSON holds
 * the plugin's package name, label and version name, and eventID comes from the caller. The given
 * context is used directly for device info, meta-data and network lookups, rather than its
 * application context.
 */
package cn.elreza.ko.plugin.stat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import cn.elreza.ko.plugin.framework.manager.NetworkUtils;
import cn.elreza.ko.plugin.framework.utils.HostUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Task to report an event for a plugin
 */
final class PluginLaunchTask implements Runnable {
    private final Context context;
    private final PackageInfo pluginPackage;
    private final String eventId;

    PluginLaunchTask(Context context, PackageInfo pluginPackage, String eventId) {
        this.context = context;
        this.pluginPackage = pluginPackage;
        this.eventId = eventId;
    }

    @Override
    public final void run() {
        JSONObject jsonObject = StatReporter.buildDeviceInfo(context);
        try {
            jsonObject.put("pluginPackageName", pluginPackage.packageName);
            // The label is resolved from the plugin's ApplicationInfo through the given context's
            // package manager.
            jsonObject.put("pluginName", context.getPackageManager().getApplicationLabel(pluginPackage.applicationInfo).toString());
            jsonObject.put("pluginVersionName", pluginPackage.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //发送信息
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userID", "0");
        params.put("token", "0");
        params.put("versionPlat", "0");
        params.put("channel", HostUtils.getHostMetaData(context, "KO_CHANNEL"));
        params.put("innerID", "0");
        params.put("versionSDK", Build.VERSION.SDK_INT + "__" + Build.VERSION.RELEASE);
        params.put("gameID", "0");
        params.put("versionGame", "0");
        params.put("netStat", NetworkUtils.getNetworkType(context));
        params.put("os", "android");
        params.put("engine", "0");
        params.put("operation", NetworkUtils.getSimOperator(context));
        params.put("eventTime", System.currentTimeMillis() / 1000 + "");
        params.put("info", jsonObject.toString());
        // The caller's event id is sent as given; the other fields match the host launch report.
        params.put("eventID", eventId);
        params.put("eventData", "0");
        new Thread(new EventPostTask("http://openstat.example/wc4/eventStatReport.do", params)).start();
    }
}
