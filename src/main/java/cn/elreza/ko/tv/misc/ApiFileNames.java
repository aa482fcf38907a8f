package cn.elreza.ko.tv.misc;

/**
 * API file names
 * 
 */
public final class ApiFileNames {
	/**
	 * Recommended game list
	 */
	public static String recommendFile = "game_recommend.fcg";
	/**
	 * Theme menu list
	 */
	public static String themeFile = "game_theme.fcg";
	/**
	 * Category menu list
	 */
	public static String cateFile = "game_cate.fcg";
	/*
	 * Category game list
	 */
	public static String cateGameFile = "game_cate_game.fcg";
}
