/*
 * Handles the reply to adding a task. A success whose category has a StageReward becomes a
 * QueuedTask, stored in rewardDialogs under its category and appended to pendingRewards. Message
 * 1002 is then sent one second later so the handler can hand it out. Request errors post message
 * 1003 with the error code as arg1. Failures, and successes with no matching StageReward, post
 * 1003 with 8193.
 */
package cn.elreza.ko.task;

import android.os.Message;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.task.model.QueuedTask;
import cn.elreza.ko.task.model.StageReward;

public final class TaskAddCallback extends SimpleRequestCallback {
	final TaskManager owner;
	
	/**
	 * The byte argument is never read; it only gives callers a public constructor.
	 */
	public TaskAddCallback(TaskManager owner, byte unused) {
		this(owner);
	}
	
	private TaskAddCallback(TaskManager owner) {
		this.owner = owner;
	}

	@Override
    public final void onRequestError(int errorCode, String errorDescription) {
		super.onRequestError(errorCode, errorDescription);
		// arg1 carries the network error code and arg2 is 0; the handler passes arg1 to
		// broadcastRewards.
		Message msg = this.owner.handler.obtainMessage(1003, errorCode, 0);
		this.owner.handler.sendMessage(msg);
	}

	@Override
    public final void onResponseFailure(Response response) {
		super.onResponseFailure(response);

		// A null failure response posts nothing.
		if (response != null) {
			Message msg = this.owner.handler.obtainMessage(1003, 8193, 0);
			this.owner.handler.sendMessage(msg);
		}
	}

	@Override
    public final void onResponseFailure(Object response) {
		onResponseFailure((Response)response);
	}

	@Override
    public final void onResponseSucceed(Object responseObj) {
		AchieveInfo data;
		Response response = (Response) responseObj;
		// A success with null data posts nothing.
		if(response.data != null) {
			data = (AchieveInfo) response.data;
			// Stage name and finish message come from the owner's StageReward for this category,
			// while coin and gold come from the reply.
			StageReward reward = this.owner.getRewardByCategory(data.categoryId);
			if(reward != null) {
				QueuedTask task = new QueuedTask();
				task.categoryId = data.categoryId;
				task.coin = data.coin;
				task.gold = data.gold;
				task.stageName = reward.stageName;
				task.finishMessage = reward.finishMessage;
				task.icon = TaskManager.getTaskIcon(data.categoryId);
				int size = owner.pendingRewards.size();
				// Adding at index size appends to the end, so rewards are handed out in the order
				// they arrive.
				owner.pendingRewards.add(size, data.categoryId);
				owner.rewardDialogs.put(data.categoryId, task);
				Message msg = owner.handler.obtainMessage(1002, 0, 0);
				owner.handler.sendMessageDelayed(msg, 1000);
				return;
			}
			// Reached only when no StageReward matches the category; this is reported the same way
			// as a failed response, with 8193.
			Message msg = this.owner.handler.obtainMessage(1003, 8193, 0);
			this.owner.handler.sendMessage(msg);
		}
	}
}
