/*
 * Room callbacks for KoLobbyActivity, held through a weak reference. onError carries the
 * lobby-entry result: 200 runs the entry-success path, and 201 starts startWeiXinScan. On success
 * it hides loading, may show the novice guide once per game, requests battle players and asks
 * TaskManager for the product task. onRetry sends four error IDs to BattleNetManager.handleError
 * followed by applyBackground, and sends 201 and 500 to the scan. onMatchStop shows the loading
 * indicator and closes the screen. The other callbacks do nothing.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.emulator.download.Message2;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.callback.RoomCallback;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.ProductUsage;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.tv.dialogs.NoviceGuideDialog;

import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;

import java.lang.ref.WeakReference;

public final class KoLobbyBnetListener implements RoomCallback {
    private WeakReference<KoLobbyActivity> activityRef;

    public KoLobbyBnetListener(KoLobbyActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onError(int error) {
        KoLobbyActivity.LOG.dd("onEnterLobbyRsp: %s", error);
        KoLobbyActivity koLobbyActivity = activityRef.get();
        // Only 200 and 201 have effects here. Any other code is only logged.
        if (error == 200) {
            if (koLobbyActivity != null) {
                koLobbyActivity.onEnterLobbySucceed();
                // Drops any queued message with what 259 from delayHandler, so it cannot run after
                // entry has already succeeded.
                koLobbyActivity.delayHandler.removeMessages(259);
                koLobbyActivity.hideLoading();
                KoLobbyActivity.LOG.dd("showNoviceGuide game id:%s", koLobbyActivity.gameInfo.gameId);
                if (koLobbyActivity.gameInfo != null) {
                    // The flag key is built from the game id, and a missing flag reads as false.
                    // So the guide opens for each game until something stores true under that key.
                    if (!SharedPreferenceUtils.getBoolean(koLobbyActivity, GameInfo.getNoviceFlagKey(koLobbyActivity.gameInfo.gameId), false)) {
                        koLobbyActivity.dialog = NoviceGuideDialog.newInstance(koLobbyActivity, koLobbyActivity.gameInfo.gameId);
                        koLobbyActivity.dialog.dialogInterface = new LobbyDialogListener(koLobbyActivity);
                        // Left and right key presses in the guide dialog are forwarded to the
                        // activity, and each forwarder gets a byte 0 argument.
                        koLobbyActivity.dialog.mLeftKeyListener = new PrimaryKeyForwarder(koLobbyActivity, (byte) 0);
                        koLobbyActivity.dialog.mRightKeyListener = new SecondaryKeyForwarder(koLobbyActivity, (byte) 0);
                        // exiting is set to true before showGuide, and only on the path where the
                        // guide is shown.
                        koLobbyActivity.exiting = true;
                        koLobbyActivity.dialog.showGuide(koLobbyActivity.getFragmentManager());
                    }
                }

                // Runs whether or not the guide was shown. Results arrive in the activity's
                // userInfoCallback.
                BnetUserManager.loadCachedAccount().requestBattlePlayers(koLobbyActivity, koLobbyActivity.userInfoCallback, koLobbyActivity.gameInfo.gameId);

                if (koLobbyActivity.pendingObjects != null) {
                    for (Object pendingObject : koLobbyActivity.pendingObjects) {
                    }
                }

                // Gets the cached stats for this game id. They are passed as they are, together
                // with a product type derived from the same id, to requestProductTask.
                final PlayerStats gameUserInfo = BnetUserManager.loadCachedAccount().getGeneralAccountFileName(koLobbyActivity.gameInfo.gameId);
                TaskManager.getInstance().requestProductTask(koLobbyActivity.gameInfo.gameId, ProductUsage.toProductType(koLobbyActivity.gameInfo.gameId), gameUserInfo);
            }
        } else if (error == 201) {
            if (koLobbyActivity != null) {
                koLobbyActivity.startWeiXinScan();
            }
        }
    }

    @Override
    public final void onRetry(int errID) {
        KoLobbyActivity.LOG.ee("OnCalviLioEngineCallback.onError: %d", errID);
        KoLobbyActivity activity = activityRef.get();
        // Codes that match no case below are only logged, through the ee call above.
        switch (errID) {
            // For these four IDs the error display goes through BattleNetManager.handleError, and
            // only then is the background reapplied.
            case 202:
            case 1204:
            case 1606:
            case 1607:
                if (activity != null) {
                    BattleNetManager.handleError(activity, errID);
                    activity.applyBackground();
                }
                break;

            // 201 and 500 lead to the same startWeiXinScan that onError uses for 201.
            case 201:
            case 500:
            {
                KoLobbyActivity koLobbyActivity = activityRef.get();
                if (koLobbyActivity != null) {
                    koLobbyActivity.startWeiXinScan();
                }
            }
            break;

            default:
                break;
        }
    }

    @Override
    public final void onMatchStop() {
        KoLobbyActivity koLobbyActivity = activityRef.get();
        if (koLobbyActivity != null) {
            // The loading indicator is shown before finish, so it stays up while the screen
            // closes.
            koLobbyActivity.showLoadingIndicator();
            if (koLobbyActivity.pendingObjects != null) {
                for (Object pendingObject : koLobbyActivity.pendingObjects) {
                }
            }

            koLobbyActivity.finish();
        }
    }

    @Override
    public final void onUserInfo(PlayerStats playerStats) {

    }

    @Override
    public final void onUserUpdated(PlayerStats playerStats) {

    }

    @Override
    public final void onCountdown(int countdown) {

    }

    @Override
    public final void onUserJoined(PlayerStats playerStats) {
    }

    @Override
    public final void onUserLeft(PlayerStats playerStats) {
    }

    @Override
    public final void onRoomUpdate(int arg0, int arg1, int arg2) {
    }

    @Override
    public final void onTimeout(long startTimestamp) {
    }

    @Override
    public final void onRoomDelays(CalviLioRoomDelay[] roomDelays) {
    }

    @Override
    public final void onDelayChanged(int score) {
    }

    @Override
    public final void onPacket(Message2 message) {
    }

    @Override
    public final void onMatchStart() {
    }
}
