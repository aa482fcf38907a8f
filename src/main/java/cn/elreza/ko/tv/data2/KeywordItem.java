/*
 * Gson-mapped search keyword with an id and a name.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 关键字模型
 */
public class KeywordItem implements Serializable {
	private static final Logger logger = Logger.getLogger(KeywordItem.class);

	/** 关键字id */
	@SerializedName("id")
	public KOInteger id = new KOInteger();
	/** 关键字名称 */
	@SerializedName("name")
	public String name;
	/**
	 * hits has no SerializedName, so Gson maps it from a key literally named hits. Being a
	 * primitive, it defaults to 0.
	 */
	public int hits;

}
