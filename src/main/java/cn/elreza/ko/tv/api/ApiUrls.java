package cn.elreza.ko.tv.api;

import cn.elreza.ko.net.ServerConfigsManager;

/**
 * Server addresses by API number. 31: event statistics records (a JSON array under "data"),
 * sent to the open statistics server's event report.
 */
public final class ApiUrls {

    public static String getUrl(int api) {
        switch (api) {
            case 31:
                return ServerConfigsManager.getServerConfigs().openStatServer + "/wc4/eventStatReport.do";
            default:
                throw new IllegalArgumentException("unknown api " + api);
        }
    }
}
