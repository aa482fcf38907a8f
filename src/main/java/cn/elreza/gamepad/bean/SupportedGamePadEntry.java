/*
 * A serializable entry describing a supported gamepad, read from JSON where "img" fills imgUrl and
 * "info" fills tips. validate is true only when all four strings are non-null, and empty strings
 * still pass.
 */
package cn.elreza.gamepad.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SupportedGamePadEntry implements Serializable {
    private static final long serialVersionUID = -170961748423540803L;
    @SerializedName("brand")
    public String brand;
    @SerializedName("img")
    public String imgUrl;
    @SerializedName("name")
    public String name;
    @SerializedName("info")
    public String tips;

    public boolean validate() {
        return this.brand != null && this.imgUrl != null && this.name != null && this.tips != null;
    }
}
