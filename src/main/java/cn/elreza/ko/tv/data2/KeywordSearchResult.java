/*
 * Gson-mapped keyword search result: the total entry count as a primitive int that defaults to 0,
 * an array of KeywordItem entries from keywords_list, and a language id.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 搜索关键字数据模型
 */
public class KeywordSearchResult implements Serializable {
	private static final Logger logger = Logger
			.getLogger(KeywordSearchResult.class);

	/** 搜索条目总个数 */
	@SerializedName("total")
	public int total;

	/** 搜索关键字列表 */
	@SerializedName("keywords_list")
	public KeywordItem[] keywords;

	/** 语言id */
	@SerializedName("lang_id")
	public KOInteger langId = new KOInteger();

}
