package com.calvilio.pay.misc;

/**
 * The calling app's id, version and channel, taken from the pay intent and sent with each order.
 */
public class AppInfo {
    public static int pid;
    public static int versionCode;
    public static String versionName;
    public static String channel;
}
