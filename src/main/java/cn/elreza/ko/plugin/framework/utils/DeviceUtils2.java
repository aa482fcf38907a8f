/*
 * Static helpers that read device identity and state from the Android platform: build model and
 * manufacturer, OS release, Android ID, Wi-Fi MAC address and whether external storage is
 * writable. The methods keep no state and do not depend on each other, except that getDeviceInfo
 * joins the manufacturer with the space-free model.
 */
package cn.elreza.ko.plugin.framework.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class DeviceUtils2 {

    private static final String TAG = DeviceUtils2.class.getSimpleName();

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public static String getModel() {
        // Spaces become underscores, e.g. "Pixel 7" gives "Pixel_7", so the model can sit inside
        // delimited strings without breaking them apart.
        return android.os.Build.MODEL.replace(" ", "_");
    }

    /**
     * 获取AndroidID
     */
    public static String getAndroidId(Context context) {
        String androidId = Settings.System.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // A null or empty lookup falls back to a fixed string of digits, so callers always get a
        // non-empty value.
        if(TextUtils.isEmpty(androidId))
            androidId = "0000000000000000";
        return androidId;
    }

    /**
     * 获取设备厂商
     *
     * @return 设备厂商
     */
    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * 根据Wifi信息获取本地Mac
     *
     * @return mac地址
     */
    public static String getMacAddress(Context context) {
        String mac = null;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null) {
            mac = info.getMacAddress();
            if (mac != null) {
                // Colons are stripped and letters upper-cased, e.g. "ab:cd:ef:01:23:45" gives
                // "ABCDEF012345"; the result stays null when Wi-Fi reports no connection info or
                // no address.
                mac = mac.replace(":", "").toUpperCase(Locale.getDefault());
            }
        }
        return mac;
    }

    /**
     * 获取设备信息
     *
     * @return 设备信息
     */
    public static String getDeviceInfo() {
        // Produces "manufacturer:model", e.g. manufacturer "X" and model "A 1" give "X:A_1".
        return String.format("%1$s:%2$s", DeviceUtils2.getManufacturer(), DeviceUtils2.getModel());
    }

    /**
     * 获取OS版本
     *
     * @return os版本
     */
    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * sd卡是否可以写入
     */
    public static boolean isSdCardWritable() {
        // Checks write access on the external storage root directory only.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()).canWrite();
    }
}
