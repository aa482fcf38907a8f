/*
 * Key listener for a NoticeDialogFragment's OK button: arrow keys are returned unhandled so
 * Android can move focus, other events may be routed through GamePadManager, and a confirm key
 * press becomes a click on the dialog's okButton. Every non-arrow key is reported as consumed.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.view.KeyEvent;
import android.view.View;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.util.VersionUtils;

public final class KeyClickListener implements View.OnKeyListener {
    /**
     * The dialog supplies both the Activity passed to GamePadManager and the okButton to click, so
     * okButton must be assigned before a confirm key arrives.
     */
    final NoticeDialogFragment dialog;

    public KeyClickListener(NoticeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(View w, int keyCode, KeyEvent event) {
        // D-pad keys are left unhandled
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        }

        // When the gamepad SDK is in use, the manager is switched to mode 1 if it is in any other
        // mode, and the event it returns replaces the original for the checks below.
        if (VersionUtils.isShouldUseGamePadSdk()) {
            if (GamePadManager.getInstance(dialog.getActivity()).getMode() != 1) {
                GamePadManager.getInstance(dialog.getActivity()).setMode(1);
            }
            event = GamePadManager.getInstance(dialog.getActivity()).dispatchKeyEvent(event);
        }

        // Only key-down events of DPAD_CENTER or ENTER click, so a single press fires
        // once rather than also on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // This tests the key code of event, which may be the manager's returned event, rather
            // than the keyCode argument.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                dialog.okButton.performClick();
            }
        }
        // True is returned whether or not a click happened, so no other handler sees these keys.
        return true;
    }
}
