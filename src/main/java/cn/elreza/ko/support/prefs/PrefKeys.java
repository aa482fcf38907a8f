/*
 * Builds preference key strings by appending a suffix directly to this class's fully qualified
 * name, e.g. "cn.elreza.ko.support.prefs.PrefKeysLaunchTimes". Keys ending in "_" are prefixes
 * that callers complete with an id, as UpdateChecker does with the package id.
 */
package cn.elreza.ko.support.prefs;

/**
 * 偏好设置Keys
 */
public class PrefKeys {

    /**
     * Moving or renaming this class changes every key and leaves previously stored values
     * unreadable.
     */
    private static final String keyPrefix = PrefKeys.class.getName();

    public static final String launchTimesKey = keyPrefix
            .concat("LaunchTimes");

    public static final String unreportedLaunchTimesKey = keyPrefix
            .concat("UnreportedLaunchTimes");

    public static final String deviceReportedKey = keyPrefix
            .concat("IsDeviceReported");

    /** 下次检测更新的时间戳，毫秒 */
    public static final String lastCheckUpdateTimeKey = keyPrefix
            .concat("LastCheckUpdateTime_");

    /** 上次升级检测响应 */
    public static final String lastUpdateResponseKey = keyPrefix
            .concat("LastUpdateResponse_");

    /** 下载游戏的分类id */
    public static final String downloadGameCateIdKey = keyPrefix
            .concat("DownloadGameCateID_");

    public static final String downloadGameClickFromKey = keyPrefix
            .concat("DownloadGameClickFrom_");

}
