package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

/**
 * Remembers the list row the list selects; the RIGHT key in onKeyDown focuses that row.
 */
final class RankingItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final RankingListActivity activity;

    RankingItemSelectedListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
