/*
 * Holds one download's descriptive fields and hands progress and status to a DownloadState that
 * each object creates and keeps for its whole life. The short constructor is for a new task: it
 * stamps createTime with the current clock and seeds the state with url, length and status 100.
 * The long constructor first runs the short one, then overwrites id, the times and createTime, and
 * restores finished, status and duration into the state. compareTo orders tasks by createTime.
 */
package cn.elreza.ko.download.model;

import cn.elreza.ko.download.task.DownloadState;

import java.io.File;

/**
 * 下载任务信息：文件名、地址、保存目录、校验值与时间；进度与状态在共享的 DownloadState 中
 */
public class DownloadTaskInfo implements Comparable<DownloadTaskInfo> {
    public int id;
    public String fileName;
    public String url;
    /**
     * 保存目录
     */
    public File file;
    public String md5;
    public long lastModified;
    public long startTime;
    public long duration;
    public long createTime;
    private final DownloadState state = new DownloadState();

    public DownloadTaskInfo(String fileName, String url, File file, String cid, long length) {
        this.fileName = fileName;
        this.url = url;
        this.file = file;
        // The cid argument is stored in md5.
        this.md5 = cid;
        this.createTime = System.currentTimeMillis();
        state.url = url;
        state.length = length;
        state.setStatus(100);
    }

    public DownloadTaskInfo(int id, String fileName, String url, File file, long length, long finished, int status,
                            long lastModified, String cid, long startTime, long duration, long createTime) {
        // The chained call sets createTime to now and status to 100; both values are replaced by
        // the restored ones below.
        this(fileName, url, file, cid, length);
        this.id = id;
        this.lastModified = lastModified;
        this.startTime = startTime;
        this.duration = duration;
        this.createTime = createTime;
        state.setFinished(finished);
        state.setStatus(status);
        state.duration = duration;
    }

    public DownloadState getState() {
        return state;
    }

    /**
     * 按创建时间先后排序
     */
    @Override
    public int compareTo(DownloadTaskInfo other) {
        // Tasks created in the same millisecond compare as equal.
        return Long.compare(createTime, other.createTime);
    }
}
