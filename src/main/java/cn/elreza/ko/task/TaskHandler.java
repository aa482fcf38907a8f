package cn.elreza.ko.task;

import android.os.Handler;
import android.os.Message;

import cn.elreza.ko.task.model.QueuedTask;

public final class TaskHandler extends Handler {
	final TaskManager owner;

	public TaskHandler(TaskManager owner) {
		this.owner = owner;
	}

	@Override
    public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			this.owner.requestPendingRewardTasksCount();
			break;
		case 1002:
			// hand out one queued reward at a time while no dialog is showing
			if(!this.owner.dialogShowing && owner.dialogPending) {
				if(this.owner.pendingRewards.size() > 0){
					new StringBuilder("mBroadcastTaskQuene.size():").append(owner.pendingRewards.size());
					int taskId = this.owner.pendingRewards.get(0);
					// 1001 with no queued dialog is the daily-login marker; a taken 1001 reward has one
					if (taskId == 1001 && this.owner.rewardDialogs.get(taskId) == null) {
						owner.notifyTaskUpdated();
					} else {
						QueuedTask queue = this.owner.rewardDialogs.get(taskId);
						owner.broadcastRewards(0, queue);
						this.owner.rewardDialogs.remove(taskId);
					}
					// The head is removed after it is broadcast, even when rewardDialogs had no
					// entry for it.
					this.owner.pendingRewards.remove(0);
				}
			}
			// Polling goes on every 5 seconds while anything is queued, including while a dialog
			// blocks delivery.
			if(owner.pendingRewards.size() > 0) {
				owner.handler.sendEmptyMessageDelayed(1002, 5000);
			}
			break;
		case 1003:
			// arg1 is the error code set by TaskAddCallback.
			this.owner.broadcastRewards(msg.arg1, null);
			break;
		}
	}
}
