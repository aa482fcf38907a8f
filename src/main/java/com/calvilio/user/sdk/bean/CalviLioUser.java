package com.calvilio.user.sdk.bean;

/**
 * A user as the user center hands it to games.
 */
public class CalviLioUser {
    public int userID;
    public String userName;
    public String avatar;
    public String token;
    public String lastLoginTime;
    public int loginType;
}
