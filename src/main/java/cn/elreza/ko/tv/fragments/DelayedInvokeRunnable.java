/*
 * Last step of the coin chain: posted with a 500 ms delay, it plays the stamp animation on the
 * battle-result fragment reached through parent.parent.parent.
 */
package cn.elreza.ko.tv.fragments;

/**
 * 动画之后的操作
 */
final class DelayedInvokeRunnable implements Runnable {
    final DelayedRunListener parent;

    DelayedInvokeRunnable(final DelayedRunListener listener) {
        this.parent = listener;
    }

    public final void run() {
        // The fragment may have left its activity during the delay, so the stamp step runs only
        // while getActivity() is still non-null.
        if (parent.parent.parent.getActivity() != null) {
            BattleResultFragment.playStampInAnimation(parent.parent.parent);
        }
    }
}
