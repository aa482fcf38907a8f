package com.calvilio.user.sdk.bean;

/**
 * A user's battle scores as getbattledetail.do reports them.
 */
public class CalviLioBattleDetail {
    public int userID;
    public String userName;
    public int scoreA;
    public int scoreB;
    public int scoreC;
}
