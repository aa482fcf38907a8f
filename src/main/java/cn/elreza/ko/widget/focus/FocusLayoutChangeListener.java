package cn.elreza.ko.widget.focus;

import android.view.View;

/**
 * Waits for a focused view that had no size yet to be laid out, then moves the frame onto it.
 */
final class FocusLayoutChangeListener implements View.OnLayoutChangeListener {
    final FloatFocusManager manager;

    FocusLayoutChangeListener(FloatFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            return;
        }
        v.removeOnLayoutChangeListener(this);
        // Only the view that still holds focus is followed.
        if (v == manager.currentFocused) {
            View target = v instanceof FocusedContentHolder ? ((FocusedContentHolder) v).getFocusedContent() : v;
            manager.moveFocusTo(target);
        }
    }
}
