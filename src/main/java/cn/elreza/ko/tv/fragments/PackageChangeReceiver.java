/*
 * On package added or removed broadcasts, re-reads each listed game's status from KoGameManager.
 * Games it no longer knows are marked status -1 with extraFlag 0, and then all item views are
 * rebound.
 */
package cn.elreza.ko.tv.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;

final class PackageChangeReceiver extends BroadcastReceiver {
	final SpecialGamesFragment fragment;
	private PackageChangeReceiver(SpecialGamesFragment fragment) {
		this.fragment = fragment;
	}

	PackageChangeReceiver(SpecialGamesFragment fragment, byte marker) {
		this(fragment);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.isVisible();
        // The entries are updated in place, so the fragment's own list carries the new status.
        for (GameInfo game : fragment.gameList) {
			GameInfo koGame = KoGameManager.getInstance().getGame(game.id);
			if (koGame != null) {
				game.status = koGame.status;
			} else {
				game.status = -1;
				game.extraFlag = 0;
			}
		}
		fragment.updateGames(fragment.gameList);
	}
}
