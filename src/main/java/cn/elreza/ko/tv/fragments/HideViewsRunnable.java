/*
 * Delayed last step after HideResultViewsAnimationListener: shows the room layout, clears any
 * animation left on buttonLayout and focuses continueButton.
 */
package cn.elreza.ko.tv.fragments;

final class HideViewsRunnable implements Runnable {
    final HideResultViewsAnimationListener parent;

    HideViewsRunnable(final HideResultViewsAnimationListener hideResultViewsAnimationListener) {
        this.parent = hideResultViewsAnimationListener;
    }

    @Override
    public final void run() {
        // The fragment can be detached during the 100 ms delay; a null activity skips all three
        // steps.
        if (this.parent.fragment.getActivity() != null) {
            BattleResultFragment2.showRoomLayout(this.parent.fragment);
            this.parent.fragment.buttonLayout.clearAnimation();
            BattleResultFragment2.requestViewFocus(this.parent.fragment.continueButton);
        }
    }
}
