/*
 * When the prologue animation ends, posts LaunchMainRunnable on the activity's handler with a 2500
 * ms delay, so the prologue page stays for 2.5 seconds before the main page opens.
 */
package cn.elreza.ko.tv.arena;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 序章页animation listener.
 */
final class PrologueAnimationListener extends AnimationEndAdapter {

    /**
     * Activity.
     */
    final ProloguesPageActivity activity;

    /**
     * 构造函数.
     *
     * @param activity {@link ProloguesPageActivity}
     */
    PrologueAnimationListener(ProloguesPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.handler.postDelayed(new LaunchMainRunnable(this), 2500);
    }
}
