/*
 * Holds one player's per-round scores, mapped by Gson from JSON keys such as userid, status and
 * scorea to scorec. Each field starts as a new KOInteger, so an absent key leaves a default value
 * rather than null.
 */
package cn.elreza.ko.bnet.model;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PlayerRoundScore implements Serializable {

    @SerializedName("userid")
    public KOInteger userId = new KOInteger();
    @SerializedName("status")
    public KOInteger status = new KOInteger();
    @SerializedName("scorea")
    public KOInteger scoreA = new KOInteger();
    @SerializedName("scoreb")
    public KOInteger scoreB = new KOInteger();
    @SerializedName("scorec")
    public KOInteger scoreC = new KOInteger();
    @SerializedName("ext0")
    public KOInteger ext0 = new KOInteger();

}
