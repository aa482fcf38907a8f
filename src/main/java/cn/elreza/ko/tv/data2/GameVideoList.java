/*
 * Gson-mapped page of game videos. totalNumber is read from its own key and can differ from the
 * length of contents, which holds the items under the content key.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameVideoList implements Serializable {
	private static final Logger logger = Logger.getLogger(GameVideoList.class);
	@SerializedName("totalNumber")
	public KOInteger totalNumber = new KOInteger();
	
	@SerializedName("content")
	public GameVideo[] contents;
}
