/*
 * Runs after the panel's settle slide ends. It makes titleLayout visible and shrinks it from three
 * times to 0.8 of its size about its center while fading it in over 250 ms. It then hands off to
 * PassOneScaleEndListener for the bounce. The fragment is reached through the PassOneSlideListener
 * that created this listener.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class PassOneScaleStartListener extends AnimationEndAdapter {
    final PassOneSlideListener adapter;

    PassOneScaleStartListener(PassOneSlideListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        PassOneResultFragment fragment = adapter.fragment;
        // Visibility is set first because onResume left the title INVISIBLE, and an animation on
        // an invisible view is not drawn.
        fragment.titleLayout.setVisibility(View.VISIBLE);
        ScaleAnimation scaleIn = new ScaleAnimation(3, 0.8f, 3, 0.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleIn.setDuration(250L);

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(250L);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleIn);
        set.addAnimation(fadeIn);
        set.setRepeatCount(0);
        set.setRepeatMode(Animation.RESTART);
        set.setFillAfter(true);
        set.setAnimationListener(new PassOneScaleEndListener(fragment));
        fragment.titleLayout.startAnimation(set);
    }
}
