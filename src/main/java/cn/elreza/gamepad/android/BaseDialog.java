/*
 * A Dialog that passes each key event through GamePadManager first, then hands whatever event
 * comes back to the standard Dialog dispatch.
 */
package cn.elreza.gamepad.android;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import cn.elreza.gamepad.GamePadManager;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(GamePadManager.getInstance().dispatchKeyEvent(keyEvent));
    }
}
