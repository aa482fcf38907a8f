/*
 * Request callback for a feedback report that holds its activity only through a WeakReference, so
 * a pending request does not keep the screen alive. Cancellation, transport errors and failed
 * responses first run the SimpleRequestCallback default and are then logged with the message or
 * response code; a successful response is only logged.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

import java.lang.ref.WeakReference;

final class FeedbackReportCallback extends SimpleRequestCallback {
    private WeakReference<SettingFeedbackActivity> activityRef;

    public FeedbackReportCallback(SettingFeedbackActivity settingFeedbackActivity) {
        this.activityRef = new WeakReference<>(settingFeedbackActivity);
    }

    public final void onRequestCancelled() {
        super.onRequestCancelled();
        SettingFeedbackActivity.logger.r("[Feedback report] onRequestCancelled()");
    }

    public final void onRequestError(int i, String str) {
        super.onRequestError(i, str);
        SettingFeedbackActivity.logger.r("[Feedback report] onRequestError() msg=" + str);
    }

    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        SettingFeedbackActivity.logger.r("[Feedback report] onResponseFailure() code=" + response.code);
    }

    /**
     * The untyped overload casts to Response and delegates to the typed one, so a value of any
     * other type would throw ClassCastException.
     */
    public final void onResponseFailure(Object obj) {
        onResponseFailure((Response) obj);
    }

    public final void onResponseSucceed(Object obj) {
        SettingFeedbackActivity.logger.r("[Feedback report] onResponseSucceed()");
        this.activityRef.get();
    }
}
