/*
 * Scans the players' own id fields, not the SparseArray keys, trying 0, 1, 2 and so on in turn.
 */
package cn.elreza.gamepad.utils;

import android.util.SparseArray;

import cn.elreza.gamepad.bean.Player;

/**
 * Player ids: the lowest id that no current player holds.
 */
public final class IdGenerator {

    /**
     * Example: players with ids 0, 1 and 3 give 2, and an empty array gives 0. Null entries are
     * ignored.
     */
    public static int nextId(SparseArray<Player> players) {
        int id = 0;
        while (isUsed(players, id)) {
            id++;
        }
        return id;
    }

    private static boolean isUsed(SparseArray<Player> players, int id) {
        for (int i = 0; i < players.size(); i++) {
            if (players.valueAt(i) != null && players.valueAt(i).id == id) {
                return true;
            }
        }
        return false;
    }
}
