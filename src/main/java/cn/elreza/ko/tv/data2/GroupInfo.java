/*
 * Describes one group inside a room from JSON: groupID and userNums fill KOInteger holders made at
 * construction, and players becomes a PlayerEntry array, null if absent; RoomInfo holds an array
 * of these.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupInfo implements Serializable {

    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(GroupInfo.class);

    @SerializedName("groupID")
    public KOInteger groupId = new KOInteger();
    @SerializedName("players")
    public PlayerEntry[] players;
    /**
     * 当前房间里面的当前人数
     */
    @SerializedName("userNums")
    public KOInteger userNums = new KOInteger();
}
