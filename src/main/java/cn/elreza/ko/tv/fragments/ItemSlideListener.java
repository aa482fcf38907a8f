/*
 * Continues a pass line's looping motion. When the previous animation ends, the view slides from
 * offset to twice offset while fading out. The end of that set hands the view back to
 * slideItemView with the same offset.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * Second half of a pass line's motion: after the fade-in, the view keeps moving the same way and
 * fades out, then slideItemView starts the next round.
 */
final class ItemSlideListener extends AnimationEndAdapter {
    final BNetPassAllFragment fragment;
    final float offset;
    final View view;

    ItemSlideListener(BNetPassAllFragment fragment, float offset, View view) {
        this.fragment = fragment;
        this.offset = offset;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // With offset 40, the view moves from 40 to 80 px along x over 250 ms, while its alpha
        // drops from 1 to 0.
        Animation slide = new TranslateAnimation(offset, 2 * offset, 0, 0);
        slide.setDuration(250);
        Animation fadeOut = new AlphaAnimation(1.0f, 0);
        fadeOut.setDuration(250);
        // true makes both parts share one interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(slide);
        set.addAnimation(fadeOut);
        // Fill after keeps the view at its end position and transparent until the next round
        // starts.
        set.setFillAfter(true);
        set.setAnimationListener(new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation a) {
                BNetPassAllFragment.slideItemView(fragment, view, offset);
            }
        });
        // On a detached fragment the set is not started, so the loop stops there.
        if (!fragment.isDetached()) {
            view.startAnimation(set);
        }
    }
}
