/*
 * Gson model of one task and its stage rewards. TaskListCallback stores these in taskMap, and
 * TaskDetailCallback queues the one with categoryId 1001.
 */
package cn.elreza.ko.task.model;

import cn.elreza.ko.log.Logger;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskInfo implements Serializable {
	private static final Logger logger = Logger.getLogger(TaskInfo.class);

	@SerializedName("stageRewards")
	public StageReward[] stageRewards;
	@SerializedName("categoryID")
	public int categoryId;
	@SerializedName("taskName")
	public String taskName;
	@SerializedName("currentStage")
	public int currentStage;
	@SerializedName("gameID")
	public int gameId;
	/**
	 * When loaded through TaskListCallback with kind 1002, this must hold a decimal integer,
	 * because it becomes the taskMap key.
	 */
	@SerializedName("identify")
	public String identify;
	@SerializedName("isCycle")
	public int isCycle;
}
