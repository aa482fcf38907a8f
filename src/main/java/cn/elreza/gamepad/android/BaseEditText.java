/*
 * An EditText that passes keys through GamePadManager's pre-IME hook before the input method sees
 * them. The plain dispatchKeyEvent only prints a trace line and then runs the default handling.
 */
package cn.elreza.gamepad.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.elreza.gamepad.GamePadManager;

public class BaseEditText extends EditText {
    public BaseEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        System.out.println("dispatchKeyEvent");
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * The event returned by the manager, not the original, is what the input method stage
     * receives.
     */
    public boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        return super.dispatchKeyEventPreIme(GamePadManager.getInstance().dispatchKeyEventPreIme(keyEvent));
    }
}
