package cn.elreza.ko.game.config;

import com.google.gson.annotations.SerializedName;

/**
 * [NativeLib信息]
 */
public final class NativeLib {

    // [ID]
    @SerializedName(value = "CID")
    public String cid;

    // [名字]
    @SerializedName(value = "name")
    public String name;

}
