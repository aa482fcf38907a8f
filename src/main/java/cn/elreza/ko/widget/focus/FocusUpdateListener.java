/*
 * Resizes the focus frame on every animation frame by writing the animated width and height into
 * its layout params. x and y are not set here; the ObjectAnimator applies those itself.
 */
package cn.elreza.ko.widget.focus;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

final class FocusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatFocusManager manager;

    private FocusUpdateListener(FloatFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int w = (Integer) animation.getAnimatedValue("width");
        int h = (Integer) animation.getAnimatedValue("height");
        if (manager.focusView != null) {
            ViewGroup.LayoutParams params = manager.focusView.getLayoutParams();
            params.width = w;
            params.height = h;
            manager.focusView.setLayoutParams(params);
        }
    }

    /**
     * Package-visible entry used by showFocus; the byte argument is ignored.
     */
    FocusUpdateListener(FloatFocusManager manager, byte marker) {
        this(manager);
    }
}
