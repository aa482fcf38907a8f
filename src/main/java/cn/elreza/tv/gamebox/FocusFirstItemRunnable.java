package cn.elreza.tv.gamebox;

import cn.elreza.ko.tv.views.StorageSpaceItemView;

/**
 * 第一个Item获取焦点事件
 */
final class FocusFirstItemRunnable implements Runnable {
    /** Field Declaration */
    final StorageSpacesActivity activity;

    /**
     * {@link FocusFirstItemRunnable} constructor
     */
    FocusFirstItemRunnable(StorageSpacesActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing when there are no space views.
     */
    @Override
    public final void run() {
        if (activity.spaceViews.size() > 0)  {
            // Runs before focusing, so the first view is focused last.
            StorageSpacesActivity.access$3600(activity);
            StorageSpaceItemView view = activity.spaceViews.get(0);
            if (view.setDefaultLayout != null) {
                // Focusable in touch mode is needed so both focus requests below can succeed while
                // the device is in touch mode.
                view.setDefaultLayout.setFocusable(true);
                view.setDefaultLayout.setFocusableInTouchMode(true);
                view.setDefaultLayout.requestFocus();
                view.setDefaultLayout.requestFocusFromTouch();
            }
        }
    }
}
