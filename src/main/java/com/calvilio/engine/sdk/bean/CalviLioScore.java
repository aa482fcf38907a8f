/*
 * A mutable score record for one user in one room: three main scores, an extension count, ten
 * extension slots and an escape flag. toString prints every field in declaration order.
 */
package com.calvilio.engine.sdk.bean;

/**
 * 游戏积分。status: 0 正常, 1 无效, 2 逃跑/掉线
 */
public class CalviLioScore {
    public int userID;
    public int roomID;
    public int status;
    public int a;
    public int b;
    public int c;
    public int extend_num;
    public int ext0;
    public int ext1;
    public int ext2;
    public int ext3;
    public int ext4;
    public int ext5;
    public int ext6;
    public int ext7;
    public int ext8;
    public int ext9;
    /**
     * This flag is set independently; nothing here ties it to status 2.
     */
    public boolean isEscape;

    @Override
    public String toString() {
        return "CalviLioScore[userID=" + userID + ", roomID=" + roomID + ", status=" + status + ", a=" + a + ", b=" + b
                + ", c=" + c + ", extend_num=" + extend_num + ", ext0=" + ext0 + ", ext1=" + ext1 + ", ext2=" + ext2
                + ", ext3=" + ext3 + ", ext4=" + ext4 + ", ext5=" + ext5 + ", ext6=" + ext6 + ", ext7=" + ext7
                + ", ext8=" + ext8 + ", ext9=" + ext9 + ", isEscape=" + isEscape + "]";
    }
}
