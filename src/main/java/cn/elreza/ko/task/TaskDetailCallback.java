/*
 * Handles a task-detail reply and acts only on category 1001. It stores that TaskInfo as the
 * owner's pendingReward, appends 1001 to pendingRewards and sends message 1002 at once.
 */
package cn.elreza.ko.task;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.task.model.TaskInfo;

import com.google.gson.Gson;

final class TaskDetailCallback extends SimpleRequestCallback {
	private boolean enabled = false;
	final TaskManager owner;

	public TaskDetailCallback(TaskManager owner, Boolean enabled) {
		this.owner = owner;
		this.enabled = enabled;
	}

	@Override
    public final void onResponseSucceed(Object responseObj) {
		TaskInfo task;
		Response response = (Response) responseObj;
		if(response.data != null) {
			task = (TaskInfo) response.data;
			new StringBuilder("onResponseSucceed:").append(new Gson().toJson(task).toString());
			// Any other category is dropped. A 1001 queued here has no rewardDialogs entry, so the
			// handler calls notifyTaskUpdated instead of broadcasting a dialog.
			if(task.categoryId == 1001) {
				this.owner.pendingReward = task;
				int size = this.owner.pendingRewards.size();
				this.owner.pendingRewards.add(size, 1001);
				this.owner.handler.sendEmptyMessage(1002);
			}
		}
	}
}
