/*
 * Per-frame listener that copies the animator's width and height values into focusBackground's
 * layout params.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Applies the animated size to the tool bar's focus background on every frame.
 */
final class FocusBackgroundUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ToolBarFragment fragment;

    FocusBackgroundUpdateListener(ToolBarFragment fragment, byte marker) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = fragment.focusBackground.getLayoutParams();
        // The animator must carry Integer values named width and height; a missing name returns
        // null and the unboxing throws.
        params.width = (Integer) animation.getAnimatedValue("width");
        params.height = (Integer) animation.getAnimatedValue("height");
        // The params are set again so the changed size is laid out.
        fragment.focusBackground.setLayoutParams(params);
    }
}
