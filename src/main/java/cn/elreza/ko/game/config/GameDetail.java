/*
 * Gson maps the server's game-detail JSON onto these fields through the @SerializedName keys, and
 * toGameInfo copies a subset into a new GameInfo, unwrapping KOInteger and KOLong values with
 * getValue. The slide string is split on semicolons into screenshots, descriptionEn becomes the
 * GameInfo tags, and packageName fills both packageName and fileName, so
 * GameInfo.getDownloadFileName falls back to the package name.
 */
package cn.elreza.ko.game.config;

import android.text.TextUtils;

import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.net.type.KOLong;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper fields start as fresh KOInteger or KOLong objects, so a key missing from the JSON still
 * leaves an object for toGameInfo to call getValue on.
 */
public class GameDetail {
    // [游戏ID]
    @SerializedName(value = "gameID")
    public KOInteger gameId = new KOInteger();

    // [游戏名]
    @SerializedName(value = "gameName")
    public String gameName;

    // [游戏英文名称]
    @SerializedName(value = "gameNameEn")
    public String gameNameEn;

    // [描述]
    @SerializedName(value = "description")
    public String description;

    // [文件下载地址]
    @SerializedName(value = "fileURL")
    public String fileUrl;

    // [游戏图标地址]
    @SerializedName(value = "icon")
    public String icon;

    // [手机桌面图标]
    @SerializedName(value = "gameIcon")
    public String gameIcon;

    // [游戏攻略地址]
    @SerializedName(value = "guideUrl")
    public String guideUrl;

    // [截图]
    @SerializedName(value = "slide")
    public String slide;

    // [英文描述]
    @SerializedName(value = "descriptionEn")
    public String descriptionEn;

    // [类型]
    @SerializedName(value = "type")
    public KOInteger type = new KOInteger();

    // [包名]
    @SerializedName(value = "packageName")
    public String packageName;

    // 该游戏是否有排名
    @SerializedName("hasTopList")
    public KOInteger hasTopList = new KOInteger();

    @SerializedName("gameVersionCode")
    public KOInteger gameVersionCode = new KOInteger();

    // 是否强制更新
    @SerializedName("updateForce")
    private KOInteger updateForce = new KOInteger();

    // 多少天自动提示更新
    @SerializedName("updateDay")
    private KOInteger updateDay = new KOInteger();

    @SerializedName("gameType")
    public KOInteger gameType = new KOInteger();

    @SerializedName(value = "playType")
    public KOInteger playType = new KOInteger();

    @SerializedName(value = "fileSize")
    private KOLong fileSize = new KOLong();

    // 是否有趣
    @SerializedName("interesting")
    public KOInteger interesting = new KOInteger();

    /**
     * Filled by toGameInfo from slide; when slide is empty it keeps its earlier value, which is
     * null before the first split.
     */
    private String[] slides;

    /**
     * 转换为GameInfo实例
     */
    public final GameInfo toGameInfo() {
        GameInfo gameInfo = new GameInfo();

        gameInfo.name = this.gameName;
        gameInfo.id = this.gameId.getValue();
        gameInfo.iconUrl = this.icon;
        gameInfo.deskIcon = this.gameIcon;
        gameInfo.fileUrl = this.fileUrl;
        gameInfo.nameEn = this.gameNameEn;
        gameInfo.type = this.type.getValue();
        if (!TextUtils.isEmpty(this.slide)) {
            // A value such as "a.png;b.png" becomes a two-element array.
            this.slides = this.slide.split(";");
        }
        // The same array is handed to the GameInfo, not a copy, so both objects share it.
        gameInfo.screenshots = this.slides;
        gameInfo.description = this.description;
        gameInfo.fileSize = this.fileSize.getValue();
        gameInfo.tags = this.descriptionEn;
        gameInfo.guideUrl = this.guideUrl;
        gameInfo.lastUpdate = fileSize.getValue();
        gameInfo.playType = playType.getValue();
        gameInfo.packageName = packageName;
        gameInfo.fileName = packageName;

        return gameInfo;
    }

}
