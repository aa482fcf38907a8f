/*
 * Decides whether a game counts as multiplayer from the status of its GameInfo in KoGameManager.
 */
package cn.elreza.ko.tv.misc;

import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;

/**
 * 获得当前游戏类型是单人还是对战
 * 
 */
public final class GameTypeChecker {
	private static final Logger log = Logger.getLogger(GameTypeChecker.class);

	private GameTypeChecker() {
	}

	/**
	 * 判断游戏是否为多人游戏
	 * 
	 * @param gameId
	 *            int 游戏id
	 * @return boolean true 多人游戏
	 */
	public static boolean isMultiplayerType(int gameId) {
		final GameInfo info = KoGameManager.getInstance().getGame(gameId);

		// An unknown id maps to -1, which falls through to the default branch and returns false.
		final int status = null == info ? -1 : info.status;
		switch (status) {
		case 2:
		case 4:
		case 5: {
			return true;
		}
		default:
			return false;
		}
	}

}
