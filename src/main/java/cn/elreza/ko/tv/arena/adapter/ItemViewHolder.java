/*
 * Holds a battle game cell for the battle list as a typed BattleGameItemView, so binding needs no
 * cast. The constructor's cast throws if it is given any other kind of view.
 */
package cn.elreza.ko.tv.arena.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.elreza.ko.tv.arena.view.BattleGameItemView;

/**
 * 包含 {@link BattleGameItemView} 的{@link RecyclerView.ViewHolder}类。
 */
final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = (BattleGameItemView) itemView;
    }

    @Override
    public final String toString() {
        return super.toString() + ":ItemView";
    }

    BattleGameItemView itemView;
}
