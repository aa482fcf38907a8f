/*
 * Starts a 150 ms follow-up animation on resultCardLayout when the panel's entry animation ends. A
 * win scales the card from 60% to full size around its centre; a loss slides it up into place from
 * ko_dimen_30px below. Either way it plays once and keeps its final frame.
 */
package cn.elreza.ko.tv.fragments;

import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class PanelEnterAnimListener extends AnimationEndAdapter {
    final BattleResultFragment fragment;

    PanelEnterAnimListener(BattleResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation scaleA;
        if (fragment.isWin) {
            scaleA = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            // The loss branch reads resources through getActivity(), so the fragment must still be
            // attached when this callback fires.
            Resources res = fragment.getActivity().getResources();
            float distY = res.getDimension(R.dimen.ko_dimen_30px);

            scaleA = new TranslateAnimation(0, 0, distY, 0);
        }
        scaleA.setRepeatCount(0);
        scaleA.setDuration(150);
        scaleA.setRepeatMode(Animation.RESTART);
        scaleA.setFillAfter(true);
        fragment.resultCardLayout.startAnimation(scaleA);
    }
}
