/*
 * Handles D-pad presses on game tiles. Only ACTION_DOWN events act; key releases and other keys
 * are ignored.
 */
package cn.elreza.ko.tv.arena;

import android.view.KeyEvent;
import android.view.View;

import cn.elreza.ko.tv.arena.view.BattleGameItemView;
import cn.elreza.ko.tv.arena.view.BattleItemKeyDownListener;

/**
 * DPad Key Listener.
 */
final class DpadKeyListener implements BattleItemKeyDownListener {

    /**
     * Activity.
     */
    final MainFrameActivity activity;

    /**
     * constructor.
     *
     * @param activity {@link MainFrameActivity}
     */
    DpadKeyListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemKeyDown(int keyCode, KeyEvent event, View view) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Moving down clears and deactivates the focus frame and shows gameEntryView, which
            // NavigationKeyListener hides again on an up press.
            activity.focusFrame.reset();
            activity.focusFrame.active = false;
            activity.gameEntryView.setVisibility(View.VISIBLE);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (view instanceof BattleGameItemView) {
                BattleGameItemView battleGameItemView = (BattleGameItemView) view;
                if (battleGameItemView.descVisible) {
                    // scrollTo is absolute, so when the tile's description is visible the grid
                    // moves to an x offset equal to its own width, not by that amount.
                    int len = activity.arenaGridView.getWidth();
                    activity.arenaGridView.scrollTo(len, 0);
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Up only resets the focus frame and leaves gameEntryView as it is.
            activity.focusFrame.reset();
            activity.focusFrame.active = false;
        }
    }
}
