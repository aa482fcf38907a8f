/*
 * Passes the third item view of BNetPassAllFragment to slideInView with an offset equal to the
 * screen width minus the item's left x on screen.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.util.DeviceUtils;

final class SlotTwoLayoutRunnable implements Runnable {
    /**
     * 引用
     */
    final BNetPassAllFragment fragment;

    SlotTwoLayoutRunnable(BNetPassAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final int[] location = new int[2];
        fragment.itemViews[2].getLocationOnScreen(location);
        final int slideOffset = DeviceUtils.getScreenWidth() - location[0];
        BNetPassAllFragment.slideInView(slideOffset, fragment.itemViews[2]);
    }
}
