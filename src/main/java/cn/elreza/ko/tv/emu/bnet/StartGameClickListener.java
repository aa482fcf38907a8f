/*
 * Click listener for the start button. It shows loading and posts a 12-second fallback message,
 * then sends the start request only when every player is ready; otherwise it hides loading and
 * tells the host to wait. A click report is sent whichever way the start check goes.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.util.ToastUtils;

/**
 * 开始游戏点击的回调方法
 */
final class StartGameClickListener implements View.OnClickListener {
    final BNetStageModePrepareActivity activity;

    private StartGameClickListener(BNetStageModePrepareActivity activity) {
        this.activity = activity;
    }

    StartGameClickListener(BNetStageModePrepareActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onClick(View view) {
        this.activity.showLoadingIndicator();
        // 3007 arrives after 12000 ms, which is 12 s, unless it is removed first;
        // BNetEventListener.onTimeout removes it before opening the battle screen.
        this.activity.uiHandler.sendEmptyMessageDelayed(3007, 12000);
        BattleNetManager.getInstance().getMyBattlePlayer();
        BattleNetManager.getInstance();
        if (BattleNetManager.isAllReady()) {
            BattleNetManager.getInstance();
            BattleNetManager.sendGameStart();
        } else {
            this.activity.hideLoading();
            ToastUtils.showToast(this.activity, R.string.ko_bnet_wait_for_player_ready);
        }
        ReportEvent event = new ReportEvent();
        event.setEventId("RoomMasterStartGameClick");
        event.addParam("gameid", String.valueOf(this.activity.game.id));
        // The report reads the cached account directly and is built after the start attempt,
        // whatever its outcome.
        event.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
        StatReporter.report(this.activity, event);
    }
}
