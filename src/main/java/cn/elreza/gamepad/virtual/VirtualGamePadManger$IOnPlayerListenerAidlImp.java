/*
 * Receives player callbacks from the service inside the client process. It records each player in
 * the manager's map, keyed by gamepad device id. It queues key and motion events on the manager's
 * deques. It then posts a message so that the manager's handler processes them. Exits remove the
 * player from the map. The handler receives the device id as the message object.
 */
package cn.elreza.gamepad.virtual;

import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.utils.Logger2;

import java.util.Locale;

/**
 * 接收远端手柄事件，记录玩家并交给handler处理
 */
class VirtualGamePadManger$IOnPlayerListenerAidlImp extends IOnPlayerListenerAidl$Stub {
    final VirtualGamePadManger manager;

    VirtualGamePadManger$IOnPlayerListenerAidlImp(VirtualGamePadManger manager) {
        this.manager = manager;
    }

    @Override
    public void OnPlayerEnter(Player player) {
        // put replaces any Player already stored under the same device id, so each pad keeps only
        // its most recent Player object.
        manager.mPlayers.put(player.gamePad.deviceId, player);
        manager.handler.sendMessage(Message.obtain(manager.handler, manager.WHAT_ONPLAYERENTER, player.getGamePad().deviceId));
    }

    @Override
    public void OnPlayerExit(Player player) {
        manager.mPlayers.remove(player.gamePad.deviceId);
        manager.handler.sendMessage(Message.obtain(manager.handler, manager.WHAT_ONPLAYEREXIT, player.getGamePad().deviceId));
    }

    @Override
    public boolean onPlayerKeyEvent(Player player, KeyEvent event) {
        if (ConfigBuilder.debug) {
            Logger2.i(String.format(Locale.getDefault(), "onPlayerKeyEvent:Instrumentation[%d]->%s", player.id, event));
        }
        manager.mPlayers.put(player.gamePad.deviceId, player);
        // push inserts the event at the head of the deque. The handler side decides the order in
        // which events are taken out.
        manager.mKeyEventDeque.push(event);
        // One empty message is posted for every queued event, so message and event counts stay
        // equal.
        manager.handler.sendEmptyMessage(manager.WHAT_ONPLAYERKEYEVENT);
        return true;
    }

    @Override
    public boolean onPlayerMotionEvent(Player player, MotionEvent event) {
        manager.mPlayers.put(player.gamePad.deviceId, player);
        manager.mMotionEventDeque.push(event);
        manager.handler.sendEmptyMessage(manager.WHAT_onPlayerMotionEvent);
        // Every motion event adds all known players to GamePadManager again, not just the sender.
        for (int i = 0; i < manager.mPlayers.size(); i++) {
            GamePadManager.getInstance().addVirtualPlayer(manager.mPlayers.valueAt(i));
        }
        return true;
    }
}
