/*
 * Key handler shared by both upgrade-dialog buttons. When the gamepad SDK is in use, it switches
 * GamePadManager to mode 1 and lets it translate the event first. Back, D-pad center and enter on
 * a button that has a registered key listener then go to that listener and are consumed. Other
 * keys, and buttons without a listener, return false so the button handles them normally.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.KeyEvent;
import android.view.View;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.VersionUtils;

/**
 * 按键事件监听器
 */
public final class UpdateGradeKeyListener implements View.OnKeyListener {

    final UpdateGradeDialog dialog;
    public UpdateGradeKeyListener(UpdateGradeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (VersionUtils.isShouldUseGamePadSdk()) {
            if (GamePadManager.getInstance(dialog.getActivity()).getMode() != 1) {
                GamePadManager.getInstance(dialog.getActivity()).setMode(1);
            }
            // The translated event replaces the original, so both the checks below and the key
            // code passed on come from it, not from the keyCode parameter.
            event = GamePadManager.getInstance(dialog.getActivity()).dispatchKeyEvent(event);
        }
        if (view.getId() == R.id.update_grade_btn_left) {
            if (dialog.leftKeyListener != null) {
                // Example: enter on the left button with leftKeyListener set calls that listener
                // and returns true, which also keeps the button from performing its own click.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                        || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    dialog.leftKeyListener.onKey(view, event.getKeyCode(), event);
                    return true;
                }
            }
        } else if (view.getId() == R.id.update_grade_btn_right) {
            if (dialog.rightKeyListener != null) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                        || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    dialog.rightKeyListener.onKey(view, event.getKeyCode(), event);
                    return true;
                }
            }
        }
        return false;
    }
}
