package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the content has faded in, focus goes to the user's own top card, or to the first card when
 * the user is not among the first three (or no ranking has arrived yet).
 */
final class RankingShowListener extends AnimatorListenerAdapter {
    final RankingListActivity activity;

    RankingShowListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int index = activity.hasRankData && activity.myIndex < 3 ? activity.myIndex : -1;
        RankingListActivity.focusTopItem(activity, index);
    }
}
