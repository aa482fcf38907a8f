package com.calvilio.engine.sdk.listener;

import com.calvilio.engine.sdk.bean.CalviLioRoomUserState;
import com.calvilio.engine.sdk.proxy.ListenerProxy;

/**
 * Tells the listeners of the proxy that the room was left (an empty user array); a non-empty
 * array reaches them through the proxy itself.
 */
public class RoomUsersChangedListenerWrapper {

    private final ListenerProxy proxy;

    public RoomUsersChangedListenerWrapper(ListenerProxy proxy) {
        this.proxy = proxy;
    }

    public void onRoomUsersChanged(CalviLioRoomUserState[] states) {
        if (states == null || states.length == 0) {
            proxy.onRoomUsersChanged(states);
        }
    }
}
