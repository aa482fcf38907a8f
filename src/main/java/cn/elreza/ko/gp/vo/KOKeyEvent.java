/*
 * A mutable key event record that also carries the player and the device. getKeyEvent builds an
 * Android KeyEvent from action, keyCode, repeatCount and deviceId, with down time, event time,
 * meta state and scan code all 0. toKeyEvent is the same call, and playerIndex is not carried into
 * the KeyEvent.
 */
package cn.elreza.ko.gp.vo;

import android.view.KeyEvent;

/**
 * A key event of a gamepad player.
 */
public class KOKeyEvent {
    public int action;
    public int keyCode;
    public int repeatCount;
    public int playerIndex;
    public int deviceId;

    public KOKeyEvent(int action, int keyCode) {
        this.action = action;
        this.keyCode = keyCode;
    }

    public KeyEvent getKeyEvent() {
        // Each call returns a new KeyEvent, so later changes to these fields do not reach an event
        // that was already built.
        return new KeyEvent(0, 0, action, keyCode, repeatCount, 0, deviceId, 0);
    }

    public KeyEvent toKeyEvent() {
        return getKeyEvent();
    }

    @Override
    public String toString() {
        return "KOKeyEvent{action=" + action + ", keyCode=" + keyCode + ", repeatCount=" + repeatCount + ", playerIndex=" + playerIndex + "}";
    }
}
