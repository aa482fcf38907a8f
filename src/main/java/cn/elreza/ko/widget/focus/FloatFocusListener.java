/*
 * Callbacks fired when the floating focus frame starts and finishes moving.
 */
package cn.elreza.ko.widget.focus;

import android.view.View;

public interface FloatFocusListener {
    public void onFocusMoveStart();

    public void onFocusMoveEnd(View focusView);
}
