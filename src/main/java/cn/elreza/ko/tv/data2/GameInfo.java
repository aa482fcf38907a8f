/*
 * Describes a game entry from JSON: id starts as an empty KOInteger, while zh_name, en_name,
 * img_url and run_flat map to strings that stay null if missing; GameSearchResult carries an array
 * of these.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameInfo implements Serializable {
    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(GameInfo.class);

    @SerializedName("id")
    public KOInteger id = new KOInteger();
    @SerializedName("zh_name")
    public String zhName;
    @SerializedName("en_name")
    public String enName;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("run_flat")
    public String runFlat;
}
