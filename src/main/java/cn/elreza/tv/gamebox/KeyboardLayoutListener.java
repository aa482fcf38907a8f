/*
 * Runs on every global layout pass: the part of the root view below the visible window frame is
 * taken as covered, and the container is shifted up by that much, or back to 0.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时把输入区上移到键盘之上，收起后复位
 */
final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewModifyNicknameActivity activity;

    KeyboardLayoutListener(NewModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        activity.rootLayout.getWindowVisibleDisplayFrame(visible);
        // Example: root height 1080 and visible bottom 680 give 400, so the container moves up 400
        // px.
        int covered = activity.rootLayout.getRootView().getHeight() - visible.bottom;
        activity.containerLayout.setTranslationY(covered > 0 ? -covered : 0);
    }
}
