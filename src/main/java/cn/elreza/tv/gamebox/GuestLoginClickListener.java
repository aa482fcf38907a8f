/*
 * Starts a guest login, shows loading and reports the event. Loading ends when
 * GuestLoginResultListener runs or when the delayed message fires.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.report.StatReporter;

final class GuestLoginClickListener implements View.OnClickListener {
    final SettingAccountActivity activity;

    GuestLoginClickListener(SettingAccountActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.accountHelper = new GuestLoginResultListener(this.activity);
        BnetUserManager.loadCachedAccount().loginGuestAccount(this.activity.accountHelper);
        this.activity.showLoadingIndicator();
        // AccountHandler turns message 1 into hideLoading after 5000 ms, and
        // GuestLoginResultListener removes the message when the result arrives first.
        this.activity.handler.sendEmptyMessageDelayed(1, 5000);
        StatReporter.reportEvent(this.activity, "tv_Log_Out");
    }
}
