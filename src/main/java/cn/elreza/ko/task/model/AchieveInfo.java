/*
 * Gson model of an achievement reply. SubsidyCallback skips it when achieveFlag is -1, and
 * TaskAddCallback copies its categoryId, coin and gold into a QueuedTask.
 */
package cn.elreza.ko.task.model;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

public class AchieveInfo {
	private static final Logger logger = Logger.getLogger(AchieveInfo.class);

	/**
	 * The JSON key is categoryID with a capital ID.
	 */
	@SerializedName("categoryID")
	public int categoryId;
	@SerializedName("achieveFlag")
	public int achieveFlag;
	@SerializedName("coin")
	public int coin;
	@SerializedName("gold")
	public int gold;
	@SerializedName("identify")
	public String identify;
	@SerializedName("gameID")
	public int gameId;
	/**
	 * 补贴任务的商品类型
	 */
	@SerializedName("product")
	public int product;
}
