/*
 * Handles the notice list request for the main screen. On success it stores the notices on the
 * activity and shows the first one whose flag is not yet set. afterResponseEnd hides the loading
 * indicator whatever the outcome was.
 */
package cn.elreza.ko.tv.arena;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.arena.model.NoticeEntry;
import cn.elreza.ko.tv.data.FlagPreferences;

final class MainFrameRequestCallback extends SimpleRequestCallback {

    MainFrameRequestCallback(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResponseSucceed(Object result) {
        Response<NoticeEntry[]> response = (Response<NoticeEntry[]>) result;
        // A null response, missing data or an empty array returns early and leaves
        // announcementArray untouched.
        if (response == null || response.data == null || response.data.length <= 0) {
            return;
        }
        activity.announcementArray = response.data;
        // 显示第一条尚未标记的公告
        for (NoticeEntry entry : response.data) {
            // Flags are looked up by each notice's msgId. For entries A (flag set), B (unset) and
            // C (unset), only B is shown, and C waits for a later response.
            if (!FlagPreferences.getFlag(activity, entry.msgId.getValue())) {
                activity.showAnnouncement(entry);
                return;
            }
        }
    }

    @Override
    public final void onRequestError(int errorCode, String errorMessage) {
        super.onRequestError(errorCode, errorMessage);
    }

    @Override
    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
    }

    @Override
    public final void afterResponseEnd() {
        activity.hideLoading();

        super.afterResponseEnd();
    }

    private final MainFrameActivity activity;
}
