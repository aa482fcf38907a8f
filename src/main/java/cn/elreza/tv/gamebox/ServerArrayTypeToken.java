/*
 * Subclassing TypeToken captures the BattleRecord[] type, so Gson can deserialize a JSON array
 * into battle records.
 */
package cn.elreza.tv.gamebox;

import com.google.gson.reflect.TypeToken;

import cn.elreza.ko.tv.data2.BattleRecord;

final class ServerArrayTypeToken extends TypeToken<BattleRecord[]> {
    private final KoLobbyActivity activity;

    ServerArrayTypeToken(final KoLobbyActivity lobbyActivity) {
        activity = lobbyActivity;
    }
}
