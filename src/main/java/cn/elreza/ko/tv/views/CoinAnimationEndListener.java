/*
 * When an animation ends, reports the end for both held views to
 * CollectCoinsView.onCoinViewAnimationEnd, firstView before secondView, so one animation finishes
 * a pair of coin views.
 */
package cn.elreza.ko.tv.views;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class CoinAnimationEndListener extends AnimationEndAdapter {

    final CollectCoinsView coinsView;
    final View firstView;
    final View secondView;

    CoinAnimationEndListener(CollectCoinsView view, View v1, View v2) {
        coinsView = view;
        firstView = v1;
        secondView = v2;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        coinsView.onCoinViewAnimationEnd(firstView);
        coinsView.onCoinViewAnimationEnd(secondView);
    }
}
