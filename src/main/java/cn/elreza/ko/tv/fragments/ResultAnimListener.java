/*
 * After the result animation ends, fades out endBgImage through the fragment and, only when isWin
 * is false, calls showPanel as well.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ResultAnimListener extends AnimationEndAdapter {
    final BattleResultFragment fragment;

    ResultAnimListener(BattleResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.fadeOut(fragment.endBgImage);
        if (!fragment.isWin) {
            fragment.showPanel();
        }
    }
}
