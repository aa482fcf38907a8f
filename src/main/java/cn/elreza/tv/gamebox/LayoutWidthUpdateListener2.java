/*
 * Drives the width of the activity's left layout from a ValueAnimator, installing new
 * RelativeLayout parameters on each frame.
 */
package cn.elreza.tv.gamebox;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

final class LayoutWidthUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    private final KoLobbyActivity activity;

    LayoutWidthUpdateListener2(final KoLobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Once leftLayout is null, later frames do nothing.
        if (activity.leftLayout != null) {
            Object animatedValue = animation.getAnimatedValue();
            RelativeLayout.LayoutParams layoutParam
                    = new RelativeLayout.LayoutParams((Integer) animatedValue, -1);
            activity.leftLayout.setLayoutParams(layoutParam);
        }
    }
}
