/*
 * Writes download task rows through the shared DownloadDao: insert adds a row and records its id
 * on the task, save rewrites the row matching the task's url, and delete removes rows by url. Each
 * method is synchronized on the singleton.
 */
package cn.elreza.ko.download.db;

import android.content.ContentValues;

import cn.elreza.ko.download.model.DownloadTaskInfo;
import cn.elreza.ko.download.task.DownloadState;

/**
 * 下载任务状态的保存、插入与删除（download 表，按 url 定位）
 */
public class DownloadStorage {
    private static DownloadStorage instance;

    /**
     * Must be assigned before any save, insert or delete, since each of them dereferences it.
     */
    public DownloadDao dao;

    public static synchronized DownloadStorage getInstance() {
        if (instance == null) {
            instance = new DownloadStorage();
        }
        return instance;
    }

    private static ContentValues toValues(DownloadTaskInfo info) {
        DownloadState state = info.getState();
        ContentValues values = new ContentValues();
        values.put("filename", info.fileName);
        // A missing file is stored as an empty string rather than null.
        values.put("filepath", info.file == null ? "" : info.file.getPath());
        values.put("url", info.url);
        values.put("length", state.length);
        values.put("finished", state.finished);
        values.put("status", state.status);
        values.put("fileLastModified", info.lastModified);
        values.put("cid", info.md5);
        values.put("time", info.duration);
        values.put("startTime", info.startTime);
        return values;
    }

    public synchronized void save(DownloadTaskInfo info) {
        // Updates every row with this url; if no row matches, nothing is written and no row is
        // added.
        dao.helper.getWritableDatabase().update("download", toValues(info), "url = ?", new String[]{info.url});
    }

    public synchronized void insert(DownloadTaskInfo info) {
        ContentValues values = toValues(info);
        // createTime is written only on insert, so later saves keep the original value.
        values.put("createTime", info.createTime);
        // SQLiteDatabase.insert returns -1 on failure, so id becomes -1 then; the long row id is
        // narrowed to int.
        info.id = (int) dao.helper.getWritableDatabase().insert("download", null, values);
    }

    public synchronized void delete(String url) {
        dao.helper.getWritableDatabase().delete("download", "url = ?", new String[]{url});
    }
}
