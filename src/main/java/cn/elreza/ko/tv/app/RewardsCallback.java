/*
 * Receives task and reward callbacks and forwards them to a base activity held only through a weak
 * reference. Each callback re-reads the reference and drops the event if the activity is gone.
 * Most callbacks also drop it if the activity is finishing. Reward, task-done and daily-login UI
 * is shown only while the activity's resumed flag is set. The daily-login path selects up to five
 * stage rewards around the current stage and shows them in a dialog.
 */
package cn.elreza.ko.tv.app;

import cn.elreza.ko.arena2.ArenaStatus;
import cn.elreza.ko.task.TaskListenerAdapter;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.task.model.OnlineInfo;
import cn.elreza.ko.task.model.QueuedTask;
import cn.elreza.ko.task.model.StageReward;
import cn.elreza.ko.task.model.TaskInfo;
import cn.elreza.ko.tv.dialogs.DailyLoginDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class RewardsCallback extends TaskListenerAdapter {
    private WeakReference<KoCoreBaseActivity> activityRef;

    public RewardsCallback(KoCoreBaseActivity activity) {
        activityRef = new WeakReference<KoCoreBaseActivity>(activity);
    }

    @Override
    public final void onRewards(int type, QueuedTask queuedTask) {
        final KoCoreBaseActivity activity = activityRef.get();
        if (activity != null) {
            activity.toString();
        }
        if (queuedTask != null) {
            new StringBuilder().append("onReceiveRewards :").append(queuedTask.toString()).toString();
        }
        if (activity != null && !activity.isFinishing() && activity.resumed) {
            activity.toString();
            activity.onCoinSubsidy(type, queuedTask);
        }
    }

    @Override
    public final void onTaskDone(int type, AchieveInfo rewardsInfo, int earnedCoin) {
        final KoCoreBaseActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            if (activity.resumed) {
                new StringBuilder("onSubsidy:").append(activity.toString());
                activity.showSubsidyResult(activity, type, rewardsInfo, earnedCoin);
            }
        }
    }


    @Override
    public final void onTaskUpdated(TaskInfo taskInfo) {
        final KoCoreBaseActivity activity = activityRef.get();
        if (activity != null) {
            activity.toString();
        }

        if (activity != null && !activity.isFinishing() && activity.resumed) {
            new StringBuilder().append(activity.toString()).append("showDailyRewardsDialog").toString();
            StageReward[] stageRewards = taskInfo.stageRewards;

            {
                // Up to five rewards around the current stage are shown
                StageReward[] showRewards = new StageReward[5];
                String taskName = taskInfo.taskName;
                // Converts the stage number to a zero-based index. When the last stage is reached,
                // the number is kept undecremented and equals the array length.
                int currentStage = taskInfo.currentStage - 1;
                if (taskInfo.currentStage == taskInfo.stageRewards.length) {
                    currentStage = taskInfo.currentStage;
                }
                // For example, with seven stages and currentStage 2, the index is 1, and three
                // rewards from index 0 are copied. The remaining slots of the five-slot array stay
                // null.
                if (currentStage < 3) {
                    int length = currentStage + 2;
                    System.arraycopy(stageRewards, 0, showRewards, 0, length);
                } else if (currentStage >= 3
                        && currentStage < stageRewards.length - 2) {
                    // Middle window: with seven stages and currentStage 5, the index is 4, so five
                    // rewards starting at index 1 (indices 1 to 5) are copied.
                    System.arraycopy(stageRewards, currentStage - 3, showRewards, 0, 5);
                } else if (currentStage >= stageRewards.length - 2) {
                    // Tail window: with seven stages and currentStage 6, the index is 5, so
                    // 7-5+3=5 rewards from index 2 are copied. At the last stage (currentStage 7)
                    // the index is 7, so 3 rewards from index 4 are copied.
                    int length = stageRewards.length - currentStage + 3;
                    System.arraycopy(stageRewards, currentStage - 3, showRewards, 0, length);
                }

                DailyLoginDialog dialog = DailyLoginDialog.newInstance(
                        taskName, stageRewards.length, currentStage, showRewards);
                // The dismiss listener is bound to the same activity that shows the dialog.
                dialog.setDismissListener(new DailyRewardsCallback(activity));
                dialog.show(activity.getFragmentManager(), "rewards_dialog_daily");
            }
        }
    }

    @Override
    public final void onTaskInfo(OnlineInfo onlineInfo) {
        super.onTaskInfo(onlineInfo);
        final KoCoreBaseActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.onGameEvent(onlineInfo);
        }
    }

    @Override
    public final void onPendingTaskResult(ArenaStatus arenaStatus) {
        final KoCoreBaseActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.onConfigEvent(arenaStatus);
        }
    }

    @Override
    public final void onTaskListLoaded(ArrayList<TaskInfo> tasks) {
        final KoCoreBaseActivity activity = activityRef.get();
        if (activity != null) {
            // Unlike the other callbacks, the task list is delivered even while the activity is
            // finishing.
            activity.onRewardsUpdated(tasks);
        }
    }

}
