package cn.elreza.ko.support.update;

/**
 * The checker catches and drops any exception a callback throws. onCheckSuccess receives null info
 * whenever hasNewVersion is false.
 */
public interface UpdateListener {

    /**
     * 下载失败
     * 
     * @param errorCode
     *            错误码
     * @param errorMessage
     *            错误信息
     */
    void onDownloadFail(int errorCode, String errorMessage);

    /**
     * 具体下载的进度。单位为字节：bytes
     * 
     * @param downloaded
     *            已下载的总量
     * @param total
     *            总量
     */
    void onDownloading(long downloaded, long total);

    /**
     * 检测更新失败
     * 
     * @param msg
     *            错误信息
     */
    void onCheckFail(String msg);

    /**
     * 文件下载完毕
     * 
     * @param localPath
     *            更新文件本地路径
     */
    void onDownloadFinish(String localPath);

    /**
     * 下载被取消
     */
    void onDownloadCancel();

    /**
     * 检查更新成功回调
     * 
     * @param hasNewVersion
     *            是否有更新版本
     * @param updateInfo
     *            更新信息
     */
    void onCheckSuccess(boolean hasNewVersion, UpdateInfo updateInfo);
}
