/*
 * Maps numeric identifiers to service names and base URLs. getHostUrl rejects ids outside 1 to 4,
 * then picks one of four URL sets by the debug flag from Config: 2, 3 and 1 select test hosts and
 * any other value selects production hosts. Within each set, ids 1 to 4 map in the same order to
 * the user, open, pay and product hosts.
 */
package com.calvilio.callback;

import org.android.util.common.Config;

/**
 * 服务器地址
 */
public final class HostConfig {

    /**
     * Type 4 yields "wc4"; every other value, including zero and negatives, yields "wc3".
     */
    public static String getServiceName(int serviceType) {
        switch (serviceType) {
            case 4:
                return "wc4";
            default:
                return "wc3";
        }
    }

    public static String getHostUrl(int hostId) {
        String hostUrl;
        // Because of this guard the empty-string default branches below are never reached; for
        // example hostId 0 or 5 throws before any flag is read.
        if (hostId <= 0 || hostId > 4) {
            throw new RuntimeException("Unknown Host! hostID is out of host range");
        }
        // The flag is read again in each else-if, so a production run calls getDebugFLag three
        // times; for example flag 2 with hostId 3 returns the pay host of the second test set.
        if (Config.getDebugFLag() == 2) {//测试环境
            switch (hostId) {
                case 1:
                    hostUrl = "http://testuser2.service.example";
                    break;
                case 2:
                    hostUrl = "http://testopen2.service.example";
                    break;
                case 3:
                    hostUrl = "http://testpay2.service.example";
                    break;
                case 4:
                    hostUrl = "http://testproduct2.service.example";
                    break;
                default:
                    hostUrl = "";
                    break;
            }
        } else if (Config.getDebugFLag() == 3) {
            switch (hostId) {
                case 1:
                    hostUrl = "http://testuser3.service.example";
                    break;
                case 2:
                    hostUrl = "http://testopen3.service.example";
                    break;
                case 3:
                    hostUrl = "http://testpay3.service.example";
                    break;
                case 4:
                    hostUrl = "http://testproduct3.service.example";
                    break;
                default:
                    hostUrl = "";
                    break;
            }
        } else if (Config.getDebugFLag() == 1) {
            switch (hostId) {
                case 1:
                    hostUrl = "http://testuser.service.example";
                    break;
                case 2:
                    hostUrl = "http://testopen.service.example";
                    break;
                case 3:
                    hostUrl = "http://testpay.service.example";
                    break;
                case 4:
                    hostUrl = "http://testproduct.service.example";
                    break;
                default:
                    hostUrl = "";
                    break;
            }
        } else {//正式环境
            // Reached for any flag other than 1, 2 or 3, for example 0.
            switch (hostId) {
                case 1:
                    hostUrl = "http://user.service.example";
                    break;
                case 2:
                    hostUrl = "http://open.service.example";
                    break;
                case 3:
                    hostUrl = "http://pay.service.example";
                    break;
                case 4:
                    hostUrl = "http://product.service.example";
                    break;
                default:
                    hostUrl = "";
                    break;
            }
        }
        return hostUrl;
    }


}
