package cn.elreza.ko.task;

import cn.elreza.ko.arena2.ArenaStatus;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.task.model.OnlineInfo;
import cn.elreza.ko.task.model.QueuedTask;
import cn.elreza.ko.task.model.TaskInfo;

import java.util.ArrayList;

/**
 * 是任务任务监听器，接收任务的完成消息
 */
public interface TaskListener {
    /**
     * 奖励
     *
     * @param categoryId 任务类型
     * @param taskInfo   队列奖励实例
     */
    void onRewards(int categoryId, QueuedTask taskInfo);

    /**
     * 任务信息更新时会调用这个函数
     *
     * @param task task info
     */
    void onTaskUpdated(TaskInfo task);

    /**
     * Task完成后获得的回调
     *
     * @param categoryId   任务类型
     * @param taskResponse 任务响应
     * @param stage        任务完成状态
     */
    void onTaskDone(int categoryId, AchieveInfo taskResponse, int stage);

    /**
     * 任务列表加载完毕时会调用这个函数
     *
     * @param taskList 任务列表
     */
    void onTaskListLoaded(ArrayList<TaskInfo> taskList);

    /**
     * 收到任务信息时会调用这个函数
     */
    void onTaskInfo(OnlineInfo taskResponse);

    /**
     * 待领取奖励任务的查询结果
     *
     * @param status 查询结果
     */
    void onPendingTaskResult(ArenaStatus status);
}
