/*
 * Holds the built-in string parameters of a report event as plain public fields, with no logic of
 * its own.
 */
package cn.elreza.ko.report;

/**
 * 统计内建参数: 每个 ReportEvent 创建时带上这些值(见 ReportEvent.setBuiltinParams).
 */
public class ReportData {
    public String channel;
    public String device;
    public String flag;
    public String platform;
    public String remark;
    public String extra;
    public String version;
    public String innerId;
    public String engine;
    public String productName;
}
