package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Holds the activity weakly. Message 1 runs loadPendingUrl only while the activity still exists, and
 * other messages are dropped.
 */
final class DownLoadWebHandler extends Handler {
    private DownLoadWebActivity activity;
    private WeakReference<DownLoadWebActivity> activityRef;

    public DownLoadWebHandler(DownLoadWebActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity = this.activityRef.get();
                if (this.activity != null) {
                    DownLoadWebActivity.loadPendingUrl(this.activity);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
