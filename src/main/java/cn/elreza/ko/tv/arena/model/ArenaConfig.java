/*
 * Gson-mapped, serializable arena settings made of a status number and a background string; status
 * starts as an empty KOInteger, which stays in place when the JSON has no status key.
 */
package cn.elreza.ko.tv.arena.model;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ArenaConfig implements Serializable {

    private static final Logger logger = Logger.getLogger(ArenaConfig.class);
    @SerializedName("status")
    public KOInteger status = new KOInteger();
    @SerializedName("background")
    public String background;
}
