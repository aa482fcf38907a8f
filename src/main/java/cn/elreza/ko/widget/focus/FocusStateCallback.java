package cn.elreza.ko.widget.focus;

import android.view.View;

/**
 * Told by FocusFrameController when the frame leaves a view (a move starts) and when it has
 * reached the next one.
 */
public interface FocusStateCallback {
    void onFocusGained(View view);

    void onFocusLost();
}
