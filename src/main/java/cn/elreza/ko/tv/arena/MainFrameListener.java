/*
 * Stores whichever battle item the list reports as selected in the main activity's
 * focusedItemView, so the activity can later read the current entry.
 */
package cn.elreza.ko.tv.arena;

import cn.elreza.ko.tv.arena.adapter.ItemSelectListener;
import cn.elreza.ko.tv.arena.view.BattleGameItemView;

final class MainFrameListener implements ItemSelectListener {

    @Override
    public final void onItemSelected(BattleGameItemView item) {
        activity.focusedItemView = item;
    }

    MainFrameListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    private final MainFrameActivity activity;
}
