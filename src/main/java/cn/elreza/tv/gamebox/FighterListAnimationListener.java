/*
 * Keeps FighterListActivity's isAnimating flag true while a view Animation runs. The flag is set
 * on start and cleared on end, each after the AnimationEndAdapter base handling.
 */
package cn.elreza.tv.gamebox;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

final class FighterListAnimationListener extends AnimationEndAdapter {

    final FighterListActivity activity;

    FighterListAnimationListener(FighterListActivity fighterListActivity) {
        activity = fighterListActivity;
    }

    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        activity.isAnimating = false;
    }

    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        activity.isAnimating = true;
    }
}
