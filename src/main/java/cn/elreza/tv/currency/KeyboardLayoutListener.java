/*
 * Reacts to soft-keyboard-like height changes on every global layout pass. It measures the visible
 * window frame, storing its height and the container's height on the activity. When the frame is
 * shorter than the screen, the title and container slide up and pendingFlag is set. When it is
 * back to full height after that, both slide down and the flag is cleared.
 */
package cn.elreza.tv.currency;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import cn.elreza.ko.util.DeviceUtils;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KCodeRechargeActivity activity;

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        activity.contentRoot.getWindowVisibleDisplayFrame(rect);
        activity.pendingOffset = rect.height();
        activity.containerHeight = activity.containerLayout.getHeight();
        int screenHeight = DeviceUtils.getScreenHeight();
        // A visible height of, say, 600 on a 1080 screen counts as covered; only a full 1080
        // counts as restored.
        if (activity.pendingOffset < screenHeight) {
            activity.slideTitleUp();
            activity.slideContainerUp();
            activity.pendingFlag = true;
        } else if (activity.pendingFlag) {
            activity.slideTitleDown();
            activity.slideContainerDown();
            activity.pendingFlag = false;
        }
    }

    private KeyboardLayoutListener(KCodeRechargeActivity activity) {
        this.activity = activity;
    }

    KeyboardLayoutListener(KCodeRechargeActivity activity, byte ignored) {
        this(activity);
    }
}
