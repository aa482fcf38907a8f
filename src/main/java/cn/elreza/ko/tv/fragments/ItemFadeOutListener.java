/*
 * When an earlier animation ends, slides the held view sideways from offset to twice offset while
 * fading it out over 250 ms. ItemFadeOutEndListener then calls slideView with the same view and
 * offset. That end listener reads these three fields back, so each instance carries one view and
 * offset through both steps.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ItemFadeOutListener extends AnimationEndAdapter {
    final PassAllResultFragment fragment;
    final float offset;
    final View view;

    ItemFadeOutListener(PassAllResultFragment fragment, float offset, View view) {
        this.fragment = fragment;
        this.offset = offset;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation slideOut = new TranslateAnimation(offset, 2 * offset, 0, 0);
        slideOut.setDuration(250L);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(250L);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(slideOut);
        set.addAnimation(fadeOut);
        set.setRepeatCount(0);
        set.setRepeatMode(Animation.RESTART);
        set.setFillAfter(true);
        set.setAnimationListener(new ItemFadeOutEndListener(this));
        // If the fragment is detached, the set is never started, so this path never reaches
        // slideView.
        if (!fragment.isDetached()) {
            view.startAnimation(set);
        }
    }
}
