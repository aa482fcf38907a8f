/*
 * Enlarges a view's touchable area. When run, it enables the target, takes its hit rectangle,
 * grows each side by its own amount, stores the result on the joystick and installs a
 * TouchDelegate on the target's parent.
 */
package cn.elreza.ko.widget.views;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class TouchAreaExpander implements Runnable{
    final int top, bottom , left ,right;
    final View target;
    final JoystickView joystick;

    TouchAreaExpander(JoystickView vh,final View target, int top, int bottom
            , int left, int right){
        this.joystick = vh;
        this.target = target;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public final void run() {
        final Rect bounds = new Rect();
        target.setEnabled(true);
        // getHitRect gives bounds in the parent's coordinates, the frame a TouchDelegate on that
        // parent uses; for example, a hit-rect top of 50 with top 20 becomes 30.
        target.getHitRect(bounds);
        bounds.top -= top;
        bounds.bottom += bottom;
        bounds.left -= left;
        bounds.right += right;
        joystick.touchRect = bounds;
        final TouchDelegate touchDelegate = new TouchDelegate(bounds, target);
        // Only a parent that is a View can hold the delegate; otherwise the rectangle is still
        // stored on the joystick but no delegate is set.
        if (View.class.isInstance(target.getParent())){
            ((View) target.getParent()).setTouchDelegate(touchDelegate);
        }
    }
}
