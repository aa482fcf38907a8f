/*
 * Works out whether the device reports an Alibaba sensor SDK, keeps a user on/off preference for
 * that SDK, and derives a hardware performance level from system properties. init fills the static
 * sensorSdkVersion and isAlibabaCompatible fields and reloads the stored preference, so it should
 * run before those fields are read. The hardware level is computed from the board platform and CPU
 * type properties, but a stored "hardware_level" preference takes precedence over the computed
 * value.
 */
package cn.elreza.ko.tv.animation;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

public class DeviceConfig extends DeviceUtils {
    private static final Logger log = Logger.getLogger(DeviceConfig.class);

    public static String sensorSdkVersion;
    private static boolean isAlibabaCompatible;
    private static boolean enableAlibabaSdk = true;

    /**
     * Updates the in-memory flag and the stored preference together, so a later
     * loadEnableAlibabaSdk returns the same value.
     */
    public static void setEnableAlibabaSdk(Context context, boolean isEnable) {
        enableAlibabaSdk = isEnable;
        SharedPreferenceUtils.setBoolean(context, "EnableAlibabaSdkByUser", isEnable);
    }

    public static boolean loadEnableAlibabaSdk(Context context) {
        // Falls back to true when the user has never stored a choice.
        enableAlibabaSdk = SharedPreferenceUtils.getBoolean(context, "EnableAlibabaSdkByUser", true);
        return enableAlibabaSdk;
    }

    public static void init(Context context) {
        sensorSdkVersion = DeviceUtils.getSystemProperty("ro.aliyun.sensorsdkversion");
        String deviceName = DeviceUtils.getDeviceName();
        // An empty property and the literal "unknown" both count as no sensor SDK.
        final boolean isValid = !TextUtils.isEmpty(sensorSdkVersion) && !sensorSdkVersion.equals("unknown");
        isAlibabaCompatible = isValid;
        loadEnableAlibabaSdk(context);
    }

    /**
     * Traces: platform "rk3188" gives 3 and "rk3288", "jaws", "S812" or "meson8" give 4, whatever
     * the CPU type. For an unrecognized platform, CPU "rk3288", "jaws" or "S812" gives 4,
     * "QuadCore-A31Series" keeps 3, and any other reported CPU gives 1. A missing or "unknown" CPU
     * type also gives 1.
     */
    public static int getHardwareLevel(Context context) {
        boolean isRecognizedPlatform = false;
        int defaultLevel = 3;
        // level derived from the board platform; 1 when the platform is not recognized
        int platformLevel = 1;
        String platformTemp = DeviceUtils.getSystemProperty("ro.board.platform");
        if (!TextUtils.isEmpty(platformTemp) && !"unknown".equals(platformTemp)) {
            if ("rk3188".equalsIgnoreCase(platformTemp)) {
                platformLevel = 3;
                isRecognizedPlatform = true;
            } else if ("rk3288".equalsIgnoreCase(platformTemp) || "jaws".equalsIgnoreCase(platformTemp) || "S812".equalsIgnoreCase(platformTemp) || "meson8".equalsIgnoreCase(platformTemp)) {
                platformLevel = 4;
                isRecognizedPlatform = true;
            }
        }
        String cpuType = DeviceUtils.getSystemProperty("ro.sys.cputype");
        if (!isRecognizedPlatform && !TextUtils.isEmpty(cpuType) && !"unknown".equals(cpuType)) {
            // The A31 series keeps the initial default of 3 instead of falling back to the
            // platform level.
            if (!"QuadCore-A31Series".equalsIgnoreCase(cpuType)) {
                if ("rk3288".equalsIgnoreCase(cpuType) || "jaws".equalsIgnoreCase(cpuType) || "S812".equalsIgnoreCase(cpuType)) {
                    defaultLevel = 4;
                } else {
                    defaultLevel = platformLevel;
                }
            }
        } else {
            defaultLevel = platformLevel;
        }
        // A stored "hardware_level" overrides the computed level; the computed value is only the
        // fallback.
        return SharedPreferenceUtils.getInt(context, "hardware_level", defaultLevel);
    }
}
