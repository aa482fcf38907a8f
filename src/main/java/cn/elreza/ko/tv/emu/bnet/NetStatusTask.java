/*
 * Applies a network status code to the battle activity. It first picks a hint string for codes 1
 * to 6, then acts on the code. Codes 1 and 5 give up at once: they leave the room and the lobby
 * and schedule exit message 1 after three seconds. Code 4 shows the hint and schedules the same
 * exit after ten seconds. Code 6 cancels both pending exits and dismisses loading.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.view.View;

import cn.elreza.ko.R;
import cn.elreza.ko.bnet.BattleNetManager;

final class NetStatusTask implements Runnable {
	final FbaBNetBaseActivity activity;
	final int status;

	NetStatusTask(FbaBNetBaseActivity activity, int status) {
		this.activity = activity;
		this.status = status;
	}

	public final void run() {
		String hint;
		switch (status) {
		case 1:
			hint = this.activity.getString(R.string.ko_wnp_nat_join_err, status);
			break;
		case 2:
			hint = this.activity.getString(R.string.ko_wnp_net_stat_bad, status);
			break;
		case 3:
			hint = this.activity.getString(R.string.ko_wnp_emu_err, status);
			break;
		case 4:
			hint = this.activity.getString(R.string.ko_wnp_net_delay_3sec, status);
			break;
		case 5:
			hint = this.activity.getString(R.string.ko_wnp_net_delay_10sec, status);
			break;
		case 6:
			hint = this.activity.getString(R.string.ko_wnp_net_resume, status);
			break;
		// Codes outside 1 to 6 get an empty hint, and the second switch takes no action for them.
		default:
			hint = "";
			break;
		}
		switch (this.status) {
		case 1:
		case 5:
			this.activity.exitHandler.removeMessages(1);
			this.activity.timeoutState = 1;
			this.activity.playerStatusView.hidePlayers();
			this.activity.showStatusRes(cn.elreza.ko.core.R.string.ko_bnet_net_timeout, cn.elreza.ko.core.R.color.ko_bnet_status_highint_text_color_red);
			this.activity.exitRoomAndUnregister();
			BattleNetManager.getInstance().exitLobby();
			// Message 0 is removed so that only message 1, the lobby exit, stays pending. The
			// handler will run exitRoomAndUnregister again when message 1 fires.
			this.activity.exitHandler.removeMessages(0);
			this.activity.exitHandler.sendEmptyMessageDelayed(1, 3000L);
			this.activity.showDefaultLoading();
			break;
		case 2:
			if (!this.activity.hintShown) {
				this.activity.hintShown = true;
				if (this.activity.playerSeat > 0) {
				}
			}
			break;
		case 4:
			activity.playerStatusView.setVisibility(View.VISIBLE);
			activity.playerStatusView.hidePlayers();
			activity.playerStatusView.setHintOrange(hint);
			activity.showStatus(hint, cn.elreza.ko.core.R.color.ko_bnet_status_highint_text_color_red);
			activity.showDefaultLoading();
			// Unless a later code 6 removes it, the lobby exit fires ten seconds after this point.
			activity.exitHandler.sendEmptyMessageDelayed(1, 10000L);
			break;
		case 6:
			this.activity.exitHandler.removeMessages(1);
			this.activity.exitHandler.removeMessages(0);
			this.activity.dismissLoading();
			break;
		case 3:
		}
	}
}
