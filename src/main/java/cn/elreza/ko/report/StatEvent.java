/*
 * Collects an event id, a label and custom key-value extras; StatReporter.reportEvent turns it
 * into a ReportEvent with the same values.
 */
package cn.elreza.ko.report;

import java.util.HashMap;

/**
 * 简单统计事件: action 为事件ID, label 为事件数据, extras 为自定义参数.
 */
public class StatEvent {
    String action;
    String label;
    /**
     * A second put for the same key replaces the first.
     */
    final HashMap<String, String> extras = new HashMap<String, String>();

    public void setAction(String action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }
}
