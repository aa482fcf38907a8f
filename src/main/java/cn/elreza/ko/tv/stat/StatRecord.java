package cn.elreza.ko.tv.stat;

/**
 * One event statistics record, sent as JSON (field names are the keys).
 */
public class StatRecord {
    public String eventId;
    public String userId;
    public String eventType;
    public String eventValue;
    public String language;
    public String appType;
    public String channel;
    public String udid;
    public String versionCode;
    public String time;
}
