/*
 * Posted 500 ms after the result animation on a loss without coin mode. If the fragment still has
 * an activity, it shows the room layout, clears buttonLayout's animation and focuses
 * continueButton.
 */
package cn.elreza.ko.tv.fragments;

final class LoserRunnable implements Runnable {
    final ResultAnimationListener parent;

    LoserRunnable(final ResultAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if (this.parent.fragment.getActivity() != null) {
            BattleResultFragment2.showRoomLayout(this.parent.fragment);
            this.parent.fragment.buttonLayout.clearAnimation();
            BattleResultFragment2.requestViewFocus(this.parent.fragment.continueButton);
        }
    }
}
