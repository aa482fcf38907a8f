/*
 * When the user info menu's animation starts, logs the menu's negated width, makes the menu
 * visible and puts focus on the modify-nickname entry.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class MenuAnimStartListener extends AnimatorListenerAdapter {
    private final KoLobbyActivity activity;

    MenuAnimStartListener(final KoLobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        KoLobbyActivity.LOG.dd("menu anim onStart, -mMenu.getWidth():%s", -activity.userInfoMenu
                .getWidth());
        // Made visible at the start rather than the end, so the menu is drawn while it animates.
        activity.userInfoMenu.setVisibility(View.VISIBLE);
        activity.modifyNicknameView.requestFocus();
    }
}
