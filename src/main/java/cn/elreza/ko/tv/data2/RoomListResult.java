/*
 * Wraps the roomList JSON array as RoomInfo objects, the outer level of the room, group and player
 * nesting.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomListResult implements Serializable {

    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(RoomListResult.class);
    @SerializedName("roomList")
    public RoomInfo[] roomList;
}
