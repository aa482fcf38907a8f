/*
 * Implements DialogInterface to receive the lobby dialog's cancel and dismiss calls. Cancel clears
 * the loading state and the login flags. Dismiss notifies the activity, logs the three gating
 * flags, and may then start the login presentation.
 */
package cn.elreza.tv.gamebox;

import android.content.DialogInterface;

final class LobbyDialogListener implements DialogInterface {
    private final KoLobbyActivity activity;

    LobbyDialogListener(final KoLobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        KoLobbyActivity.dismissLoadingState(activity);
        KoLobbyActivity.resetLoginFlags(activity);
    }

    @Override
    public final void dismiss() {
        KoLobbyActivity.onDialogDismissed(activity);
        KoLobbyActivity.LOG.dd(" dismiss mIsActivityResume:%s mIsLoginPresentRequestSucceed:%s " +
                "mIsClickStartGuide:%s", activity.lobbyResumed, activity.loginChecked, activity
                .menuShown);
        // All three conditions must hold: the lobby is resumed, login was checked, and the menu is
        // not shown. For example, a dismiss while the menu is shown skips startLoginPresent.
        if ((activity.lobbyResumed)
                && (activity.loginChecked)
                && (!activity.menuShown)) {
            KoLobbyActivity.startLoginPresent();
        }
    }
}
