package cn.elreza.ko.tv.arena;

import com.calvilio.user.sdk.core.UserManager;

/**
 * 账号操作监听.
 */
final class AccountOperateListener implements UserManager.OnAccountOperateResultListener {

    /**
     * Activity.
     */
    final MainFrameActivity activity;

    /**
     * constructor.
     *
     * @param activity {@link MainFrameActivity}
     */
    AccountOperateListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    /**
     * Results arriving through this overload are ignored.
     */
    @Override
    public final void onAccountOperateResult(int status, String message, String data) {

    }

    @Override
    public final void onAccountOperateResult(int operate, String action) {
        // Only operate value 0 refreshes the login info; other values do nothing.
        if (operate == 0) {
            activity.refreshLoginInfo();
        }
    }
}
