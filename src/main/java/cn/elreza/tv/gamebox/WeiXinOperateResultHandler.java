/*
 * Handler for the result page. Message 1 clears loginCallback on the activity if it still exists,
 * and other messages do nothing.
 */
package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeiXinOperateResultHandler extends Handler {
    WeakReference<WeiXinOperateResultActivity> activityRef;
    private WeiXinOperateResultActivity currentActivity;

    public WeiXinOperateResultHandler(WeiXinOperateResultActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The activity is read fresh from the weak reference for each message. A collected
        // activity makes the message a no-op.
        this.currentActivity = this.activityRef.get();
        if (this.currentActivity != null) {
            switch (msg.what) {
                case 1:
                    this.currentActivity.loginCallback = null;
                    return;
                default:
                    return;
            }
        }
    }
}
