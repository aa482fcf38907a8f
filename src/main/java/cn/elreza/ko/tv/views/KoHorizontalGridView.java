/*
 * Lets a left key press on the first child move focus to a view supplied from outside, by
 * remembering the last key code seen and overriding focus search.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.misc.ViewProvider;

public class KoHorizontalGridView extends HorizontalGridView {

    private static final Logger LOG = Logger.getLogger(KoHorizontalGridView.class);
    private ViewProvider nextFocusProvider = null;
    private int lastKeyCode = 0;

    public KoHorizontalGridView(Context context) {
        super(context);
    }

    public KoHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KoHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Recorded for every key event, down and up, before dispatch, so focusSearch can tell
        // which key led to it.
        lastKeyCode = event.getKeyCode();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public View focusSearch(int direction) {
        return super.focusSearch(direction);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);
        // 在第一项上按左键时，焦点交给外部提供的View
        if (getChildCount() > 0 && getChildAt(0) == focused) {
            if (lastKeyCode == KeyEvent.KEYCODE_DPAD_LEFT && null != nextFocusProvider) {
                view = nextFocusProvider.getView();
            }
        }
        return view;
    }

    public void setNextFocusViewCallback(ViewProvider provider) {
        nextFocusProvider = provider;
    }
}
