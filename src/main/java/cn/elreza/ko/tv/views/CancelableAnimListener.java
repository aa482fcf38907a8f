/*
 * Animator listener for a LobbyLeftItemView. On cancel it hides the selected images, and on end it
 * finishes the run the same way AnimEndCallbackListener does, but without a callback. A flag links
 * the callbacks: start clears it, cancel sets it, and end only acts when it is clear.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class CancelableAnimListener extends AnimatorListenerAdapter {
    final LobbyLeftItemView owner;
    /**
     * Cleared at each start, so a run that follows a cancelled one still completes normally.
     */
    boolean cancelled = false;

    CancelableAnimListener(LobbyLeftItemView view) {
        owner = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        owner.userSelectedImage.setVisibility(View.GONE);
        owner.navSelectedImage.setVisibility(View.GONE);
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Animator calls onAnimationEnd after onAnimationCancel as well, so without this check a
        // cancelled run would show the selected images again.
        if (!cancelled) {
            owner.userSelectedImage.setVisibility(View.VISIBLE);
            owner.firstAnimImage.setVisibility(View.GONE);
            owner.navSelectedImage.setVisibility(View.VISIBLE);
            LobbyLeftItemView.restartSlideAnimation(owner);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        cancelled = false;
        owner.userSelectedImage.setVisibility(View.VISIBLE);
    }
}
