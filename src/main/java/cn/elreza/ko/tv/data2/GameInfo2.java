/*
 * Gson-mapped record for one app, game or APK, with download, version, update, template,
 * score-name and display fields. It converts both ways with the game-config GameInfo model.
 * fromGameModel copies only id, name, description and type. toGameModel fills a wider set of
 * fields and derives a file name from the package name. A GameInfo taken through fromGameModel and
 * back therefore keeps only those four values. The KOInteger fields start as new instances, so
 * their getValue calls work on a freshly built object.
 */
package cn.elreza.ko.tv.data2;

import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <b>应用</b><br>
 * 包括游戏、Apk<br>
 */
public class GameInfo2 implements Serializable {
	private static final Logger logger = Logger.getLogger(GameInfo2.class);

	@SerializedName("gameID")
	public KOInteger gameId = new KOInteger();
	@SerializedName("gameName")
	public String gameName;
	@SerializedName("slogan")
	public String slogan;
	@SerializedName("bg")
	public String bgImage;
	@SerializedName("icon")
	public String icon;
	@SerializedName("description")
	public String description;
	@SerializedName("controllers")
	public KOInteger controllers = new KOInteger();
	@SerializedName("fileSize")
	public KOInteger fileSize = new KOInteger();
	@SerializedName("fileURL")
	public String fileUrl;
	@SerializedName("packageName")
	public String packageName;
	/**
	 * 版本号<br>
	 * 新版
	 */
	@SerializedName("appVersion")
	public int appVersion;
	@SerializedName("appVersionName")
	public String appVersionName;
	@SerializedName("forceUpdateFlag")
	public int forceUpdateFlag;
	@SerializedName("updateDescription")
	public String updateDescription;
	/**
	 * 版本号
	 */
	@SerializedName("version")
	public KOInteger version = new KOInteger();
	/**
	 * GameImages.isOnline treats a status value of 1 as online.
	 */
	@SerializedName("status")
	public KOInteger status = new KOInteger();
	/**
	 * toGameModel builds the file name differently when this value is 7.
	 */
	@SerializedName("type")
	public KOInteger type = new KOInteger();
	@SerializedName("service")
	public KOInteger service = new KOInteger();
	@SerializedName("gameType")
	public KOInteger gameType = new KOInteger();
	@SerializedName("guideUrl")
	public String guideUrl;
	@SerializedName("gameNameEn")
	public String gameNameEn;
	@SerializedName("slide")
	public String slide;
	@SerializedName("trailerCover")
	public String trailerCover;
	@SerializedName("scoreA_name")
	public String scoreAName;
	@SerializedName("scoreB_name")
	public String scoreBName;
	@SerializedName("scoreC_name")
	public String scoreCName;
    /**
     * 模板ID
     */
    @SerializedName("templateID")
    public KOInteger templateId = new KOInteger();
    /**
     * 模板URL
     */
    @SerializedName("templateURL")
    public String templateUrl;
    /**
     * 模板CID
     */
    @SerializedName("templateCID")
    public String templateCid;
    /**
     * 游戏标签
     */
    @SerializedName("tag")
    public String tag;
	/**
	 * 为1时可插拔
	 */
	@SerializedName("pluggable")
	public KOInteger pluggable = new KOInteger(0);

	/**
	 * Builds a minimal instance from a non-null GameInfo. Only id, name, description and type are
	 * copied, and every other field keeps its default.
	 */
	public static GameInfo2 fromGameModel(GameInfo gameInfo) {
		final GameInfo2 result = new GameInfo2();
		result.gameId = new KOInteger(gameInfo.id);
		result.gameName = gameInfo.name;
		result.description = gameInfo.description;
		result.type = new KOInteger(gameInfo.type);

		return result;
	}

	/**
	 * Only the exact value 1 counts as pluggable, so the default KOInteger(0) yields false.
	 */
	public final boolean isPluggable() {
		return pluggable.getValue() == 1;
	}

	/**
	 * Each call builds a new GameInfo. GameResource.toGameModel, by contrast, caches its model.
	 */
	public final GameInfo toGameModel() {
		final GameInfo model = new GameInfo();
		model.id = gameId.getValue(); // 游戏ID
		// 类型7时文件名为包名加.apk后缀
		if (type.getValue() == 7) {
			// For type 7 the name is the trimmed package name plus .apk, so " abc " becomes
			// "abc.apk". packageName must be non-null here, or trim throws NullPointerException.
			model.fileName = packageName.trim() + ".apk";
		} else {
			// Other types use the package name untrimmed and without a suffix.
			model.fileName = packageName; // 游戏包名
		}
		model.name = gameName; // 游戏名字
		model.nameEn = gameNameEn;
		model.type = type.getValue(); // 游戏类型
		model.packageName = packageName; // 包名
		model.description = description; // 游戏描述
		model.fileSize = fileSize.getValue(); // 游戏大小
		model.fileUrl = fileUrl; // 游戏下载地址
		model.iconUrl = icon; // 游戏图标地址

		model.guideUrl = guideUrl; // 游戏引导网址
		// This uses the same rule as isPluggable.
		model.isPlugin = pluggable.getValue() == 1; // 游戏是否可插拔
		return model;
	}

}
