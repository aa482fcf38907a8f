/*
 * Gson-mapped, serializable notice payload that adds a mainNotices array to the fields GameImages
 * already maps.
 */
package cn.elreza.ko.tv.arena.model;

import cn.elreza.ko.tv.data2.GameImages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class MainNoticeData extends GameImages implements Serializable {
    @SerializedName("mainNotices")
    public Notice[] mainNotices;
}
