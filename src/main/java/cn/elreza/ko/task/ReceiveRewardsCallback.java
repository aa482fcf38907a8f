package cn.elreza.ko.task;

import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.task.data.RewardsResult;

/**
 * 领取任务奖励的回调：领取成功后重新拉取任务列表，监听者随之得到新的任务状态
 */
public final class ReceiveRewardsCallback extends SimpleRequestCallback<RewardsResult> {
    final TaskManager owner;

    public ReceiveRewardsCallback(TaskManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponseSucceed(Response<RewardsResult> response) {
        owner.requestTaskList(0, 0);
    }
}
