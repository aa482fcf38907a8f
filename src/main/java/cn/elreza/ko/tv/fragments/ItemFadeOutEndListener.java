/*
 * Ends the item fade-out step by passing the same view and offset, read from the
 * ItemFadeOutListener that created it, to the fragment's slideView.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ItemFadeOutEndListener extends AnimationEndAdapter {

    final ItemFadeOutListener adapter;

    ItemFadeOutEndListener(ItemFadeOutListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        adapter.fragment.slideView(adapter.view, adapter.offset);
    }
}
