/*
 * After the top layout settles, continues the sequence by outcome. A win lights the left, top and
 * right stars, in that order. A loss stamps the result image instead.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class SlideEndListener extends AnimationEndAdapter {
    final TopLayoutSettleListener parent;

    SlideEndListener(final TopLayoutSettleListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.parent.fragment.isWin) {
            BattleResultFragment2.lightUpLeftStar(this.parent.fragment);
            BattleResultFragment2.lightUpTopStar(this.parent.fragment);
            BattleResultFragment2.lightUpRightStar(this.parent.fragment);
            return;
        }
        BattleResultFragment2.stampResultImage(this.parent.fragment);
    }
}
