/*
 * Describes a lobby server from JSON: groupNum, lobbyPort and maxPlayer are KOInteger holders
 * created at construction, and the lobbyIP key maps to the lobbyIp string.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PspServerEntry implements Serializable {
    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(PspServerEntry.class);

    /**
     * 共有的roomid 数量
     */
    @SerializedName("groupNum")
    public KOInteger groupNum = new KOInteger();
    /**
     * ip
     */
    @SerializedName("lobbyIP")
    public String lobbyIp;
    @SerializedName("lobbyPort")
    public KOInteger lobbyPort = new KOInteger();
    /**
     * 每个room的总人数
     */
    @SerializedName("maxPlayer")
    public KOInteger maxPlayer = new KOInteger();

    @Override
    public String toString() {
        // Every field, the KOInteger ones included, is wrapped in single quotes here, so the port
        // appears quoted as rendered by KOInteger's toString.
        return "PspServerEntry{" +
                "groupNum='" + groupNum + '\'' +
                ", lobbyIP='" + lobbyIp + '\'' +
                ", lobbyPort='" + lobbyPort + '\'' +
                ", maxPlayer='" + maxPlayer + '\'' +
                '}';
    }
}
