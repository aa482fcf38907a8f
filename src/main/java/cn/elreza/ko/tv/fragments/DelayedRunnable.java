/*
 * Posted by DelayedRunCallback, it calls BattleResultFragment2.stampResultImage for the fragment
 * reached through the callback chain.
 */
package cn.elreza.ko.tv.fragments;

final class DelayedRunnable implements Runnable {
    final DelayedRunCallback listener;

    DelayedRunnable(final DelayedRunCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        BattleResultFragment2.stampResultImage(this.listener.owner.fragment);
    }
}
