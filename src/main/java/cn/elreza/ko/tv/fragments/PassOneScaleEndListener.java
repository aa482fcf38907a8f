/*
 * Second title step: after the scale-in ends, grows titleLayout from 0.8 back to full size about
 * its center over 250 ms, giving a short bounce. Its listener does nothing further.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class PassOneScaleEndListener extends AnimationEndAdapter {

    final PassOneResultFragment fragment;

    PassOneScaleEndListener(PassOneResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Starts at 0.8 because the scale-in stopped there with fill-after, so the title does not
        // jump.
        ScaleAnimation scaleOut = new ScaleAnimation(0.8f, 1, 0.8f, 1,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleOut.setDuration(250L);
        scaleOut.setRepeatCount(0);
        scaleOut.setRepeatMode(Animation.RESTART);
        scaleOut.setFillAfter(true);
        scaleOut.setAnimationListener(new PassOneScaleNoopListener(fragment));
        fragment.titleLayout.startAnimation(scaleOut);
    }
}
