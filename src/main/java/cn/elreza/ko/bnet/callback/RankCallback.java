/*
 * Receives fetched rank entries along with two boolean status flags.
 */
package cn.elreza.ko.bnet.callback;

import cn.elreza.ko.bnet.model.RankEntry;

public interface RankCallback {


    void onRankResult(RankEntry[] rankEntries, boolean everHadMore, boolean fromCache);
}
