/*
 * Handles the server reply for the account screen's recent-game stats. It reaches
 * SettingAccountActivity only through a weak reference, so a pending request does not keep a
 * closed screen alive. Errors and failures run the base handling first and then hide the loading
 * indicator. A success either shows the default games or passes the GameRoundStats array to the
 * activity.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.GameRoundStats;

import java.lang.ref.WeakReference;

final class AccountGameCallback extends SimpleRequestCallback {
    /**
     * Set again from the weak reference at the start of each callback, and null once the activity
     * has been collected.
     */
    private SettingAccountActivity activity;
    private WeakReference<SettingAccountActivity> activityRef;

    public AccountGameCallback(SettingAccountActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    public final void onRequestError(int errorType, String errorMsg) {
        super.onRequestError(errorType, errorMsg);
        this.activity = this.activityRef.get();
        if (this.activity != null) {
            this.activity.hideLoading();
        }
    }

    public final void onResponseFailure(Object object) {
        // Passes the untyped callback to the Response overload, so both failure paths hide loading
        // in the same way.
        onResponseFailure((Response) object);
    }

    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        this.activity = this.activityRef.get();
        if (this.activity != null) {
            this.activity.hideLoading();
        }
    }

    public final void onResponseSucceed(Object object) {
        Response response = (Response) object;
        new StringBuilder("onResponseSucceed :").append(response.dataJson);
        this.activity = this.activityRef.get();
        // Null data refreshes the gamepad count and hides loading. Non-null data goes to
        // onRecentGamesLoaded, and loading is not hidden here.
        if (response.data == null) {
            if (this.activity != null) {
                this.activity.showDefaultGames();
                this.activity.hideLoading();
                return;
            }
            return;
        }
        GameRoundStats[] rStats = (GameRoundStats[]) response.data;
        if (this.activity != null) {
            SettingAccountActivity.onRecentGamesLoaded(this.activity, rStats);
        }
    }
}
