/*
 * Chains two scan animations on ScanAnimationView's imageView2. When the watched animation starts,
 * imageView2 becomes visible; when it ends, the stored animation set starts on imageView2, so the
 * two run one after another.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ScanShowAnimListener extends AnimationEndAdapter {
    final ScanAnimationView owner;
    final AnimationSet animSet;

    ScanShowAnimListener(ScanAnimationView scanAnimationView, AnimationSet animationSet) {
        owner = scanAnimationView;
        animSet = animationSet;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        owner.imageView2.startAnimation(animSet);
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        owner.imageView2.setVisibility(View.VISIBLE);
    }
}
