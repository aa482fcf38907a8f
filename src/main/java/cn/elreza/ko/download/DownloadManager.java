/*
 * Offers two download paths behind one lazily created singleton. The static methods front a
 * task-based downloader: they look up or build task records and hand them to DownloadManager2, and
 * state events reach registered DownloadListener2 objects through dispatchEvent. The nested Task
 * API runs single-file HTTP downloads one at a time on a background thread. It resumes from a .tmp
 * file with a Range request and posts status to an IDownloadListener on the main thread. pauseTask
 * and downloadFile share the pausedUrls set to stop a running transfer.
 */
package cn.elreza.ko.download;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.elreza.ko.download.db.DownloadDao;
import cn.elreza.ko.download.model.DownloadTaskInfo;
import cn.elreza.ko.download.task.DownloadException;
import cn.elreza.ko.download.task.DownloadInfo;
import cn.elreza.ko.download.task.DownloadManager2;
import cn.elreza.ko.download.task.DownloadState;
import cn.elreza.ko.download.task.DownloadTask;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.CIDUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    static final Logger logger = Logger.getLogger(DownloadManager.class);

    private static DownloadManager instance;

    /**
     * Read by DownloadNetworkListener: when true, auto-paused tasks resume on any connected
     * network, not only a good one.
     */
    boolean allowPoorNetworkResume = true;//低网络是否可继续下载
    /**
     * addListener and dispatchEvent also synchronize on this manager, so adding a listener waits
     * for any dispatch in progress.
     */
    public Vector<DownloadListener2> listeners = new Vector<>();//下载事件接收器集合
    public Context context;

    public DownloadNetworkListener networkListener;//网络状态监听器
    public DownloadManager$StorageBroadcastReceiver storageReceiver;//存储卡MEDIA监听器

    private DownloadManager() {
    }

    /**
     * Creates the instance on first call, checking again under the class lock so two callers
     * racing on the first call get the same object.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Duplicates are found by equals, so a listener registered twice is still notified once per
     * event.
     */
    public synchronized void addListener(DownloadListener2 listener) {
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 请求下载
     */
    public static void requestDownload(DownloadInfo downloadInfo) {
        new StringBuilder("requestDownload:").append(downloadInfo.toString());
        DownloadManager2 downloadManager2 = DownloadManager2.getInstance();
        String name = downloadInfo.fileName;
        String url = downloadInfo.url;
        String filepath = downloadInfo.filepath;
        long length = downloadInfo.fileSize;
        File file = null;
        // A null or empty filepath leaves file null in a newly built record.
        if (!TextUtils.isEmpty(filepath)) {
            file = new File(filepath);
        }
        String cid = downloadInfo.cid;
        //检查并获取持久化状态
        DownloadDao downloadDao = DownloadManager2.getInstance().storage.dao;
        DownloadTaskInfo downloadTaskInfo = null;
        // A stored row for this url wins over the request's fields, so a repeated request resumes
        // with the saved file, progress and status. Only the first matching row is read.
        Cursor cursor = downloadDao.helper.getReadableDatabase().rawQuery("select * from download where url = ?", new String[]{url});
        if (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String fileName = cursor.getString(cursor.getColumnIndex("filename"));
            String storedPath = cursor.getString(cursor.getColumnIndex("filepath"));
            long fileSize = cursor.getLong(cursor.getColumnIndex("length"));
            long finished = cursor.getLong(cursor.getColumnIndex("finished"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            long fileLastModified = cursor.getLong(cursor.getColumnIndex("fileLastModified"));
            String storedCid = cursor.getString(cursor.getColumnIndex("cid"));
            long time = cursor.getLong(cursor.getColumnIndex("time"));
            long startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
            long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
            downloadTaskInfo = new DownloadTaskInfo(id, fileName, url, new File(storedPath), fileSize, finished, status, fileLastModified, storedCid, startTime, time, createTime);
        }
        cursor.close();
        // Without a stored row, a fresh record is built from the request. When a row exists, the
        // request's name, file, cid and size are not used.
        downloadManager2.addTask(downloadTaskInfo == null ? new DownloadTaskInfo(name, url, file, cid, length) : downloadTaskInfo);

    }

    /**
     * 取消下载
     */
    public static void cancelDownload(String url) {
        DownloadManager2 downloadManager2 = DownloadManager2.getInstance();
        DownloadTask downloadTask = downloadManager2.getTask(url);
        // Only a known, unfinished task is cancelled, and listeners are given the result of copy()
        // on its state.
        if (downloadTask != null && !downloadTask.isFinished()) {
            downloadTask.cancel();
            downloadManager2.onStatusChanged(downloadTask.getState().copy());
        } else {
            // Otherwise a state with status 105 and error code 205 is reported for the url, its
            // message saying whether the task was missing or could not be cancelled.
            DownloadState downloadState = new DownloadState();
            downloadState.setStatus(105);
            downloadState.url = url;
            downloadState.error = downloadTask == null ? new DownloadException(205, "downloadtask is null") : new DownloadException(205, "downloadtask can not cancel");
            downloadManager2.onStatusChanged(downloadState);
        }
    }

    /**
     * 暂停所有下载
     */
    public static void pauseAllDownloadTasks() {
        DownloadManager2 downloadManager2 = DownloadManager2.getInstance();
        new StringBuilder("pauseAllDownloadTask").append(downloadManager2.tasks.size());
        // Returns early when there are no tasks. Otherwise each task's url goes to pauseTask in
        // turn; resumeAllDownloadTasks below follows the same pattern.
        if (downloadManager2.tasks == null || downloadManager2.tasks.isEmpty()) {
            return;
        }
        Iterator it = downloadManager2.tasks.values().iterator();
        while (it.hasNext()) {
            downloadManager2.pauseTask(((DownloadTask) it.next()).getInfo().url);
        }
    }

    /**
     * 暂停单个下载
     */
    public static void pauseDownload(String url) {
        DownloadManager2.getInstance().pauseTask(url);
    }

    /**
     * 恢复所有下载
     */
    public static void resumeAllDownloadTasks() {
        DownloadManager2 downloadManager2 = DownloadManager2.getInstance();
        if (downloadManager2.tasks == null || downloadManager2.tasks.isEmpty()) {
            return;
        }
        Iterator it = downloadManager2.tasks.values().iterator();
        while (it.hasNext()) {
            downloadManager2.resumeTask(((DownloadTask) it.next()).getInfo().url);
        }
    }

    /**
     * 恢复单个下载
     */
    public static void resumeDownload(String url) {
        DownloadManager2.getInstance().resumeTask(url);
    }

    /**
     * 获取下载任务信息
     */
    public static DownloadState getTaskInfo(String url) {
        DownloadTask downloadTask = DownloadManager2.getInstance().getTask(url);
        if (downloadTask != null) {
            DownloadState copy = downloadTask.getState().copy();
            // A stopped task that was auto-paused is reported with status 104. That status is set
            // only on the object returned by copy(), not on the task's own state reference.
            if (downloadTask.isStopped() && downloadTask.isAutoPaused()) {
                copy.setStatus(104);
            }
            return copy;
        }
        // Null when no task is known for the url.
        return null;
    }

    /**
     * 通知；
     */
    synchronized void dispatchEvent(DownloadState downloadState) {
        // Runs on the calling thread while holding this manager's lock, and every listener
        // receives the same DownloadState object.
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((DownloadListener2) it.next()).onEvent(downloadState);
        }
    }

    // ---------------- 单文件下载（资源包、库文件、插件 APK）：一个监听器，任务依次执行 ----------------

    /**
     * 单文件下载任务：status 1 下载中，2 结束；结束时 progress 为 100，失败时为错误码（-1 地址错误或 HTTP
     * 状态不对，-2 读写失败）
     */
    public static class Task {
        public String fileName;
        public String filePath;
        public String url;
        public float progress;
        public int status;
    }

    public interface IDownloadListener {
        void changeStatus(Task task);

        /**
         * Called after changeStatus, only when a task ends (status 2) with a negative progress.
         */
        default void downloadFail(Task task) {
        }
    }

    private IDownloadListener downloadListener;
    private ExecutorService fileExecutor;
    private Handler mainHandler;
    /**
     * Shared by caller threads and the download thread. The worker removes a url when it acts on
     * it, so one pause stops one running transfer.
     */
    private final Set<String> pausedUrls = ConcurrentHashMap.newKeySet();

    /**
     * 准备单文件下载线程；不设置 context（context 由 KoGameManager 初始化任务下载时设置）
     */
    public synchronized void init(Context context) {
        // Creates the executor and the main-thread handler once; later calls do nothing. The
        // single thread is what makes queued tasks run one after another.
        if (fileExecutor == null) {
            fileExecutor = Executors.newSingleThreadExecutor();
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public void setDownloadListener(IDownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * priority 未使用；任务按加入顺序执行
     */
    public void addDownloadTask(int priority, final Task task) {
        // Clearing an earlier pause lets a url paused while idle download again. A pause issued
        // after this call but before the transfer's first read still stops it at that first chunk.
        init(context);
        pausedUrls.remove(task.url);
        fileExecutor.execute(new Runnable() {
            @Override
            public void run() {
                downloadFile(task);
            }
        });
    }

    /**
     * 停止该地址的下载；已下载的部分保留，再次加入时从断点继续
     */
    public void pauseTask(String url) {
        if (url != null) {
            // Only takes effect when the worker is reading data for this url. A pause for a url
            // that is not downloading stays in the set until the next addDownloadTask for that url
            // clears it.
            pausedUrls.add(url);
        }
    }

    /**
     * 文件存在且其校验值（MD5）等于 cid
     */
    public static boolean checkCID(File file, String cid) {
        // False for a null or missing file or an empty cid; the hex comparison ignores letter
        // case.
        return file != null && file.exists() && !TextUtils.isEmpty(cid) && cid.equalsIgnoreCase(CIDUtils.getCidHex(file));
    }

    private void postStatus(final Task task, final int status, final float progress) {
        // The task fields are written only inside this runnable, on the main thread, never by the
        // download thread directly.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.status = status;
                task.progress = progress;
                // The listener is read when the runnable runs, so a listener set after the post
                // still receives the update.
                IDownloadListener listener = downloadListener;
                if (listener != null) {
                    listener.changeStatus(task);
                    if (status == 2 && progress < 0) {
                        listener.downloadFail(task);
                    }
                }
            }
        });
    }

    void downloadFile(Task task) {
        File dir = new File(task.filePath);
        dir.mkdirs();
        File target = new File(dir, task.fileName);
        // Partial data stays in name.tmp until complete, and its size is the resume offset.
        File temp = new File(dir, task.fileName + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(task.url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            long done = temp.length();
            // Example: 50000 bytes already in the .tmp file sends "Range: bytes=50000-".
            if (done > 0) {
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            int code = conn.getResponseCode();
            // Any code other than 200 or 206 ends the task with progress -1 and leaves the .tmp
            // file as it was.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                logger.e("download " + task.url + " failed, http " + code);
                postStatus(task, 2, -1f);
                return;
            }
            // A 200 means the server sent the whole file, so the offset resets and the stream
            // below overwrites the .tmp file instead of appending.
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0;
            }
            long length = conn.getContentLengthLong();
            // Total is offset plus remaining length, e.g. 50000 + 150000 = 200000. An unknown
            // length gives -1, and then no progress updates are posted.
            long total = length < 0 ? -1 : done + length;
            postStatus(task, 1, 0f);
            byte[] buffer = new byte[16384];
            long lastPost = 0;
            // Appends only when resuming after a 206 reply.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp, done > 0)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // A pause is consumed here, and the method returns without a final status. The
                    // chunk just read is not written, and the .tmp file keeps what was written for
                    // the next Range request.
                    if (pausedUrls.remove(task.url)) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    // Progress posts are limited to one per 200 ms; e.g. 100000 of 200000 bytes
                    // posts 50.0.
                    if (total > 0 && now - lastPost >= 200) {
                        lastPost = now;
                        postStatus(task, 1, done * 100f / total);
                    }
                }
            }
            // Deletes any previous file so the finished .tmp file takes its name.
            target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("rename " + temp + " failed");
            }
            postStatus(task, 2, 100f);
        } catch (IOException e) {
            logger.e("download " + task.url + " failed", e);
            // Connection, read, write and rename failures all end with status 2 and progress -2,
            // and the .tmp file is kept for a later resume.
            postStatus(task, 2, -2f);
        } finally {
            // Runs on every exit, including the pause return, so the connection is released each
            // time.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
