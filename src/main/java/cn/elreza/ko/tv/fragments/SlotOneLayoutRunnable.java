/*
 * Passes the second item view of BNetPassAllFragment to slideInView with an offset equal to the
 * screen width minus the item's current left x on screen.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.util.DeviceUtils;

final class SlotOneLayoutRunnable implements Runnable {
    /**
     * 引用
     */
    final BNetPassAllFragment fragment;

    SlotOneLayoutRunnable(BNetPassAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final int[] location = new int[2];
        fragment.itemViews[1].getLocationOnScreen(location);
        final int slideOffset = DeviceUtils.getScreenWidth() - location[0];
        BNetPassAllFragment.slideInView(slideOffset, fragment.itemViews[1]);
    }
}
