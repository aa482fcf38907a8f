/*
 * Dialog key listener that turns confirm keys into clicks on whichever of the receive or close
 * buttons has focus, with gamepad translation first when the gamepad SDK is in use.
 */
package cn.elreza.ko.tv.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.util.VersionUtils;

public final class DailyLoginGamePadKeyListener implements DialogInterface.OnKeyListener {
    final DailyLoginDialog dialog;

    public DailyLoginGamePadKeyListener(DailyLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dlg, int keyCode, KeyEvent event) {
        // The manager is switched to mode 1 when it is in another mode, and the event is replaced
        // by the one it returns, so every check below sees the translated event.
        if (VersionUtils.isShouldUseGamePadSdk()) {
            if (GamePadManager.getInstance(dialog.getActivity()).getMode() != 1) {
                GamePadManager.getInstance(dialog.getActivity()).setMode(1);
            }
            event = GamePadManager.getInstance(dialog.getActivity()).dispatchKeyEvent(event);
        }
        if (dialog.receiveButton.isFocused()) {
            // DPAD_CENTER clicks only on key up, while ENTER is matched on its key code alone.
            if ((event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                dialog.receiveButton.performClick();
            }
        } else if(dialog.closeButton.isFocused()) {
            if ((event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                dialog.closeButton.performClick();
            }
        }
        // Only the confirm keys are consumed here; back and directional keys pass through.
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }
}
