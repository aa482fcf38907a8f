package cn.elreza.ko.net;

/**
 * Callback of a {@link KORequestWorker} request. A request ends with onResponseSucceed (status 0),
 * onResponseFailure (other status) or onRequestError (negative error code of KORequestWorker),
 * followed by afterResponseEnd.
 */
public interface KOResponseCallback<T> {

    void beforeRequestStart();

    void afterResponseEnd();

    void onLoading(long count, long current);

    void onRequestCancelled();

    void onRequestError(int errorCode, String errorMessage);

    void onResponseFailure(T response);

    void onResponseSucceed(T response);
}
