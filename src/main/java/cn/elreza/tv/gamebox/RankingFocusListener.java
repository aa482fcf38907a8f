/*
 * Handles focus on a top-ranking card. Gaining focus moves the shared flip animator to the card
 * and selects the nickname, while losing focus deselects it. Text colours are updated in both
 * cases.
 */
package cn.elreza.tv.gamebox;

import android.view.View;

import cn.elreza.ko.core.R;

final class RankingFocusListener implements View.OnFocusChangeListener {
    final RankingListActivity activity;

    private RankingFocusListener(RankingListActivity activity) {
        this.activity = activity;
    }

    RankingFocusListener(RankingListActivity activity, byte ignored) {
        this(activity);
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The running animation is ended before the target changes, so the previous card does
            // not keep animating.
            this.activity.cardFlipAnimator.end();
            this.activity.cardFlipAnimator.setTarget(v);
            v.findViewById(R.id.ranking_top_item_tv_nickname).setSelected(true);
            RankingListActivity.updateTopItemTextColor(activity, v, hasFocus);
            return;
        }
        v.findViewById(R.id.ranking_top_item_tv_nickname).setSelected(false);
        RankingListActivity.updateTopItemTextColor(activity, v, hasFocus);
    }
}
