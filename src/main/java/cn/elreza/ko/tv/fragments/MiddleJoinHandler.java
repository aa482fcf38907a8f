/*
 * Starts a fresh prepare activity after a middle join returns RESULT_OK.
 * BattleFragment.onActivityResult posts WHAT_START_NEW_GAME with a 1000 ms delay, and
 * handleMessage then picks the prepare activity by the game's group type, passes it to
 * startAfterAnimation and reports the event. The handler holds the fragment strongly, so onDetach
 * removes its pending messages and drops it.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.emu.bnet.BNetPrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BNetStageModePrepareActivity;
import cn.elreza.ko.tv.emu.bnet.BNetTwoManStageModePrepareActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;

final class MiddleJoinHandler extends Handler {
    final BattleFragment fragment;
    public static final int WHAT_START_NEW_GAME = 17;

    MiddleJoinHandler(BattleFragment battleFragment) {
        this.fragment = battleFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == WHAT_START_NEW_GAME) {
            Intent intent = new Intent(fragment.getActivity(), BNetPrepareActivity.class);
            // Unlike the click path, group type 1 is started here without the KO_need_create_room
            // extra.
            if (cn.elreza.ko.tv.novice.GameInfo.getGroupType(fragment.gameId) == 1) {
                intent = new Intent(fragment.getActivity(), BNetStageModePrepareActivity.class);
            } else if (cn.elreza.ko.tv.novice.GameInfo.getGroupType(fragment.gameId) == 2) {
                intent = new Intent(fragment.getActivity(), BNetTwoManStageModePrepareActivity.class);
            }
            intent.putExtra(ExtraKeys.gameKey, fragment.game);
            fragment.startAfterAnimation(intent);
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.setEventId("middle_join_failed_start_new_game");
            StatReporter.report(fragment.getActivity(), reportEvent);
        }
    }
}
