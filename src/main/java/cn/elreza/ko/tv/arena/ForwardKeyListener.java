/*
 * Forwards every key event on its view to the quick dialog's right-key handler and returns true,
 * so the view consumes all keys, both presses and releases.
 */
package cn.elreza.ko.tv.arena;

import android.view.KeyEvent;
import android.view.View;

/**
 * ForwardKeyListener.
 */
final class ForwardKeyListener implements View.OnKeyListener {
    /**
     * MainFrameActivity.
     */
    final MainFrameActivity activity;

    /**
     * 构造函数.
     *
     * @param activity {@link MainFrameActivity}
     */
    ForwardKeyListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        activity.quickDialog.dispatchRightKeyEvent(event);
        return true;
    }
}
