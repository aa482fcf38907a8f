/*
 * Token request built with the configured open server, port 80 and the wc3 path; host is then set
 * to that open server explicitly.
 */
package cn.elreza.ko.bnet.request;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.ServerConfigsManager;

public class Wc3Request extends TokenRequest {
    private static final Logger logger = Logger.getLogger(Wc3Request.class);

    public Wc3Request(String actionName) {
        super(ServerConfigsManager.getServerConfigs().openServer, 80, "wc3", actionName);
        host = ServerConfigsManager.getServerConfigs().openServer;
    }

}
