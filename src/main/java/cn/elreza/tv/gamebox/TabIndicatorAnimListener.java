/*
 * Shows KoLobbyActivity's broadcast view when an animator starts, if the selected nav item's type
 * is 1, 2 or 3, and starts the broadcast view when the animator ends.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * description：播报条的显示动画
 */
final class TabIndicatorAnimListener extends AnimatorListenerAdapter {
    final KoLobbyActivity activity;

    TabIndicatorAnimListener(KoLobbyActivity koLobbyActivity) {
        this.activity = koLobbyActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // start is called at the end for any selected type, even when the view was not made
        // visible at the start.
        if (this.activity.broadcastView != null) {
            this.activity.broadcastView.start();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // Index 0 selects no nav item. Otherwise navItems is read one-based, so index 1 reads
        // navItems[0]. Other types leave the view's visibility unchanged.
        if (this.activity.selectedNavIndex != 0) {
            int type = this.activity.navItems[this.activity.selectedNavIndex - 1].type;
            if ((type == 1 || type == 2 || type == 3) && this.activity.broadcastView != null) {
                this.activity.broadcastView.setVisibility(View.VISIBLE);
            }
        }
    }
}
