/*
 * Holds a video on/off setting stored in shared preferences under "video_switch". Setting it
 * writes the preference, caches the value and clears defaultPending, which stays true until the
 * first set. Reads always reload the preference, defaulting to false.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;

import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.util.AppUtils;

public final class VideoSwitch {
    private static boolean defaultPending = true;
    private static boolean videoSwitch;

    public static void setVideoSwitch(boolean pSwitch, Context appContext) {
        SharedPreferenceUtils.setBoolean(appContext, "video_switch", pSwitch);
        videoSwitch = pSwitch;
        defaultPending = false;
    }

    public static boolean isDefaultPending() {
        return defaultPending;
    }

    public static boolean isVideoSwitchOn(Context appContext) {
        // Even when the stored value is true, the method reports off while the app runs as a
        // plugin.
        videoSwitch = SharedPreferenceUtils.getBoolean(appContext, "video_switch", false);
        return videoSwitch && !AppUtils.IS_APP_AS_PLUGIN;
    }
}
