/*
 * Receives the GameInfo of a picked game; SpecialGameClickListener calls it when an item is
 * clicked.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.game.config.GameInfo;

public interface GameSelectCallback {
    void onGameSelected(GameInfo gameInfo);
}
