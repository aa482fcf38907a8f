/*
 * Callback for ResourceLoader's download-and-unzip flow, reporting progress, readiness and
 * failure.
 */
package cn.elreza.ko.resource;

public interface ResourceLoadListener {
    /**
     * 加载进度
     * 当type为1时，表示是下载的进度
     */
    public void onProgress(int type,float percent);
    //加载完毕
    public void onReady();
    //加载失败
    public void onFailed(String reason);
}
