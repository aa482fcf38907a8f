/*
 * Holds one page of game search results from JSON: total and start are KOInteger holders present
 * from construction, skeyword maps to searchKeyword, and games_list becomes a GameInfo array that
 * stays null when absent.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameSearchResult implements Serializable {

    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(GameSearchResult.class);
    @SerializedName("total")
    public KOInteger total = new KOInteger();
    @SerializedName("start")
    public KOInteger start = new KOInteger();
    @SerializedName("skeyword")
    public String searchKeyword;
    @SerializedName("games_list")
    public GameInfo[] gamesList;
}
