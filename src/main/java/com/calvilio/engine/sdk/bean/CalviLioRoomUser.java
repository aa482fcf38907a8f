/*
 * Holds only a room id; despite its name, it has no user field.
 */
package com.calvilio.engine.sdk.bean;

/**
 * 发送数据的目标房间
 */
public class CalviLioRoomUser {
    public int roomid;
}
