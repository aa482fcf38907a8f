/*
 * Runs when an animation ends and returns the lobby to browsing. Focus goes to the first left nav
 * view and the lobby fragment gets onEnter. lobbyContentLayout's next-focus callback is then reset
 * to lobbyKeyHandler before onFocusRestored runs.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FocusRestoreAnimListener extends AnimatorListenerAdapter {
    private final KoLobbyActivity activity;

    FocusRestoreAnimListener(final KoLobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.navViews[0].requestFocus();
        activity.lobbyFragment.onEnter();
        activity.lobbyContentLayout.setNextFocusViewCallback(activity.lobbyKeyHandler);
        KoLobbyActivity.onFocusRestored(activity);
    }
}
