/*
 * Wraps the JSON events array as ButtonEvent objects; the array stays null when the key is absent.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

public class EventConfig {

    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(EventConfig.class);

    @SerializedName("events")
    public ButtonEvent[] events;

}
