/*
 * A ReportEvent with an optional target URL; extras are stored as ordinary params.
 */
package cn.elreza.ko.stats;

import cn.elreza.ko.report.ReportEvent;

/**
 * 统计事件(ReportEvent 的另一形式): 可指定上报地址, extra 参数与普通参数一样提交.
 */
public class StatsEvent extends ReportEvent {

    /**
     * Null sends the event through the batched queue.
     */
    String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public void putExtra(String key, String value) {
        putParam(key, value);
    }
}
