/*
 * Hides the two-player result panel while the fragment is still attached. paramentLayout slides up
 * by its own height and fades out over 350 ms, and then HideViewAnimationListener receives the
 * fragment.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

final class PassTwoHideRunnable implements Runnable {

    final PassTwoResultFragment fragment;

    PassTwoHideRunnable(PassTwoResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.isDetached()) {
            return;
        }
        // A 400 px tall panel moves from Y 0 to -400, fully above its laid-out place.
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
        // Holds the hidden end state after the set finishes.
        set.setFillAfter(true);
        set.setAnimationListener(new HideViewAnimationListener(fragment));

        fragment.paramentLayout.startAnimation(set);
    }
}
