/*
 * Handles the battle-field list reply for LobbyResLoadActivity, and its other callbacks do
 * nothing. A failed reply shows a retry toast and closes the screen. A good reply stores the
 * fields as JSON, queues each field's cover URL and then starts the image loading. The activity is
 * held weakly, so each step first checks that it still exists.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ToastUtils;

import com.google.gson.Gson;
import com.calvilio.currency.sdk.bean.BattleFields;
import com.calvilio.engine.sdk.listener.BattleFieldListener;
import com.calvilio.engine.sdk.protocol.CalviLioBundle;

import java.lang.ref.WeakReference;

final class BattleFieldsListener extends BattleFieldListener {

    private WeakReference<LobbyResLoadActivity> activityRef;

    public BattleFieldsListener(LobbyResLoadActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onRecvPush(int service, byte[] data) {

    }

    @Override
    public void onGetBattleFieldsResponse(int state, BattleFields[] fileds, String msg) {
        LobbyResLoadActivity activity = activityRef.get();
        // Any nonzero state or a null array counts as failure. An empty array passes, and loading
        // then starts with no covers queued.
        if (state != 0 || fileds == null) {
            if (activity != null) {
                ToastUtils.showToast(activity, R.string.ko_loading_failed_retry_tips);
                activity.finish();
            }
            return;
        }
        if (activity != null) {
            // The whole array is serialized with Gson, so fieldListJson holds every field and not
            // just the covers.
            activity.fieldListJson = new Gson().toJson(fileds);
            int count = fileds.length;
            for (int i = 0; i < count; i++) {
                activity.resUrls.add(fileds[i].fieldCover);
            }
            // loadImageRes runs only after every cover URL has been added to resUrls.
            LobbyResLoadActivity.loadImageRes(activity);
        }
    }

    @Override
    public void onDataReceived(int service, CalviLioBundle data) {

    }

    @Override
    public void onDataReceived(int service, byte[] data) {

    }

    @Override
    public void onExitLobby() {

    }

    @Override
    public void onQueryRoomNum(int state, int numbers, int status) {

    }
}
