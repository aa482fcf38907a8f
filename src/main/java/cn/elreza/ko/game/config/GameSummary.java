/*
 * Gson target for a game summary from the server, mapping JSON keys through @SerializedName onto
 * plain strings and KOInteger wrappers. There are no methods, so callers read the public fields
 * directly.
 */
package cn.elreza.ko.game.config;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

/**
 * Every wrapper field except fileSize starts with a fresh KOInteger, so a key missing from the
 * JSON still leaves an object in place; fileSize stays null when its key is absent.
 */
public class GameSummary {
    /**
     * LOG class instance.
     */
    private static final Logger LOG = Logger.getLogger(GameSummary.class);

    // [游戏id]
    @SerializedName(value = "gameID")
    public KOInteger gameId = new KOInteger();

    // [游戏名]
    @SerializedName(value = "gameName")
    public String gameName;

    // [游戏英文名称]
    @SerializedName(value = "gameNameEn")
    public String gameNameEn;

    // [控制器个数]
    @SerializedName(value = "controllers")
    private KOInteger controllers = new KOInteger();

    // [游戏APP版本]
    @SerializedName(value = "appVersion")
    private KOInteger appVersion = new KOInteger();

    // [服务]
    @SerializedName(value = "service")
    private KOInteger service = new KOInteger();

    // [文件大小]
    @SerializedName(value = "fileSize")
    public KOInteger fileSize;

    // [文件下载地址]
    @SerializedName(value = "fileURL")
    public String fileUrl;

    // [文件CID]
    @SerializedName(value = "fileCID")
    public String fileCid;

    // [最大玩家数]
    @SerializedName(value = "maxPlayer")
    private KOInteger maxPlayer = new KOInteger();

    // [游戏类型]
    @SerializedName(value = "gameType")
    public KOInteger gameType = new KOInteger();

    // [类型]
    @SerializedName(value = "type")
    public KOInteger type = new KOInteger();

    // [游戏图标地址]
    @SerializedName(value = "icon")
    public String icon;

    // [游戏描述]
    @SerializedName(value = "description")
    public String description;

    // [标签]
    @SerializedName(value = "tag")
    public String tag;

    // [文件名]
    @SerializedName(value = "fileName")
    public String fileName;

    // [版本号]
    @SerializedName(value = "versionCode")
    public KOInteger versionCode = new KOInteger();

    // [版本名]
    @SerializedName(value = "versionName")
    public String versionName;

    // [安装包名]
    @SerializedName(value = "packageName")
    public String packageName;
}
