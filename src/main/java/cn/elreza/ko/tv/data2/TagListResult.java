/*
 * Holds a tag page from JSON, a totalNumber count plus a VideoTag array in content; toString
 * serializes the whole object back to JSON with a new Gson.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagListResult implements Serializable {
    @SerializedName("totalNumber")
    public KOInteger totalNumber = new KOInteger();
    @SerializedName("content")
    public VideoTag[] content;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
