/*
 * Gson-mapped guide-page data for one game: the game id and an array of guide image URLs taken
 * from the guideUrl key.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 游戏引导页
 */
public class GameGuide implements Serializable {
	private static final Logger logger = Logger.getLogger(GameGuide.class);

	/**
	 * 游戏id
	 */
	@SerializedName("gameID")
	public KOInteger gameId = new KOInteger();
	/**
	 * 游戏引导页图片地址
	 */
	@SerializedName("guideUrl")
	public String[] guideUrls;
}
