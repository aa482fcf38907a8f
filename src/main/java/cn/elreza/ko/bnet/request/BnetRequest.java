/*
 * Request type whose one-argument constructor targets the configured open server under the wc3
 * path with the given action.
 */
package cn.elreza.ko.bnet.request;

import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.ServerConfigsManager;

/**
 * 对战网请求：默认发往开放服务器的wc3路径。
 */
public class BnetRequest extends KORequest {

    public BnetRequest(String actionName) {
        this(ServerConfigsManager.getServerConfigs().openServer, "wc3", actionName);
    }

    public BnetRequest(String host, String path, String actionName) {
        super(host, path, actionName);
    }
}
