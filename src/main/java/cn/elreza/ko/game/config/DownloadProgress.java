/*
 * Holds one download's progress: an id fixed at construction, a status, and public byte counts for
 * total length, finished bytes and speed that callers set directly.
 */
package cn.elreza.ko.game.config;

import cn.elreza.ko.log.Logger;

public class DownloadProgress {
    /**
     * LOG class instance.
     */
    private static final Logger LOG = Logger.getLogger(DownloadProgress.class);

    public int status;

    // [ID]
    private int id;

    // [文件总大小]
    public long length;

    // [已完成]
    public long finished;

    // [下载速度]
    public long downloadSpeed;

    public DownloadProgress(int mid) {
        this.id = mid;
    }

    public DownloadProgress(int mid, int mStatus) {
        this.status = mStatus;
        this.id = mid;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("id:");
        // Fields after status have no separator, so id 3, status 1 and length 100 print as
        // "id:3;status:1mLength:100mFinished:0mDownloadSpeed:0".
        builder.append(this.id).append(";status:").append(status);
        builder.append("mLength:").append(this.length);
        builder.append("mFinished:").append(this.finished);
        builder.append("mDownloadSpeed:").append(this.downloadSpeed);

        return builder.toString();
    }
}
