/*
 * Holds the avatar string read from the JSON key avatar, null when absent.
 */
package cn.elreza.ko.tv.data2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserAvatar implements Serializable {
    /**
     * User Avatar
     */
    @SerializedName(value = "avatar")
    public String avatar;
}
