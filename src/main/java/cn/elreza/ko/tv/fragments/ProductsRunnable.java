/*
 * Posted 500 ms after the result animation on a win without coin mode. While an activity is
 * attached, it shows the room layout, clears buttonLayout's animation and focuses continueButton,
 * the same steps as LoserRunnable.
 */
package cn.elreza.ko.tv.fragments;

final class ProductsRunnable implements Runnable {
    final ResultAnimationListener parent;

    ProductsRunnable(final ResultAnimationListener parent) {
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
