/*
 * Gson-mapped name record for a game or app, holding online, title, name, English name and icon
 * URL strings, all null until set.
 */
package cn.elreza.ko.tv.data2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>功能描述：</b>游戏或应用的名称<br>
 * <b>使用方法：</b>无<br>
 * <b>注意事项：</b>无
 */
public final class GameTitle implements Serializable {

	@SerializedName("online")
	public String online;
	@SerializedName("title")
	public String title;
	@SerializedName("name")
	public String name;
	@SerializedName("en_name")
	public String enName;
	@SerializedName("icon_url")
	public String iconUrl;
}
