/*
 * When an animation ends, scales endBgBig in. On a loss it then also calls
 * BattleResultFragment2.onLoseBackgroundShown; on a win that call is skipped.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ResultEndListener extends AnimationEndAdapter {
    final BattleResultFragment2 fragment;

    ResultEndListener(final BattleResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.showWithScaleIn(fragment.endBgBig);
        if (!fragment.isWin) {
            BattleResultFragment2.onLoseBackgroundShown(fragment);
        }
    }
}
