/*
 * Keeps response bodies as files in one cache directory, one file per request named from the MD5
 * of request.toPlainString() plus ".cache", and judges staleness from each file's modification
 * time. All state is static: configSaveDirPath must run first, since until then getCache returns
 * null, save writes nothing and isCacheExpired reports expired. KORequestWorker reads and checks
 * these files before sending a request, and ResponseHandler writes them after a success.
 */
package cn.elreza.ko.net;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.ko.util.FileSystemBasicUtils;
import cn.elreza.ko.util.FormatUtils;

import java.io.File;

/**
 * 管理网络请求的本地缓存读取/清理
 */
public class NetRequestCacheManager {
    private static final Logger LOG = Logger.getLogger(NetRequestCacheManager.class);

    /**
     * 根据时间对请求结果进行缓存
     */
    public static final int CACHE_POLICY_BY_TIME = 2;
    /**
     * 根据日期对请求结果进行缓存
     */
    public static final int CACHE_POLICY_BY_DATE = 1;
    /**
     * 不做缓存
     */
    public static final int CACHE_POLICY_NONE = 0;
    /* 忽略是否缓存已过期，强制更新 */
    public static final int CACHE_POLICY_FORCE_REFRESH = 3;
    // 保存缓存文件名格式
    private static final String CACHE_FILE_NAME_BY_DATE_FORMAT = "%1$s.cache";
    // 缓存文件夹路径
    private static String mCacheDirPath = null;
    // 缓存时间间隔（仅供类型为CACHE_POLICY_BY_TIME时使用)
    private static long mCacheExpiredTime = (1 * 60 * 60) * 1000;

    /**
     * Deletes the entries directly inside the directory and then the directory; mCacheDirPath
     * stays set afterwards.
     */
    public static void clean() {
        if (!TextUtils.isEmpty(mCacheDirPath)) {
            File dir = new File(mCacheDirPath);
            if (dir.exists()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
                dir.delete();
            }
        }
    }

    /**
     * 设置缓存时间间隔
     *
     * @param cacheExpiredTime
     */
    public static void configCacheExpireTime(long cacheExpiredTime) {
        // Shared by every caller, so each BY_TIME worker overwrites the value for all others.
        NetRequestCacheManager.mCacheExpiredTime = cacheExpiredTime;
    }

    /**
     * Uses the app's own cache directory.
     */
    public static void configSaveDirPath(Context context) {
        mCacheDirPath = context.getCacheDir().getAbsolutePath();
        new StringBuilder("CacheDirPath: ").append(mCacheDirPath);
    }

    public static void configSaveDirPath(Context context, String path) {
        mCacheDirPath = path;
        new StringBuilder("CacheDirPath: ").append(mCacheDirPath);
    }

    /**
     * Two requests with the same plain string share one file and so one cached answer.
     */
    public static String getCache(KORequest request) {
        String strResult = null;
        if (request != null && !TextUtils.isEmpty(mCacheDirPath)) {
            String fileName = String.format(CACHE_FILE_NAME_BY_DATE_FORMAT,
                    EncryptUtils.md5(request.toPlainString()));
            strResult = FileSystemBasicUtils.readFile(mCacheDirPath, fileName);
            if (TextUtils.isEmpty(strResult)) {
            }
        }
        return strResult;
    }

    public static boolean hasCache(KORequest request) {
        return TextUtils.isEmpty(getCache(request)) == false;
    }

    /**
     * Returns true unless the file exists and the policy finds it fresh; a policy other than
     * BY_DATE or BY_TIME always counts as expired.
     */
    public static boolean isCacheExpired(KORequest request, int cachePolicy) {
        boolean result = true;
        if (request != null && !TextUtils.isEmpty(mCacheDirPath)) {
            String fullUrl = request.getFullUrl();
            String plainRequest = request.toPlainString();
            String fileName = String.format(CACHE_FILE_NAME_BY_DATE_FORMAT,
                    EncryptUtils.md5(plainRequest));
            String filePath = mCacheDirPath + "/" + fileName;
            new StringBuilder("Check isCacheExpired(").append(fullUrl).append(") ").append(
                    plainRequest).append(", file: ").append(filePath);
            File cacheFile = new File(filePath);
            if (cacheFile.exists()) {
                if (cachePolicy == CACHE_POLICY_BY_DATE) {
                    String currentDate = FormatUtils.parseDate(System.currentTimeMillis());
                    String cachedDate = FormatUtils.parseDate(cacheFile.lastModified());
                    new StringBuilder("isCacheExpired(").append(fullUrl).append(
                            ") T:").append(currentDate).append(", C:").append(cachedDate);
                    // Expired whenever the formatted date of the file differs from that of now,
                    // however short the gap.
                    result = !currentDate.equals(cachedDate); // 上次缓存和当天时间不同，则认为过期
                } else if (cachePolicy == CACHE_POLICY_BY_TIME) {
                    // 上次缓存时间与当前时间差值超过{@link #mCacheExpiredTime}，则认为超时过期
                    if (System.currentTimeMillis() - cacheFile.lastModified() > mCacheExpiredTime) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Requests without a configured directory, and empty responses, are not saved.
     */
    public static void save(KORequest request, String response) {
        if (request != null && !TextUtils.isEmpty(response)
                && !TextUtils.isEmpty(mCacheDirPath)) {
            String plainRequest = request.toPlainString();
            String fileName = String.format(CACHE_FILE_NAME_BY_DATE_FORMAT,
                    EncryptUtils.md5(plainRequest));
            FileSystemBasicUtils.writeFile(response, mCacheDirPath, fileName, false);
            new StringBuilder("Cache is saved for: ").append(plainRequest).append(
                    ", file: ").append(fileName);
        }
    }
}
