/*
 * Measures where the second item view sits on screen and passes showWithSlideIn the distance from
 * it to the right screen edge.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.util.DeviceUtils;

final class AlignSecondItemRunnable implements Runnable {

    final PassAllResultFragment fragment;

    AlignSecondItemRunnable(PassAllResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int[] loc = new int[2];
        fragment.itemViews[1].getLocationOnScreen(loc);
        // If getScreenWidth returns 1920 and the item's x is 600, the distance passed is 1320.
        PassAllResultFragment.showWithSlideIn(DeviceUtils.getScreenWidth() - loc[0], fragment.itemViews[1]);
    }
}
