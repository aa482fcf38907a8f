/*
 * Maps a game id to the sort order of its novice guide info, and exposes the background key of a
 * stored current info object.
 */
package cn.elreza.ko.tv.misc;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.novice.FlightBoxGuide;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.tv.novice.Kof97GameInfo;
import cn.elreza.ko.tv.novice.guide.NoviceGameInfo;
import cn.elreza.ko.tv.novice.SanguoGameInfo;
import cn.elreza.ko.tv.novice.XiyouGameInfo;

/**
 * 游戏信息helper
 * 
 */
public class GameInfoHelper {
	private static final Logger log = Logger.getLogger(GameInfoHelper.class);

	private static NoviceGameInfo current = null;

	public static int getGameIndex(int gameId) {
		NoviceGameInfo info = null;
		// Builds a throwaway info object only to read its sortOrder; nothing is cached.
		switch (gameId) {
		case GameInfo.KOF97:
			info = new Kof97GameInfo();
			break;
		case GameInfo.FLIGHT_BOX:
			info = new FlightBoxGuide();
			break;
		case GameInfo.SANGUO:
			info = new SanguoGameInfo();
			break;
		case GameInfo.XIYOU:
			info = new XiyouGameInfo();
			break;
		default:
			break;
		}

		// Any id outside the four cases yields 0.
		return null == info ? 0 : info.sortOrder;
	}

	public static String getCurrentGameName() {
		// Returns an empty string both when no current info exists and when its bgKey is null.
		return null == current ? "" : null == current.bgKey ? "" : current.bgKey;
	}
}
