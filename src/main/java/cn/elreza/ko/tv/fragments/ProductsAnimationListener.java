/*
 * Forwards the end of an animation to the static BattleResultFragment2.onProductsAnimationEnd with
 * the fragment this listener was built for; the next step is decided there.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class ProductsAnimationListener extends AnimationEndAdapter {
    final BattleResultFragment2 fragment;

    ProductsAnimationListener(final BattleResultFragment2 fragment) {
        this.fragment = fragment;
    }

    // android.view.animation.Animation$AnimationListener
    @Override
    public final void onAnimationEnd(Animation animation) {
        BattleResultFragment2.onProductsAnimationEnd(this.fragment);
    }
}
