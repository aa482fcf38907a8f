/*
 * Layout that steers D-pad focus searches toward or away from lobby item views. Every key event
 * passing through records its key code before being dispatched further, so focusSearch can see
 * which key caused the search. If the framework's candidate is a lobby item view, up/down presses
 * are blocked, and other keys get the view from a registered ViewProvider instead.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.misc.ViewProvider;

public class FocusRedirectLinearLayout extends LinearLayout {
    private static final Logger logger = Logger.getLogger(FocusRedirectLinearLayout.class);
    private ViewProvider nextFocusCallback = null;
    /**
     * Zero until the first key event; any code other than up or down, including one left over from
     * an earlier key, lets redirection happen.
     */
    private int lastKeyCode = 0;

    public FocusRedirectLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        lastKeyCode = event.getKeyCode();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View nextFocusView = super.focusSearch(focused, direction);
        // lobby items: block up/down, redirect other directions to the callback's view
        if (nextFocusView instanceof LobbyLeftItemView || (nextFocusView instanceof LobbyLeftItemUserView)) {

            // Returning null keeps focus where it is.
            if (lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN || lastKeyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return null;
            } else if (nextFocusCallback != null) {
                // Without a provider, the framework's lobby item candidate is returned unchanged.
                nextFocusView = nextFocusCallback.getView();
            }
        }


        return nextFocusView;
    }

    public void setNextFocusViewCallback(ViewProvider callback) {
        nextFocusCallback = callback;
    }
}
