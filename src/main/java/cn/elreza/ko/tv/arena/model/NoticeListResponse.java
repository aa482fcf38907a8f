/*
 * Gson mapping of a reply whose msgData array is read straight into Notice objects, together with
 * its message ID.
 */
package cn.elreza.ko.tv.arena.model;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

public class NoticeListResponse {
    @SerializedName("msgID")
    public KOInteger msgId = new KOInteger();
    @SerializedName("msgData")
    public Notice[] notices;
}
