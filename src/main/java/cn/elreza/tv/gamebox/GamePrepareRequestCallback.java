/*
 * Receives the result of a PspServerEntry request for GamePrepareActivity. A non-null payload goes
 * to onPspServerLoaded, while a network error, a failed response or an empty payload shows a toast
 * and finishes the activity. The activity is held through a WeakReference, and each handler first
 * checks that it is still present and not finishing, so a late callback after the screen has
 * closed does nothing.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.data2.PspServerEntry;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

final class GamePrepareRequestCallback extends SimpleRequestCallback {
    private WeakReference<GamePrepareActivity> activityRef;

    public GamePrepareRequestCallback(GamePrepareActivity gamePrepareActivity) {
        this.activityRef = new WeakReference<>(gamePrepareActivity);
    }

    @Override
    public final void onRequestError(int i, String str) {
        super.onRequestError(i, str);
        GamePrepareActivity gamePrepareActivity = this.activityRef.get();
        if (gamePrepareActivity == null || gamePrepareActivity.isFinishing()) {
            return;
        }
        ToastUtils.showToast(gamePrepareActivity, R.string.ko_worse_network);
        gamePrepareActivity.finish();
    }

    @Override
    public final void onResponseFailure(Object obj) {
        // The generic overload casts the object and delegates to the typed onResponseFailure
        // below, so the toast-and-finish steps live in one place.
        onResponseFailure((Response) obj);
    }

    @Override
    public final void onResponseSucceed(Object obj) {
        Response response = (Response) obj;
        GamePrepareActivity gamePrepareActivity = this.activityRef.get();
        if (gamePrepareActivity == null || gamePrepareActivity.isFinishing()) {
            return;
        }
        new StringBuilder("onResponseSucceed pspServerEntryResponse:").append(response.dataJson);
        // Only a non-null data field counts as success. An empty payload ends the screen with a
        // different message than a failed request.
        if (response.data != null) {
            gamePrepareActivity.onPspServerLoaded((PspServerEntry) response.data);
            return;
        }
        ToastUtils.showToast(gamePrepareActivity, R.string.ko_network_connect_fail);
        gamePrepareActivity.finish();
    }

    public final void onResponseFailure(Response response) {
        super.onResponseFailure(response);
        GamePrepareActivity gamePrepareActivity = this.activityRef.get();
        if (gamePrepareActivity == null || gamePrepareActivity.isFinishing()) {
            return;
        }
        ToastUtils.showToast(gamePrepareActivity, R.string.ko_worse_network);
        gamePrepareActivity.finish();
    }
}
