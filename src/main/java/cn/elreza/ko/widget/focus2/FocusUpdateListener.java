/*
 * Applies each animated width and height of a focus move to focusView's layout params;
 * setLayoutParams then requests a new layout so the new size shows.
 */
package cn.elreza.ko.widget.focus2;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class FocusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FocusOverlay overlay;

    FocusUpdateListener(FocusOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    final public void onAnimationUpdate(ValueAnimator animation) {
        // The Integer casts hold because the width and height holders are built with ofInt.
        int values_width = (Integer) animation.getAnimatedValue("width");
        int values_height = (Integer) animation.getAnimatedValue("height");

        ViewGroup.LayoutParams lp = overlay.focusView.getLayoutParams();
        lp.width = values_width;
        lp.height = values_height;
        overlay.focusView.setLayoutParams(lp);

    }

}
