/*
 * Key listener for the present-reward dialog that runs each key event through the gamepad manager,
 * then closes the dialog on back or clicks its OK button on enter or center.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.KeyEvent;
import android.view.View;

import cn.elreza.gamepad.GamePadManager;

final class GamePadKeyListener implements View.OnKeyListener {
    final PresentRewardDialog mDialog;

    GamePadKeyListener(PresentRewardDialog fragment) {
        mDialog = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (GamePadManager.getInstance(mDialog.getActivity()).getMode() != 1) {
            // 切换到手柄模式1后再接收手柄按键事件
            GamePadManager.getInstance(mDialog.getActivity()).setMode(1);
        }
        KeyEvent dispatchEvent = GamePadManager.getInstance(mDialog.getActivity()).dispatchKeyEvent(event);
        // Only the release acts and returns true; the matching down event returns false and keeps
        // its default dispatch, so one press acts once.
        if (dispatchEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (dispatchEvent.getAction() == KeyEvent.ACTION_UP){
                mDialog.dismiss();
                consumed = true;
            }
        } else if (dispatchEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || dispatchEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER){
            if (dispatchEvent.getAction() == KeyEvent.ACTION_UP){
                mDialog.okButton.performClick();
                consumed = true;
            }
        }
        return consumed;
    }
}
