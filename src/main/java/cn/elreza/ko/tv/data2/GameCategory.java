/*
 * Gson-mapped game category entry: id, name, type, position within the current list, and icon URL.
 * The numeric fields start as new KOInteger instances rather than null.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>功能描述：</b>游戏分类<br>
 * <b>使用方法：</b>无<br>
 * <b>注意事项：</b>无
 */
public class GameCategory implements Serializable {

	private static final Logger logger = Logger.getLogger(GameCategory.class);

	/**
	 * 分类ID
	 */
	@SerializedName("id")
	public KOInteger id = new KOInteger();
	/**
	 * 分类名称
	 */
	@SerializedName("name")
	public String name;
	/**
	 * 分类类型
	 */
	@SerializedName("type")
	public KOInteger type = new KOInteger();
	/**
	 * 在当前列表中的位置
	 */
	@SerializedName("position")
	public KOInteger position = new KOInteger();
	/**
	 * 图标
	 */
	@SerializedName("icon_url")
	public String iconUrl;
}
