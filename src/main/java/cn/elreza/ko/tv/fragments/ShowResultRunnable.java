/*
 * Delayed step from DelayedShowListener. It reaches the fragment through DelayedShowListener and
 * then WinnerAnimationListener, and shows the result card only while an activity is attached.
 */
package cn.elreza.ko.tv.fragments;

final class ShowResultRunnable implements Runnable {
    final DelayedShowListener parent;

    ShowResultRunnable(final DelayedShowListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.parent.fragment.getActivity() != null) {
            BattleResultFragment2.showResultCard(this.parent.parent.fragment);
        }
    }
}
