/*
 * Key handler that finishes the teaching activity when the back key is released.
 */
package cn.elreza.ko.tv.emu.teaching;

import android.view.KeyEvent;
import android.view.View;

/**
 * 教学完成提示框的按键：返回键同样关闭教学界面
 */
final class FinishOnKeyListener implements View.OnKeyListener {
    private final FbaNoviceTeachingActivity activity;

    FinishOnKeyListener(FbaNoviceTeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back's key-down and every other key return false and pass on to default handling. Acting
        // on ACTION_UP finishes only once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.finish();
            return true;
        }
        return false;
    }
}
