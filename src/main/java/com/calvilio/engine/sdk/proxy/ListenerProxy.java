/*
 * Fans each engine callback out to every listener in a shared Vector, on the calling thread and in
 * vector order. Each dispatch first copies the vector to an array. A listener added or removed
 * during a dispatch, even by a listener itself, therefore affects only later events, and the loop
 * cannot hit a ConcurrentModificationException. The proxy itself implements the race interface, so
 * it can be passed wherever one race listener is expected; only onRoomMatch filters its targets.
 */
package com.calvilio.engine.sdk.proxy;

import com.calvilio.currency.sdk.bean.BattleFields;
import com.calvilio.engine.sdk.ICalviLioEngineListener;
import com.calvilio.engine.sdk.ICalviLioEngineRaceListener;
import com.calvilio.engine.sdk.bean.CalviLioLoginRsp;
import com.calvilio.engine.sdk.bean.CalviLioRoom;
import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;
import com.calvilio.engine.sdk.bean.CalviLioRoomUserState;
import com.calvilio.engine.sdk.bean.CalviLioScore;
import com.calvilio.engine.sdk.protocol.CalviLioBundle;

import java.util.Vector;

/**
 * 将引擎事件分发给所有监听者（在调用线程上，按监听者快照）
 */
public class ListenerProxy implements ICalviLioEngineRaceListener {

    /**
     * The Vector is held by reference, not copied, so listeners added to or removed from it
     * elsewhere take effect from the next event on.
     */
    private final Vector<ICalviLioEngineListener> listeners;

    public ListenerProxy(Vector<ICalviLioEngineListener> listeners) {
        this.listeners = listeners;
    }

    /**
     * Vector.toArray is synchronized, so the copy is a consistent view even while other threads
     * change the list. With no listeners the array is empty and the event goes nowhere.
     */
    private ICalviLioEngineListener[] snapshot() {
        return listeners.toArray(new ICalviLioEngineListener[0]);
    }

    @Override
    public void onDataReceived(int srcId, CalviLioBundle data) {
        // An exception thrown by a listener leaves this loop, so listeners later in the snapshot
        // miss that event.
        for (ICalviLioEngineListener l : snapshot()) l.onDataReceived(srcId, data);
    }

    @Override
    public void onDataReceived(int srcId, byte[] data) {
        // Every listener receives the same array instance, so a change one listener makes to it is
        // seen by the listeners after it.
        for (ICalviLioEngineListener l : snapshot()) l.onDataReceived(srcId, data);
    }

    @Override
    public void onEnterLobbyRsp(CalviLioLoginRsp loginRsp) {
        for (ICalviLioEngineListener l : snapshot()) l.onEnterLobbyRsp(loginRsp);
    }

    @Override
    public void onEnterRoom(int roomId) {
        for (ICalviLioEngineListener l : snapshot()) l.onEnterRoom(roomId);
    }

    @Override
    public void onError(int errorCode) {
        for (ICalviLioEngineListener l : snapshot()) l.onError(errorCode);
    }

    @Override
    public void onExitLobby() {
        for (ICalviLioEngineListener l : snapshot()) l.onExitLobby();
    }

    @Override
    public void onGameOver(CalviLioScore score) {
        for (ICalviLioEngineListener l : snapshot()) l.onGameOver(score);
    }

    @Override
    public void onGameResult(int state, CalviLioScore[] scores, String msg) {
        for (ICalviLioEngineListener l : snapshot()) l.onGameResult(state, scores, msg);
    }

    @Override
    public void onGameStart(long roundId) {
        for (ICalviLioEngineListener l : snapshot()) l.onGameStart(roundId);
    }

    @Override
    public void onGetBattleFieldsResponse(int state, BattleFields[] fields, String msg) {
        for (ICalviLioEngineListener l : snapshot()) l.onGetBattleFieldsResponse(state, fields, msg);
    }

    @Override
    public void onQueryRoomNum(int gaming, int ready, int free) {
        for (ICalviLioEngineListener l : snapshot()) l.onQueryRoomNum(gaming, ready, free);
    }

    @Override
    public void onRecvPush(int cmd, byte[] data) {
        for (ICalviLioEngineListener l : snapshot()) l.onRecvPush(cmd, data);
    }

    @Override
    public void onRoomDelay(CalviLioRoomDelay[] delays) {
        for (ICalviLioEngineListener l : snapshot()) l.onRoomDelay(delays);
    }

    @Override
    public void onRoomDetailChanged(CalviLioRoom room) {
        for (ICalviLioEngineListener l : snapshot()) l.onRoomDetailChanged(room);
    }

    @Override
    public void onRoomListChanged(int offset, int limit, CalviLioRoom room) {
        for (ICalviLioEngineListener l : snapshot()) l.onRoomListChanged(offset, limit, room);
    }

    @Override
    public void onRoomMasterChanged(int masterId) {
        for (ICalviLioEngineListener l : snapshot()) l.onRoomMasterChanged(masterId);
    }

    @Override
    public void onRoomUsersChanged(CalviLioRoomUserState[] states) {
        // Null or empty arrays, which RoomUsersChangedListenerWrapper forwards, reach every
        // listener unchanged.
        for (ICalviLioEngineListener l : snapshot()) l.onRoomUsersChanged(states);
    }

    @Override
    public void onRoomMatch(CalviLioRoomUserState[] states) {
        // Listeners that implement only the base interface, such as BattleFieldListener subclasses
        // without the race interface, are skipped without error.
        for (ICalviLioEngineListener l : snapshot()) {
            if (l instanceof ICalviLioEngineRaceListener) {
                ((ICalviLioEngineRaceListener) l).onRoomMatch(states);
            }
        }
    }
}
