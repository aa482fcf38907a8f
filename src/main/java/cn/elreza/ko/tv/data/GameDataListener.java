/*
 * Callback that receives the rank entries loaded for the game id a listener registered with, or
 * null when none were stored for that id.
 */
package cn.elreza.ko.tv.data;

import cn.elreza.ko.bnet.model.RankEntry;

public interface GameDataListener {
    void onDataLoaded(RankEntry[] data);
}
