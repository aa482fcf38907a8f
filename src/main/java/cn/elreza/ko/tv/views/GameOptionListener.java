/*
 * Callback that receives the game and the option code chosen by a click on a manager row.
 */
package cn.elreza.ko.tv.views;

import cn.elreza.ko.game.config.GameInfo;

public interface GameOptionListener{
     void onOptionClick(GameInfo game, int option);
}
