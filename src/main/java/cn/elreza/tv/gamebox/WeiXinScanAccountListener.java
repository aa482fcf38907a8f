/*
 * Account result listener that closes the scan page on the two-argument result, whatever its code.
 * The three-argument callback is ignored.
 */
package cn.elreza.tv.gamebox;

import com.calvilio.user.sdk.core.UserManager;

import java.lang.ref.WeakReference;

final class WeiXinScanAccountListener implements UserManager.OnAccountOperateResultListener {
    private WeakReference<WeiXinScanActivity> activityRef;

    public WeiXinScanAccountListener(WeiXinScanActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onAccountOperateResult(int resultCode, String msg) {
        // The weak reference means a pending result does not keep the page alive. A collected page
        // is skipped.
        if (this.activityRef != null) {
            WeiXinScanActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void onAccountOperateResult(int i, String s, String s1) {
    }
}
