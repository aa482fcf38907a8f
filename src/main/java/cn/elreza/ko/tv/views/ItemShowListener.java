/*
 * Makes an item view visible when its show animation starts, so the item stays hidden until then.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ItemShowListener extends AnimatorListenerAdapter {
    final CenterLockScrollHandler handler;
    final View itemView;

    ItemShowListener(CenterLockScrollHandler scrollHandler, View view) {
        handler = scrollHandler;
        itemView = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // This runs at the start rather than the end so the item can be seen while it animates in.
        itemView.setVisibility(View.VISIBLE);
    }
}
