/*
 * Holds three strings read from the JSON keys img, name and info, each null when its key is
 * missing.
 */
package cn.elreza.ko.tv.data2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameIntro implements Serializable {
    @SerializedName("img")
    public String img;
    @SerializedName("name")
    public String name;
    @SerializedName("info")
    public String info;
}
