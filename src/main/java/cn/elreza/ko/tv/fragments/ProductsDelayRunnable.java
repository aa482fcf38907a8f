/*
 * Posted 500 ms after the result animation on a loss in coin mode; it starts
 * BattleResultFragment2's coin animation.
 */
package cn.elreza.ko.tv.fragments;

final class ProductsDelayRunnable implements Runnable {
    final ResultAnimationListener parent;

    ProductsDelayRunnable(final ResultAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        BattleResultFragment2.showCoinAnimation(this.parent.fragment);
    }
}
