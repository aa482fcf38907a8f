package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

import com.calvilio.user.sdk.core.UserManager;

import java.lang.ref.WeakReference;

/**
 * Handles the result of a scan login or bind. source selects the follow-up passed to startGuestLogin.
 */
final class WeiXinScanLoginListener implements UserManager.OnAccountOperateResultListener {
    WeiXinScanActivity activity;
    WeakReference<WeiXinScanActivity> activityRef;
    private int source;

    public WeiXinScanLoginListener(int source, WeiXinScanActivity activity) {
        this.source = source;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onAccountOperateResult(int resultCode, String msg) {
        this.activity = this.activityRef.get();
        // Removed before the null check, so the timeout message never fires once any result has
        // arrived, even after the activity is gone.
        if (WeiXinScanActivity.timeoutHandler != null) {
            WeiXinScanActivity.timeoutHandler.removeMessages(1);
        }
        if (this.activity != null) {
            // Result code 15 shows the auth-failure toast, runs startGuestLogin and keeps the activity
            // open.
            if (resultCode == 15) {
                ToastUtils.showToast(this.activity, R.string.ko_account_auth_failure);
                WeiXinScanActivity.startGuestLogin(this.activity, this.source);
                return;
            }
            // Clearing accountCallback makes WeiXinScanHandler treat the operation as done.
            this.activity.accountCallback = null;
            // Only source 4 also runs startGuestLogin on the non-15 path before finishing.
            if (this.source == 4) {
                WeiXinScanActivity.startGuestLogin(this.activity, this.source);
            }
            new StringBuilder("operateresult:").append(BnetUserManager.loadCachedAccount().getLoginUserInfo());
            this.activity.finish();
        }
    }

    @Override
    public final void onAccountOperateResult(int i, String s, String s1) {
    }
}
