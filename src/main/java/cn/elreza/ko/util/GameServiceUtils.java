package cn.elreza.ko.util;

/**
 * 游戏服务标志位(服务器下发的 service 字段).
 */
public class GameServiceUtils {
	public static final int SERVICE_INTERNET_BATTLE = 1;
	public static final int SERVICE_SINGLE_GAME = 1 << 1;
	public static final int SERVICE_COMPETITION = 1 << 2;
	public static final int SERVICE_VIDEO = 1 << 3;
	public static final int SERVICE_RANKING = 1 << 4;
	public static final int SERVICE_MIDDLE_JOIN = 1 << 5;

	public static boolean hasInternetBattle(int service) {
		return (service & SERVICE_INTERNET_BATTLE) != 0;
	}

	public static boolean hasSingleGame(int service) {
		return (service & SERVICE_SINGLE_GAME) != 0;
	}

	public static boolean hasCompetition(int service) {
		return (service & SERVICE_COMPETITION) != 0;
	}

	public static boolean hasVideo(int service) {
		return (service & SERVICE_VIDEO) != 0;
	}

	public static boolean hasRanking(int service) {
		return (service & SERVICE_RANKING) != 0;
	}

	public static boolean hasMiddleJoin(int service) {
		return (service & SERVICE_MIDDLE_JOIN) != 0;
	}
}
