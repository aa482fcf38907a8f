/*
 * Ends the button-bar slide started by TranslateEndListener by removing the finished animation
 * from buttonLayout and making the bar visible, reaching the fragment through parent.parent.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ClearAnimationListener extends AnimationEndAdapter {
    final TranslateEndListener parent;

    ClearAnimationListener(final TranslateEndListener listener) {
        this.parent = listener;
    }

    @Override
    public final void onAnimationEnd(final Animation anim) {
        // The animation is cleared before the visibility change, so the fill-after state no longer
        // holds the view once it is shown.
        parent.parent.buttonLayout.clearAnimation();
        parent.parent.buttonLayout.setVisibility(View.VISIBLE);
    }
}
