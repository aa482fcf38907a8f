package cn.elreza.ko.tv.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of a move of the tool bar's focus background: the bar counts as active, so later moves slide.
 */
final class FocusBackgroundAnimatorListener extends AnimatorListenerAdapter {
    final ToolBarFragment fragment;

    FocusBackgroundAnimatorListener(ToolBarFragment fragment, byte marker) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ToolBarFragment.activateAnimState(fragment);
    }
}
