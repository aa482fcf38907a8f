/*
 * Chains response callbacks: each event is forwarded to an optional wrapped callback of the same
 * kind, so a subclass can add its own handling on top of another callback's. Request errors are
 * logged before they are forwarded. Two static helpers turn numeric request error codes and server
 * response codes into log messages and return nothing.
 */
package com.calvilio.callback;

import android.content.Context;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KOResponseCallback;
import cn.elreza.ko.net.Response;

import org.android.util.common.LOG;

public abstract class DelegatingResponseCallback<T> implements KOResponseCallback<Response<T>> {

    private Logger logger = Logger.getLogger(DelegatingResponseCallback.class);


    /**
     * Next callback in the chain; it stays null when the no-arg constructor is used, and then
     * every event ends at this object.
     */
    private DelegatingResponseCallback<T> mWrappedCallaback;

    public DelegatingResponseCallback(DelegatingResponseCallback<T> wrappedCallaback) {
        mWrappedCallaback = wrappedCallaback;
    }

    public DelegatingResponseCallback() {

    }

    @Override
    public void beforeRequestStart() {
        if (mWrappedCallaback != null) {
            mWrappedCallaback.beforeRequestStart();
        }
    }

    @Override
    public void afterResponseEnd() {
        if (mWrappedCallaback != null) {
            mWrappedCallaback.afterResponseEnd();
        }
    }

    @Override
    public void onResponseFailure(Response<T> response) {
        new StringBuilder("onResponseFailure:").append(response.message);
        if (mWrappedCallaback != null) {
            mWrappedCallaback.onResponseFailure(response);
        }
    }


    /**
     * 传输失败
     *
     * @param errorCode
     * @param errorMessage
     */

    @Override
    public void onRequestError(int errorCode, String errorMessage) {
        // Logging comes before the null check, so the error is recorded even when no callback is
        // wrapped.
        logger.e("errorCode: " + errorCode + ", errorMessage: " + errorMessage);
        if (mWrappedCallaback != null) {
            mWrappedCallaback.onRequestError(errorCode, errorMessage);
        }
    }

    @Override
    public void onRequestCancelled() {
        if (mWrappedCallaback != null) {
            mWrappedCallaback.onRequestCancelled();
        }
    }

    @Override
    public void onLoading(long currentSize, long totalSize) {
        if (mWrappedCallaback != null) {
            mWrappedCallaback.onLoading(currentSize, totalSize);
        }
    }

    /**
     * 在请求服务端响应错误时对错误进行提示
     */
    public static void handleRequestError(Context context, int errorCode, String errorMessage) {
        String errorInfo = "";
        // Only -1 and -9 get their own text; -6 and -8 share the default message, so for example
        // -6 and -3 both log "Network request failed!".
        switch (errorCode) {
            case -1:
                errorInfo = "Network Not Available";
                break;
            case -8:
            case -6:
                errorInfo = "Network request failed!";
                break;
            case -9:
                errorInfo = "Request network time out, try again later!";
                break;
            default:
                errorInfo = "Network request failed!";
                break;
        }
        LOG.e(errorInfo);
    }

    /**
     * 服务端相应数据成功，但是返回判断转态为code，可相应判断错误
     */
    public static void handleResponseError(Context context, Response<?> response) {
        // Code 1 logs only when status is nonzero, 105 logs nothing, 110 logs a region message and
        // any other code logs a generic failure; for example code 1 with status 0 stays silent.
        switch (response.code) {
            case 1:
                if (response.status != 0) {
                    LOG.e("Server is busy,access to server data failed!(errorcode=" + response.code + ")");
                }
                break;
            case 105:
                break;
            case 110:
                LOG.e("Your country or region is unavailable for requesting these information.");
                break;
            default:
                LOG.e("Network request failed!");
                break;
        }
    }

}
