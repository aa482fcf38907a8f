/*
 * Click listener that holds a reference to the base activity but ignores every click it receives.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

/**
 * 点击监听器，不做任何处理
 */

final class DanmakuTouchListener implements View.OnClickListener {

    final FbaBNetBaseActivity activity;

    DanmakuTouchListener(FbaBNetBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
