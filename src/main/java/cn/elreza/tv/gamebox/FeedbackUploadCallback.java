/*
 * Request callback for uploading a feedback log file. It keeps SettingFeedbackActivity only
 * through a WeakReference and never reads it, so the activity can be collected while the upload
 * runs. Each outcome first runs the SimpleRequestCallback default, then logs an "[Upload report]"
 * line with the error message or response code; success is only logged.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;

import java.lang.ref.WeakReference;

final class FeedbackUploadCallback extends SimpleRequestCallback {
    private WeakReference<SettingFeedbackActivity> activityRef;

    public FeedbackUploadCallback(SettingFeedbackActivity settingFeedbackActivity) {
        this.activityRef = new WeakReference<>(settingFeedbackActivity);
    }

    public final void onRequestCancelled() {
        super.onRequestCancelled();
        SettingFeedbackActivity.logger.r("[Upload report] onRequestCancelled()");
    }

    public final void onRequestError(int i, String str) {
        super.onRequestError(i, str);
        SettingFeedbackActivity.logger.r("[Upload report] onRequestError() pErrMsg=" + str);
    }

    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        SettingFeedbackActivity.logger.r("[Upload report] onResponseFailure() code=" + response.code);
    }

    /**
     * The untyped failure is cast to Response and handled by the typed overload above.
     */
    public final void onResponseFailure(Object obj) {
        onResponseFailure((Response) obj);
    }

    public final void onResponseSucceed(Object obj) {
        SettingFeedbackActivity.logger.r("[Upload report] onResponseSucceed()");
    }
}
