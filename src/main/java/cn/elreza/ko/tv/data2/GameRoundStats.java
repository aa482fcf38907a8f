/*
 * Gson-mapped per-game round statistics: the game id, the total round count, three counters a, b
 * and c with their day counterparts, the game name and icon, and one extra value.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>功能描述：</b>游戏对局统计
 */
public class GameRoundStats implements Serializable {

	private static final Logger logger = Logger.getLogger(GameRoundStats.class);
	/**
	 * 游戏ID
	 */
	@SerializedName("gameid")
	public KOInteger gameId = new KOInteger();

	/**
	 * 总局数
	 */
	@SerializedName("totalround")
	public KOInteger totalRound = new KOInteger();

	/**
	 * roundA, roundB and roundC read the JSON keys a, b and c. dayA to dayC read daya to dayc.
	 */
	@SerializedName("a")
	public KOInteger roundA = new KOInteger();

	@SerializedName("b")
	public KOInteger roundB = new KOInteger();

	@SerializedName("c")
	public KOInteger roundC = new KOInteger();

	@SerializedName("daya")
	public KOInteger dayA = new KOInteger();

	@SerializedName("dayb")
	public KOInteger dayB = new KOInteger();

	@SerializedName("dayc")
	public KOInteger dayC = new KOInteger();

	/**
	 * 游戏名称
	 */
	@SerializedName("gamename")
	public String gameName;

	/**
	 * 游戏图标地址
	 */
	@SerializedName("gameicon")
	public String gameIcon;

	/**
	 * 扩展数据
	 */
	@SerializedName("ext0")
	public KOInteger extraValue;

}
