package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * Drives one stage of ScanAnimationView's scan. At the start of the watched animation, imageView1
 * is hidden and imageView2 begins the fade-in set; at its end, imageView1 begins the fade-out set.
 * The caller supplies both sets, and this listener only decides which image runs which set and
 * when.
 */
final class ScanStartAnimListener extends AnimationEndAdapter {
    final ScanAnimationView owner;
    final AnimationSet fadeInSet;
    final AnimationSet fadeOutSet;

    ScanStartAnimListener(ScanAnimationView scanAnimationView, AnimationSet fadeInSet, AnimationSet fadeOutSet) {
        owner = scanAnimationView;
        this.fadeInSet = fadeInSet;
        this.fadeOutSet = fadeOutSet;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        owner.imageView1.startAnimation(fadeOutSet);
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        owner.imageView1.setVisibility(View.INVISIBLE);
        owner.imageView2.startAnimation(fadeInSet);
    }
}
