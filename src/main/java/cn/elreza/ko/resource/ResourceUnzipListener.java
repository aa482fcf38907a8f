/*
 * Receives ZipUtils.unzip callbacks for ResourceUnzipTask and turns them into progress and a
 * stored result. onStart records the total byte count that onProcess divides by. onProcess and
 * onFinish publish percentages through the task, and onFail and onFinish write -1 or 2 in shared
 * preferences under ResourceLoader.getLoadResultKey; the task reads that value back when it
 * finishes. Each callback but onStart does its work only while the task's Context is still
 * reachable.
 */
package cn.elreza.ko.resource;

import android.content.Context;

import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.util.ZipUtils;

import java.util.ArrayList;

/**
 * 资源解压监听器.
 */
final class ResourceUnzipListener implements
        ZipUtils.IUnZipStatusListener {
    final ResourceUnzipTask task;
    /**
     * Stays 0 until onStart, so a percentage computed before it is infinite or NaN rather than an
     * exception.
     */
    long totalBytes;

    /**
     * 初始化对象
     *
     * @param task
     *            Assets载入线程
     */
    ResourceUnzipListener(final ResourceUnzipTask task) {
        this.task = task;
    }

    /*
     * (non-Javadoc)
     * @see
     * cn.elreza.ko.util.ZipUtils$IUnZipStatusListener#onFail(java.lang.
     * String)
     */
    @Override
    public final void onFail(String message) { // 解压失败
        // 写入解压状态
        ResourceLoader.logger.r("unzip resource failed."
                + message);

        // Setting resource load result state.
        if (this.task.contextRef.get() != null) {
            // If the Context has been collected nothing is stored, and the task's onPostExecute
            // skips reporting as well.
            SharedPreferenceUtils.setInt(this.task.contextRef.get(),
                    ResourceLoader.getLoadResultKey(this.task.contextRef
                            .get()), -1);
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * cn.elreza.ko.util.ZipUtils$IUnZipStatusListener#onFinish(java.util
     * .ArrayList)
     */
    @Override
    public final void onFinish(ArrayList<String> files) { // 解压成功
        // 写入解压状态并发布进度
        ResourceLoader.logger.r("unzip resource finished.");
        if (this.task.contextRef.get() != null) {
            // Setting resource load result state.
            SharedPreferenceUtils.setInt(this.task.contextRef.get(),
                    ResourceLoader.getLoadResultKey(this.task.contextRef
                            .get()), 2);
            // 100 is published on success, whatever the last onProcess value was.
            this.task.reportProgress(new Float[] { Float
                    .valueOf(100.0f) });
            // The downloading flag is cleared only on this path; failure or a lost Context leaves
            // it set.
            ResourceLoader.downloading = false;
        } else {
            ResourceLoader.logger
                    .r("unzip onFinish. mContextRef.get() == null ");
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * cn.elreza.ko.util.ZipUtils$IUnZipStatusListener#onProcess(long)
     */
    @Override
    public final void onProcess(long unzippedBytes) {  // 解压中
        // 发布解压进度
        if (this.task.contextRef.get() != null) {
            // For 512 of 2048 bytes this is 25.0.
            float percent = 100.0F * (float) unzippedBytes / (float) this.totalBytes;
            this.task.reportProgress(new Float[] { Float
                    .valueOf(percent) });
            // Above 100 means more bytes than onStart announced; the value is logged but still
            // published.
            if (percent > 100.0F) {
                ResourceLoader.logger.r("res unzip error: pUnZipedBytes: "
                        + unzippedBytes + " mTotalBytes: " + this.totalBytes);
                ResourceLoader.logger.e("res unzip error: pUnZipedBytes: "
                        + unzippedBytes + " mTotalBytes: " + this.totalBytes);
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * cn.elreza.ko.util.ZipUtils$IUnZipStatusListener#onStart(long)
     */
    @Override
    public final void onStart(long totalBytes) { // 开始解压
        // 记录待解压的总字节数
        new StringBuilder("").append(ResourceLoader.resourceDir).append(
                ", pTotalBytes=").append(totalBytes);
        this.totalBytes = totalBytes;
        ResourceLoader.logger
                .r("ResourceUnzipTask, doInBackground  onStart(long pTotalBytes) "
                        + totalBytes);
    }
}
