/*
 * Handles doTask.do responses. Only a non-null result whose achieveFlag is not -1 is acted on, and
 * the branch is chosen by the category in the response, not by the constructor's category. It
 * records the task in TaskManager's preference cache, then broadcasts an immediate reward for
 * 1004, requests task details for 1001, or queues a reward dialog for 1010, 1005 and 1003 through
 * the manager's pendingRewards, rewardDialogs and handler message 1002. Errors and failure
 * responses only get the SimpleRequestCallback handling.
 */
package cn.elreza.ko.task;


import cn.elreza.ko.R;
import cn.elreza.ko.bnet.request.TokenRequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.net.SimpleRequestCallback;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.task.model.QueuedTask;
import cn.elreza.ko.task.model.StageReward;
import cn.elreza.ko.task.model.TaskInfo;

import com.google.gson.Gson;

public final class TaskResponseCallback extends SimpleRequestCallback<AchieveInfo> {

    private int categoryId;
    /**
     * Used only to look up the download task for category 1003, while the cache record uses the
     * response's gameId.
     */
    private int gameId;
    final TaskManager manager;

    public TaskResponseCallback(TaskManager manager, int categoryId, int gameId) {
        this.manager = manager;
        this.gameId = gameId;
        this.categoryId = categoryId;
    }

    @Override
    public final void onRequestError(int code, String message) {
        super.onRequestError(code, message);
    }

    @Override
    public final void onResponseFailure(Response<AchieveInfo> response) {
        super.onResponseFailure(response);
    }

    @Override
    public final void onResponseSucceed(Response<AchieveInfo> response) {
        // A null result or an achieveFlag of -1 leaves the cache, the listeners and the dialog
        // queue untouched.
        if (response.data != null && response.data.achieveFlag != -1) {
            String output =  new Gson().toJson(response.data).toString();
            // Date-stamped per game, matching the check in requestCategoryTask, so the task is
            // requested again the next day.
            if (response.data.categoryId == 1009) {
                TaskManager.recordTaskState(1009, response.data.gameId, 0, true);
            } else if (response.data.categoryId == 1004) {
                // For 1004 the reward is broadcast at once with category 0, skipping the dialog
                // queue; an identify value other than gender or bind_weixin leaves the title and
                // message unset.
                QueuedTask dialogText = new QueuedTask();
                dialogText.categoryId = response.data.categoryId;
                dialogText.coin = response.data.coin;
                dialogText.gold = response.data.gold;
                if ("gender".equals(response.data.identify)) {
                    dialogText.stageName = manager.context.getResources().getString(R.string.ko_rewards_dialog_modify_gender_title);
                    dialogText.finishMessage = manager.context.getResources().getString(R.string.ko_rewards_dialog_modify_gender_content);
                } else if ("bind_weixin".equals(response.data.identify)) {
                    dialogText.stageName = manager.context.getResources().getString(R.string.ko_rewards_dialog_bind_weixin_title);
                    dialogText.finishMessage = manager.context.getResources().getString(R.string.ko_rewards_dialog_bind_weixin_content);
                }
                dialogText.icon = TaskManager.getTaskIcon(response.data.categoryId);
                manager.broadcastRewards(0, dialogText);
            }

            // A separate if chain; 1009 and 1004 match none of its branches, so they have no
            // further effect.
            if (response.data.categoryId == 1001) {
                // Records 1001 as done for today, then fetches the task details through getTask.do
                // with TaskDetailCallback.
                TaskManager.recordTaskState(1001, 0, 0, true);
                TaskManager taskManager = TaskManager.getInstance();
                TokenRequest request = new TokenRequest(TaskManager.serverUrl, "tv", "getTask.do");
                request.buildRequestParams2Json = true;
                request.isParamRequireEncrypt = false;
                request.put("categoryID", 1001);
                request.put("gameID", 0);
                new KORequestWorker<TaskInfo>(false).doPostRequest(taskManager.context, request, TaskInfo.class, new TaskDetailCallback(taskManager, true));
            } else if (response.data.categoryId == 1006) {
                // Recorded per game without a date, so a matching undated check for this game
                // succeeds on every later day.
                TaskManager.recordTaskState(1006, response.data.gameId, 0, false);
            } else if (response.data.categoryId == 1010
                    || response.data.categoryId == 1005
                    || response.data.categoryId == 1003) {
                /*
                 * 需要弹窗的任务，在奖励下达后触发
                 */
                StageReward stage = null;
                // Download rewards are recorded per game without a date, and their dialog text
                // comes from the download task stored under the constructor's gameId.
                if (response.data.categoryId == 1003) {
                    TaskManager.recordTaskState(1003, response.data.gameId, 0, false);
                    if (manager.downloadTasks.get(gameId) != null) {
                        stage = manager.downloadTasks.get(gameId).stageRewards[0];
                    }
                } else {
                    // For 1005 and 1010 the text comes from the first stage of the first listed
                    // task in that category.
                    stage = manager.getRewardByCategory(response.data.categoryId);
                }
                if (response.data.categoryId == 1005) {
                    TaskManager.recordTaskState(1005, 0, 0, false);
                }
                if (response.data.categoryId == 1010) {
                    TaskManager.recordTaskState(1010, 0, 0, false);
                }
                QueuedTask dialogText = new QueuedTask();
                dialogText.categoryId = response.data.categoryId;
                dialogText.coin = response.data.coin;
                dialogText.gold = response.data.gold;
                dialogText.icon = TaskManager.getTaskIcon(response.data.categoryId);
                // Server-provided stage text is preferred; without it only 1005 falls back to
                // resource strings, so 1003 and 1010 dialogs then have no text.
                if (stage != null) {
                    dialogText.stageName = stage.stageName;
                    dialogText.finishMessage = stage.finishMessage;
                } else {
                    switch (response.data.categoryId) {
                        case 1005:
                            dialogText.stageName = manager.context.getString(R.string.ko_rewards_dialog_first_game_pad_title);
                            dialogText.finishMessage = manager.context.getString(R.string.ko_rewards_dialog__first_game_pad_content);
                            break;
                        default:
                            break;
                    }
                }
                /*
                 * 将弹窗加入队列，保证依次显示
                 */
                int key = manager.pendingRewards.size();
                // Appends at the end, so dialogs are shown in arrival order.
                manager.pendingRewards.add(key, response.data.categoryId);
                // Keyed by category, so a second reward of the same category replaces the stored
                // text.
                manager.rewardDialogs.put(response.data.categoryId, dialogText);
                // Posts the display message one second later; nothing here checks dialogShowing
                // first.
                manager.handler.sendEmptyMessageDelayed(1002, 1000L);
            }
        }
    }
}
