/*
 * When the first-stage animation ends, slides paramentLayout up from an offset below its place to
 * its final position over 150 ms. SlideInEndListener then shows the title.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 第一阶段动画结束后, 开始第二阶段平移动画
 */
final class SlideInStartListener extends AnimationEndAdapter {
    final PassTwoResultFragment fragment;

    SlideInStartListener(final PassTwoResultFragment passTwoResultFragment) {
        this.fragment = passTwoResultFragment;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        // Only Y moves, from the ko_dimen_30px value in pixels down to 0.
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, fragment.getResources().getDimension(R.dimen.ko_dimen_30px), 0.0f);
        translateAnimation.setDuration(150L);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new SlideInEndListener(this));
        fragment.paramentLayout.startAnimation(translateAnimation);
    }
}
