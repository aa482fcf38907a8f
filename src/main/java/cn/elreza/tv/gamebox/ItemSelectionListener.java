/*
 * Tracks the selected row of the manager list. It writes the position into GameListAdapter, so
 * rebinding keeps options on that row. It shows options on the newly selected row unless the
 * toolbar is shown, and hides them on the row it remembered last in hintView.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.widget.AdapterView;

import cn.elreza.ko.tv.views.GameManagerItemView;

final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    final GameManagerActivity activity;

    private ItemSelectionListener(GameManagerActivity activity) {
        this.activity = activity;
    }

    ItemSelectionListener(GameManagerActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((GameListAdapter) parent.getAdapter()).selectedPosition = position;
        if (view != null && view instanceof GameManagerItemView) {
            GameManagerItemView itemView = (GameManagerItemView) view;
            boolean optionVisible = !this.activity.isToolBarShown();
            itemView.setOptionVisible(optionVisible);
            // No hide happens when hintView is the same view, so reselecting a row keeps its
            // options visible.
            if (this.activity.hintView != null && this.activity.hintView != itemView) {
                this.activity.hintView.setOptionVisible(false);
            }

            this.activity.hintView = itemView;
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
