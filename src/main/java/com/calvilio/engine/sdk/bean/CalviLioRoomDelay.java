/*
 * A mutable record pairing one user and one room with a whole-number ping.
 */
package com.calvilio.engine.sdk.bean;

/**
 * 房间内玩家的网络延时（毫秒）
 */
public class CalviLioRoomDelay {
    public int user_id;
    public int room_id;
    public int ping;
}
