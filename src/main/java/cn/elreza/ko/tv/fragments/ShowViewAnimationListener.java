/*
 * Completes the button slide-in started by SlideInAnimationListener by making buttonLayout
 * visible.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ShowViewAnimationListener extends AnimationEndAdapter {
    final SlideInAnimationListener parent;

    ShowViewAnimationListener(final SlideInAnimationListener slideInAnimationListener) {
        this.parent = slideInAnimationListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Clearing drops the fill-after transform. The slide ended at offset 0, so the view stays
        // where the animation left it.
        this.parent.fragment.buttonLayout.clearAnimation();
        this.parent.fragment.buttonLayout.setVisibility(View.VISIBLE);
    }
}
