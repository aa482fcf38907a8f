/*
 * Reacts to a click on a battle item in BattleFragment's scroll view. With the service flag on and
 * position 0 current, it checks thresholds and opens the middle-join prepare activity for result
 * with request code 16, answered in BattleFragment.onActivityResult. Otherwise it stores the
 * current position in selectedIndex and then does one of two things. When the cached account's
 * loadAccount(gameId) returns true, it requests battle players and leaves the rest to
 * BattleDetailsCallback. If not, it runs the lock, threshold and gamepad checks here and opens the
 * prepare activity chosen by group type. selectedIndex and padMode on the fragment are shared by
 * these paths.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Intent;
import android.view.View;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.bean.Player;
import cn.elreza.gamepad.vo.GamePad;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.data2.BattleRecord;
import cn.elreza.ko.tv.emu.bnet.BNetMiddleEnterPrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BNetPrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BNetStageModePrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BNetTwoManStageModePrepareActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.CenterLockHorizontalScrollView;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.util.VersionUtils;

import java.util.ArrayList;
import java.util.List;

final class BattleItemClickListener implements View.OnClickListener {

    final BattleFragment fragment;

    BattleItemClickListener(BattleFragment battleFragment) {
        this.fragment = battleFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.scrollView.getCurrentItemIndex();
        BattleRecord fields;
        // A missing or empty battle list ends the click before any index is used.
        if (fragment.battles == null || fragment.battles.length == 0) {
            return;
        }
        // Chosen from selectedIndex as it stands before this click; the else branch below
        // overwrites it with the current position.
        if (fragment.scrollView.isServiceEnabled() && fragment.selectedIndex > 0) {
            fields = fragment.battles[fragment.selectedIndex - 1];
        } else {
            fields = fragment.battles[fragment.selectedIndex];
        }
        // Published on the shared BattleNetManager on both paths, before any check.
        BattleNetManager.getInstance().battleFields = fields;
        CenterLockHorizontalScrollView scrollView = fragment.scrollView;
        // Position 0 with the service flag on is the middle-join entry.
        if (scrollView.serviceFlag && scrollView.currentItemIndex == 0) {
            // A failed check shows its dialog, and nothing is started or reported.
            if (fragment.checkThresholds(fields)) {
                Intent intent = new Intent(fragment.getActivity(), BNetMiddleEnterPrepareActivity.class);
                intent.putExtra(ExtraKeys.gameKey, fragment.game);
                // The result comes back to BattleFragment.onActivityResult, which matches this
                // code 16.
                fragment.startActivityForResult(intent, 16);
                ReportEvent reportEvent = new ReportEvent();
                reportEvent.setEventId("BattleItemClick");
                reportEvent.addParam("type", "isMiddleJoin");
                reportEvent.addParam("fieldID", String.valueOf(fields.fieldID));
                reportEvent.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
                StatReporter.report(fragment.getActivity(), reportEvent);
            }
        } else {
            // From here on, lookups use this click's position.
            fragment.selectedIndex = fragment.scrollView.getCurrentItemIndex();

            // Reported before the account check, with the same event id and type as the
            // middle-join branch.
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setEventId("BattleItemClick");
            reportEvent.addParam("type", "isMiddleJoin");
            reportEvent.addParam("fieldID", String.valueOf(fields.fieldID));
            reportEvent.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
            StatReporter.report(fragment.getActivity(), reportEvent);

            // When true, the entry continues asynchronously in BattleDetailsCallback.onResponse.
            if (BnetUserManager.loadCachedAccount().loadAccount(fragment.gameId)) {
                if (fragment.detailsCallback == null) {
                    fragment.detailsCallback = new BattleDetailsCallback(fragment);
                }
                // The loading state comes first; each callback outcome calls handleBackPress on
                // the fragment.
                fragment.lobbyActivity.showLoading();
                BnetUserManager.loadCachedAccount().requestBattlePlayers(fragment.lobbyActivity,
                        fragment.detailsCallback, fragment.gameId);
                // Returning here keeps the local flow below from running alongside the callback's.
                return;
            }
            boolean hasGamePad = false;
            // A null or empty battle list has already ended the click before any lookup.
            if (fragment.battles != null && fragment.battles.length != 0) {

                BattleRecord record;
                // Same one-position shift as above, now using the updated selectedIndex: position
                // 2 maps to battles[1].
                if (fragment.scrollView.isServiceEnabled() && fragment.selectedIndex > 0) {
                    record = fragment.battles[fragment.selectedIndex - 1];
                } else {
                    record = fragment.battles[fragment.selectedIndex];
                }
                // A locked field shows a toast and ends the click.
                if (record.status == 0) {
                    ToastUtils.showToast(fragment.lobbyActivity, R.string.ko_field_status_lock);
                    return;
                }
                if (fragment.checkThresholds(record)) {

                    BattleNetManager.getInstance().battleFields = record;
                    List<GamePad> gamePads = new ArrayList<GamePad>();
                    // Without the gamepad SDK no pads are collected, so the click ends in dismiss
                    // unless the game is exempt.
                    if (VersionUtils.isShouldUseGamePadSdk()) {
                        Player[] playerList = GamePadManager.getInstance
                                (fragment.getActivity().getApplicationContext()).getCurrentPlayerList();
                        for (Player player : playerList) {
                            gamePads.add(((GamePad) player.getGamePad()));
                        }
                    }

                    boolean isAutoMapped = false, hasOnlyVirtualGamePad = true;
                    // Skips virtual pads and stops at the first physical pad with a matched key
                    // map.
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
                    // Usable means a non-empty list in which all pads are virtual (padMode 1) or a
                    // physical pad is key-mapped (padMode 2). A virtual pad plus an unmapped
                    // physical pad counts as unusable.
                    if (gamePads.size() > 0 && (isAutoMapped && !hasOnlyVirtualGamePad || hasOnlyVirtualGamePad)) {
                        hasGamePad = true;

                        boolean isGamePadExitsFlag = false;
                        for (GamePad gamePad : gamePads) {
                            if (!gamePad.isVirtual) {
                                isGamePadExitsFlag = true;
                                break;
                            }
                        }
                        if (isGamePadExitsFlag) {
                            fragment.padMode = 2;
                        } else {
                            fragment.padMode = 1;
                        }
                    }
                    // game 100680 is started even without a usable gamepad
                    if (!hasGamePad) {
                        if (fragment.gameId != 100680) {
                            fragment.dismiss();
                            return;
                        }
                    }
                    // Group type 1 gets the stage-mode screen plus the KO_need_create_room extra,
                    // group type 2 the two-man stage-mode screen, and others keep
                    // BNetPrepareActivity.
                    Intent intent = new Intent(fragment.getActivity(), BNetPrepareActivity.class);
                    if (cn.elreza.ko.tv.novice.GameInfo.getGroupType(fragment.gameId) == 1) {
                        intent = new Intent(fragment.getActivity(), BNetStageModePrepareActivity.class);
                        intent.putExtra("KO_need_create_room", true);
                    } else if (cn.elreza.ko.tv.novice.GameInfo.getGroupType(fragment.gameId) == 2) {
                        intent = new Intent(fragment.getActivity(), BNetTwoManStageModePrepareActivity.class);
                    }
                    intent.putExtra(ExtraKeys.gameKey, fragment.game);
                    fragment.startAfterAnimation(intent);
                    // The second report sends padMode as its type, so it reflects the mode set
                    // just above or the fragment's earlier value.
                    ReportEvent reportEvent1 = new ReportEvent();
                    reportEvent1.setEventId(UserEvents.getEventName(21));
                    reportEvent1.addParam("gameid", String.valueOf(fragment.game.id));
                    reportEvent1.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
                    reportEvent1.addParam("type", "2");
                    StatReporter.report(fragment.getActivity(), reportEvent1);
                    ReportEvent reportEvent2 = new ReportEvent();
                    reportEvent2.setEventId(UserEvents.getEventName(11));
                    reportEvent2.addParam("gameid", String.valueOf(fragment.game.id));
                    reportEvent2.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
                    reportEvent2.addParam("type", String.valueOf(fragment.padMode));
                    StatReporter.report(fragment.getActivity(), reportEvent2);
                }
            }
        }
    }

}
