package cn.elreza.ko.tv.app;

import android.app.Activity;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * End of a screen's enter animation: keys are taken again and the focus frame is shown.
 */
final class AnimEndListener extends AnimationEndAdapter {

    final KoCoreBaseActivity owner;
    final Activity activity;

    AnimEndListener(KoCoreBaseActivity owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        owner.animating = false;
        if (owner.focusFrame != null && !activity.isFinishing()) {
            owner.focusFrame.show();
        }
    }
}
