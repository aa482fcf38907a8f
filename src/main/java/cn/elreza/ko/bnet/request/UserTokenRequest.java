/*
 * Token request addressed by action, path and path name, inheriting JSON params and the token and
 * userID parameters.
 */
package cn.elreza.ko.bnet.request;

import cn.elreza.ko.log.Logger;

/**
 * 用户Token类API请求封装
 */
public final class UserTokenRequest extends TokenRequest {
    private static final Logger logger = Logger.getLogger(Wc3Request.class);

    public UserTokenRequest(String actionName, String path, String pathName) {
        super(actionName, path, pathName);
    }

}
