/*
 * Reports the host_launch event. It extends StatReporter's device-info JSON with the host package
 * name, label and version name. It then fills a fixed parameter set in which several fields are
 * "0", adding the channel from host meta-data, network type, SIM operator and epoch seconds. The
 * result goes to EventPostTask on a further thread.
 */
package cn.elreza.ko.plugin.stat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.elreza.ko.plugin.framework.manager.NetworkUtils;
import cn.elreza.ko.plugin.framework.utils.HostUtils;

import java.util.HashMap;

import org.json.JSONObject;

final class HostLaunchTask implements Runnable {
    private final Context context;

    HostLaunchTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        PackageManager pm = context.getPackageManager();
        JSONObject jsonObject = StatReporter.buildDeviceInfo(context.getApplicationContext());
        // If one of the three puts fails, the error is printed and the keys after it are skipped,
        // but the event is still sent.
        try {
            jsonObject.put("hostPackageName", context.getPackageName());
            jsonObject.put("hostName", pm.getApplicationLabel(context.getApplicationInfo()).toString());
            jsonObject.put("hostVersionName", pm.getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context appContext = context.getApplicationContext();
        //发送信息
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userID", "0");
        params.put("token", "0");
        params.put("versionPlat", "0");
        // The channel is read from the host's meta-data under this key through the application
        // context.
        params.put("channel", HostUtils.getHostMetaData(appContext, "KO_CHANNEL"));
        params.put("innerID", "0");
        params.put("versionSDK", Build.VERSION.SDK_INT + "__" + Build.VERSION.RELEASE);
        params.put("gameID", "0");
        params.put("versionGame", "0");
        params.put("netStat", NetworkUtils.getNetworkType(appContext));
        params.put("os", "android");
        params.put("engine", "0");
        params.put("operation", NetworkUtils.getSimOperator(appContext));
        // Milliseconds are divided by 1000, so 1234567890123 becomes "1234567890".
        params.put("eventTime", System.currentTimeMillis() / 1000 + "");
        params.put("info", jsonObject.toString());
        params.put("eventID", "host_launch");
        params.put("eventData", "0");
        new Thread(new EventPostTask("http://openstat.example/wc4/eventStatReport.do", params)).start();
    }
}
