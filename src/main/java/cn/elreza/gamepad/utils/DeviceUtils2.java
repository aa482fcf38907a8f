/*
 * Reads the ro.yunos.version system property; all three public getters return that same value.
 */
package cn.elreza.gamepad.utils;

import java.lang.reflect.Method;

/**
 * Alibaba (YunOS) system detection; every value is empty on stock Android.
 */
public final class DeviceUtils2 {
    private static final String YUNOS_VERSION = "ro.yunos.version";

    public static String getOsName() {
        return getProperty(YUNOS_VERSION);
    }

    public static String getRegion() {
        return getProperty(YUNOS_VERSION);
    }

    public static String getSystemName() {
        return getProperty(YUNOS_VERSION);
    }

    private static String getProperty(String key) {
        try {
            // SystemProperties is a hidden platform class reached by reflection. get is called
            // with an empty default, and any failure, such as a missing class or method, also
            // yields an empty result.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            String value = (String) get.invoke(null, key, "");
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
