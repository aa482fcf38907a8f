/*
 * Request for the currency services. Both constructors use port 80 and a service name from
 * HostConfig, and switch off JSON parameter bodies and parameter encryption.
 */
package com.calvilio.callback;

import cn.elreza.ko.net.KORequest;

public final class CalvilioRequest extends KORequest {

    public CalvilioRequest(int moduleId, int serviceId, String uri) {
        super(HostConfig.getHostUrl(moduleId), 80, HostConfig.getServiceName(serviceId), uri);
        buildRequestParams2Json = false;

        this.isParamRequireEncrypt = false;
    }

    public CalvilioRequest(String host, String uri) {
        // Takes the host as given and uses the name of service 3.
        super(host, 80, HostConfig.getServiceName(3), uri);

        buildRequestParams2Json = false;

        this.isParamRequireEncrypt = false;
    }

}
