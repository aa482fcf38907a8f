/*
 * Text view that blinks by fading between full and 20% opacity, 300 ms each way, reversing without
 * end until stopped.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

public class FlickerView extends TextView {

    private Animation flickerAnimation = null;

    public FlickerView(Context context) {
        super(context);
    }

    public FlickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void startFlicker() {
        // Built on the first call and reused, so later calls restart the same instance.
        if (flickerAnimation == null) {
            flickerAnimation = new AlphaAnimation(1, 0.2f);
            flickerAnimation.setDuration(300);
            flickerAnimation.setRepeatCount(Animation.INFINITE);
            flickerAnimation.setRepeatMode(Animation.REVERSE);
        }
        startAnimation(flickerAnimation);
    }

    public final void stopFlicker() {
        // If flicker never started, nothing is cleared.
        if (flickerAnimation != null && flickerAnimation.hasStarted()) {
            clearAnimation();
        }
    }
}
