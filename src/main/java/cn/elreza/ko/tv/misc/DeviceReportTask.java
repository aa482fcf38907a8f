/*
 * Runs on the thread pool, queued by LaunchHelper.reportDeviceInfoAsync, and sends up to two
 * statistics events through StatReporter. The first is sent on every run and describes the launch.
 * It carries the cached account's id and token, the device UDID, the channel or partner id, the
 * version code, and whether the stored launch count marks a first or a repeat launch. The second
 * is a device profile with CPU, memory, GPU, storage and screen data. It is sent only while
 * preferences lack the key for the current version code.
 */
package cn.elreza.ko.tv.misc;

import android.content.Context;
import android.os.Build;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.support.prefs.PrefKeys;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.animation.DeviceConfig;
import cn.elreza.ko.tv.data.StorageManager;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FileSystemUtils;

import java.util.Properties;

final class DeviceReportTask implements Runnable {

    final Context appContext;

    DeviceReportTask(Context context) {
        appContext = context;
    }

    @Override
    public final void run() {
        // A stored count above zero marks a repeat launch and selects event name 2 and type "2";
        // otherwise event 1 and type "1" are used. A missing preference reads as 0, so a fresh
        // install reports as a first launch.
        int launchTimes = SharedPreferenceUtils.getInt(appContext.getApplicationContext(), PrefKeys.launchTimesKey, 0);

        // 上报启动类型
        ReportEvent stat = new ReportEvent();
        stat.addParam("userID", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
        stat.addParam("token", BnetUserManager.loadCachedAccount().getLoginUserToken());
        stat.setEventId(UserEvents.getEventName(launchTimes > 0 ? 2 : 1));
        stat.addParam("post", "game_base");
        stat.addParam("mac", DeviceUtils.getUDID(appContext.getApplicationContext()));
        stat.addParam("type", String.valueOf(launchTimes > 0 ? "2" : "1"));
        // When the app runs as a plugin, the partner app id fills the channel field; otherwise the
        // app's own channel is sent.
        stat.addParam("channel", AppUtils.IS_APP_AS_PLUGIN
                ? AppUtils.getKOPartnerAppId(appContext.getApplicationContext())
                : AppUtils.getKOChannel(appContext.getApplicationContext()));
        stat.addParam("version", String.valueOf(AppUtils.getVersionCode(appContext.getApplicationContext())));
        stat.addParam("launchfrom", "5");
        StatReporter.report(appContext.getApplicationContext(), stat);

        // 如果当前版本从来没有上报过，则上报设备信息
        boolean isReported = SharedPreferenceUtils.getSharedPreferences(appContext.getApplicationContext()).contains(PrefKeys.deviceReportedKey.concat(String.valueOf(AppUtils.getVersionCode(appContext.getApplicationContext()))));
        if (!isReported) {
            ReportEvent reportEvent = new ReportEvent();
            Properties cpuInfo = DeviceUtils.getCPUInfo();
            Properties memInfo = DeviceUtils.getMemInfo();
            long exRomSize = 0;
            long inRomSize = 0;
            // Every entry whose type is not TYPE_INTERNAL counts as external. For example, one
            // internal entry of size 8 and two others of 16 and 32 give inrom 8 and exrom 48
            // before getHumanReadableSize formats them.
            for (StorageInfo storageInfo : StorageManager.getInstance().storageList) {
                if (storageInfo.type == StorageInfo.TYPE_INTERNAL) {
                    inRomSize += storageInfo.size;
                } else {
                    exRomSize += storageInfo.size;
                }
            }

            reportEvent.setEventId(UserEvents.getEventName(4));
            reportEvent.addParam("post", "game_device");
            reportEvent.addParam("deviceid", DeviceUtils.getUDID(appContext.getApplicationContext()));
            reportEvent.addParam("devicename", DeviceUtils.getModelString());
            reportEvent.addParam("productname", DeviceUtils.getManufacturer());
            // Keys missing from the parsed CPU and memory property sets fall back to empty strings
            // rather than null.
            reportEvent.addParam("cpu", cpuInfo.getProperty("Processor", ""));
            reportEvent.addParam("cpucore", String.valueOf(DeviceUtils.getCpuCount()));
            reportEvent.addParam("hardware", DeviceUtils.getSystemProperty("ro.hardware"));
            reportEvent.addParam("gpu", DeviceUtils.GL_RENDERER.concat(" (").concat(DeviceUtils.GL_VERSION).concat(")"));
            reportEvent.addParam("ram", memInfo.getProperty("MemTotal", ""));
            reportEvent.addParam("inrom", FileSystemUtils.getHumanReadableSize(inRomSize, false));
            reportEvent.addParam("exrom", FileSystemUtils.getHumanReadableSize(exRomSize, false));
            // Screen size is sent as width*height, e.g. 1920*1080.
            reportEvent.addParam("display", String.valueOf(DeviceUtils.getScreenWidth(appContext.getApplicationContext()) + "*" + DeviceUtils.getScreenHeight(appContext.getApplicationContext())));
            reportEvent.addParam("dpi", String.valueOf(DeviceUtils.getDensity()));
            // The OS version is sent as the API level and release name joined by two underscores,
            // e.g. 28__9.
            reportEvent.addParam("version", Build.VERSION.SDK_INT + "__" + android.os.Build.VERSION.RELEASE);
            reportEvent.addParam("aliyunsdkversion", DeviceConfig.sensorSdkVersion);
            StatReporter.report(appContext.getApplicationContext(), reportEvent);
        }
    }

}
