package cn.elreza.ko.tv.misc;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.novice.FlightBoxGuide;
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
		switch (gameId) {
		case 100011:
			info = new Kof97GameInfo();
			break;
		case 100680:
			info = new FlightBoxGuide();
			break;
		case 101923:
			info = new SanguoGameInfo();
			break;
		case 101926:
			info = new XiyouGameInfo();
			break;
		default:
			break;
		}

		return null == info ? 0 : info.sortOrder;
	}

	public static String getCurrentGameName() {
		return null == current ? "" : null == current.bgKey ? "" : current.bgKey;
	}
}
