/*
 * Turns the setup messages into listener callbacks and into changes to the manager's busy,
 * downloading and progress fields. Request, download and unzip code posts these messages, often
 * from other threads, and this handler runs them one at a time on its Looper, which is also where
 * every listener callback runs. A failure arrives either as MSG_ERROR, which resets the state and
 * reports to listeners, or as MSG_API_RETRY, which asks the manager to request the library info
 * again. While the manager has no listener list, each message is dropped, and its state changes
 * with it.
 */
package cn.elreza.emulator.setup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Native库下载+解压过程handler<p/>
 * 下载任务和解压任务失败后，执行 sendFailedMsg 发送失败消息，如果请求后台接口超时，那么会重新执行。<p/>
 */
final class NativeLibHandler extends Handler {

    private NativeLibsManager mOwner;

    NativeLibHandler(NativeLibsManager owner) {
        // The no-argument Handler constructor binds to the current thread's Looper, so the manager
        // has to create this handler on a thread that has one.
        super();
        mOwner = owner;
    }

    /**
     * 下载结束，进入解压过程
     */
    public static final int MSG_START = 8;

    /**
     * 解压开始
     */
    public static final int MSG_STARTTASK = 6;
    /**
     * 解压进度更新
     */
    public static final int MSG_PROGRESS = 7;
    /**
     * 下载进度通知
     */
    public static final int MSG_DOWNLOAD_PROGRESS = 2;
    /**
     * 下载资源完成
     */
    public static final int MSG_FINISH = 1;
    /**
     * 失败
     */
    public static final int MSG_ERROR = 3;
    /**
     * libs 文件大小通知
     */
    public static final int MSG_SIZE = 4;

    /**
     * 通知后台重新请求
     */
    public static final int MSG_API_RETRY = 5;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (mOwner.listeners == null) {
            return;
        }
        int listenerSize = mOwner.listeners.size();
        switch (msg.what) {
            case MSG_SIZE:
                for (int i = 0; i < listenerSize; ++i) {
                    NativeLibCallback callback = mOwner.listeners.get(i);
                    // The object is the server's zip size boxed as a Long; listeners are only told
                    // that the size is known, and getTotalSize returns the same value.
                    Long totalBytes = (Long) msg.obj;
                    long totalSize = totalBytes;
                    callback.onTotalSize();
                }
                break;
            case MSG_START:
                // Listeners are not notified of this event
                for (int i = 0; i < listenerSize; ++i) {
                    mOwner.listeners.get(i);
                }
                break;
            case MSG_PROGRESS:
                // Listeners are not notified of this event
                for (int i = 0; i < listenerSize; ++i) {
                    mOwner.listeners.get(i);
                }
                break;
            case MSG_STARTTASK:
                // Unzipping has begun; this is the first message the unzip listener posts.
                mOwner.busy = true;
                for (int i = 0; i < listenerSize; ++i) {
                    mOwner.listeners.get(i);
                }
                break;
            case MSG_API_RETRY:
                //后台接口超时，等待之后再次调用，以便设备网络环境切换了
                Context context = mOwner.contextRef.get();
                if (NativeLibsManager.hasNetwork(context)) {
                    mOwner.requestNativeLibs(context, mOwner.pid);
                } else {
                    mOwner.busy = false;
                    mOwner.downloading = false;
                    mOwner.progress = 0;
                    for (int i = 0; i < listenerSize; ++i) {
                        NativeLibCallback callback = mOwner.listeners.get(i);
                        callback.onError(msg.arg1, String.valueOf(msg.obj));
                    }
                }
                break;
            case MSG_DOWNLOAD_PROGRESS:
                float progress = (float) msg.obj;
                // A zero update keeps the last value, so listeners that saw 40 and then 0 get 40
                // twice; the callback range is 0 to 100.
                if (progress != 0) {
                    mOwner.progress = progress;
                }
                for (int i = 0; i < listenerSize; ++i) {
                    NativeLibCallback callback = mOwner.listeners.get(i);
                    callback.onProgress(mOwner.progress);
                }
                break;

            case MSG_FINISH:
                mOwner.busy = false;
                mOwner.downloading = false;
                // Finish leaves progress at 100, while an error or a retry without a network sets
                // it back to 0.
                mOwner.progress = 100;
                for (int i = 0; i < listenerSize; ++i) {
                    NativeLibCallback callback = mOwner.listeners.get(i);
                    callback.onFinish();
                }
                break;
            case MSG_ERROR:
                mOwner.busy = false;
                mOwner.downloading = false;
                mOwner.progress = 0;
                for (int i = 0; i < listenerSize; ++i) {
                    NativeLibCallback callback = mOwner.listeners.get(i);
                    callback.onError(msg.arg1, String.valueOf(msg.obj));
                }
                break;
            default:
                break;
        }
    }
}
