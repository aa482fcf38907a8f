/*
 * Opens the details screen for a game picked in SpecialGamesFragment, passing the game and the
 * fragment's category, and sends a click report when that category is non-zero.
 */
package cn.elreza.ko.tv.fragments;

import android.content.Intent;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.analytics.UserEvents;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.GameSelectCallback;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.GameDetailsActivity;

final class GameDetailsClickListener implements GameSelectCallback {
	final SpecialGamesFragment fragment;

	GameDetailsClickListener(SpecialGamesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onGameSelected(GameInfo game) {
		// Without a network nothing opens and the user only sees a toast; a null game is likewise
		// ignored.
		if (!NetWorkManager.getInstance().hasNetwork()) {
			ToastUtils.showToast(this.fragment.activity, R.string.ko_network_is_required_to_next_action);
			return;
		}
		if (game != null) {
			Intent intent = new Intent();
				intent.setClass(this.fragment.activity, GameDetailsActivity.class);
				intent.putExtra(ExtraKeys.baseKeyA, game);
				intent.putExtra(ExtraKeys.categoryIdKey, this.fragment.categoryId);
				intent.putExtra(ExtraKeys.clickGameFromKey, 3);
				intent.putExtra(ExtraKeys.startGameFromKey, 6);
			this.fragment.activity.startActivityWithBlur(intent);
			// Category 0 gets no report. For any other category the event carries the game id, the
			// category and a fixed position of 3.
			if (this.fragment.categoryId!=0) {
				ReportEvent event = new ReportEvent();
				event.setEventId(UserEvents.getEventName(5));
				event.addParam("gameId", String.valueOf(game.id));
				event.addParam("cate", String.valueOf(this.fragment.categoryId));
				event.addParam("position","3");
				StatReporter.report(this.fragment.activity,event);
			}
		}
	}
}
