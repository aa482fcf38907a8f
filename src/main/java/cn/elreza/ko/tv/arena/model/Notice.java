/*
 * Serializable Gson mapping of one notice with its text, image URL, position and type; link and
 * content have no @SerializedName, so Gson matches them by their own field names.
 */
package cn.elreza.ko.tv.arena.model;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Notice implements Serializable {
    @SerializedName("description")
    public String description;
    @SerializedName("imageURL")
    public String imageUrl;
    @SerializedName("position")
    public KOInteger position = new KOInteger();
    @SerializedName("type")
    public KOInteger type = new KOInteger();
    public String link;
    public String content;
}
