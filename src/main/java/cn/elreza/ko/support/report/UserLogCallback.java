/*
 * Handles the login report response by letting the base class act first and then logging errors
 * and failures through Analytics' logger. A success is ignored.
 */
package cn.elreza.ko.support.report;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

final class UserLogCallback extends SimpleRequestCallback<Void> {

    @Override
    public final void onRequestError(int errorCode, String message) {
        super.onRequestError(errorCode, message);
        Analytics.logger.ee("ReportUserLog onRequestError: %s, %s", errorCode, message);
    }

    @Override
    public final void onResponseFailure(Response<Void> data) {
        super.onResponseFailure(data);
        // A null response is logged with an empty message.
        Analytics.logger.ee("ReportUserLog failure: %s", (data != null ? data.message : ""));
    }

    @Override
    public final void onResponseSucceed(Response<Void> data) {
    }

}
