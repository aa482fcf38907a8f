package cn.elreza.ko.support.event;

import java.util.Map;

/**
 * 统计事件类型
 */
public final class EventData {

    // 统计事件名称
    public String eventName;

    // 统计事件参数
    public Map<String, String> eventParams;

}
