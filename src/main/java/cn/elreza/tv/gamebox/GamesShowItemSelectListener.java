/*
 * Highlights the selected grid item only while the grid itself has focus. When focus is elsewhere,
 * the adapter is given -1 instead of the position.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.widget.list.listener.OnItemSelectedListener;

final class GamesShowItemSelectListener implements OnItemSelectedListener {
    final GamesShowActivity activity;

    GamesShowItemSelectListener(GamesShowActivity gamesShowActivity) {
        this.activity = gamesShowActivity;
    }

    @Override
    public final void onItemSelected(int position) {
        if (this.activity.gridView.hasFocus()) {
            this.activity.adapter.setSelectedItem(position);
        } else {
            this.activity.adapter.setSelectedItem(-1);
        }
    }
}
