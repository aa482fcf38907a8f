/*
 * Pairs a user id with a summary and a detail, both of types the subclass chooses.
 */
package com.calvilio.engine.sdk.bean;

/**
 * 用户的简要信息与详细信息
 */
public abstract class AbstractUserDetail<S, D> {
    public int mUserID;
    public S simple;
    public D detail;
}
