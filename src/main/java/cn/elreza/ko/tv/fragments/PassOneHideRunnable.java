/*
 * Hides the four-player result panel. paramentLayout slides up by its own height while fading out
 * over 350 ms, and PassOneFadeOutListener then sets it GONE. Does nothing once the fragment is
 * detached.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

final class PassOneHideRunnable implements Runnable {

    final PassOneResultFragment fragment;

    PassOneHideRunnable(PassOneResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.isDetached()) {
            return;
        }
        // A negative height moves the panel upward, so a 400 px tall layout travels from Y 0 to
        // -400.
        final float offset = -fragment.paramentLayout.getHeight();
        Animation slideOut = new TranslateAnimation(0, 0, 0, offset);
        slideOut.setDuration(350L);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(350L);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(slideOut);
        set.addAnimation(fadeOut);
        set.setRepeatCount(0);
        set.setRepeatMode(Animation.RESTART);
        // Holds the panel in its hidden end state until the listener sets it GONE.
        set.setFillAfter(true);
        set.setAnimationListener(new PassOneFadeOutListener(fragment));

        fragment.paramentLayout.startAnimation(set);
    }
}
