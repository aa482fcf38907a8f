package com.baidu.platformsdk.pay;

/**
 * Stand-in for the Baidu platform SDK's app identity.
 */
public class BDApp {
    int appId;
    String appKey;

    public void setAppID(int appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
