/*
 * Gson-mapped message record; each @SerializedName fixes the JSON key, so a field can be renamed
 * without changing parsing.
 */
package cn.elreza.emulator.download;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

public class Message2 {

    private static final Logger LOG = Logger.getLogger(Message2.class);

    @SerializedName("msgType")
    public String msgType;

    @SerializedName("userID")
    public int userID;

    @SerializedName("text")
    public String text;

    @SerializedName("url")
    public String url;
}
