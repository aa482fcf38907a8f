/*
 * Hides the item view's waiting hint once its animation finishes. Start and repeat events are
 * ignored.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.Animation;

final class PlayerItemAnimationListener implements Animation.AnimationListener {
    final BNetPlayerItemView view;

    PlayerItemAnimationListener(BNetPlayerItemView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Clearing the animation first drops any transform it kept, so nothing of it remains when
        // the hint is removed from layout.
        view.waitingTiredHint.clearAnimation();
        view.waitingTiredHint.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
