/*
 * Request with form-style, unencrypted parameters, either aimed at the configured open server on
 * port 80 under wc3 or built from an action name alone, plus a static helper that assembles URL
 * strings.
 */
package cn.elreza.ko.bnet.request;

import android.text.TextUtils;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.ServerConfigsManager;

/**
 * 与服务器端交互的数据实体(网络请求)封装.
 */
public class UrlRequest extends KORequest {

    private static final Logger logger = Logger.getLogger(UrlRequest.class);


    public UrlRequest(String actionName) {
        super(ServerConfigsManager.getServerConfigs().openServer, 80, "wc3", actionName);
        host = ServerConfigsManager.getServerConfigs().openServer;
        buildRequestParams2Json = false;
        isParamRequireEncrypt = false;
    }

    public UrlRequest(String actionName, byte type) {
        super(actionName, false);
        buildRequestParams2Json = false;
        isParamRequireEncrypt = false;
    }

    public static final String buildUrl(String host, String path, String pathName, String action) {
        StringBuffer url = new StringBuffer();
        String HTTP = "http://";
        if (!host.startsWith(HTTP) && !host.startsWith("https://")) {
            url.append(HTTP);
        }
        url.append(host);
        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith("/")) {
                url.append("/");
            }
            url.append(path);
        }
        if (!TextUtils.isEmpty(pathName)) {
            if (!pathName.startsWith("/")) {
                url.append("/");
            }
            url.append(pathName);
        }
        if (!TextUtils.isEmpty(action)) {
            url.append("?act=").append(action);
        }
        return url.toString();
    }

}
