/*
 * Keeps static login settings for a game started by the KO host. Product id, login type and
 * channel start at built-in defaults. handleIntent overwrites each one found in the launch Intent
 * and sets hasKOIntent when any is accepted. argsFromKO is built once, when the class initialises,
 * so its pid, accountType and koChannel hold the defaults and later handleIntent calls do not
 * change them.
 */
package com.calvilio.user.sdk;

import android.content.Intent;

import cn.elreza.ko.log.LogLevel;
import cn.elreza.ko.log.Logger;

import org.android.util.common.Config;
import org.android.util.common.LOG;

public class CalviLioConfig extends Config {

    public static boolean hasKOIntent = false;
    public static int KO_PID = 0xd;
    public static String KO_CHANNEL = "KOBOX";
    public static int KO_LOGIN_TYPE = 0x0;
    public static String KO_PLUGIN_HOST_PACKAGENAME = "";
    public static String KO_PLUGIN_PACKAGENAME = "";
    public static boolean isLaunchFromOldVersionKO = false;
    /**
     * The account the KO host hands to a game; no user and no token unless the host set them.
     */
    public static KoCpContract argsFromKO = new KoCpContract();

    public static KoCpContract getKoCpContract() {
        return argsFromKO;
    }

    public static class KoCpContract {
        public int pid = KO_PID;
        public int accountType = KO_LOGIN_TYPE;
        public int userID;
        public String koChannel = KO_CHANNEL;
        public String userToken;
    }

    public static final void handleIntent(Intent intent) {
        if (null != intent) {
            // -1 is the value used when the extra is absent, so a missing or negative id leaves
            // KO_PID unchanged.
            int pid = intent.getIntExtra("KoProductId", -1);
            if (pid >= 0) {
                LOG.d("get Intent extra : KoProductId " + pid);
                KO_PID = pid;
                hasKOIntent = true;
            }
            int loginType = intent.getIntExtra("KoLoginType", -1);
            if (loginType >= 0) {
                LOG.d("get Intent extra : KoLoginType " + loginType);
                KO_LOGIN_TYPE = loginType;
                hasKOIntent = true;
            }
            String channel = intent.getStringExtra("KoChannel");
            // Only a missing channel is ignored; an empty string is still taken.
            if (channel != null) {
                LOG.d("get Intent extra : KoChannel " + channel);
                KO_CHANNEL = channel;
                hasKOIntent = true;
            }
        }
    }

    /**
     * Sets the inherited debug field, passes 1 or 0 to setDebugFLag, and sets the global log level
     * to debug when on or warn when off.
     */
    private static final void setDebug(boolean flag) {
        debug = flag;
        if (flag) {
            setDebugFLag(1);
            Logger.setGlobalLogLevel(LogLevel.LOG_LEVEL_DEBUG);
        } else {
            setDebugFLag(0);
            Logger.setGlobalLogLevel(LogLevel.LOG_LEVEL_WARN);
        }
    }
}
