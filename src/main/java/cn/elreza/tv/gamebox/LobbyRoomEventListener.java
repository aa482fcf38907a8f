/*
 * Task listener for KoLobbyActivity, held weakly. Only a finished task has an effect: it reloads
 * the player's cached stats for the lobby's game and passes them to onConfigEvent. Updates, list
 * loads, rewards and pending results are ignored.
 */
package cn.elreza.tv.gamebox;

import cn.elreza.ko.arena2.ArenaStatus;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.task.TaskListenerAdapter;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.task.model.QueuedTask;
import cn.elreza.ko.task.model.TaskInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class LobbyRoomEventListener extends TaskListenerAdapter {

    private WeakReference<KoLobbyActivity> activityRef;

    public LobbyRoomEventListener(KoLobbyActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onPendingTaskResult(final ArenaStatus status) {
    }

    @Override
    public void onTaskDone(int taskType, AchieveInfo achieve, int rewardGold) {
        KoLobbyActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // The stats come from the cached account for gameInfo.gameId, not from the callback
        // arguments. taskType, achieve and rewardGold are unused.
        PlayerStats account = BnetUserManager.loadCachedAccount().getGeneralAccountFileName(activity.gameInfo.gameId);
        // With no cached stats for this game, nothing is refreshed.
        if (account != null) {
            activity.onConfigEvent(account);
        }
    }

    @Override
    public void onTaskUpdated(TaskInfo task) {
    }

    @Override
    public void onTaskListLoaded(ArrayList<TaskInfo> tasks) {
    }

    @Override
    public void onRewards(int rewardGold, QueuedTask preTask) {
    }

}
