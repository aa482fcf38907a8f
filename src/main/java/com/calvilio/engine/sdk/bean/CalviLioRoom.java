/*
 * A mutable room record with its owner, id, status, count and member ids.
 */
package com.calvilio.engine.sdk.bean;

/**
 * 房间信息
 */
public class CalviLioRoom {
    public int ownerid;
    public int roomid;
    public int status;
    public int usernum;
    public int[] users;
}
