package cn.elreza.ko.tv.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks a LobbyFragment as animating while a hide animation runs, then tells its show listener the
 * fragment is hidden and calls the subclass hook onAnimationFinished.
 */
final class HideAnimListener extends AnimatorListenerAdapter {

    final LobbyFragment fragment;

    HideAnimListener(LobbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        fragment.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.animating = false;
        // The listener is optional and clearListeners can null it, so it is checked each time.
        if (fragment.showListener != null) {
            fragment.showListener.onHide();
        }
        fragment.onAnimationFinished();
    }
}
