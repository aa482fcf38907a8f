/*
 * Builds KORequest instances either from the shared server settings' API host, port and URL prefix
 * plus a path, or from values the caller passes.
 */
package cn.elreza.ko.tv.request;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.ServerConfigsManager;

public class ApiRequest extends KORequest {
    private static final Logger LOG = Logger.getLogger(ApiRequest.class);

    /**
     * Reads the server settings once for each field, at construction time.
     */
    public ApiRequest(String path) {
        super(ServerConfigsManager.getServerConfigs().apiHost,
                ServerConfigsManager.getServerConfigs().apiPort,
                ServerConfigsManager.getServerConfigs().apiUrlPrefix,
                path);
    }

    /**
     * Passes the path with false to a different KORequest constructor, skipping the configured API
     * host.
     */
    public ApiRequest(String path, byte b) {
        super(path, false);
    }

    public ApiRequest(String host, String path, String params) {
        super(host, path, params);
    }
}
