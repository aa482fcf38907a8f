/*
 * Network callback for a BattleInfoResponse request that hands battle entries to
 * NewGameDetail2Activity. Errors and failures are logged through the activity's static logger and
 * then passed on to the SimpleRequestCallback defaults; success pushes data into the activity only
 * if the activity is still reachable.
 */
package cn.elreza.ko.tv.arena;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.tv.arena.model.BattleInfoResponse;

import java.lang.ref.WeakReference;

final class DetailRequestCallback extends SimpleRequestCallback<BattleInfoResponse> {

    /**
     * Held weakly so a pending request does not keep a closed activity alive; once it is
     * collected, get() returns null and success results are dropped.
     */
    private WeakReference<NewGameDetail2Activity> activityRef;

    public DetailRequestCallback(NewGameDetail2Activity activity) {
        activityRef = new WeakReference<NewGameDetail2Activity>(activity);
    }

    @Override
    public void onRequestError(int statusCode, String message) {
        NewGameDetail2Activity.logger.e("onRequestError : " + message);
        super.onRequestError(statusCode, message);
    }

    @Override
    public void onResponseFailure(Response<BattleInfoResponse> response) {
        NewGameDetail2Activity.logger.e("onResponseFailure : " + response.message);
        super.onResponseFailure(response);
    }

    @Override
    public void onResponseSucceed(Response<BattleInfoResponse> response) {
        if (activityRef.get() != null) {
            if (response.data != null) {
                NewGameDetail2Activity activity = activityRef.get();
                // Only a msgId value of 6 applies battleInfos; any other value, or a null msgId or
                // data, leaves the player list unchanged.
                if (response.data.msgId != null && response.data.msgId.getValue() == 6) {
                    activity.setPlayers(response.data.battleInfos);
                }
            }
        }
    }
}
