/*
 * Finishes a ChatView slide. When the animator ends, it clears the view's animation and points the
 * arrow for the slide's direction. This also happens after a cancel, because Animator then calls
 * onAnimationEnd too.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SlideAnimatorListener extends AnimatorListenerAdapter {

    final ChatView chatView;
    /**
     * true for a show slide, which sets the right arrow; false for a hide slide, which sets the
     * left.
     */
    final boolean visible;

    SlideAnimatorListener(ChatView view, boolean show) {
        chatView = view;
        visible = show;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        chatView.clearAnimation();
        chatView.setDirection(visible);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
