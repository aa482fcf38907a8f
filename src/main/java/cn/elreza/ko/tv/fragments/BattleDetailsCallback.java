/*
 * Handles the reply to the battle-player request that BattleItemClickListener sends when the
 * cached account's loadAccount(gameId) returns true, then finishes the same entry flow the
 * listener otherwise runs itself. That flow picks the selected BattleRecord, checks its lock
 * status and thresholds, decides whether the attached gamepads are usable, opens the prepare
 * activity matching the game's group type and reports two events. The fragment is reached only
 * through a weak reference. The callback reads its package-private battles, selectedIndex,
 * scrollView, gameId and game, and writes padMode. After each response the fragment's stored
 * callback is removed from the cached account.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Intent;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.user.BattleCallback;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.data2.BattleRecord;
import cn.elreza.ko.tv.emu.bnet.BNetPrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BNetStageModePrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BNetTwoManStageModePrepareActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.util.VersionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class BattleDetailsCallback extends BattleCallback {
    /**
     * Refreshed from weakFragment at the start of each callback.
     */
    private BattleFragment fragment;
    /**
     * Weak so that a reply arriving after the fragment is gone does not keep it reachable; every
     * callback does nothing when get() yields null.
     */
    private WeakReference<BattleFragment> weakFragment;

    public BattleDetailsCallback(BattleFragment battleFragment) {
        this.weakFragment = new WeakReference<BattleFragment>(battleFragment);
    }

    @Override
    public final void onResponse(Response<PlayerStats[]> response) {
        // Refresh the strong field from the weak reference; every check below uses this fragment.
        fragment = weakFragment.get();
        if (fragment != null) {
            // Called first on every outcome that reaches a live fragment (reply, request error,
            // failure), before any data is examined.
            fragment.handleBackPress();
            if (response.data != null) {
                PlayerStats[] array = response.data;
                // Only the first PlayerStats is used; an empty array falls through to the log
                // below, which still says null.
                if (array != null && array.length > 0) {
                    PlayerStats playerStats = array[0];
                    this.fragment.setBattleDetail(playerStats);
                    boolean hasGamePad = false;
                    if (this.fragment.battles != null && this.fragment.battles.length != 0) {
                        BattleRecord record;
                        // With the service item enabled, scroll positions run one ahead of
                        // battles: selectedIndex 3 maps to battles[2], while selectedIndex 0 falls
                        // through to battles[0].
                        if (this.fragment.scrollView.isServiceEnabled() && this.fragment.selectedIndex > 0) {
                            record = this.fragment.battles[this.fragment.selectedIndex - 1];
                        } else {
                            record = this.fragment.battles[this.fragment.selectedIndex];
                        }
                        // Status 0 marks a locked field, and a toast replaces the entry flow.
                        // Otherwise the flow also needs an attached activity and a passing
                        // checkThresholds, which shows its own dialog when it fails.
                        if (record.status == 0) {
                            ToastUtils.showToast(this.fragment.lobbyActivity, R.string.ko_field_status_lock);
                        } else if (this.fragment.getActivity() != null && this.fragment.checkThresholds(record)) {
                            // Published on the shared BattleNetManager before any prepare activity
                            // is started.
                            BattleNetManager.getInstance().battleFields = record;
                            List<GamePad> gamePads = new ArrayList<GamePad>();
                            // Without the gamepad SDK the list stays empty, so hasGamePad stays
                            // false below.
                            if (VersionUtils.isShouldUseGamePadSdk()) {
                                Player[] playerList = GamePadManager.getInstance
                                        (fragment.getActivity().getApplicationContext()).getCurrentPlayerList();
                                for (Player player : playerList) {
                                    gamePads.add((GamePad) player.getGamePad());
                                }
                            }
                            boolean isAutoMapped = false;
                            boolean hasOnlyVirtualGamePad = true;
                            // Virtual pads are skipped. The first physical pad clears
                            // hasOnlyVirtualGamePad, and the loop stops at the first physical pad
                            // that has a matched key map.
                            for (GamePad gamePad : gamePads) {
                                if (gamePad.isVirtual) {
                                    continue;
                                }
                                hasOnlyVirtualGamePad = false;
                                if (gamePad.hasMatchedKeyMap()) {
                                    isAutoMapped = true;
                                    break;
                                }
                            }

                            // Usable means a non-empty list in which every pad is virtual or some
                            // physical pad is key-mapped. For example, one virtual pad alone
                            // passes, but a virtual pad plus an unmapped physical pad fails.
                            if (gamePads.size() > 0 && (isAutoMapped && !hasOnlyVirtualGamePad || hasOnlyVirtualGamePad)) {
                                hasGamePad = true;

                                // padMode becomes 2 when any physical pad is attached and 1 when
                                // all pads are virtual; on this path 2 happens exactly when
                                // isAutoMapped is true.
                                boolean isGamePadExitsFlag = false;
                                for (GamePad gamePad : gamePads) {
                                    if (!gamePad.isVirtual) {
                                        isGamePadExitsFlag = true;
                                        break;
                                    }
                                }
                                if (isGamePadExitsFlag) {
                                    this.fragment.padMode = 2;
                                } else {
                                    this.fragment.padMode = 1;
                                }
                            }
                            // game 100680 is started even without a usable gamepad
                            if (!hasGamePad) {
                                // Any other game stops here by dismissing the fragment, with no
                                // prepare activity and no reports.
                                if (this.fragment.gameId != 100680) {
                                    this.fragment.dismiss();
                                    return;
                                }
                            }
                            // Group type 1 opens the stage-mode screen with KO_need_create_room
                            // set, group type 2 opens the two-man stage-mode screen, and any other
                            // value keeps BNetPrepareActivity.
                            Intent intent = new Intent(this.fragment.getActivity(), BNetPrepareActivity.class);
                            if (cn.elreza.ko.tv.novice.GameInfo.getGroupType(this.fragment.gameId) == 1) {
                                intent = new Intent(this.fragment.getActivity(), BNetStageModePrepareActivity.class);
                                intent.putExtra("KO_need_create_room", true);
                            } else if (cn.elreza.ko.tv.novice.GameInfo.getGroupType(this.fragment.gameId) == 2) {
                                intent = new Intent(this.fragment.getActivity(), BNetTwoManStageModePrepareActivity.class);
                            }
                            intent.putExtra(ExtraKeys.gameKey, this.fragment.game);
                            this.fragment.startAfterAnimation(intent);

                            // Both events carry the game id and the login user id. The first has
                            // the fixed type "2"; the second uses padMode as its type, which keeps
                            // its earlier value (0 on a fresh fragment) when the exempt game
                            // starts without a usable pad.
                            ReportEvent reportEvent1 = new ReportEvent();
                            reportEvent1.setEventId(UserEvents.getEventName(21));
                            reportEvent1.addParam("gameid", String.valueOf(this.fragment.game.id));
                            reportEvent1.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
                            reportEvent1.addParam("type", "2");
                            StatReporter.report(this.fragment.getActivity(), reportEvent1);
                            ReportEvent reportEvent = new ReportEvent();
                            reportEvent.setEventId(UserEvents.getEventName(11));
                            reportEvent.addParam("gameid", String.valueOf(this.fragment.game.id));
                            reportEvent.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
                            reportEvent.addParam("type", String.valueOf(this.fragment.padMode));
                            StatReporter.report(this.fragment.getActivity(), reportEvent);
                        }
                    }
                } else {
                    BattleFragment.logger.e("request BattleDetails succeed,array == null");
                }
            } else {
                BattleFragment.logger.e("request BattleDetails succeed,data == null");
            }
        }
    }

    @Override
    public final void afterResponseEnd() {
        super.afterResponseEnd();
        // The fragment keeps detailsCallback after this, so the next request from
        // BattleItemClickListener reuses the same object and registers it again.
        fragment = weakFragment.get();
        if (fragment != null) {
            if (fragment.detailsCallback != null) {
                BnetUserManager.loadCachedAccount().removeCallback(fragment.detailsCallback);
            }
        }
    }

    @Override
    public final void onRequestError(int pErrorCode, String pErrMsg) {
        // Logged before the fragment check, so errors are recorded even after the fragment is
        // gone.
        BattleFragment.logger.dd("request BattleDetails onRequestError pErrorCode%s,pErrMsg%s", pErrorCode,
                pErrMsg);
        fragment = weakFragment.get();
        if (fragment != null) {
            fragment.handleBackPress();
            // The message is built as "error:" + code + "," + message, e.g. code 500 and "timeout"
            // give "error:500,timeout".
            ToastUtils.showToast(fragment.lobbyActivity, "error:" + pErrorCode + "," + pErrMsg);
        }
    }

    @Override
    public final void onResponseFailure(Response<PlayerStats[]> response) {
        // A failed response only triggers handleBackPress; unlike onRequestError, no toast is
        // shown.
        super.onResponseFailure(response);
        fragment = weakFragment.get();
        if (fragment != null) {
            fragment.handleBackPress();
        }
    }
}
