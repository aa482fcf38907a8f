/*
 * Animates the size of the toolbar's focus background. On each frame of a ValueAnimator, it copies
 * the int values "width" and "height" into the view's layout params.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * 动态修改焦点背景宽高
 */
final class SizeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ToolBarFragment owner;

    SizeAnimatorListener(final ToolBarFragment owner) {
        this.owner = owner;
    }

    /**
     * @param animator 动画对象
     * @see android.animation.ValueAnimator.AnimatorUpdateListener#onAnimationUpdate(android.animation.ValueAnimator)
     */
    public final void onAnimationUpdate(final ValueAnimator animator) {
        // The animator must hold Integer properties named exactly "width" and "height". A missing
        // name yields null and fails when unboxed.
        final int width = (Integer) animator.getAnimatedValue("width");
        final int height = (Integer) animator.getAnimatedValue("height");
        final ViewGroup.LayoutParams layoutParams = this.owner.focusBackground.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // The params must be set back on the view to request a new layout; changing the object
        // alone would not resize the view on screen.
        this.owner.focusBackground.setLayoutParams(layoutParams);
    }
}
