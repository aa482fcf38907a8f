/*
 * When the watched animation ends, sets the fragment's paramentLayout to GONE. The view then stops
 * taking layout space instead of remaining at its last animated frame.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class HideViewAnimationListener extends AnimationEndAdapter {

    final PassTwoResultFragment fragment;

    HideViewAnimationListener(final PassTwoResultFragment passTwoResultFragment) {
        this.fragment = passTwoResultFragment;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        this.fragment.paramentLayout.setVisibility(View.GONE);
    }
}
