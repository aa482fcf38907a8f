package cn.elreza.ko.widget.list.anim;

import android.view.View;

/**
 * Selection animation of an AnimationGridView: the newly selected item grows, the one left shrinks back.
 */
public class DefaultAnimationProcessor {

    private static final float SELECTED_SCALE = 1.1f;
    private static final long DURATION = 200L;

    public void onSelect(View oldView, View newView) {
        if (oldView != null) {
            oldView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(DURATION).start();
        }
        if (newView != null) {
            newView.animate().scaleX(SELECTED_SCALE).scaleY(SELECTED_SCALE).setDuration(DURATION).start();
        }
    }
}
