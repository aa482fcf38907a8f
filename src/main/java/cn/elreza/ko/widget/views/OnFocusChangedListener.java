/*
 * Callback receiving a view and whether it just gained or lost focus.
 */
package cn.elreza.ko.widget.views;

import android.view.View;

public interface OnFocusChangedListener {
    public void onFocusChanged(View joystickView, boolean hasFocus);
}
