/*
 * A mutable holder of numeric ids, two short version numbers and string credentials; it has no
 * logic or validation.
 */
package com.calvilio.engine.sdk.bean;

/**
 * 登录大厅的认证信息
 */
public class CalviLioAuth {
    public int develop_id;
    public int game_id;
    public int field_id;
    public short version_sdk;
    public short version_game;
    public String deviceid;
    public String signature;
    public String packagename;
    public String token;
}
