/*
 * Holds one player's JSON record, with userID, status and userRole in KOInteger holders created up
 * front and roleName and userName as strings left null when missing.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerEntry implements Serializable {


    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(PlayerEntry.class);

    @SerializedName("userID")
    public KOInteger userId = new KOInteger();
    @SerializedName("status")
    public KOInteger status = new KOInteger();
    @SerializedName("roleName")
    public String roleName;
    @SerializedName("userName")
    public String userName;
    @SerializedName("userRole")
    public KOInteger userRole = new KOInteger();

    @Override
    public String toString() {
        // The text starts with AgoraPlayerEntry rather than the class name; the two strings are
        // wrapped in single quotes, and the KOInteger fields are joined through their own toString
        // by string concatenation.
        return "AgoraPlayerEntry{" +
                "roleName='" + roleName + '\'' +
                ", status=" + status +
                ", userID=" + userId +
                ", userName='" + userName + '\'' +
                ", userRole=" + userRole +
                '}';
    }
}
