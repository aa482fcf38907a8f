/*
 * Handles key events on the prompt fragment's buttons. When the version check asks for the gamepad
 * SDK, each event is first run through the gamepad manager. Back, center and enter keys then go to
 * the key listener set on the fragment for that button. Other keys, or a button with no such
 * listener, fall through to the view's default handling.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.KeyEvent;
import android.view.View;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.VersionUtils;

public final class ButtonKeyListener implements View.OnKeyListener {
    final PromptDialogFragment mFragment;

    public ButtonKeyListener(PromptDialogFragment dialog) {
        this.mFragment = dialog;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (VersionUtils.isShouldUseGamePadSdk()) {
            if (GamePadManager.getInstance(mFragment.getActivity()).getMode() != 1) {
                // 切换到手柄模式1后再接收手柄按键事件
                GamePadManager.getInstance(mFragment.getActivity()).setMode(1);
            }
            // From here on the translated event, not the keyCode argument, decides which key was
            // pressed.
            event = GamePadManager.getInstance(mFragment.getActivity()).dispatchKeyEvent(event);
        }

        if (v.getId() == R.id.prompt_dialog_btn_left) {
            // Both the down and the up event of these keys reach the listener. Returning true
            // keeps the button from running its own key handling for them.
            if (mFragment.mLeftKeyListener != null && (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                mFragment.mLeftKeyListener.onKey(v, event.getKeyCode(), event);
                return true;
            }
        } else if (v.getId() == R.id.prompt_dialog_btn_right) {
            if (mFragment.mRightKeyListener != null && (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                mFragment.mRightKeyListener.onKey(v, event.getKeyCode(), event);
                return true;
            }
        }

        return false;
    }
}
