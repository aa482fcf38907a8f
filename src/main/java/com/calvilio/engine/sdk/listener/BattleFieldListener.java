/*
 * Implements each engine callback as an empty method, so a subclass overrides only the events it
 * needs. It is abstract, so it must be subclassed even when nothing is overridden. It does not
 * implement the race interface, so ListenerProxy never gives its subclasses room-match events
 * unless a subclass adds that interface itself.
 */
package com.calvilio.engine.sdk.listener;

import com.calvilio.currency.sdk.bean.BattleFields;
import com.calvilio.engine.sdk.ICalviLioEngineListener;
import com.calvilio.engine.sdk.bean.CalviLioLoginRsp;
import com.calvilio.engine.sdk.bean.CalviLioRoom;
import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;
import com.calvilio.engine.sdk.bean.CalviLioRoomUserState;
import com.calvilio.engine.sdk.bean.CalviLioScore;
import com.calvilio.engine.sdk.protocol.CalviLioBundle;

/**
 * 空实现的引擎监听，子类只覆盖关心的事件
 */
public abstract class BattleFieldListener implements ICalviLioEngineListener {

    /**
     * The bundle and raw-byte overloads are dispatched separately, so overriding one does not
     * cover data that arrives through the other.
     */
    public void onDataReceived(int srcId, CalviLioBundle data) {
    }

    public void onDataReceived(int srcId, byte[] data) {
    }

    public void onEnterLobbyRsp(CalviLioLoginRsp loginRsp) {
    }

    public void onEnterRoom(int roomId) {
    }

    public void onError(int errorCode) {
    }

    public void onExitLobby() {
    }

    public void onGameOver(CalviLioScore score) {
    }

    public void onGameResult(int state, CalviLioScore[] scores, String msg) {
    }

    public void onGameStart(long roundId) {
    }

    public void onGetBattleFieldsResponse(int state, BattleFields[] fields, String msg) {
    }

    public void onQueryRoomNum(int gaming, int ready, int free) {
    }

    public void onRecvPush(int cmd, byte[] data) {
    }

    public void onRoomDelay(CalviLioRoomDelay[] delays) {
    }

    public void onRoomDetailChanged(CalviLioRoom room) {
    }

    public void onRoomListChanged(int offset, int limit, CalviLioRoom room) {
    }

    public void onRoomMasterChanged(int masterId) {
    }

    /**
     * RoomUsersChangedListenerWrapper forwards only null or empty arrays, so an override should
     * handle both.
     */
    public void onRoomUsersChanged(CalviLioRoomUserState[] states) {
    }
}
