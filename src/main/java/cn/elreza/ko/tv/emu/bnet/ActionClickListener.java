/*
 * Click listener that makes the held battle activity exit its room whenever the view it is
 * attached to is clicked.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

/**
 * 按钮点击交给页面处理
 */
final class ActionClickListener implements View.OnClickListener {
    final FbaBNetAgainstModeActivity activity;

    ActionClickListener(FbaBNetAgainstModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.exitRoom();
    }
}
