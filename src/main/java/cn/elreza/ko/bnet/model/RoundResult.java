/*
 * Result of one round: its id, three scores and the players' stats as an array of PlayerStats.
 */
package cn.elreza.ko.bnet.model;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoundResult implements Serializable {

    @SerializedName("roundid")
    public KOInteger roundId;
    @SerializedName("a")
    public KOInteger scoreA;
    @SerializedName("b")
    public KOInteger scoreB;
    @SerializedName("c")
    public KOInteger scoreC;
    @SerializedName("userlist")
    public PlayerStats[] userList;



    @Override
    public String toString() {
        // Each %s uses the KOInteger's toString, and a field left null by missing JSON prints as
        // null.
        return String.format("roundId:%s, scoreA:%s, scoreB:%s, scoreC:%s", roundId, scoreA, scoreB, scoreC);
    }

}
