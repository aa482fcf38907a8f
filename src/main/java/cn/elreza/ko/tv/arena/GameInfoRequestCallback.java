/*
 * Network callback for a NoticeListResponse request that feeds notices into
 * NewGameDetail2Activity's slot items. Error paths log through the activity's static logger and
 * then defer to SimpleRequestCallback. The success path checks in order that the activity is still
 * reachable, that response and data are non-null, and that msgId is 2, and only then calls
 * setSlotItems.
 */
package cn.elreza.ko.tv.arena;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.arena.model.NoticeListResponse;

import java.lang.ref.WeakReference;

final class GameInfoRequestCallback extends SimpleRequestCallback<NoticeListResponse> {

    /**
     * Weak reference, so a late response that arrives after the activity is collected is dropped.
     */
    private WeakReference<NewGameDetail2Activity> activityRef;

    public GameInfoRequestCallback(NewGameDetail2Activity activity) {
        activityRef = new WeakReference<NewGameDetail2Activity>(activity);
    }


    @Override
    public void onRequestError(int statusCode, String message) {
        NewGameDetail2Activity.logger.e("onRequestError : " + message);
        super.onRequestError(statusCode, message);
    }

    @Override
    public void onResponseFailure(Response<NoticeListResponse> response) {
        NewGameDetail2Activity.logger.e("onResponseFailure : " + response.message);
        super.onResponseFailure(response);
    }

    @Override
    public void onResponseSucceed(Response<NoticeListResponse> response) {
        if (activityRef.get() != null) {
            if (response != null && response.data != null) {
                NewGameDetail2Activity activity = activityRef.get();
                // A null msgId or any value other than 2 skips the update; the notices list itself
                // is passed on without a null check.
                if (response.data.msgId != null && response.data.msgId.getValue() == 2) {
                    activity.setSlotItems(response.data.notices);
                }
            }
        }
    }
}
