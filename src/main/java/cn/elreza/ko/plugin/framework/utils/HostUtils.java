/*
 * Static helpers for the host side of plugin loading: they choose where the plugin APK is stored
 * depending on whether the SD card is writable, build the download and detail-image request URLs
 * from the debug flag, the KO_CHANNEL meta-data and a fixed version string, start a download
 * through the DownloadManager singleton, and read the version name or code of an installed plugin
 * by parsing its base APK. getPluginSaveDir and getPluginSavePath follow the same storage rule, so
 * the saved file always lies inside the returned directory.
 */
package cn.elreza.ko.plugin.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import cn.elreza.ko.plugin.framework.bean.KOConfig;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.plugin.framework.manager.PluginFileManager;
import cn.elreza.ko.plugin.framework.manager.PluginsManager;

public class HostUtils {
    private static final String TAG = HostUtils.class.getSimpleName();

    /**
     * Meta-data keys read from the host application's manifest through getHostMetaData.
     */
    public static final String KO_CHANNEL = "KO_CHANNEL";
    public static final String KO_APP_ID = "KO_APP_ID";

    /**
     * 获取插件保存的目录，会根据SD卡或内存的情况进行适配
     *
     * @param context
     *            ：上下文
     * @return 插件保存的目录
     */
    public static String getPluginSaveDir(final Context context) {
        String pluginDir = "";
        // With a writable SD card the plugin folder is a fixed subfolder of external storage;
        // otherwise it falls back to the app's private files directory.
        if (DeviceUtils2.isSdCardWritable()) {
            pluginDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ko_plugin_mobile_test";
        } else {
            pluginDir = context.getFilesDir().getAbsolutePath();
        }
        return pluginDir;
    }

    /**
     * 获取插件应该保存的路径，会根据SD卡或内存的情况进行适配
     *
     * @param context
     *            ：上下文
     * @return 插件保存的路径
     */
    public static String getPluginSavePath(final Context context) {
        String pluginSavePath = "";
        // Uses the same branch as getPluginSaveDir and appends a fixed APK file name, so changing
        // one method's folder requires changing the other.
        if (DeviceUtils2.isSdCardWritable()) {
            pluginSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ko_plugin_mobile_test/KoMobileArena.apk";
        } else {
            pluginSavePath = context.getFilesDir().getAbsolutePath() + "/KoMobileArena.apk";
        }
        return pluginSavePath;
    }

    /**
     * 获取插件下载的连接地址
     *
     * @param context
     *            ： 上下文
     * @return 根据域名返回对应域名的url
     */
    public static String getPluginDownloadPath(final Context context) {
        // Debug mode switches only the host; the path and query stay the same.
        final StringBuilder url = KOConfig.isDebugMode
                ? new StringBuilder("http://testsns.arena-host.example/plugin/least_arena.do?")
                : new StringBuilder("http://sns.arena-host.example/plugin/least_arena.do?");
        // If the meta-data bundle exists but lacks KO_CHANNEL, getString returns null and
        // StringBuilder appends the text "null".
        String channel = getHostMetaData(context.getApplicationContext(), KO_CHANNEL);
        // For a channel "abc" the query ends "?channel=abc&version=2.0.3".
        url.append("channel=").append(channel).append("&").append("version=").append("2.0.3");
        return url.toString();
    }

    /**
     * @param context
     *            参数
     * @param entryId
     *            入口ID
     */
    public static String getDetailImagePath(Context context, int entryId) {
        StringBuilder url = new StringBuilder("http://sns.arena-host.example/plugin/getThirdLaunch.do?");
        if (KOConfig.isDebugMode) {
            url = new StringBuilder("http://testsns.arena-host.example/plugin/getThirdLaunch.do?");
        }
        // Every parameter is prefixed with "&", so with entryId 5 and channel "abc" the query
        // reads "?&version=2.0.3&entryID=5&channel=abc".
        url.append("&").append("version=").append("2.0.3");
        url.append("&").append("entryID=").append(entryId);
        url.append("&").append("channel=").append(HostUtils.getHostMetaData(context, KO_CHANNEL));

        return url.toString();
    }

    /**
     * 下载插件
     */
    public static void downloadPlugin(Context context, String url, String filePath, String fileName,
            DownloadManager.IDownloadListener l) {
        // The manager is initialized before the listener and task are set on the same singleton.
        DownloadManager.getInstance().init(context);
        DownloadManager.Task task = new DownloadManager.Task();
        task.fileName = fileName;
        task.filePath = filePath;
        task.url = url;
        // 设置监听器
        DownloadManager.getInstance().setDownloadListener(l);
        // 开始下载
        DownloadManager.getInstance().addDownloadTask(1, task);
    }

    /**
     * 通过名称获取Application中的meta-data数据
     *
     * @param context
     *            ：上下文
     * @param metaDataName
     *            ：名称
     * @return ：返回对应的值
     */
    public static String getHostMetaData(final Context context, final String metaDataName) {
        PackageManager ps = context.getPackageManager();
        try {
            // Returns "" when the package lookup fails or there is no meta-data bundle, and null
            // when the bundle lacks the key.
            ApplicationInfo info = ps
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null) {
                return info.metaData.getString(metaDataName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取已安装的插件的VersionName
     */
    public static String getInstalledPluginVersionName(Context context, String packageName) {
        String name = "";
        // Nothing is parsed unless PluginsManager reports the plugin installed; an uninstalled or
        // unreadable APK gives "".
        if (PluginsManager.getInstance().isPluginInstalled(context, packageName)) {
            String pluginSavePath = PluginFileManager.getInstance()
                    .getBaseApkFile(context, packageName).getPath();
            // The base APK is parsed from its file path instead of being looked up among installed
            // packages, since the plugin is never installed through the system.
            PackageInfo packageInfo = PluginTool.getInstance()
                    .getPackageInfo(context, pluginSavePath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                name = packageInfo.versionName;
            }
        }
        return name;
    }

    /**
     * 获取已安装的插件的VersionCode
     */
    public static int getInstalledPluginVersionCode(Context context, String packageName) {
        // -1 marks "not installed or APK unreadable", so callers can compare it against any real
        // version code.
        int versionCode = -1;
        if (PluginsManager.getInstance().isPluginInstalled(context, packageName)) {
            String pluginSavePath = PluginFileManager.getInstance()
                    .getBaseApkFile(context, packageName).getPath();
            PackageInfo packageInfo = PluginTool.getInstance()
                    .getPackageInfo(context, pluginSavePath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        }
        return versionCode;
    }
}
