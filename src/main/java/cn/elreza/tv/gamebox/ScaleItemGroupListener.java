/*
 * Listens to the scale animation of KoLobbyActivity's navigation views and updates each nav view
 * when the animation starts. The reverse flag, fixed at construction, decides whether every icon
 * is hidden or every icon is shown and the last selection is marked.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * description：首页缩放动画的监听
 */
final class ScaleItemGroupListener extends AnimatorListenerAdapter {
    final KoLobbyActivity activity;
    /**
     * true hides all icons at start; false shows all icons and sets the last-selected flags.
     */
    final boolean reverse;

    ScaleItemGroupListener(KoLobbyActivity koLobbyActivity, boolean reverse) {
        this.activity = koLobbyActivity;
        this.reverse = reverse;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        new StringBuilder("scaleItemGroupView  onAnimationCancel ").append(this.reverse).append(" --  ").append(this.activity.selectedNavIndex);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        new StringBuilder("scaleItemGroupView  onAnimationEnd ").append(this.reverse).append(" --  ").append(this.activity.selectedNavIndex);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        int i = 0;
        // In reverse, the last-selected flags are left as they were.
        if (this.reverse) {
            while (i < this.activity.navViews.length) {
                this.activity.navViews[i].setIconVisible(false);
                i++;
            }
            return;
        }
        while (i < this.activity.navViews.length) {
            // selectedNavIndex is used one-based here: index 2 marks navViews[1], and index 0
            // matches no view, so every view is unmarked.
            if (i == this.activity.selectedNavIndex - 1) {
                this.activity.navViews[i].setIsLastSelected(true);
            } else {
                this.activity.navViews[i].setIsLastSelected(false);
            }
            this.activity.navViews[i].setIconVisible(true);
            i++;
        }
    }
}
