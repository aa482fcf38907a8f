/*
 * Runs when a fade-out animation ends: it hides lightLayout, then on a win refreshes endBgImage
 * and shows radarLightIcon, otherwise hides coinImage, and finally posts a FocusRunnable on the
 * fragment's handler to run 500 ms later.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;
import cn.elreza.ko.widget.image.ImageLoader;

final class FadeOutAnimListener extends AnimationEndAdapter {
    final BattleResultFragment fragment;

    FadeOutAnimListener(BattleResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.lightLayout.setVisibility(View.GONE);
        if (fragment.isWin) {
            fragment.getActivity();
            ImageLoader.refreshImageView(fragment.endBgImage);
            fragment.radarLightIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.coinImage.setVisibility(View.GONE);
        }
        fragment.handler.postDelayed(new FocusRunnable(this), 500L);
    }
}
