/*
 * Base response callback that logs errors and passes each lifecycle event on to an optional
 * wrapped callback of the same type, so callbacks can be chained. A subclass that overrides a
 * handler calls super to keep the chain going. The static helpers turn request error codes and
 * failed responses into toast messages, and subclasses such as the server config callback call
 * them directly.
 */
package cn.elreza.ko.net;

import android.content.Context;

import cn.elreza.ko.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ToastUtils;

public abstract class SimpleRequestCallback<T> implements KOResponseCallback<Response<T>> {

    private static Logger LOG = Logger.getLogger(SimpleRequestCallback.class);

    /**
     * Next callback in the chain; null ends forwarding, as with the no-argument constructor.
     */
    private SimpleRequestCallback<T> mWrappedCallaback;

    public SimpleRequestCallback() {
    }

    public SimpleRequestCallback(SimpleRequestCallback<T> wrappedCallaback) {
        mWrappedCallaback = wrappedCallaback;
    }

    /**
     * Only NO_NETWORK and REQ_TIME_OUT get their own messages; URL_NOT_FOUND, HOST_ERROR and any
     * other code show the generic request-failed text with the code filled in.
     */
    public static void handleRequestError(Context context, int errorCode, String errorMessage) {
        switch (errorCode) {
            case KORequestWorker.URL_NOT_FOUND:
                ToastUtils.showToast(context, R.string.ko_network_req_failed,
                        new Object[]{String.valueOf(errorCode)});
                break;
            case KORequestWorker.NO_NETWORK:
                ToastUtils.showToast(context, R.string.ko_network_not_available);
                break;
            case KORequestWorker.REQ_TIME_OUT:
                ToastUtils.showToast(context, R.string.ko_network_req_time_out);
                break;
            case KORequestWorker.HOST_ERROR:
                ToastUtils.showToast(context, R.string.ko_network_req_failed,
                        new Object[]{String.valueOf(errorCode)});
                break;
            default:
                ToastUtils.showToast(context, R.string.ko_network_req_failed,
                        new Object[]{String.valueOf(errorCode)});
                break;
        }
    }

    /**
     * RESULT_NO_DATA shows nothing, RESULT_FAILED shows the server-busy text only when status is
     * not 0, and any other code shows request-failed with the response code.
     */
    public static void handleResponseError(Context context, Response<?> response) {
        switch (response.code) {
            case Response.RESULT_NO_DATA:
                break;
            case Response.RESULT_REGION_COUNTRY_UNAVAILABLE:
                ToastUtils.showToast(context, R.string.ko_network_resp_error_region_country_unavailable);
                break;
            case Response.RESULT_FAILED:
                if (response.status != 0) {
                    ToastUtils.showToast(context, R.string.ko_server_busy,
                            new Object[]{String.valueOf(response.code)});
                }
                break;
            default:
                ToastUtils.showToast(context, R.string.ko_network_req_failed,
                        new Object[]{String.valueOf(response.code)});
                break;
        }
    }

    /**
     * These lifecycle handlers only forward; with no wrapped callback they do nothing.
     */
    @Override
    public void afterResponseEnd() {
        if (mWrappedCallaback != null) {
            mWrappedCallaback.afterResponseEnd();
        }
    }

    @Override
    public void beforeRequestStart() {
        if (mWrappedCallaback != null) {
            mWrappedCallaback.beforeRequestStart();
        }
    }

    @Override
    public void onLoading(long count, long current) {
        if (mWrappedCallaback != null) {
            mWrappedCallaback.onLoading(count, current);
        }
    }

    @Override
    public void onRequestCancelled() {
        if (mWrappedCallaback != null) {
            mWrappedCallaback.onRequestCancelled();
        }
    }

    /**
     * The error is logged here before forwarding, so an overriding handler that calls super gets
     * the log line too.
     */
    @Override
    public void onRequestError(int errorCode, String errorMessage) {
        LOG.e("errorCode: " + errorCode + ", errorMessage: " + errorMessage);
        if (mWrappedCallaback != null) {
            mWrappedCallaback.onRequestError(errorCode, errorMessage);
        }
    }

    @Override
    public void onResponseFailure(Response<T> response) {
         StringBuilder sb = new StringBuilder("onResponseFailure:") ;
         sb.append(response.message);
        if (mWrappedCallaback != null) {
            mWrappedCallaback.onResponseFailure(response);
        }
    }
}
