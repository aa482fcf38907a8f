/*
 * Callback interface through which the engine reports lobby, room and game events to its client.
 * None of the methods has a default body, so an implementor must provide every one.
 */
package com.calvilio.engine.sdk;

import com.calvilio.currency.sdk.bean.BattleFields;
import com.calvilio.engine.sdk.bean.CalviLioLoginRsp;
import com.calvilio.engine.sdk.bean.CalviLioRoom;
import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;
import com.calvilio.engine.sdk.bean.CalviLioRoomUserState;
import com.calvilio.engine.sdk.bean.CalviLioScore;
import com.calvilio.engine.sdk.protocol.CalviLioBundle;

/**
 * 引擎事件监听
 */
public interface ICalviLioEngineListener {

    /**
     * Data from member srcId arrives either as a parsed bundle here or as raw bytes through the
     * byte-array overload below.
     */
    void onDataReceived(int srcId, CalviLioBundle data);

    void onDataReceived(int srcId, byte[] data);

    void onEnterLobbyRsp(CalviLioLoginRsp loginRsp);

    void onEnterRoom(int roomId);

    void onError(int errorCode);

    void onExitLobby();

    void onGameOver(CalviLioScore score);

    /**
     * A game's end can be reported both as one score through onGameOver and as a state, a score
     * array and a message here.
     */
    void onGameResult(int state, CalviLioScore[] scores, String msg);

    void onGameStart(long roundId);

    void onGetBattleFieldsResponse(int state, BattleFields[] fields, String msg);

    /**
     * Room counts reported in three groups: gaming, ready and free.
     */
    void onQueryRoomNum(int gaming, int ready, int free);

    void onRecvPush(int cmd, byte[] data);

    void onRoomDelay(CalviLioRoomDelay[] delays);

    void onRoomDetailChanged(CalviLioRoom room);

    /**
     * Reports one room together with the offset and limit of the list page it belongs to.
     */
    void onRoomListChanged(int offset, int limit, CalviLioRoom room);

    void onRoomMasterChanged(int masterId);

    void onRoomUsersChanged(CalviLioRoomUserState[] states);
}
