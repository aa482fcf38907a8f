/*
 * Describes one room from JSON: roomID fills a KOInteger created at construction, and groupList
 * becomes a GroupInfo array, null when the key is missing.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomInfo implements Serializable {

    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(RoomInfo.class);

    @SerializedName("roomID")
    public KOInteger roomId = new KOInteger();
    @SerializedName("groupList")
    public GroupInfo[] groupList;
}
