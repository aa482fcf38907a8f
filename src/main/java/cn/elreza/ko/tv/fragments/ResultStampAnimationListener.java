/*
 * Chains the next step: when the attached animation ends, the fragment's static bounceResultImage
 * runs with this fragment.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 胜负图片缩小后，再恢复原大小
 */
final class ResultStampAnimationListener extends AnimationEndAdapter {
    final BattleResultFragment2 fragment;

    ResultStampAnimationListener(BattleResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        BattleResultFragment2.bounceResultImage(fragment);
    }
}
