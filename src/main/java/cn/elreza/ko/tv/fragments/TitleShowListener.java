/*
 * Final step after the button slide: clears buttonLayout's finished animation, makes the layout
 * visible and moves focus to backToLobbyButton. It reaches the fragment through the
 * TitleSlideInListener that created it.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class TitleShowListener extends AnimationEndAdapter {
    final TitleSlideInListener adapter;

    TitleShowListener(TitleSlideInListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        adapter.fragment.buttonLayout.clearAnimation();
        adapter.fragment.buttonLayout.setVisibility(View.VISIBLE);
        adapter.fragment.backToLobbyButton.requestFocus();
    }
}
