/*
 * Gson mapping of a reply that pairs a message ID with a HistoryData payload read from msgData.
 */
package cn.elreza.ko.tv.arena.model;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

public class HistoryResponse {
    @SerializedName("msgID")
    public KOInteger msgId = new KOInteger();
    @SerializedName("msgData")
    public HistoryData data;
}
