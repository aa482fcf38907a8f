/*
 * Describes a game skin read from JSON, with numeric values held in KOInteger, KOFloat and KOLong
 * wrappers created at construction, so they are non-null even when their keys are missing.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.net.type.KOFloat;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.net.type.KOLong;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameSkinConfig implements Serializable {

    @SerializedName("id")
    public KOInteger id = new KOInteger();
    @SerializedName("type")
    public KOInteger type = new KOInteger();
    @SerializedName("position")
    public KOInteger position = new KOInteger();
    @SerializedName("rate")
    public KOFloat rate = new KOFloat();
    @SerializedName("bplusx")
    public KOInteger bPlusX = new KOInteger();
    @SerializedName("numofbutton")
    public KOInteger numOfButton = new KOInteger();
    @SerializedName("bg_img")
    public String bgImg;
    @SerializedName("top_img")
    public String topImg;
    @SerializedName("size")
    public KOLong size = new KOLong();
    @SerializedName("source_size")
    public KOLong sourceSize = new KOLong();
    /**
     * Unlike the other wrappers, playType starts from 1 instead of the no-argument default, so a
     * response that omits playtype leaves it at 1.
     */
    @SerializedName("playtype")
    public KOInteger playType = new KOInteger(1);
}
