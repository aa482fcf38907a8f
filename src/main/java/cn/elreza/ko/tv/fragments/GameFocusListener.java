/*
 * Moves the toolbar's highlight background to whichever item gains focus, using the fragment's
 * defaultDelay. Losing focus is ignored.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

/**
 * 游戏管理焦点监听器
 */
final class GameFocusListener implements View.OnFocusChangeListener {
    final ToolBarFragment owner;

    /**
     * GameFocusListener
     *
     * @param owner 游戏管理栏
     */
    GameFocusListener(final ToolBarFragment owner) {
        this.owner = owner;
    }

    /**
     * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
     */
    public final void onFocusChange(final View view, final boolean hasFocus) {
        if (hasFocus) {
            // 正在动画就不要再执行动画
            if (this.owner.animState != 0 && this.owner.focusBackground.isShown()) {
                ToolBarFragment.moveFocusBackground(this.owner, view, this.owner.defaultDelay, false);
            } else {
                ToolBarFragment.moveFocusBackground(this.owner, view, this.owner.defaultDelay, true);
                this.owner.focusBackground.clearAnimation();
            }
        }
    }
}
