/*
 * Branches on the outcome when the result animation ends, using isWin and isCoinMode. A win first
 * starts the radar light animation. It then shows the coins at once in coin mode, or schedules
 * ProductsRunnable after 500 ms. A loss schedules ProductsDelayRunnable for the coins in coin
 * mode, or LoserRunnable otherwise, both after 500 ms.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;
import android.view.animation.AnimationUtils;

final class ResultAnimationListener extends AnimationEndAdapter {
    final BattleResultFragment2 fragment;

    ResultAnimationListener(final BattleResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        BattleResultFragment2.logger.dd("isWiner:%s,isNeedProductsAnimation:%s", this.fragment.isWin, this.fragment.isCoinMode);
        if (this.fragment.isWin) {
            this.fragment.radarLight.startAnimation(AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.ko_radar_light));
            if (!this.fragment.isCoinMode) {
                this.fragment.delayHandler.postDelayed(new ProductsRunnable(this), 500L);
                return;
            }
            // A win in coin mode is the only one of the four cases with no 500 ms delay before the
            // next step.
            BattleResultFragment2.showCoinAnimation(this.fragment);
            return;
        }
        if (!this.fragment.isCoinMode) {
            this.fragment.delayHandler.postDelayed(new LoserRunnable(this), 500L);
            return;
        }
        this.fragment.delayHandler.postDelayed(new ProductsDelayRunnable(this), 500L);
    }
}
