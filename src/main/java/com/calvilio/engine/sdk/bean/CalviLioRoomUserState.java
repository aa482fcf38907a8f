/*
 * Holds one user's place in a room: id, role, state, flags and four spare ints. Arrays of these
 * are compared with isSame and sorted with order. Sorting uses compareTo, which ranks by role_id
 * alone. Comparison goes element by element through equals, which looks only at user_id, role_id
 * and state.
 */
package com.calvilio.engine.sdk.bean;

import java.util.Arrays;

/**
 * 描述 : 房间中用户的信息
 */
public class CalviLioRoomUserState implements Comparable<CalviLioRoomUserState>{

    public int user_id;
    public int role_id;
    public int state;//用户状态
    public int is_auto;
    public int grade;

    public int extend1;
    public int extend2;
    public int extend3;
    public int extend4;
    public CalviLioRoomUserState() {}

    public CalviLioRoomUserState(int userID, int role, int state) {
        super();
        this.user_id = userID;
        this.role_id = role;
        this.state = state;
    }


    /**
     * Arrays.equals matches position by position through equals, so the same users in another
     * order give false; two null arrays give true.
     */
    public static boolean isSame(CalviLioRoomUserState[] src, CalviLioRoomUserState[] des){
        if(Arrays.equals(src, des)){
            return true;
        }
        return false;
    }

    /**
     * The arrays differ at index 1, so false prints first; sorting des by role 0, 2, 1 then prints
     * user ids 0, 1, 2.
     */
    public static void main(String[] args){
        CalviLioRoomUserState[] src = new CalviLioRoomUserState[]{new CalviLioRoomUserState(0, 0, 0), new CalviLioRoomUserState(1, 1, 1), new CalviLioRoomUserState(2, 2, 2)};
        CalviLioRoomUserState[] des = new CalviLioRoomUserState[]{new CalviLioRoomUserState(0, 0, 0), new CalviLioRoomUserState(2, 2, 1), new CalviLioRoomUserState(1, 1, 1)};
        System.out.println(isSame(src, des));
        Arrays.sort(des);
        for (CalviLioRoomUserState roomUserState : des) {
            System.out.println(roomUserState.user_id);
        }
    }

    public static void order(CalviLioRoomUserState[] src){
        Arrays.sort(src);
    }

    @Override
    public int compareTo(CalviLioRoomUserState another) {
        if(another == null){
            return 0;
        }
        return role_id - another.role_id;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) return false;
        if(!(obj instanceof CalviLioRoomUserState)) return super.equals(obj);

        CalviLioRoomUserState tag = (CalviLioRoomUserState)obj;
        // is_auto, grade and the extend fields play no part in equality.
        if(tag.user_id == user_id && tag.role_id == role_id && tag.state == state){
            return true;
        }
        return super.equals(obj);
    }
}
