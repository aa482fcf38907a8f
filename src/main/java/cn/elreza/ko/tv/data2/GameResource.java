/*
 * Gson-mapped game resource carrying rating, download, image, size, category and play-type fields.
 * toGameModel maps it to a GameInfo once and caches the result. Later calls return that same
 * object, so changes made to this resource afterwards do not reach the model. The cache field is
 * transient, so a copy restored from Java serialization starts without a model and builds one on
 * its first call.
 */
package cn.elreza.ko.tv.data2;

import android.text.TextUtils;

import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.type.KOFloat;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.net.type.KOLong;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>功能描述：</b>游戏资源<br>
 * <b>使用方法：</b>无<br>
 * <b>注意事项：</b>无
 */
public class GameResource implements Serializable {

	/**
	 * This field has no SerializedName, so Gson matches it by its field name. toGameModel copies
	 * it into the model's packageName.
	 */
	public String remark;
	/**
	 * 评分
	 */
	@SerializedName("rate")
	public KOFloat rate = new KOFloat();
	/**
	 * 游戏ID
	 */
	@SerializedName("id")
	public KOInteger id = new KOInteger();
	/**
	 * 游戏类型
	 */
	@SerializedName("type")
	public KOInteger type = new KOInteger();
	/**
	 * 游戏名称
	 */
	@SerializedName("name")
	public String name;
	/**
	 * 游戏英文名称
	 */
	@SerializedName("en_name")
	public String enName;
	/**
	 * 游戏下载地址
	 */
	@SerializedName("download_url")
	public String downloadUrl;
	/**
	 * 游戏图标
	 */
	@SerializedName("icon_url")
	public String iconUrl;
	/**
	 * 游戏高清图
	 */
	@SerializedName("hd_img")
	public String hdImg;
	/**
	 * 截图地址
	 */
	@SerializedName("snapshot_url")
	public String[] snapshotUrls;
	/**
	 * 游戏按键信息说明
	 */
	@SerializedName("guide_img_new")
	public String guideImg;
	/**
	 * 游戏按钮个数
	 */
	@SerializedName("numofbutton")
	public KOInteger buttonCount = new KOInteger();
	/**
	 * b+x支持
	 */
	@SerializedName("bplusx")
	public KOInteger bPlusX = new KOInteger();
	/**
	 * 位置
	 */
	@SerializedName("position")
	public KOInteger position = new KOInteger();
	/**
	 * 游戏分类
	 */
	@SerializedName("game_cate")
	public String gameCategory;
	/**
	 * 游戏大小
	 */
	@SerializedName("size")
	public KOLong size = new KOLong();
	/**
	 * 原始游戏资源大小
	 */
	@SerializedName("source_size")
	public KOLong sourceSize = new KOLong();
	/**
	 * 游戏介绍
	 */
	@SerializedName("game_intro")
	public String gameIntro;
	/**
	 * 游戏语言
	 */
	@SerializedName("language")
	public String language;
	/**
	 * 游戏运行平台
	 */
	@SerializedName("platform")
	public String platform;
	/**
	 * 游戏玩法类型
	 */
	@SerializedName("playtype")
	public KOInteger playType = new KOInteger(1);
	/**
	 * 游戏的应用类别
	 */
	@SerializedName("isapp")
	public KOInteger isApp = new KOInteger(1);
	/**
	 * 标志位
	 */
	public KOInteger flags = new KOInteger();

	/**
	 * Stays null until the first toGameModel call. Being transient, it is skipped by Java
	 * serialization and, by default, by Gson.
	 */
	private transient GameInfo cachedModel;

	/**
	 * 转换为游戏模型数据
	 */
	public final GameInfo toGameModel() {
		// The model is built only on the first call, and every later call returns the cached
		// instance.
		if (cachedModel == null) {
			cachedModel = new GameInfo();
			cachedModel.name = name;
			cachedModel.id = id.getValue();
			cachedModel.iconUrl = iconUrl;
			// The high-definition image becomes the model's desk icon.
			cachedModel.deskIcon = hdImg;
			cachedModel.buttonNum = buttonCount.getValue();
			cachedModel.fileUrl = downloadUrl;
			cachedModel.nameEn = enName;
			cachedModel.language = language;
			cachedModel.rate = rate.getValue();
			if (!TextUtils.isEmpty(platform)) {
				// platform must hold a decimal integer string: "3" gives type 3, and other
				// non-empty text throws NumberFormatException. A null or empty platform leaves
				// type at the GameInfo default.
				cachedModel.type = Integer.valueOf(platform);
			}
			// The array reference is shared, not copied, so changes to its elements show through
			// both objects.
			cachedModel.screenshots = snapshotUrls;
			cachedModel.description = gameIntro;
			cachedModel.fileSize = size.getValue();
			cachedModel.tags = gameCategory;
			cachedModel.guideUrl = guideImg;
			cachedModel.lastUpdate = sourceSize.getValue();
			cachedModel.playType = playType.getValue();
			cachedModel.isApp = isApp.getValue();
			// The package name comes from remark, not from a dedicated field.
			cachedModel.packageName = remark;
		}
		return cachedModel;
	}
}
