package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.GameTagItem;

import java.lang.ref.WeakReference;

final class FeedbackListRequestCallback extends SimpleRequestCallback {
    private WeakReference<SettingFeedbackActivity> activityRef;

    public FeedbackListRequestCallback(SettingFeedbackActivity settingFeedbackActivity) {
        this.activityRef = new WeakReference<>(settingFeedbackActivity);
    }

    public final void onResponseSucceed(Object obj) {
        Response response = (Response) obj;
        // A null response, null data or an empty array is ignored, so the list keeps what it
        // showed before. The weakly held activity can already be null here and is then skipped.
        if (response != null && response.data != null && ((GameTagItem[]) response.data).length > 0) {
            SettingFeedbackActivity.logger.r("[Feedback list request] onResponseSucceed() result = " + response.dataJson);
            SettingFeedbackActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.showFeedbackEntries((GameTagItem[]) response.data);
            }
        }
    }
}
