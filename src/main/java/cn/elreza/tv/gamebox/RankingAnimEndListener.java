package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the subtitle has faded in, the card-flip timer starts (it is stopped in onPause and
 * onBackPressed).
 */
final class RankingAnimEndListener extends AnimatorListenerAdapter {
    final RankingListActivity activity;

    RankingAnimEndListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.timer.start();
    }
}
