/*
 * Decides what a click on a game list item does. In any category other than 0 it opens the game's
 * details. In category 0 it starts the game when native libraries are ready, and otherwise opens
 * LoadingLibsProgressActivity carrying the game and a start-from flag of 1.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.elreza.emulator.setup.NativeLibsManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.tv.misc.ExtraKeys;

final class GameItemClickListener implements AdapterView.OnItemClickListener {

	final GamesShowActivity activity;

	private GameItemClickListener(GamesShowActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte parameter is unused; it only selects this package-visible constructor.
	 */
	GameItemClickListener(GamesShowActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list must be backed by GamesShowListAdapter, or this cast throws.
		GameInfo game = (GameInfo) ((GamesShowListAdapter) parent.getAdapter()).getItem(position);

		if (this.activity.categoryId != 0) {
			this.activity.openGameDetails(game);
		} else if (NativeLibsManager.getInstance().checkNativeLibsReady(activity)) {
			this.activity.startGame(game);
		} else {
			// 库未就绪时先进入加载界面
			Intent intent = new Intent(activity, LoadingLibsProgressActivity.class);
			intent.putExtra(ExtraKeys.gameKey, game);
			intent.putExtra(ExtraKeys.startGameFromKey, 1);
			activity.startActivityWithBlur(intent);
		}
	}
}
