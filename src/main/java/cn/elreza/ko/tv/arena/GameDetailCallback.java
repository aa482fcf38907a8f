/*
 * Handles the notice-list response for the game detail screen. Errors and failures are logged
 * through the activity's logger before the base handling runs. A successful response is used only
 * when its msgId is present with value 5; it binds the notices into the slots and fills the game
 * header once.
 */
package cn.elreza.ko.tv.arena;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.arena.model.MainNoticeData;
import cn.elreza.ko.tv.arena.model.MainNoticeResponse;

import java.lang.ref.WeakReference;

/**
 * 游戏详情和公告列表Callback.
 */
final class GameDetailCallback extends SimpleRequestCallback<MainNoticeResponse> {
    /**
     * Activity.
     */
    private WeakReference<NewGameDetail2Activity> activityRef;

    /**
     * 构造函数.
     *
     * @param activity activity
     */
    public GameDetailCallback(NewGameDetail2Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onRequestError(final int result, final String reason) {
        NewGameDetail2Activity.logger.e("onRequestError : " + reason);
        super.onRequestError(result, reason);
    }

    @Override
    public final void onResponseFailure(final Response<MainNoticeResponse> response) {
        NewGameDetail2Activity.logger.e("onResponseFailure : " + response.message);
        super.onResponseFailure(response);
    }

    @Override
    public final void onResponseSucceed(final Response<MainNoticeResponse> response) {
        // Nothing happens if the activity has been collected or the response has no data.
        if (activityRef.get() == null || response.data == null) {
            return;
        }
        NewGameDetail2Activity activity = activityRef.get();
        if (((MainNoticeResponse) response.data).msgId != null && ((MainNoticeResponse) response.data).msgId.getValue() == 5) {
            MainNoticeData data = ((MainNoticeResponse) response.data).data;
            if (data != null) {
                NewGameDetail2Activity.bindSlotItems(activity, data.mainNotices);
            }
            // gameDetail is set only while it is still null, so a later response refreshes the
            // slots but never replaces the detail or shows the header again.
            if (activity.gameDetail == null && data != null) {
                activity.gameDetail = data;
                activity.showGameHeader();
            }
        }
    }
}
