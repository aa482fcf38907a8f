/*
 * Handles the battle-details reply for LobbyResLoadActivity. Non-empty data leads to
 * connectBattleNet, and null or empty data closes the screen. When the request ends, the
 * activity's bnetCallback is removed from the cached account. Request errors and failure responses
 * follow one rule. Codes 15 and 16 show a re-login toast and start startWeiXinScan. Any other code
 * shows a retry toast and closes the screen.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.user.BattleCallback;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.util.ToastUtils;

import java.lang.ref.WeakReference;

final class PlayerBattleDetailsRequestCallback extends BattleCallback {
    private LobbyResLoadActivity activity;
    private WeakReference<LobbyResLoadActivity> activityRef;

    public PlayerBattleDetailsRequestCallback(LobbyResLoadActivity activity) {
        this.activityRef = new WeakReference<LobbyResLoadActivity>(activity);
    }

    @Override
    public void onResponse(Response<PlayerStats[]> response) {
        // Each callback reads the weak reference again, and does nothing if the activity has been
        // collected.
        activity = activityRef.get();
        if (activity != null) {
            if (response.data == null) {
                activity.finish();
                return;
            }

            final PlayerStats[] array = response.data;
            if (array != null && array.length > 0) {
                // gameName receives the response's raw dataJson string before connectBattleNet
                // runs.
                activity.gameName = response.dataJson;
                LobbyResLoadActivity.connectBattleNet(activity);
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void afterResponseEnd() {
        activity = activityRef.get();
        if (activity != null) {
            // Runs once the request has ended, whatever the outcome, and detaches bnetCallback
            // from the cached account.
            BnetUserManager.loadCachedAccount().removeCallback(activity.bnetCallback);
        }
    }

    @Override
    public void onRequestError(final int pErrorCode, final String pErrMsg) {
        // The base handling runs before the log and the UI reaction.
        super.onRequestError(pErrorCode, pErrMsg);
        LobbyResLoadActivity.LOG.e(" PlayersBattleDetails Code:" + pErrorCode + " msg: " + pErrMsg);
        activity = activityRef.get();
        if (activity != null) {
            // For example, code 15 leads to a rescan and keeps the screen open, while code 3
            // toasts and finishes.
            if (pErrorCode == 15 || pErrorCode == 16) {
                ToastUtils.showToast(activity, R.string.ko_weixin_re_login_tip);
                activity.startWeiXinScan();
            } else {
                ToastUtils.showToast(activity, R.string.ko_loading_failed_retry_tips);
                activity.finish();
            }
        }
    }

    @Override
    public void onResponseFailure(Response<PlayerStats[]> response) {
        super.onResponseFailure(response);
        LobbyResLoadActivity.LOG.e(" PlayersBattleDetails onResponseFailure:" + response.dataJson);
        activity = activityRef.get();
        if (activity != null) {
            // Same 15/16 rule as onRequestError, here applied to response.code. The two handlers
            // have to change together.
            if (response.code == 15 || response.code == 16) {
                ToastUtils.showToast(activity, R.string.ko_weixin_re_login_tip);
                activity.startWeiXinScan();
            } else {
                ToastUtils.showToast(activity, R.string.ko_loading_failed_retry_tips);
                activity.finish();
            }
        }
    }
}
