/*
 * Callback through which the battle list reports the game item view it selected.
 */
package cn.elreza.ko.tv.arena.adapter;

import cn.elreza.ko.tv.arena.view.BattleGameItemView;

public interface ItemSelectListener {

    void onItemSelected(BattleGameItemView item);

}
