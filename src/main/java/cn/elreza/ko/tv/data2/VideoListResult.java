/*
 * Wraps the content JSON array as VideoInfo objects; the array stays null when the key is missing.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoListResult implements Serializable {

    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(VideoListResult.class);
    @SerializedName("content")
    public VideoInfo[] content;
}
