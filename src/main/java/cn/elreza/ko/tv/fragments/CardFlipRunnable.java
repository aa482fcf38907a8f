/*
 * Task for the fragment's countDownTimer: starts the card-flip animator only while focusedIn is
 * set, which is between onEnter and onExit.
 */
package cn.elreza.ko.tv.fragments;

final class CardFlipRunnable implements Runnable {
    final RankingListFragment fragment;

    CardFlipRunnable(final RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.focusedIn) {
            fragment.cardAnimator.start();
        }
    }
}
