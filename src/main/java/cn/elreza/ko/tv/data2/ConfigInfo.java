/*
 * Plain mutable record with no SerializedName mapping, so Gson would bind it by the field names
 * themselves, and every int field starts at 0.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;

public class ConfigInfo {

    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(ConfigInfo.class);

    public String name;
    public String path;
    public String description;
    public int code;
    public int status;
    public int width;
    public int height;
    public int duration;
    public int level;
}
