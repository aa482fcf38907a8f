/*
 * Describes one video from JSON, with text fields such as videoID and videoURL, counts and times
 * in KOInteger and KOLong holders, and a liked flag. equals treats two entries as the same video
 * when videoId matches, and toString renders the object as JSON through a new Gson.
 */
package cn.elreza.ko.tv.data2;

import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.net.type.KOLong;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoInfo implements Serializable {

    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(VideoInfo.class);

    @SerializedName("videoID")
    public String videoId;
    @SerializedName("videoTitle")
    public String videoTitle;
    @SerializedName("videoURL")
    public String videoUrl;
    @SerializedName("videoCover")
    public String videoCover;
    @SerializedName("playTimes")
    public KOInteger playTimes = new KOInteger();
    @SerializedName("inputTime")
    public KOLong inputTime = new KOLong();
    @SerializedName("video_type")
    public KOInteger videoType = new KOInteger();
    /**
     * liked is a primitive boolean, so it reads false when the key is absent.
     */
    @SerializedName("liked")
    public boolean liked;
    @SerializedName("likes")
    public KOInteger likes = new KOInteger();
    @SerializedName("userID")
    public KOInteger userId = new KOInteger();
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("nickname")
    public String nickname;

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof VideoInfo) {
            VideoInfo tmp = (VideoInfo) o;
            // Only a non-empty videoId on this side can produce a match; when it is null or empty
            // or the ids differ, the result comes from super.equals, which here is Object
            // identity.
            if (!TextUtils.isEmpty(videoId) && videoId.equals(tmp.videoId)) {
                return true;
            }
        }
        return super.equals(o);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
