/*
 * Gson mapping of a history payload; historyNum has no initializer, so it stays null when the JSON
 * lacks it.
 */
package cn.elreza.ko.tv.arena.model;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

public final class HistoryData {
    @SerializedName("historyNum")
    public KOInteger historyNum;
}
