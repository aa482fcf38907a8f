/*
 * An Animator.AnimatorListener whose four callbacks (cancel, end, repeat and start) all do
 * nothing. It can be attached where a toolbar animator needs a listener object but no reaction to
 * any phase is wanted. The ToolBarFragment passed in is kept in owner, but none of the callbacks
 * read it, so attaching this listener changes no state.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.Animator;

/**
 * 空的监听器
 */
final class EmptyAnimatorListener implements Animator.AnimatorListener {
    final ToolBarFragment owner;

    EmptyAnimatorListener(final ToolBarFragment owner) {
        this.owner = owner;
    }

    /**
     * @see android.animation.Animator.AnimatorListener#onAnimationCancel(android.animation.Animator)
     */
    public final void onAnimationCancel(final Animator paramAnimator) {
    }

    /**
     * @see android.animation.Animator.AnimatorListener#onAnimationEnd(android.animation.Animator)
     */
    public final void onAnimationEnd(final Animator paramAnimator) {
    }

    /**
     * @see android.animation.Animator.AnimatorListener#onAnimationRepeat(android.animation.Animator)
     */
    public final void onAnimationRepeat(final Animator paramAnimator) {
    }

    /**
     * @see android.animation.Animator.AnimatorListener#onAnimationStart(android.animation.Animator)
     */
    public final void onAnimationStart(final Animator paramAnimator) {
    }
}
