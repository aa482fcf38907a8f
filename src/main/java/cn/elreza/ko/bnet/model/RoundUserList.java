/*
 * Wraps the JSON userlist array of PlayerStats; the field stays null when the key is absent.
 */
package cn.elreza.ko.bnet.model;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoundUserList implements Serializable {

    private static final Logger logger = Logger.getLogger(RoundUserList.class);

    @SerializedName("userlist")
    public PlayerStats[] userList;

}
