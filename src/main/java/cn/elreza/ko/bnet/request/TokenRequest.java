/*
 * Request that sends JSON-built, unencrypted parameters and adds the logged-in user's token and id
 * as GET parameters. Each constructor sets the two flags after calling its parent.
 */
package cn.elreza.ko.bnet.request;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.net.KORequest;

/**
 * 在KORequest基础上，增加Token。
 */
public class TokenRequest extends KORequest {

    public TokenRequest(String actionName) {
        // Delegates to the private constructor so the parent's (String, boolean) form is called
        // with true.
        this(actionName, (byte) 0);
        buildRequestParams2Json = true;
        isParamRequireEncrypt = false;
    }

    private TokenRequest(String actionName, byte tag) {
        super(actionName, true);
        buildRequestParams2Json = true;
        isParamRequireEncrypt = false;
    }

    public TokenRequest(String actionName, int port, String path) {
        super(actionName, port, path);
        buildRequestParams2Json = true;
        isParamRequireEncrypt = false;
    }

    public TokenRequest(String actionName, int port, String path, String pathName) {
        super(actionName, port, path, pathName);
        buildRequestParams2Json = true;
        isParamRequireEncrypt = false;
    }

    public TokenRequest(String actionName, String path, String pathName) {
        super(actionName, path, pathName);
        buildRequestParams2Json = true;
        isParamRequireEncrypt = false;
    }

    @Override
    public void initBuiltInParams() {
        // Runs the parent's built-in params first; the token and userID are read from
        // BnetUserManager.loadCachedAccount() on each call, so they reflect whichever account is
        // cached when params are built.
        super.initBuiltInParams();
        putAsGET("token", BnetUserManager.loadCachedAccount().getLoginUserToken());
        putAsGET("userID", BnetUserManager.loadCachedAccount().getLoginUserId());
    }
}
