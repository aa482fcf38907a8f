/*
 * Holds one KOInteger read from the weixin JSON key; it is created at construction, so it is
 * non-null even when the key is missing.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareChannels implements Serializable {
    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(ShareChannels.class);

    @SerializedName("weixin")
    public KOInteger weixin = new KOInteger();
}
