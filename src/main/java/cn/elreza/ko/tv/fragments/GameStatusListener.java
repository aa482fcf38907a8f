/*
 * Forwards game manager events for a SpecialGamesFragment into its item views. Progress updates
 * recompute a percentage and rebind one view. Added, state-changed, error, downloading and
 * uninstalled events go through the fragment's updateGames as one-element lists, and the remaining
 * callbacks are empty. The fragment must already have gameList and gameItemViews set before events
 * arrive, since each path reads them.
 */
package cn.elreza.ko.tv.fragments;

import cn.elreza.ko.game.GameEventListener;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;

import java.util.ArrayList;
import java.util.List;

final class GameStatusListener implements GameEventListener {
	final SpecialGamesFragment fragment;

	private GameStatusListener(SpecialGamesFragment fragment) {
		this.fragment = fragment;
	}

	GameStatusListener(SpecialGamesFragment fragment, byte marker) {
		this(fragment);
	}

	@Override
	public final void updateDownloadProgress(int gameId, int status, long currentProgress, long maxProgress, String downloadSpeed) {
		GameInfo gameInfo = KoGameManager.getInstance().getGame(gameId);

		if (gameInfo != null) {
			// A zero maximum would divide by zero, so extraFlag keeps its old value then.
			// Otherwise it becomes a percentage; for example, 50 of 200 gives 25.
			if (maxProgress != 0) {
				gameInfo.extraFlag = (int)(100 * currentProgress / maxProgress + 0.5);
			}
			// indexOfGame also copies status and extraFlag into the matching entry of the
			// fragment's list; -1 means the game is not in this fragment.
			int index = this.fragment.indexOfGame( gameInfo);
			if (index >= 0 && index < this.fragment.gameItemViews.length) {
				this.fragment.gameItemViews[index].bindGame( gameInfo);
			}
		}
	}

	@Override
	public void onGameAdded(GameInfo gameInfo) {
		List<GameInfo> gameInfos = new ArrayList<GameInfo>();
		gameInfos.add(gameInfo);
		this.fragment.updateGames(gameInfos);
	}

	@Override
	public void onGameFileChanged(GameInfo gameInfo, String obbPath) {

	}

	@Override
	public void onGameReady(GameInfo gameInfo) {

	}

	@Override
	public void onGameStateChanged(GameInfo gameInfo, DownloadProgress downloadProgress) {
		List<GameInfo> gameInfos = new ArrayList<GameInfo>();
		// Only this path checks for null. The others hand a possible null to updateGames, which
		// skips null entries.
		if (gameInfo != null) {
			gameInfos.add(gameInfo);
		}
		this.fragment.updateGames(gameInfos);
	}

	@Override
	public void onGameStatusChanged(GameInfo gameInfo, int status) {

	}

	@Override
	public void onGameError(GameInfo gameInfo, int errorCode, String msg) {
		List<GameInfo> gameInfos = new ArrayList<GameInfo>();
		gameInfos.add(gameInfo);
		this.fragment.updateGames(gameInfos);
	}

	@Override
	public void onGameDownloading(GameInfo gameInfo) {
		List<GameInfo> gameInfos = new ArrayList<GameInfo>();
		gameInfos.add(gameInfo);
		this.fragment.updateGames(gameInfos);
	}

	@Override
	public void onGameDownloaded(GameInfo gameInfo) {

	}

	@Override
	public void onGameInstalled(GameInfo gameInfo) {

	}

	@Override
	public void onGameUninstalled(GameInfo gameInfo) {
		List<GameInfo> gameInfos = new ArrayList<GameInfo>();
		gameInfos.add(gameInfo);
		this.fragment.updateGames(gameInfos);
	}

	@Override
	public void onGameUnzipped(GameInfo gameInfo) {

	}

	@Override
	public void onGameDeleted(GameInfo gameInfo) {

	}
}
