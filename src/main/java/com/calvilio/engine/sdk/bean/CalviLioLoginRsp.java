/*
 * Carries only the return code, with no message or user data.
 */
package com.calvilio.engine.sdk.bean;

/**
 * 登录大厅结果，rtn 200 为成功
 */
public class CalviLioLoginRsp {
    public int rtn;
}
