/*
 * Drives a lobby left item's width from a ValueAnimator. Each update writes the animated value
 * into the item's layout params, and the end of the animation notifies the callback.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Widens a lobby left item with the animated value and tells the callback when the expansion ends.
 */
public final class LeftItemExpandListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
    private final LobbyLeftItemView item;
    private final AnimCallback callback;

    public LeftItemExpandListener(LobbyLeftItemView item, AnimCallback callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = item.getLayoutParams();
        // An item that has no layout params yet is skipped for that frame.
        if (params != null) {
            // The cast needs an int-valued animator, such as ValueAnimator.ofInt; a float value
            // would throw ClassCastException.
            params.width = (Integer) animation.getAnimatedValue();
            item.setLayoutParams(params);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null callback means the end of the animation goes unreported.
        if (callback != null) {
            callback.onAnimationDone();
        }
    }
}
