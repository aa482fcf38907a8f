/*
 * Runs when the menu highlight's slide animation ends. It cancels the activity's scale-down
 * animator, plays the scale-in animation on the focused view and then starts the scale-up
 * animator, all reached through the owning MenuFocusListener.
 */
package cn.elreza.ko.tv.arena;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FocusAnimationListener extends AnimatorListenerAdapter {

    @Override
    public final void onAnimationEnd(Animator animation) {
        focusListener.activity.scaleDownAnimator.cancel();
        view.startAnimation(focusListener.activity.scaleInAnimation);
        focusListener.activity.scaleUpAnimator.start();
    }

    FocusAnimationListener(MenuFocusListener menufocuslistener, View view) {
        focusListener = menufocuslistener;
        this.view = view;
    }

    private final MenuFocusListener focusListener;
    private final View view;
}
