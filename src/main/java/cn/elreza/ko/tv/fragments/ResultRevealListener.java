/*
 * When the animation it listens to on BNetPassAllFragment ends, it calls highlightWinner and then
 * passes the top pass line to slideItemView with ko_dimen_130px and the bottom one with the same
 * value negated, giving them opposite offsets.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 结果展示监听器
 */
final class ResultRevealListener extends AnimationEndAdapter {
    /**
     * 引用
     */
    final BNetPassAllFragment fragment;

    ResultRevealListener(BNetPassAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 播放赢家动画
        BNetPassAllFragment.highlightWinner(fragment);
        // 开始pass线入场动画
        final float offset = fragment.getResources().getDimension(R.dimen.ko_dimen_130px);
        BNetPassAllFragment.slideItemView(fragment, fragment.topPassLine, offset);
        BNetPassAllFragment.slideItemView(fragment, fragment.bottomPassLine, -offset);
    }
}
