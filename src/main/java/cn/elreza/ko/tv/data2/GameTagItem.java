package cn.elreza.ko.tv.data2;

import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能描述：游戏标签<br> 
 * 使用方法：无
 */
public class GameTagItem implements Serializable {
	/**
	 * 标签编号
	 */
	@SerializedName("id")
	public KOInteger id = new KOInteger();

	/**
	 * 标签名称
	 */
	@SerializedName("name")
	public String name;

	/**
	 * 标签类型
	 */
	@SerializedName("type")
	public KOInteger type = new KOInteger();

	/**
	 * 标签顺序
	 */
	@SerializedName("order")
	public KOInteger order = new KOInteger();

	/**
	 * 图标地址
	 */
	@SerializedName("icon_url")
	public String iconUrl;	
}
