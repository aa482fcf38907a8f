/*
 * Gson mapping of a reply whose msgData array is read into RoundResult entries, alongside the
 * reply's message ID.
 */
package cn.elreza.ko.tv.arena.model;

import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

public class BattleInfoResponse {
    @SerializedName("msgID")
    public KOInteger msgId = new KOInteger();
    @SerializedName("msgData")
    public RoundResult battleInfos[];
}
