/*
 * A mutable holder of a user's id, name and integer status.
 */
package com.calvilio.engine.sdk.bean;

/**
 * 大厅用户
 */
public class CalviLioLobbyUser {
    public int status;
    public int userID;
    public String userName;
}
