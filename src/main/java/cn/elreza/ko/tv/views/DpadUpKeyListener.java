package cn.elreza.ko.tv.views;

import android.view.KeyEvent;
import android.view.View;

final class DpadUpKeyListener implements View.OnKeyListener {
    final CenterLockHorizontalScrollView scrollView;

    DpadUpKeyListener(CenterLockHorizontalScrollView view) {
        scrollView = view;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Consuming the up key stops focus moving up from this view.
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP;
    }
}
