/*
 * Prepares the top coin for the drop. It stops the given frame animation, clears any view
 * animation on the top coin, sets a static coin image as its background, then starts the coin drop
 * animation.
 */
package cn.elreza.ko.tv.views;

import android.graphics.drawable.AnimationDrawable;

import cn.elreza.ko.resource.ResourceLoader;

final class InsertCoinsResetTask implements Runnable {

    final InsertCoinsView view;
    final AnimationDrawable drawable;

    InsertCoinsResetTask(InsertCoinsView view, AnimationDrawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        drawable.stop();
        view.topCoinView.clearAnimation();
        InsertCoinsView.setBackgroundCompat(view.topCoinView, ResourceLoader.getDrawable2(view.context, "ko_put_in_copper_4.png"));
        InsertCoinsView.startCoinDropAnimation(view);
    }
}
