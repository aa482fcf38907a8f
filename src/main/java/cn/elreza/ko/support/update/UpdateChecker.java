/*
 * Singleton that checks for app updates per package id, caches the server response in the
 * "Support" preferences and downloads the update file. checkUpdate either asks the server through
 * UpdateResponseCallback, once the stored next-check time has passed, or replays the cached
 * response. startDownload reads that cached response and registers an UpdateDownloadListener with
 * DownloadManager, which later reports back through the broadcast methods. Every public entry
 * first overwrites contextRef and pid, which loadResponse and saveResponse read. One of those
 * entries must therefore run before either of them, because a null contextRef throws
 * NullPointerException.
 */
package cn.elreza.ko.support.update;

import android.content.Context;
import android.text.TextUtils;

import cn.elreza.ko.download.DownloadListener2;
import cn.elreza.ko.download.DownloadManager;
import cn.elreza.ko.download.task.DownloadInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.support.prefs.PrefKeys;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.I18NUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UpdateChecker {
    /**
     * Package-private so UpdateDownloadListener and UpdateResponseCallback live in the same
     * package as the checker and share its members.
     */
    static final Logger logger = Logger.getLogger(UpdateChecker.class);

    private static UpdateChecker instance;

    private static final Object lock = new Object();

    public static UpdateChecker getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new UpdateChecker();
            }
        }
        return instance;
    }

    /**
     * Held weakly, so the singleton does not keep the context alive; once it is collected,
     * loadResponse returns null and saveResponse does nothing.
     */
    WeakReference<Context> contextRef;

    /**
     * Last package id given to any public entry; it picks the pid-suffixed preference keys, so
     * interleaved calls for different ids change which cached response loadResponse reads.
     */
    private int pid;

    /** 检测更新请求工作者 */
    private KORequestWorker<UpdateInfo> requestWorker = new KORequestWorker<UpdateInfo>();

    /** 待下载更新地址 */
    String pendingDownloadUrl;

    /**
     * Created on the first download and then reused, so its url filter stays the url of that first
     * download.
     */
    private DownloadListener2 downloadListener;

    /** 是否正在下载更新 */
    public boolean downloading = false;

    /** 升级监听器 */
    List<UpdateListener> listeners = new ArrayList<UpdateListener>();

    /**
     * The count is read once and each listener call is wrapped in its own try, so one throwing
     * listener does not stop the rest.
     */
    void broadcastDownloadFail(int code, String msg) {
        if (listeners.size() > 0) {
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                try {
                    listeners.get(i).onDownloadFail(code, msg);
                } catch (Exception e) {
                    new StringBuilder("broadcastDownloadFail.error ").append(e.toString());
                }
            }
        }
    }

    void broadcastDownloading(long bytes, long totalBytes) {
        if (listeners.size() > 0) {
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                try {
                    listeners.get(i).onDownloading(bytes, totalBytes);
                } catch (Exception e) {
                    new StringBuilder("broadcastDownloading.error ").append(e.toString());
                }
            }
        }
    }

    void broadcastCheckFail(String msg) {
        if (listeners.size() > 0) {
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                try {
                    listeners.get(i).onCheckFail(msg);
                } catch (Exception e) {
                    new StringBuilder("broadcastCheckFail.error ").append(e.toString());
                }
            }
        }
    }

    /**
     * Listeners are called from a snapshot, so one that removes itself inside onDownloadFinish
     * does not shift the indices of the others.
     */
    void broadcastDownloadFinish(String localPath) {
        if (listeners.size() > 0) {
            int count = listeners.size();
            List<UpdateListener> tmpList = new ArrayList<UpdateListener>(count);
            for (int i = 0; i < count; i++) {
                tmpList.add(listeners.get(i));
            }
            for (int i = 0; i < count; i++) {
                try {
                    tmpList.get(i).onDownloadFinish(localPath);
                } catch (Exception e) {
                    new StringBuilder("broadcastDownloadFinish.error ").append(e.toString());
                }
            }
            tmpList.removeAll(tmpList);
        }
    }

    void broadcastDownloadCancel() {
        if (listeners.size() > 0) {
            int count = listeners.size();
            for (int i = 0; i < count; i++) {
                try {
                    listeners.get(i).onDownloadCancel();
                } catch (Exception e) {
                    new StringBuilder("broadcastDownloadCancel.error ").append(e.toString());
                }
            }

        }
    }

    /**
     * Every shown caller passes a null dto when hasNewVersion is false.
     */
    void broadcastCheckSuccess(boolean hasNewVersion, UpdateInfo dto) {
        if (listeners.size() > 0) {
            int count = listeners.size();
            // A copy: listeners remove themselves in onCheckSuccess, which would skip the next one.
            List<UpdateListener> current = new ArrayList<UpdateListener>(listeners);
            for (int i = 0; i < count; i++) {
                try {
                    current.get(i).onCheckSuccess(hasNewVersion, dto);
                } catch (Exception e) {
                    new StringBuilder("broadcastCheckSuccess.error ").append(e.toString());
                }
            }
        }
    }

    private UpdateChecker() {
        /* do nothing */
    }

    /**
     * Returns whatever is stored for pid without comparing versions, or null when nothing is
     * stored or the context is gone.
     */
    public final UpdateInfo getCachedUpdate(Context context, int pid) {
        this.contextRef = new WeakReference<Context>(context);
        this.pid = pid;
        return loadResponse();
    }

    /**
     * 下载更新
     */
    public final synchronized void startDownload(Context context, int packageId, String localDir) {
        this.contextRef = new WeakReference<Context>(context);
        this.pid = packageId;
        if (downloading) {
            return;
        }
        if (packageId <= 0 || packageId > 21) {
            return;
        }
        UpdateInfo dto = loadResponse();
        if (dto == null || TextUtils.isEmpty(dto.url)) {
            return;
        }
        // The name is the text after the last '/', e.g. "files/v2/game.apk" gives "game.apk", and
        // a url ending in '/' gives an empty name, which is rejected next.
        String filename = dto.url.substring(dto.url.lastIndexOf("/") + 1);
        if (!isPlainFileName(filename)) {
            return;
        }
        // An existing file is deleted before the version check below, so it is removed even when
        // no download follows; the result of delete is ignored.
        File file = new File(localDir, filename);
        if (file.exists()) {
            file.delete();
        }
        // A download starts only when the cached version code is greater than the installed one.
        if (context != null && dto != null && dto.versionCode.getValue() > AppUtils.getVersionCode(context) && !TextUtils.isEmpty(dto.url)) {
            downloading = true;
            DownloadInfo info = new DownloadInfo(dto.url, filename, localDir, dto.categoryId, 0L);
            pendingDownloadUrl = dto.url;
            info.url = pendingDownloadUrl;
            if (this.downloadListener == null) {
                this.downloadListener = new UpdateDownloadListener(this, pendingDownloadUrl);
            }
            DownloadManager.getInstance().addListener(downloadListener);
            // localPath is stored in the cached response because the download listener reads it
            // back through loadResponse on finish; passing false leaves the next-check time
            // unchanged.
            dto.localPath = new File(localDir, filename).getAbsolutePath();
            saveResponse(dto, false);
            DownloadManager.getInstance().requestDownload(info);
        }
    }

    /**
     * Rejects empty names, "." and "..", both separators and NUL, so new File(localDir, name)
     * always names a direct child of localDir.
     */
    private static boolean isPlainFileName(String name) {
        return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0;
    }

    /**
     * Stores the response per pid. With needSaveCheckTime set, it moves the next check time
     * forward by delay_day. The base is the later of the stored time and now.
     */
    void saveResponse(UpdateInfo dto, boolean needSaveCheckTime) {
        Context context = this.contextRef.get();
        if (dto != null && context != null) {
            new StringBuilder("saveVersionResponse (").append(pid).append(")");
            String key = PrefKeys.lastUpdateResponseKey.concat(String.valueOf(pid));
            SharedPreferenceUtils.setObject(SharedPreferenceUtils.getSharedPreferencesEditor(context, "Support"), key, dto);
            if (needSaveCheckTime) {
                // Example: with nothing stored the base is now, and a delay_day of 2 stores now +
                // 172800000 ms; if the stored time is already a day ahead, the result is three
                // days ahead. A delay_day of 0 or less leaves max(stored, now), so a later
                // checkUpdate queries again once that time is reached.
                long checkTime = Math.max(SharedPreferenceUtils.getSharedPreferences(context, "Support").getLong(PrefKeys.lastCheckUpdateTimeKey.concat(String.valueOf(pid)),System.currentTimeMillis()), System.currentTimeMillis());
                key = PrefKeys.lastCheckUpdateTimeKey.concat(String.valueOf(pid));
                long nextDays = 0;
                if (dto.delayDays.getValue() > 0) {
                    nextDays = dto.delayDays.getValue() * 24L * 3600 * 1000;
                }
                checkTime += nextDays;
                SharedPreferenceUtils.setLong(SharedPreferenceUtils.getSharedPreferencesEditor(context, "Support"), key, checkTime);
            }

        }
    }

    /**
     * 检测更新
     * 
     * @param packageId
     *            要检测的游戏（查询服务端请求要使用）
     */
    public final synchronized void checkUpdate(Context context,int packageId, String apiHost, String apiPath,String appId) {
        // Ids outside 1 to 21 return without notifying listeners. A missing next-check time reads
        // as 0, so the first call for an id always goes to the server.
        this.contextRef = new WeakReference<Context>(context);
        this.pid = packageId;
        if (packageId <= 0 || packageId > 21) {
            return;
        }

        /*
         * 每个应用都保存了他的下次检测时间。
         * 服务端会返回delay_day,
         * 客户端保存这个字段+上次的检测时间就是一个应用的下次检测时间。
         */
        long checkTime = SharedPreferenceUtils.getSharedPreferences(context, "Support").getLong(PrefKeys.lastCheckUpdateTimeKey.concat(String.valueOf(packageId)),0L);
        new StringBuilder("checkTime ").append(checkTime).append(", current ").append(System.currentTimeMillis());
        if (System.currentTimeMillis() >= checkTime) {
            KORequest request = new KORequest(apiHost, apiPath, appId);
            request.put("pid", String.valueOf(packageId));
            request.put("appver", String.valueOf(AppUtils.getVersionCode(context)));
            request.put("sysver", 19);
            request.put("channel", AppUtils.getKOChannel(context));
            request.put("stype", String.valueOf(I18NUtils.getKoSystemType(context)));
            UpdateResponseCallback callback = new UpdateResponseCallback(this);
            // The answer arrives later in UpdateResponseCallback, after this synchronized method
            // has returned.
            requestWorker.doRequest(context, request, UpdateInfo.class,
                    callback);
        } else {
            // The cached version is compared with the installed one again, so a cache left over
            // after updating reports no new version; with no cache, listeners hear nothing at all.
            UpdateInfo responseDto = loadResponse();
            if (responseDto != null) {
                if (responseDto.versionCode.getValue() > AppUtils
                        .getVersionCode(context)) {
                    broadcastCheckSuccess(true, responseDto);
                } else {
                    broadcastCheckSuccess(false, null);
                }
            }
        }
    }

    /**
     * Null and equal duplicates are ignored.
     */
    public final synchronized void addListener(UpdateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            new StringBuilder("Register UpdateListener ").append(listener);
            listeners.add(listener);
        }
    }

    /**
     * The flag is cleared at once rather than waiting for a download event.
     */
    public final synchronized void cancelDownload() {
        if (downloading) {
            DownloadManager.getInstance().cancelDownload(pendingDownloadUrl);
            downloading = false;
        }
    }

    public final synchronized void removeListener(UpdateListener listener) {
        if (listeners.contains(listener)) {
            new StringBuilder("Unregister UpdateListener ").append(listener);
            listeners.remove(listener);
        }
    }

    /**
     * Returns null when the context is gone, nothing is stored for pid, or the stored object is
     * not an UpdateInfo.
     */
    public final UpdateInfo loadResponse() {
        Context context = this.contextRef.get();
        if (context != null) {
            String key = PrefKeys.lastUpdateResponseKey
                    .concat(String.valueOf(this.pid));
            Object object = SharedPreferenceUtils.getObject(
                    SharedPreferenceUtils.getSharedPreferences(context,
                            "Support"), key);
            if (object != null && object instanceof UpdateInfo) {
                return (UpdateInfo) object;
            }
        }
        return null;
    }
}
