/*
 * Describes a tab read from JSON, with id, level, type and position in KOInteger holders and
 * iconUrl and bgImg taken from icon_url and bgimg.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TabInfo implements Serializable {
    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(TabInfo.class);

    @SerializedName("id")
    public KOInteger id = new KOInteger();
    @SerializedName("name")
    public String name;
    @SerializedName("level")
    public KOInteger level = new KOInteger();
    @SerializedName("type")
    public KOInteger type = new KOInteger();
    @SerializedName("position")
    public KOInteger position = new KOInteger();
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("bgimg")
    public String bgImg;

    /**
     * selected has no SerializedName, so Gson maps it under its field name, and it starts false
     * until something sets it.
     */
    public boolean selected = false;
}
