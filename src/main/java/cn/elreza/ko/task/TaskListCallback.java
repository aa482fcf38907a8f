/*
 * Handles a task-list reply in one of two modes chosen by kind. Kind 0 replaces the owner's task
 * list and calls notifyTaskListLoaded. Then, when the owner is enabled and no cached 1001 task
 * exists, it requests category 1001. Kind 1002 stores each TaskInfo in taskMap.
 */
package cn.elreza.ko.task;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.task.model.TaskInfo;

final class TaskListCallback extends SimpleRequestCallback {
    private int kind = 0;
	final TaskManager owner;

	public TaskListCallback(TaskManager owner, int kind) {
		this.owner = owner;
		this.kind = kind;
	}

	@Override
    public final void onResponseSucceed(Object responseObj) {
		Response response = (Response) responseObj;
		if(response.data != null) {
			// Any kind other than 0 or 1002 ignores the data.
			if(kind == 0) {
				owner.updateTaskList((TaskInfo[])response.data);
				owner.notifyTaskListLoaded();
				TaskManager taskManager = this.owner;
				if(taskManager.enabled && !TaskManager.hasTaskCache(taskManager.context, 1001, 0, 0, true)) {
					taskManager.requestTaskByCategory(1001);
				}
			} else if(kind == 1002) {
				// tasks are keyed by their numeric identify value
				for(int i = 0; i < ((TaskInfo[])response.data).length; i++) {
					// Integer.valueOf throws NumberFormatException when identify is null or not a
					// decimal integer, so the loop stops at that entry.
					int taskKey = Integer.valueOf(((TaskInfo[])response.data)[i].identify);
					owner.taskMap.put(taskKey, ((TaskInfo[])response.data)[i]);
				}
			}
		}
	}
}
