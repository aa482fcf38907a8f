package cn.elreza.ko.resource;

/**
 * 资源加载进度监听接口
 */
public interface ResourceListener {

    /**
     * 进度条显示加载进度
     * @param progress 进度百分比
     * @param channel 加载渠道
     */
    void onProgressChanged(float progress, int channel);

    /**
     * 显示当前加载速度
     * @param speed 加载速度
     * @param channel  加载渠道
     */
    void onSpeedChanged(float speed, int channel);

    /**
     * 显示已加载文件的个数/文件总量
     * @param curCount  已加载的文件个数
     */
    void onCountChanged(int curCount);


    /**
     * 显示加载错误信息
     * @param errorCode 错误码
     * @param msg 错误信息
     * @param channel 请求渠道
     */
    void onErrorOccurred(int errorCode, String msg,int channel);

    /**
     * 加载阶段改变
     * @param stage 当前阶段
     */
    void onStageChanged(int stage);

    /**
     * Signals that loading has begun; check the caller for what the argument carries.
     */
    void onStarted(int errorCode);

    /**
     * 加载状态改变
     * @param code 资源加载状态码
     */
    void onCodeChanged(int code);
   /**
     * 加载完成回调函数
     */
    void onCompleted(int channel);

}
