/*
 * Receives the player stats requested by refreshPlayerStats after a task reports achieveFlag 3. It
 * stores the first stats entry in the cached account and syncs its products to battle, then
 * notifies listeners that the task is done. The category argument receives the gameId that
 * refreshPlayerStats passes in, and stage is always 0.
 */
package cn.elreza.ko.task;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.UserInfoRequestCallback;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.net.Response;
import cn.elreza.ko.task.model.AchieveInfo;

/**
 * 用于显示奖励的请求回调
 */
final class TaskRewardCallback extends UserInfoRequestCallback {

    public TaskRewardCallback(TaskManager tm, int category, AchieveInfo ti) {
        // Passes null to the superclass constructor.
        super(null);
        this.manager = tm;
        this.category = category;
        this.task = ti;
        // Always 0, and it is passed to notifyTaskDone as the category id, while category is
        // passed as the stage.
        this.stage = 0;
    }

    final TaskManager manager;
    final int category;
    final AchieveInfo task;
    final int stage;

    @Override
    public final void onResponse(Response<PlayerStats[]> response) {
        // update cache
        BnetUserManager userManager = BnetUserManager.loadCachedAccount();
        PlayerStats[] data = response.data;

        // With null or empty data the cache and items stay unchanged, but listeners are still
        // notified below.
        if (data != null && data.length > 0) {
            // NOTE 假设只有一个对象
            PlayerStats stats = data[0];
            stats.buildProductCounts();
            userManager.putBattleDetails(category, stats);
            userManager.putVisibility(category, false);
            // 同步到对战
            BattleNetManager manager = BattleNetManager.getInstance();
            // This local manager shadows the field only inside this block; the notifyTaskDone call
            // below uses the TaskManager field.
            manager.updateMyItems(stats.products);
        }
        // 未设置游戏ID时使用当前ID
        if (task.gameId == 0) {
            // A result without a game id takes the value held in category.
            task.gameId = this.category;
        }
        // 更新之后通知任务完成
        manager.notifyTaskDone(stage, task, this.category);
    }

    @Override
    public final void onResponseSucceed(Response<PlayerStats[]> response) {
        // Success goes through the same handling as onResponse.
        onResponse(response);
    }
}
