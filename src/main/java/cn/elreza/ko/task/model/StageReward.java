/*
 * Gson model of one stage of a task. TaskInfo holds an array of these. TaskAddCallback takes
 * stageName and finishMessage from the one the owner returns for a category.
 */
package cn.elreza.ko.task.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class StageReward implements Serializable {
	/**
	 * The JSON key is taskStageID with a capital ID.
	 */
	@SerializedName("taskStageID")
	public int taskStageId;
	@SerializedName("stage")
	public int stage;
	@SerializedName("stageName")
	public String stageName;
	@SerializedName("stageCondition")
	public String stageCondition;
	@SerializedName("stageDescription")
	public String stageDescription;
	@SerializedName("goldLevelIconUrl")
	public String goldLevelIconUrl; 
	@SerializedName("taskStageStatus")
	public int taskStageStatus;
	/**
	 * Kept as the raw JSON string; nothing here parses it as a date.
	 */
	@SerializedName("completeDate")
	public String completeDate;
	@SerializedName("coin")
	public int coin;
	@SerializedName("gold")
	public int gold;
	@SerializedName("finishMessage")
	public String finishMessage;
	/**
	 * 补贴上限（数字文本）
	 */
	@SerializedName("amount")
	public String amount;
}
