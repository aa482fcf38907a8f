/*
 * A token request sent to the configured video server. The port comes from a static field on
 * ServerConfig, and a fixed "wc4" argument is passed ahead of the caller's path.
 */
package cn.elreza.ko.tv.request;

import cn.elreza.ko.bnet.request.TokenRequest;
import cn.elreza.ko.net.ServerConfigsManager;

public final class VideoServerRequest extends TokenRequest {

    public VideoServerRequest(String path) {
        super(ServerConfigsManager.getServerConfigs().videoServer, ServerConfigsManager.ServerConfig.apiPort, "wc4", path);
    }
}
