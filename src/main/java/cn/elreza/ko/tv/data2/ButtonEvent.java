/*
 * Describes one button event read from JSON, where eventID and commandID fill KOInteger holders
 * created up front, while background and text stay null when absent; EventConfig holds an array of
 * these.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

public class ButtonEvent {
    /**
     * Debug Logger
     */
    private static final Logger logger = Logger.getLogger(ButtonEvent.class);

    @SerializedName("eventID")
    public KOInteger eventId = new KOInteger();
    @SerializedName("commandID")
    public KOInteger commandId = new KOInteger();
    @SerializedName("background")
    public String background;
    @SerializedName("text")
    public String text;
}
