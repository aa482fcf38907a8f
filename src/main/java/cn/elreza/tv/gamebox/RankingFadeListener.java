package cn.elreza.tv.gamebox;

import android.view.animation.Animation;

/**
 * When the title has slid in, the subtitle fades in from the right and the content from the
 * bottom (the reverse of onBackPressed).
 */
final class RankingFadeListener implements Animation.AnimationListener {
    final RankingListActivity activity;

    RankingFadeListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.rightAlphaInAnimator.setTarget(activity.subtitleView);
        activity.bottomAlphaInAnimator.setTarget(activity.contentLayout);
        activity.rightAlphaInAnimator.start();
        activity.bottomAlphaInAnimator.start();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
