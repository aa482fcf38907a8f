/*
 * Finds drawables either packaged in the app or unpacked from a downloaded resource zip, and
 * drives the one-time preparation of that zip. prepare derives the resource directory, local zip
 * path and download URL from a root dir and the app version. loadResources then unzips an existing
 * zip or downloads it, with ResourceDownloadListener2 working through the same static fields.
 * Lookups try the app's own drawable resources first, then files under resourceDir/drawable,
 * decoded into the shared BitmapCache.
 */
package cn.elreza.ko.resource;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.drawable.BitmapDrawableWrapper;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.download.DownloadManager.Task;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ResourceLoader {
    static final Logger logger = Logger.getLogger(ResourceLoader.class);

    /**
     * Strips the last extension and resolves the rest as a drawable in the app package, so
     * "icon.png" looks up "icon". Returns 0 for an empty name or an unknown resource; a name
     * without a dot makes substring throw.
     */
    public static int getDrawableId(String name, Context context) {
        int resID = 0;
        if (!TextUtils.isEmpty(name)) {
            String fileNameWithoutExtension = name.substring(0, name.lastIndexOf("."));
            resID = context.getResources().getIdentifier(fileNameWithoutExtension, "drawable", context.getPackageName());
        }
        return resID;
    }
    private static Bitmap loadBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        InputStream is = null;
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
            try {
                is = context.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(is);
            } catch (Exception e) {
                new StringBuilder("Unable to open content: ").append(uri);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        new StringBuilder("Unable to close content: ").append(uri);
                    }
                }
            }
        }
        return bitmap;
    }
    /**
     * Both arguments must be non-empty or IllegalArgumentException is thrown. Returns null when
     * the file is missing, because getFilePath then yields "".
     */
    public static Uri getFileUri(String pFolder, String pFileNameWithExtension) {
        if (TextUtils.isEmpty(pFolder) || TextUtils.isEmpty(pFileNameWithExtension)) {
            throw new IllegalArgumentException("pFolder, pFileNameWithExtension, one of parameter is illegal!");
        }
        String pFilePath = getFilePath(pFolder,pFileNameWithExtension);
        Uri uri = null;
        if (!TextUtils.isEmpty(pFilePath)) {
            uri = Uri.fromFile(new File(pFilePath));
            if (uri == null) {
                uri = Uri.parse("");
            }
        }
        return uri;
    }
    /**
     * Set by prepare to root + "/.res14"; file lookups use its subfolders, and the unzip target is
     * recreated here.
     */
    static String resourceDir = "";

    public static String getResourceDir() {
        return resourceDir;
    }

    /**
     * Local archive path, e.g. "<root>/res_p14_v37.zip" for version code 37.
     */
    static String zipPath = "";
    private static String downloadUrl = "";
    /**
     * Blocks a second download or unzip. loadResources sets it, while prepare, cancelDownload and
     * the download listener's failure paths clear it.
     */
    static boolean downloading = false;
    /**
     * Never reassigned in this class, so isResourcesLoadSucceed always performs the check.
     */
    private static boolean checkEnabled = true;

    public static String getDrawableUri(String fileNameWithExtension) {
        AppBootstrap appBootstrap = AppBootstrap.getInstance();
        Uri uri = null;
        if (appBootstrap != null && appBootstrap.application.getApplicationContext() != null) {
            int resID = getDrawableId(fileNameWithExtension,appBootstrap.application.getApplicationContext());
            if (resID == 0) {
                uri = getFileUri("drawable",fileNameWithExtension);
            } else {
                uri = Uri.parse("drawable://" + resID);
            }
        }
        return uri != null?uri.toString():"";
    }

    /**
     * Single static listener shared with ResourceDownloadListener2; each loadResources call that
     * gets past its checks replaces it.
     */
    static ResourceLoadListener listener;
    /**
     * Already-loaded resources return at once without storing the listener, and a load in progress
     * also returns, so a second caller gets no callbacks. An existing zip goes straight to unzip;
     * otherwise a type-1 task downloads into zipPath's directory.
     */
    public static void loadResources(Context context, ResourceLoadListener listener) {
        //判断是否可以跳过资源准备
        if (isResourcesLoadSucceed(context)) {
            return ;
        }
        if (downloading) {
            return;
        }
        ResourceLoader.listener = listener;
        File file = new File(zipPath);
        if (file.exists()) {
            new ResourceUnzipTask(context).execute();
        } else {
            Task task = new Task();
            task.fileName = file.getName();
            task.filePath = file.getParent();
            task.url = downloadUrl;
            DownloadManager.getInstance().setDownloadListener(new ResourceDownloadListener2(context));
            DownloadManager.getInstance().addDownloadTask(1, task);

            logger.r("Start to download: " + downloadUrl);
            new StringBuilder("Start to download: ").append(downloadUrl);
        }
        // Set on both branches, so unzip and download alike block re-entry until something clears
        // the flag.
        downloading = true;
    }
    /**
     * Must run before loadResources, since every path comes from pResRootDir and the version code.
     * For version 37, the URL becomes downloadServer + "/sdk/res_p14_v37.zip"; the retry count and
     * downloading flag are also reset.
     */
    public static void prepare(Context context, String pResRootDir) {
        AppBootstrap.getInstance().getAppId();
        resourceDir = pResRootDir + "/.res14";
        int appVersionCode = AppUtils.getVersionCode(context);
        zipPath = String.format("%s/res_p%s_v%s.zip", pResRootDir, 14, appVersionCode);
        downloadUrl = String.format("%s/%s/res_p%s_v%s.zip",
                ServerConfigsManager.getServerConfigs().downloadServer,
                "sdk", 14, appVersionCode);

        retryCount = 0;
        downloading = false;
    }
    /**
     * True only when resourceDir/drawable exists and has at least one entry, and the stored result
     * for this version is 2. The default 0 and the failure value -1 both read as not loaded.
     */
    public static boolean isResourcesLoadSucceed(Context context) {
        boolean result = true;
        if (checkEnabled) {
            File resourceDirFile = new File(resourceDir + "/drawable");
            int loadResult = SharedPreferenceUtils.getInt(context, getLoadResultKey(context), 0);
            new StringBuilder("isResourcesLoadSucceed() ").append(resourceDir + "/drawable");
            new StringBuilder("isResourcesLoadSucceed() ").append(resourceDirFile.exists()).append(" ").append(loadResult);
            result = resourceDirFile.exists()
                    && resourceDirFile.listFiles().length > 0
                    && (loadResult == 2);
        }
        return result;
    }

    private static int retryCount = 0;

    /**
     * Prefers a packaged drawable; otherwise reads the file under resourceDir/drawable through the
     * bitmap cache, keyed by the URI string. A recycled cache entry is evicted and the file
     * decoded again. Returns null when the file URI cannot be built.
     */
    public static Drawable getDrawable2(Context context, String fileNameWithExtension) {
        Drawable drawable = null;
        int resId = getDrawableId(fileNameWithExtension,context);
        Uri uri;
        if (resId > 0) {
            drawable = context.getResources().getDrawable(resId);
        } else {
            uri = getFileUri("drawable",fileNameWithExtension);
            if (uri != null) {
                Bitmap bitmap = null;
                BitmapCache cache = BitmapCache.getInstance();
                String key = uri.toString();
                new StringBuilder("getBitmap; BitmapLruCache size is: ").append(cache.cache.size());
                Bitmap cachedBitmap = cache.cache.get(key);
                if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                    bitmap = cachedBitmap;
                } else if (cachedBitmap != null) {
                    // 已回收的缓存项移除
                    cache.cache.remove(key);
                }
                if (bitmap == null || bitmap.isRecycled()) {
                    try {
                        bitmap = loadBitmap(context, uri);
                    } catch (OutOfMemoryError e) {
                        logger.e("getDrawable " + fileNameWithExtension + " OutOfMemoryError");
                        System.gc();
                        bitmap = new BitmapDrawable().getBitmap();
                    }

                    BitmapCache addCache = BitmapCache.getInstance();
                    String addKey = uri.toString();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // Any live bitmap already cached under the key is recycled before being
                        // replaced.
                        Bitmap oldBitmap = addCache.cache.get(addKey);
                        if (oldBitmap != null && !oldBitmap.isRecycled()) {
                            oldBitmap.recycle();
                            new StringBuilder().append(addKey).append("'s old bitmap is recycled.");
                        }
                        addCache.cache.put(addKey, bitmap);
                    }
                    new StringBuilder("addBitmap,  BitmapLruCache size is: ").append(addCache.cache.size());
                }
                drawable = new BitmapDrawableWrapper(bitmap);
            }
        }

        return drawable;
    }

    /**
     * Builds resourceDir/pFolder/pFileNameWithExtension and returns its absolute path, or "" when
     * the file does not exist. Empty arguments throw IllegalArgumentException.
     */
    public static String getFilePath(String pFolder, String pFileNameWithExtension) {
        if (TextUtils.isEmpty(pFolder) || TextUtils.isEmpty(pFileNameWithExtension)) {
            throw new IllegalArgumentException("pFolder, pFileNameWithExtension, one of parameter is illegal!");
        }
        String pFilePath;

        File file;
        pFilePath = resourceDir + "/" + pFolder + "/" + pFileNameWithExtension;
        file = new File(pFilePath);
        if (!file.exists()) {
            new StringBuilder("File ").append(pFilePath).append(" does not exits.");
            pFilePath = "";
        } else {
            pFilePath = file.getAbsolutePath();
        }
        return pFilePath;
    }

    /**
     * Pauses the download keyed by downloadUrl, drops the listener and clears the flag so a later
     * loadResources can start again; an empty URL is only logged.
     */
    public static void cancelDownload() {
        if (TextUtils.isEmpty(downloadUrl)) {
            logger.e("lazy url isEmpty");
        }
        listener = null;
        DownloadManager.getInstance().pauseTask(downloadUrl);
        downloading = false;
    }

    /**
     * Keyed per version code, e.g. "res_load_result37", so after an upgrade the default 0 is read
     * and resources are prepared again.
     */
    static String getLoadResultKey(Context context) {
        return "res_load_result" + AppUtils.getVersionCode(context);
    }

    public static void clearListener() {
        listener = null;
    }

    // 删除已下载的资源压缩包
    static File deleteZipFile() {
        // Returns the File even when nothing was deleted, so callers can still use its path.
        File file = new File(zipPath);
        if (file.exists()) {
            file.delete();
        }
        return file;
    }
}
