/*
 * Holds a product's brand, img, name and id read from JSON, all as strings, so id stays text; each
 * is null when its key is missing.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductInfo implements Serializable {

    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(ProductInfo.class);

    @SerializedName("brand")
    public String brand;
    @SerializedName("img")
    public String img;
    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public String id;
}
