package cn.elreza.gamepad.utils;

import android.content.Context;

import cn.elreza.ko.plugin.framework.utils.DeviceUtils2;

/**
 * Identity of this box: the device info sent with mappings, and the host name and id shown to
 * phones.
 */
public final class DeviceInfoUtils {

    public static String getDeviceInfo() {
        return DeviceUtils2.getDeviceInfo();
    }

    public static String getDeviceName() {
        return DeviceUtils2.getModel();
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils2.getAndroidId(context);
    }
}
