/*
 * Click listener that passes its SpecialGameItemView's game to the item's openDetailsListener,
 * which must be set before any click arrives.
 */
package cn.elreza.ko.tv.views;

import android.view.View;

final class SpecialGameClickListener implements View.OnClickListener {
    final SpecialGameItemView owner;

    SpecialGameClickListener(SpecialGameItemView itemView) {
        owner = itemView;
    }

    @Override
    public final void onClick(View v) {
        owner.openDetailsListener.onGameSelected(owner.game);
    }
}
