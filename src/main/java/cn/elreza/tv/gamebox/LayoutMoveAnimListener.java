package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When PspResLoadActivity's loading layout has moved to the centre, the game starts.
 */
final class LayoutMoveAnimListener extends AnimatorListenerAdapter {
    private final PspResLoadActivity activity;

    LayoutMoveAnimListener(PspResLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.launchGame();
    }
}
