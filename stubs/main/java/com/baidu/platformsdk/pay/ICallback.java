package com.baidu.platformsdk.pay;

/**
 * Stand-in for the Baidu platform SDK's result callback (errno 0 = success).
 */
public interface ICallback<T> {
    void onCallback(int errno, String msg, T result);
}
