/*
 * Finishes a frame move once its animation ends. It stores the final animated x, y, width and
 * height in the manager, applies the final size to the frame's layout params, and then tells the
 * FloatFocusListener which target the frame reached.
 */
package cn.elreza.ko.widget.focus;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;

final class FocusAnimatorListener implements Animator.AnimatorListener {
    final FloatFocusManager manager;

    private FocusAnimatorListener(FloatFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The cast holds because showFocus registers this listener only on an ObjectAnimator with
        // these four properties.
        ObjectAnimator objAnimator = (ObjectAnimator) animation;
        manager.currentWidth = (Integer) objAnimator.getAnimatedValue("width");
        manager.currentHeight = (Integer) objAnimator.getAnimatedValue("height");
        manager.currentX = (Float) objAnimator.getAnimatedValue("x");
        manager.currentY = (Float) objAnimator.getAnimatedValue("y");
        if (manager.focusView != null) {
            ViewGroup.LayoutParams params = manager.focusView.getLayoutParams();
            params.width = manager.currentWidth;
            params.height = manager.currentHeight;
            manager.focusView.setLayoutParams(params);
        }
        if (manager.listener != null) {
            manager.listener.onFocusMoveEnd(manager.targetView);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    /**
     * Package-visible entry used by showFocus; the byte argument is ignored.
     */
    FocusAnimatorListener(FloatFocusManager manager, byte marker) {
        this(manager);
    }
}
