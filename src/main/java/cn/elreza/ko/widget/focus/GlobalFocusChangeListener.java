/*
 * Moves the focus frame whenever focus changes anywhere in the container's view tree, once attach
 * has registered it. Focus landing on scroll views or on nothing is ignored. For views with no
 * size yet, the move is put off by adding the manager's layout change listener.
 */
package cn.elreza.ko.widget.focus;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

public final class GlobalFocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    final FloatFocusManager manager;

    GlobalFocusChangeListener(FloatFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (oldFocus != null) {
            // Detaches the layout listener from the view losing focus, so a pending wait for
            // layout cannot fire after focus has left it.
            oldFocus.removeOnLayoutChangeListener(manager.layoutChangeListener);
        }
        if (newFocus == null || newFocus instanceof HorizontalScrollView || newFocus instanceof ScrollView) {
            return;
        }
        // Stores the raw focused view, while the frame is moved to a holder's inner content.
        manager.currentFocused = newFocus;
        if (manager.currentFocused != null) {
            // A zero width or height means the view has not been laid out yet, so its bounds would
            // be wrong.
            if (manager.currentFocused.getWidth() == 0 || manager.currentFocused.getHeight() == 0) {
                manager.currentFocused.addOnLayoutChangeListener(manager.layoutChangeListener);
            } else {
                View nextFocusView = newFocus;
                // use the focused content of a holder view
                if (newFocus instanceof FocusedContentHolder) {
                    nextFocusView = ((FocusedContentHolder) newFocus).getFocusedContent();
                }
                manager.moveFocusTo(nextFocusView);
            }
        }
    }
}
