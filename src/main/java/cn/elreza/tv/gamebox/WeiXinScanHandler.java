package cn.elreza.tv.gamebox;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Timeout handler for the scan page. Message 1 acts only while the page exists and still has
 * accountCallback set. It clears the callback, shows a toast and finishes the page.
 */
final class WeiXinScanHandler extends Handler {
    WeakReference<WeiXinScanActivity> activityRef;
    private int bindMode = 0;

    public WeiXinScanHandler(WeiXinScanActivity activity, int bindMode) {
        this.activityRef = new WeakReference<>(activity);
        this.bindMode = bindMode;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        WeiXinScanActivity activity = this.activityRef.get();
        switch (msg.what) {
            case 1:
                // WeiXinScanLoginListener sets accountCallback to null on the non-15 path, so a
                // message 1 that arrives after that result does nothing.
                if (activity != null && activity.accountCallback != null) {
                    activity.accountCallback = null;
                    // A bindMode of 0 shows the bind failure text, and any other value shows the
                    // login failure text.
                    if (this.bindMode == 0) {
                        ToastUtils.showToast(activity, R.string.ko_weixin_bind_failed);
                    } else {
                        ToastUtils.showToast(activity, R.string.ko_weixin_login_failed);
                    }
                    activity.finish();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
