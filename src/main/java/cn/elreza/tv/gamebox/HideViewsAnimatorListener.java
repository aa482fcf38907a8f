/*
 * Finishes closing KoLobbyActivity's user-info menu. When the animator ends, the overlay view and
 * the menu are removed from layout, the activity's onViewsHidden runs, and menuShowing is cleared.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 *
 * description：动画结束后隐藏遮罩与用户信息菜单
 *
 */
final class HideViewsAnimatorListener extends AnimatorListenerAdapter {
    final KoLobbyActivity activity;

    HideViewsAnimatorListener(KoLobbyActivity koLobbyActivity) {
        this.activity = koLobbyActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.alphaView.setVisibility(View.GONE);
        this.activity.userInfoMenu.setVisibility(View.GONE);
        KoLobbyActivity.onViewsHidden(this.activity);
        super.onAnimationEnd(animator);
        // menuShowing turns false only after the views are gone and the hook has run, so checks
        // made during the animation still see the menu as showing.
        this.activity.menuShowing = false;
    }
}
