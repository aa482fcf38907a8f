/*
 * Collects report fields as strings, each bound by Gson to a snake_case or lowercase key such as
 * game_id, type_id or extend_2, so ids, version, time and date travel as text and must be
 * formatted before they are set. A default Gson instance leaves null fields out when it serializes
 * this object.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

public class ReportParams {
    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(ReportParams.class);

    @SerializedName(value = "game_id")
    public String gameId;
    @SerializedName(value = "user_id")
    public String userId;
    @SerializedName(value = "group_id")
    public String groupId;
    @SerializedName(value = "type_id")
    public String typeId;
    @SerializedName(value = "lang_id")
    public String langId;
    @SerializedName(value = "product_id")
    public String productId;
    @SerializedName(value = "channel")
    public String channel;
    @SerializedName(value = "mac")
    public String mac;
    @SerializedName(value = "version")
    public String version;
    @SerializedName(value = "time")
    public String time;
    @SerializedName(value = "date")
    public String date;
    @SerializedName(value = "extend_2")
    public String extend2;
    @SerializedName(value = "other_id")
    public String otherId;
}
