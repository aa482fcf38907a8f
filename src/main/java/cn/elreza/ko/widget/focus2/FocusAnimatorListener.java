/*
 * Receives the lifecycle callbacks of each focus-move animator and does nothing in any of them;
 * FocusTouchListener attaches a new instance for every move.
 */
package cn.elreza.ko.widget.focus2;

import android.animation.Animator;

/**
 * 焦点控件移动动画的监听，空实现
 */
final class FocusAnimatorListener implements Animator.AnimatorListener {
    final FocusOverlay overlay;

    FocusAnimatorListener(FocusOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    final public void onAnimationStart(Animator animation) {
    }

    @Override
    final public void onAnimationEnd(Animator animation) {
    }

    @Override
    final public void onAnimationCancel(Animator animation) {
    }

    @Override
    final public void onAnimationRepeat(Animator animation) {
    }
}
