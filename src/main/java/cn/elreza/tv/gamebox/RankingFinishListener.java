package cn.elreza.tv.gamebox;

import android.view.animation.Animation;

/**
 * The back key plays the title's exit animation; the screen closes when it ends.
 */
final class RankingFinishListener implements Animation.AnimationListener {
    final RankingListActivity activity;

    RankingFinishListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
