/*
 * Focus handler for the three top cards. Gaining focus makes the card the flip animator's target
 * and marks its nickname view selected; losing focus unselects it. In both cases the two score
 * texts are recoloured: full white when focused, ko_white_per80 when not. The recolouring happens
 * only while the fragment still has an activity and is not detached, since getResources needs a
 * host.
 */
package cn.elreza.ko.tv.fragments;

import android.view.View;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.widget.text.MagicTextView;

final class TopItemFocusListener implements View.OnFocusChangeListener {
    final RankingListFragment fragment;

    TopItemFocusListener(final RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Calling end() before setTarget brings a running flip to its end state on the
            // previous card before the new card becomes the target.
            fragment.cardAnimator.end();
            fragment.cardAnimator.setTarget(v);
            v.findViewById(R.id.ranking_top_item_tv_nickname).setSelected(true);

            if (fragment.getActivity() != null && !fragment.isDetached()) {
                OuterStrokeTextView todayWinTextView = (OuterStrokeTextView) v.findViewById(R.id.ranking_top_item_tv_today_win);
                MagicTextView todayLoseTextView = (MagicTextView) v.findViewById(R.id.ranking_top_item_tv_today_lose);
                // Reached only with hasFocus true, so both texts turn ko_white here.
                if (hasFocus) {
                    todayWinTextView.setTextColor(fragment.getResources().getColor(R.color.ko_white));
                    todayLoseTextView.setTextColor(fragment.getResources().getColor(R.color.ko_white));
                } else {
                    todayWinTextView.setTextColor(fragment.getResources().getColor(R.color.ko_white_per80));
                    todayLoseTextView.setTextColor(fragment.getResources().getColor(R.color.ko_white_per80));
                }
            }
        } else {
            v.findViewById(R.id.ranking_top_item_tv_nickname).setSelected(false);

            if (fragment.getActivity() != null && !fragment.isDetached()) {
                OuterStrokeTextView todayWinTextView = (OuterStrokeTextView) v.findViewById(R.id.ranking_top_item_tv_today_win);
                MagicTextView todayLoseTextView = (MagicTextView) v.findViewById(R.id.ranking_top_item_tv_today_lose);
                // Reached only with hasFocus false, so the dimmed colour applies here.
                if (hasFocus) {
                    todayWinTextView.setTextColor(fragment.getResources().getColor(R.color.ko_white));
                    todayLoseTextView.setTextColor(fragment.getResources().getColor(R.color.ko_white));
                } else {
                    todayWinTextView.setTextColor(fragment.getResources().getColor(R.color.ko_white_per80));
                    todayLoseTextView.setTextColor(fragment.getResources().getColor(R.color.ko_white_per80));
                }
            }
        }
    }
}
