package cn.elreza.ko.game.config;

import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.net.type.KOLong;

import com.google.gson.annotations.SerializedName;

/**
 * [游戏下载项信息项]
 */
public final class GameDownloadInfo {

    // [游戏下载地址]
    @SerializedName(value = "downloadURL")
    public String downloadUrl;

    // [游戏类型]
    @SerializedName(value = "gameType")
    public KOInteger gameType;

    // [是否强制升级]
    @SerializedName(value = "forceUpdate")
    public KOInteger forceUpdate;

    // [Zip包容量]
    @SerializedName(value = "zipSize")
    public KOLong zipSize;

    // [NativeLib信息]
    @SerializedName(value = "nativeLibs")
    public NativeLib[] nativeLibs;

}
