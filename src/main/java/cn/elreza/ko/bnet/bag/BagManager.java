/*
 * Tracks, per game id, whether that game's bag needs refreshing, and when refresh is called for a
 * flagged game it asks the cached account to request that game's battle players.
 */
package cn.elreza.ko.bnet.bag;

import android.content.Context;
import android.util.SparseBooleanArray;

import cn.elreza.ko.bnet.user.BattleCallback;
import cn.elreza.ko.bnet.user.BnetUserManager;

/**
 * 背包（游戏道具）刷新：标记需要刷新的游戏，刷新时重新请求该游戏的玩家战绩与道具。
 */
public final class BagManager {

    private static BagManager instance;

    private final SparseBooleanArray needRefresh = new SparseBooleanArray();

    public static synchronized BagManager getInstance() {
        if (instance == null) {
            instance = new BagManager();
        }
        return instance;
    }

    public void setNeedRefresh(int gameId, boolean need) {
        needRefresh.put(gameId, need);
    }

    public void refresh(Context context, BattleCallback callback, int gameId) {
        // The flag is cleared before the request, so each setNeedRefresh(true) causes at most one
        // request; unknown game ids read as false and do nothing.
        if (needRefresh.get(gameId)) {
            needRefresh.put(gameId, false);
            BnetUserManager.loadCachedAccount().requestBattlePlayers(context, callback, gameId);
        }
    }
}
