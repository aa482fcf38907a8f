package com.baidu.platformsdk.pay;

/**
 * Stand-in for the Baidu platform SDK's logged-in user.
 */
public class BDUser {
    private final String userName;
    private final String oauthUid;

    BDUser(String userName, String oauthUid) {
        this.userName = userName;
        this.oauthUid = oauthUid;
    }

    public String getUserName() {
        return userName;
    }

    public String getOAuthUid() {
        return oauthUid;
    }
}
