/*
 * Request callback that turns a successful game-detail response into a GameInfo2 stored on the
 * detail activity. It then has the activity mark the plugin loaded, bind the info and refresh the
 * download state, in that order. A response without data leads to a toast instead, and the failure
 * and error paths go on to the superclass.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.GameInfo2;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Loads the game detail. Only the weakly held activity is checked before UI work, and if it is
 * gone or finishing the response is dropped.
 */
final class GameDetailRequestCallback extends SimpleRequestCallback {
    private WeakReference<NewGameDetailActivity> activityRef;

    @Override
    public final void onResponseSucceed(Object response) {
        Response pArenaItemEntryResponse = (Response) response;
        NewGameDetailActivity activity1 = activityRef.get();
        // A finishing activity is treated like a collected one, so no field is set and no toast is
        // shown on it.
        if (activity1 != null && activity1.isFinishing()) activity1 = null;
        if (pArenaItemEntryResponse != null && pArenaItemEntryResponse.data != null) {
            new StringBuilder("pArenaItemEntryResponse.data =").append(pArenaItemEntryResponse.dataJson);
            if (activity1 != null) {
                // gameDetail is stored before markPluginLoaded, bindGameInfo and
                // refreshDownloadState are called, so all three run after the field holds the new
                // data.
                activity1.gameDetail = (GameInfo2) pArenaItemEntryResponse.data;
                NewGameDetailActivity.markPluginLoaded(activity1);
                activity1.bindGameInfo();
                activity1.refreshDownloadState();
            }
        } else if (activity1 != null) {
            ToastUtils.showToast(activity1, "获取游戏数据失败，请重试~");
        }
    }

    @Override
    public final void onResponseFailure(Object response) {
        // The Object overload casts and delegates to the Response overload, so an argument of
        // another type throws ClassCastException.
        onResponseFailure((Response) response);
    }

    public final void onResponseFailure(Response pResult) {
        super.onResponseFailure(pResult);
        new StringBuilder("GetGameDetailCallback onResponseFailure pResult==").append(pResult);
        if (pResult != null)
            new StringBuilder("pResult message = ").append(pResult.rawJson);
    }

    @Override
    public final void onRequestError(int requestCode, String errMsg) {
        super.onRequestError(requestCode, errMsg);
    }

    public GameDetailRequestCallback(NewGameDetailActivity activity, NewGameDetailActivity activity1) {
        activityRef = new WeakReference<>(activity1);
    }
}
