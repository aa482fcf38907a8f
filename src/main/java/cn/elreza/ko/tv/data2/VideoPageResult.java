/*
 * Holds a page of videos from JSON: totalNumber is a KOInteger count created at construction, and
 * content is the VideoInfo array, null when absent.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoPageResult implements Serializable {

    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(VideoPageResult.class);

    @SerializedName("totalNumber")
    public KOInteger totalNumber = new KOInteger();
    @SerializedName("content")
    public VideoInfo[] content;
}
