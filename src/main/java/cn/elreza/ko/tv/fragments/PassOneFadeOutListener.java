/*
 * After the hide animation ends, sets paramentLayout to GONE, so the panel no longer takes space
 * and the end state kept by fill-after no longer shows.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class PassOneFadeOutListener extends AnimationEndAdapter {
    final PassOneResultFragment fragment;

    PassOneFadeOutListener(PassOneResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.paramentLayout.setVisibility(View.GONE);
    }
}
