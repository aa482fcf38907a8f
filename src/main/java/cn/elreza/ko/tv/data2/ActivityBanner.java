/*
 * Carries one banner record mapped by Gson from the JSON keys icon_url, start and end; start and
 * end begin as empty KOLong objects, so they stay non-null when a response omits those keys.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOLong;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActivityBanner implements Serializable {
    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(ActivityBanner.class);

    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("start")
    public KOLong start = new KOLong();
    @SerializedName("end")
    public KOLong end = new KOLong();
}
