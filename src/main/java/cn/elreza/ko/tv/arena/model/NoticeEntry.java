/*
 * Serializable notice record that Gson fills from JSON and that both notice dialog fragments carry
 * through their argument Bundle under the key NoticeEntry, so every field must stay Serializable.
 */
package cn.elreza.ko.tv.arena.model;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoticeEntry implements Serializable{
    @SerializedName("plainText")
    public String plainText;
    @SerializedName("title")
    public String title;
    @SerializedName("imagesUrl")
    public String imagesUrl;
    @SerializedName("startTime")
    public String startTime;
    /**
     * Gson sets these private fields by reflection; this class offers no accessor for msgType or
     * cmdType.
     */
    @SerializedName("msgType")
    private KOInteger msgType = new KOInteger();
    @SerializedName("msgID")
    public KOInteger msgId = new KOInteger();
    @SerializedName("cmdType")
    private KOInteger cmdType = new KOInteger();

}
