/*
 * Holds the update-check response, mapped from JSON by Gson through the SerializedName keys.
 * UpdateChecker stores it with SharedPreferenceUtils.setObject and reads it back. localPath has no
 * JSON key; startDownload fills it with the downloaded file's path.
 */
package cn.elreza.ko.support.update;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 版本升级控制信息
 */
public class UpdateInfo implements Serializable {

    /** 更新版本更新消息 */
    @SerializedName("message")
    public String message;

    /** 更新地址 */
    @SerializedName("latest_url")
    String url;

    /** 更新版本名称 */
    @SerializedName("latest_vername")
    public String versionName;

    /** 更新版本码 */
    @SerializedName("latest_vercode")
    KOInteger versionCode = new KOInteger();

    /**
     * The KOInteger fields are created here, so a response without the key still has a value to
     * call getValue on.
     */
    @SerializedName("type")
    public KOInteger updateType = new KOInteger();

    /**
     * Number of days saveResponse adds to the next-check time; values of 0 or less add nothing.
     */
    @SerializedName("delay_day")
    KOInteger delayDays = new KOInteger();

    @SerializedName("cid")
    public String categoryId;

    /** 下载文件本地path */
    public String localPath;
}
