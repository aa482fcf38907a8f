package cn.elreza.ko.tv.app;

import com.calvilio.user.sdk.core.UserManager;

/**
 * Result of the automatic login started by a screen: on success (0) the screen is told.
 */
final class AutoLoginCallback implements UserManager.OnAccountOperateResultListener {

    final KoCoreBaseActivity activity;

    AutoLoginCallback(KoCoreBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAccountOperateResult(int status, String message, String data) {
    }

    @Override
    public final void onAccountOperateResult(int operate, String action) {
        if (operate == 0 && !activity.isFinishing()) {
            activity.onAutoLoginSuccess();
        }
    }
}
