/*
 * Runs as the exit step: it uninitializes the cached account from BnetUserManager, hides the
 * activity's loading indicator, then finishes the activity.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.ExitCallback;
import cn.elreza.ko.bnet.user.BnetUserManager;

final class LogoutCallback implements ExitCallback {
    final HasQuickDialogActivity activity;

    LogoutCallback(HasQuickDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
    	BnetUserManager.loadCachedAccount().uninit();
        this.activity.hideLoading();
        this.activity.finish();
    }
}
