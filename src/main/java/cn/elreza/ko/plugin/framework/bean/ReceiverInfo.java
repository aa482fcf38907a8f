/*
 * Maps each receiver class name to its plugin package, keeping insertion order when iterated.
 */
package cn.elreza.ko.plugin.framework.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个广播 action 对应的插件接收器：接收器类名 -> 插件包名
 */
public class ReceiverInfo {
    public Map<String, String> packageByClass = new LinkedHashMap<String, String>();
}
