/*
 * Closes the WeiXin result screen when the account operation reports back. The activity is held
 * only through a weak reference, so a screen already collected is skipped. Messages with what 1 on
 * the static timeoutHandler are removed before finishing, so they no longer run after the result.
 */
package cn.elreza.tv.gamebox;

import com.calvilio.user.sdk.core.UserManager;

import java.lang.ref.WeakReference;

/**
 * 操作结果回调函数
 */
final class WeiXinAccountResultListener implements UserManager.OnAccountOperateResultListener {
    /** Field Declaration */
    WeiXinOperateResultActivity activity;
    /** Field Declaration */
    WeakReference<WeiXinOperateResultActivity> activityRef;

    /**
     * {@link WeiXinAccountResultListener} constructor
     */
    public WeiXinAccountResultListener(WeiXinOperateResultActivity activity) {
        this.activityRef = new WeakReference<WeiXinOperateResultActivity>(activity);
    }

    @Override
    public final void onAccountOperateResult(int requestCode, String desc) {
        activity = activityRef.get();

        // 微信返回后清除待处理的退出消息
        if (WeiXinOperateResultActivity.timeoutHandler != null) {
            WeiXinOperateResultActivity.timeoutHandler.removeMessages(1);
        }

        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void onAccountOperateResult(int requestCode, String desc, String description) {
    }
}
