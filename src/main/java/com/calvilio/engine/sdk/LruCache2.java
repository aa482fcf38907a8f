/*
 * Callback that receives one fetched user, or an error code and message.
 */
package com.calvilio.engine.sdk;

public interface LruCache2<T> {
    void onSuccess(T detail);

    void onFail(int errorCode, String errorMsg);
}
