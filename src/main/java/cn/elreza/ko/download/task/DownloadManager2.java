/*
 * Process-wide coordinator that checks and admits download tasks, keeps them in memory keyed by a
 * hash of their URL, persists their info through storage and runs them on the executor. Every
 * state change goes through onStatusChanged, which posts a copy of the state to the handler as a
 * DownloadEventRunnable; statuses 105 and 103 also drop the task from the map and from storage.
 * handler, storage, executor, tasks and validUrls are not set by this class, so they must be
 * assigned before tasks are added, restored, paused or resumed. Pause, auto-pause (status 106) and
 * resume change task flags and report either the task's state or a copy of it.
 */
package cn.elreza.ko.download.task;

import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import cn.elreza.ko.download.DownloadEventRunnable;
import cn.elreza.ko.download.db.DownloadDao;
import cn.elreza.ko.download.db.DownloadStorage;
import cn.elreza.ko.download.model.DownloadTaskInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.util.FileSystemBasicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

public class DownloadManager2 implements DownloadListener2 {
    public static Logger logger = Logger.getLogger(DownloadManager2.class);

    private static DownloadManager2 instance;
    public DownloadStorage storage;
    public ExecutorService executor;
    /**
     * Keyed by String.valueOf(url.hashCode()), so two URLs with equal hash codes share one entry;
     * getTask, hasTask, saveTask and deleteTask all synchronize on this manager while touching it.
     */
    public Map<String, DownloadTask> tasks;
    /**
     * 列表中的地址不允许下载
     */
    public List<String> validUrls = null;
    public boolean paused = false;
    public Handler handler;
    /**
     * handler、storage、executor、tasks 已由 KoGameManager.init3 设置
     */
    public boolean initialized = false;

    /**
     * 是否允许在移动网络进行下载
     */
    private boolean allowMobileDownload = true;

    private DownloadManager2() {

    }

    /**
     * The unsynchronized check skips locking once the instance exists, and the second check inside
     * the lock keeps two racing first callers from each building an instance.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 任务停止后，保存当前任务的状态
     */
    private void removeTask(DownloadTask task) {
        // Only persists the task's current info; the task stays in the map, unlike deleteTask, so
        // it can still be resumed by URL.
        if (task != null && task.getInfo() != null) {
            storage.save(task.getInfo());
        }
    }

    /**
     * 保存任务到任务表，数据库中没有记录时插入记录
     */
    private synchronized void saveTask(String url, DownloadTask task) {
        // A task already stored under the same hash key is kept, not replaced, but the database
        // row is still inserted whenever no row has this exact URL.
        String key = hashKey(url);
        if (!tasks.containsKey(key)) {
            tasks.put(hashKey(url), task);
        }
        DownloadTaskInfo info = task.getInfo();
        //判断记录在数据库是否存在
        Cursor cursor = storage.dao.helper.getReadableDatabase().rawQuery("select * from download where url = ?",
                new String[]{info.url});
        // The cursor is closed before any insert, whether or not a row was found.
        boolean exists = cursor.moveToNext();
        cursor.close();
        if (!exists) {
            storage.insert(info);
        }
    }

    /**
     * 检查网络连接是否正常
     *
     * @return 有错误的情况下返 回一个错误描述 ，无错误情况下返 回null
     */
    private DownloadException checkNetwork() {
        // Gives error 210 when there is no connection and 211 on 2G/3G/4G only if mobile downloads
        // are disallowed; any other network type yields null.
        NetWorkManager networkManager = NetWorkManager.getInstance();
        int netState = networkManager.getCurrentNetWorkType();
        DownloadException error = null;
        switch (netState) {
            case NetWorkManager.NETWORK_NONE://未连接网络
                error = new DownloadException(210, "network disconnect");
                break;

            case NetWorkManager.NETWORK_2G:
            case NetWorkManager.NETWORK_3G:
            case NetWorkManager.NETWORK_4G://移动网络
                if (!allowMobileDownload) {
                    error = new DownloadException(211, "network is mobile network,can not download");
                }
                break;
            default:
                break;
        }
        return error;
    }



    private static String hashKey(String url) {
        // A null URL maps to one fixed key shared by every null; otherwise the decimal hash code
        // is used, e.g. "a" hashes to 97, giving key "97".
        return url != null ? String.valueOf(url.hashCode()) : "";
    }

    /**
     * 自动暂停下载 如果任务没有在下载，调整任务状态为自动暂停 如果任务已经开始下载，直接设置任务自动暂停
     */
    private void autoPauseTask(String url) {

        DownloadTask task = getTask(url);
        // A task already flagged as retrying is skipped entirely, so repeated auto-pauses neither
        // re-save it nor report it again.
        if (task == null || !task.isRetrying()) {
            if (task != null) {
                if (task.isDownloading()) {
                    // 设置可重试，表示任务是自动暂停的
                    task.retry();
                    // 此状态应该在下载任务线程中修改，此处仅用状态，不能修改
                    DownloadState state = task.getState().copy();
                    // A running task is only flagged here, and a copy with status 106 is reported
                    // while its real state stays unchanged.
                    state.setStatus(106);
                    onStatusChanged(state);
                } else if (!task.isPauseRequested() && !task.isFailed()) {
                    task.retry();
                    DownloadState state = task.getState();

                    state.setStatus(106);

                    // 保存任务状态
                    removeTask(task);
                    onStatusChanged(state.copy());
                }
            } else {
                DownloadException error = null;
                if (task == null) {
                    error = new DownloadException(205, "downloadtask is null");
                } else {
                    error = new DownloadException(205, "downloadtask can not auto pause");
                }
                // With no task for this URL, a fresh state with status 106 and error 205 reports
                // that the auto-pause failed.
                DownloadState state = new DownloadState();
                state.setStatus(106);
                state.url = url;

                state.error = error;
                onStatusChanged(state);
            }
        }
    }

    private synchronized boolean hasTask(String url) {
        String key = hashKey(url);
        return tasks.containsKey(key);
    }

    private synchronized void deleteTask(String url) {
        String key = hashKey(url);
        if (tasks.containsKey(key)) {
            tasks.remove(key);
        }
        // 都删除了，不需要保存在数据库中了
        storage.delete(url);
    }

    @Override
    public final void onStatusChanged(DownloadState state) {
        new StringBuilder("onUpdateDownloadStatus").append(state.toString());
        int status = state.status;

        DownloadEventRunnable downloadEventRunnable = new DownloadEventRunnable(
                state.copy());
        handler.post(downloadEventRunnable);

        // The event is posted before deletion; after a 105 or 103 report, getTask returns null for
        // that URL and the stored row is gone.
        if (status == 105 || status == 103) {
            deleteTask(state.url);
        }
    }

    /**
     * 添加下载任务
     */
    public final void addTask(DownloadTaskInfo info) {
        // Each rejection falls through to the final report with status 108 and its error; a
        // duplicate URL and a successful start return early without that report.
        DownloadException error = null;
        DownloadState state = new DownloadState();
        state.setStatus(108);
        if (info == null) {
            error = new DownloadException(200, "download info is null");
            state.url = "";
        } else {
            String url = info.url;
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(info.fileName)) {
                // state.url stays null for this rejection, because it is set only after the URL
                // and file name are checked.
                error = new DownloadException(200, "url or filename is empty");
            } else {
                state.url = url;
                boolean isUrlLegal = Pattern.compile("[a-zA-Z]+://[^\\s]*").matcher(url).find();

                boolean isDomainDiff = false;
                if (isUrlLegal) {
                    for (String validUrl : validUrls) {
                        if (validUrl.equals(url)) {
                            isDomainDiff = true;
                            break;
                        }
                    }
                    isDomainDiff = !isDomainDiff;
                }
                if (!isUrlLegal || !isDomainDiff) {
                    error = new DownloadException(201, "url is not legal");
                } else {
                    if (hasTask(url)) {//已有此任务，直接返回
                        // A URL already in the map is ignored silently, with no event at all.
                        return;
                    }
                    long needSize = info.getState().length;

                    File file = info.file;
                    try {
                        if (file == null) {
                            throw new DownloadException(200, "save file path is null");
                        }
                        String path = file.getPath();
                        if (!FileSystemBasicUtils.isDirCanWrite(path)) {
                            throw new DownloadException(209, "storage can not write");
                        }
                        // Usable space must exceed 1.2 times the expected length: for a length of
                        // 100 MB more than 120 MB must be free; a length of 0 passes whenever any
                        // space is reported.
                        if (needSize * 1.2 < FileSystemBasicUtils.getUsableSpace(path)) {
                            DownloadTask task = new FileDownloadTask(info, storage, this);

                            state = new DownloadState();
                            // Status 112 is reported before the network check, so listeners see it
                            // even when the network check fails next.
                            state.setStatus(112);
                            state.url = url;

                            onStatusChanged(state);
                            error = this.checkNetwork();
                            if (error == null) {
                                task.reset();
                                // The task is registered in the map and storage, and its state
                                // reported, before it is handed to the executor.
                                saveTask(url, task);
                                state = info.getState();
                                onStatusChanged(state.copy());
                                // ----------------------更改任务状态--------------------
                                task.markStopped();
                                // 在线程池中提交新线程
                                executor.execute(task);
                                return;
                            } else {
                                // 设置类型，该类型标识为等待重试
                                task.retry();
                                state = info.getState();
                                state.setStatus(106);
                                // The task is registered even though it is not started, so
                                // resumeTask and resumeAutoPausedTask can find it later by URL.
                                saveTask(url, task);
                                onStatusChanged(state.copy());
                            }
                        } else {
                            error = new DownloadException(208, "storage space not enough");
                        }

                    } catch (DownloadException e) {
                        // Errors for a missing save path or an unwritable directory are thrown
                        // inside the try and reported like the other rejections.
                        error = e;
                    }
                }
            }
        }
        // On the network-failure path this attaches the error to the info's own state and reports
        // 106 a second time, now with the error.
        state.error = error;
        onStatusChanged(state);
    }

    /**
     * 暂停下载任务
     */
    public final void pauseTask(String url) {
        DownloadTask task = getTask(url);
        if (task != null) {
            new StringBuilder("pauseDownloadTask:").append(url).append(";isDownloading=")
                    .append(task.isDownloading());

            // A running task gets a copy with status 104 reported while its real state stays
            // unchanged; an idle task has 104 written into its real state and saved.
            if (task.isDownloading()) {
                task.pause();
                // 此状态应该在下载任务线程中修改，此处仅用状态，不能修改
                DownloadState state = task.getState().copy();
                state.setStatus(104);
                onStatusChanged(state);
            } else {
                task.pause();

                DownloadState state = task.getState();
                state.setStatus(104);
                // 保存任务状态
                removeTask(task);
                onStatusChanged(state.copy());
            }
        } else {
            DownloadState state = new DownloadState();
            // An unknown URL is reported with status 110 and error 205.
            state.setStatus(110);
            state.url = url;
            DownloadException error = null;
            if (task == null) {
                error = new DownloadException(205, "downloadtask is null");
            } else {
                error = new DownloadException(205, "downloadtask is not downloading");
            }
            state.error = error;
            onStatusChanged(state);
        }
    }

    /**
     * 恢复所有任务
     */
    public final void restoreTasks() {
        DownloadDao dao = storage.dao;
        List<DownloadTaskInfo> tasks = new ArrayList<DownloadTaskInfo>();
        // Reads every stored row, whatever its status, and builds a DownloadTaskInfo for each,
        // with filepath turned into the directory File.
        Cursor cursor = dao.helper.getReadableDatabase().rawQuery("select * from download", new String[]{});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String fileName = cursor.getString(cursor.getColumnIndex("filename"));
            String filepath = cursor.getString(cursor.getColumnIndex("filepath"));
            String url = cursor.getString(cursor.getColumnIndex("url"));
            long length = cursor.getLong(cursor.getColumnIndex("length"));
            long finished = cursor.getLong(cursor.getColumnIndex("finished"));
            int status = cursor.getInt(cursor.getColumnIndex("status"));
            long fileLastModified = cursor.getLong(cursor.getColumnIndex("fileLastModified"));
            String cid = cursor.getString(cursor.getColumnIndex("cid"));
            long time = cursor.getLong(cursor.getColumnIndex("time"));
            long startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
            long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
            tasks.add(new DownloadTaskInfo(id, fileName, url, new File(filepath), length, finished,
                    status, fileLastModified, cid, startTime, time, createTime));
        }
        cursor.close();
        if (!tasks.isEmpty()) {
            // Rows are handled in DownloadTaskInfo's natural order.
            Collections.sort(tasks);
            for (DownloadTaskInfo info : tasks) {
                DownloadState state = info.getState();
                int status = state.status;
                // Statuses 100, 101, 106 and 107 go through addTask again, with its full URL,
                // space and network checks; every other status is only registered and reported,
                // without being started.
                if (status == 101 || status == 100
                        || status == 106 || status == 107) {
                    addTask(info);
                } else if (status == 103) {

                    File compltedFile = new File(info.file, info.fileName);

                    // Reporting status 103 through onStatusChanged then deletes the task just
                    // registered, so a restored 103 row leaves the map and storage after one
                    // event.
                    saveTask(info.url, new FileDownloadTask(info, storage,
                            this));
                    onStatusChanged(state.copy());
                } else {
                    saveTask(info.url, new FileDownloadTask(info, storage,
                            this));
                    onStatusChanged(state.copy());
                }
            }
        }
    }

    /**
     * 自动暂停指定路径下的所有任务
     */
    public final void autoPauseTasksUnder(String filePath) {
        new StringBuilder("autoPauseDownloadTasks").append(tasks.size());
        if (tasks != null && !tasks.isEmpty()) {
            // autoPauseTask only reports status 106, which onStatusChanged never deletes, so the
            // map is not changed while it is iterated here.
            for (DownloadTask task : tasks.values()) {

                DownloadTaskInfo info = task.getInfo();
                String path = info.file.getPath();
                // This is a plain string prefix test, so filePath "/sdcard/a" also matches tasks
                // saved under "/sdcard/ab".
                if (path.startsWith(filePath)) {
                    autoPauseTask(task.getInfo().url);
                }
            }
        }
    }

    /**
     * 自动暂停所有任务
     */
    public final void pauseAllTasks() {
        new StringBuilder("autoPauseDownloadTasks").append(tasks.size());
        if (tasks != null && !tasks.isEmpty()) {
            for (DownloadTask task : tasks.values()) {
                // Each task goes through the same auto-pause rules, so tasks that are already
                // retrying, paused on request or failed are left as they are.
                autoPauseTask(task.getInfo().url);
            }
        }

    }

    /**
     * 恢复自动暂停的指定任务
     */
    public final void resumeAutoPausedTask(String url) {
        DownloadTask task = getTask(url);
        // Only tasks flagged as retrying are resumed; other tasks and unknown URLs are ignored
        // without any event.
        if (task != null && task.isRetrying()) {
            new StringBuilder("task status:").append(task.getState().status);
            task.reset();
            onStatusChanged(task.getState().copy());
            new StringBuilder("autoResumeDownloadTask:isRuning").append(task.isStopped());
            // The task is submitted only when isStopped() is false, with markStopped called first
            // as in addTask.
            if (!task.isStopped()) {
                task.markStopped();
                executor.execute(task);
            }
        }
    }

    /**
     * 恢复单个下载任务
     */
    public final void resumeTask(String url) {
        DownloadTask task = getTask(url);
        if (task != null) {
            // The network is checked first; on failure the task goes back to retry status 106 with
            // the error attached and is saved, so it is not started.
            DownloadException error = this.checkNetwork();
            if (error == null) {
                task.reset();
                onStatusChanged(task.getState().copy());
                new StringBuilder("resumeDownloadTask:isRuning").append(task.isStopped());
                // A paused task is resubmitted even when isStopped() is true.
                if (!task.isStopped() || task.isPaused()) {
                    task.markStopped();
                    executor.execute(task);
                }
            } else {
                // 设置类型，该类型标识为等待重试
                task.retry();
                DownloadState state = task.getState();
                state.setStatus(106);
                state.error = error;
                // 状态转换成等待网络
                onStatusChanged(state.copy());
                // 保存任务状态
                removeTask(task);
            }

        } else {
            // An unknown URL is reported with status 109 and error 205.
            DownloadException error = new DownloadException(205, "downloadtask is null");
            DownloadState state = new DownloadState();
            state.url = url;
            state.setStatus(109);
            state.error = error;
            onStatusChanged(state);
        }
    }

    /**
     * Returns null for a URL with no entry; it takes the same lock as the other map accessors.
     */
    public final synchronized DownloadTask getTask(String url) {
        String key = hashKey(url);
        DownloadTask rstTask = null;
        if (tasks.containsKey(key)) {
            rstTask = tasks.get(key);
        }
        return rstTask;
    }
}
