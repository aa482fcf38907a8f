/*
 * Swaps a view's background between the selected and normal item drawables as the view gains or
 * loses focus, but only when its parent is a ViewGroup; a view without one is left unchanged. It
 * holds no state, so one instance can serve many views, as each fighter adapter does.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.elreza.ko.core.R;
import cn.elreza.ko.widget.views.OnFocusChangedListener;

final class FocusBackgroundListener
        implements OnFocusChangedListener {

    private FocusBackgroundListener() {
    }

    FocusBackgroundListener(byte ignored) {
        this();
    }

    public final void onFocusChanged(View view, boolean hasFocus) {
        ViewParent parent = view.getParent();
        if ((parent != null) && ((parent instanceof ViewGroup))) {
            // Returning after the selected background is set keeps the normal background from
            // replacing it.
            if (hasFocus) {
                view.setBackgroundResource(R.drawable.ko_item_wrap_bg_selected);
                return;
            }
            view.setBackgroundResource(R.drawable.ko_item_wrap_bg);
        }
    }
}
