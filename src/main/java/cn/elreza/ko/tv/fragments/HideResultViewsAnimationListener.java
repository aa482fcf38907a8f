/*
 * Runs when an animation on BattleResultFragment2 ends and first hides lightLayout. On a win it
 * stops endBgBig's animation through ImageLoader and shows radarLight; on a loss it hides
 * coinShow. After 100 ms on the fragment's delayHandler, HideViewsRunnable shows the room layout
 * and focuses the continue button.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;
import cn.elreza.ko.widget.image.ImageLoader;

final class HideResultViewsAnimationListener extends AnimationEndAdapter {
    final BattleResultFragment2 fragment;

    HideResultViewsAnimationListener(final BattleResultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.fragment.lightLayout.setVisibility(View.GONE);
        if (this.fragment.isWin) {
            this.fragment.getActivity();
            ImageLoader.stopAnimation(this.fragment.endBgBig);
            this.fragment.radarLight.setVisibility(View.VISIBLE);
        } else {
            this.fragment.coinShow.setVisibility(View.GONE);
        }
        this.fragment.delayHandler.postDelayed(new HideViewsRunnable(this), 100L);
    }
}
