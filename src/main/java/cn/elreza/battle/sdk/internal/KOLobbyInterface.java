package cn.elreza.battle.sdk.internal;

import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;
import com.calvilio.engine.sdk.bean.CalviLioRoomUserState;
import com.calvilio.engine.sdk.bean.CalviLioScore;

/**
 * Lobby event callbacks. Room state, scores and delays arrive as arrays of CalviLio beans; the
 * other events carry only ints and longs.
 */
public interface KOLobbyInterface {

    void ko_lobby_err(int errorCode, long detail);

    void ko_lobby_login(long result);

    void ko_lobby_room_in(int result);

    void ko_lobby_game_start(long roomId);

    void ko_lobby_room_match_cb(CalviLioRoomUserState[] userStates);

    /**
     * The buffer arrives as a long value, not as Java bytes.
     */
    void ko_lobby_recv(int code, long buffer);

    void ko_lobby_room_num(int code, int count, int capacity);

    void ko_lobby_room_change(CalviLioRoomUserState[] userStates);

    void ko_lobby_news_user(long userPtr);

    void ko_lobby_news_room(long roomPtr);

    void ko_lobby_room_owner(int ownerId);

    void ko_lobby_game_over(CalviLioScore[] scores);

    void ko_lobby_message(int type, long messagePtr);

    void ko_lobby_room_delay(CalviLioRoomDelay[] delays);
}
