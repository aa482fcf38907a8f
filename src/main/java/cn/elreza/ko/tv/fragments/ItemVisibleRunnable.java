/*
 * Makes the fragment's scroll-view items visible; onResume posts it with a 100 ms delay.
 */
package cn.elreza.ko.tv.fragments;

final class ItemVisibleRunnable implements Runnable {

    final BattleFragment fragment;

    ItemVisibleRunnable(BattleFragment battleFragment) {
        this.fragment = battleFragment;
    }

    @Override
    public final void run() {
        fragment.scrollView.setItemVisible(true);
    }
}
