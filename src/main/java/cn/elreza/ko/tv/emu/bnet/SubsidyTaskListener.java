/*
 * Handles the result of the broke-subsidy task, but only while the weakly held activity exists and
 * is resumed. A non-zero status shows the subsidy dialog again for the current game. Status 0
 * shows a reward toast, and gold takes precedence over coin.
 */
package cn.elreza.ko.tv.emu.bnet;

import java.lang.ref.WeakReference;

import cn.elreza.ko.core.R;
import cn.elreza.ko.task.TaskListenerAdapter;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.util.ToastUtils;

/**
 * 补助领取的任务监听器
 */

final class SubsidyTaskListener extends TaskListenerAdapter {


    private WeakReference<FbaBNetBaseActivity> activityRef;

    public SubsidyTaskListener(FbaBNetBaseActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onTaskDone(int status, AchieveInfo achieveInfo, int taskType) {
        FbaBNetBaseActivity activity = activityRef.get();
        if (null != activity && activity.isResumed()) {
            if (status != 0) {
                FbaBNetBaseActivity.showBrokeSubsidyDialog(activity, activity, activity.gameInfo.id);
            } else {
                // A null achieveInfo, or one with neither gold nor coin above zero, shows nothing.
                // Example: gold 0 and coin 50 shows the coin toast with 50.
                if (null != achieveInfo) {
                    if (achieveInfo.gold > 0) { //金币
                        ToastUtils.showToast(activity, R.string.ko_broke_subsidy_gold_tips, 100, achieveInfo.gold);
                    } else if (achieveInfo.coin > 0) { //金豆
                        ToastUtils.showToast(activity, R.string.ko_broke_subsidy_coin_tips, 100, achieveInfo.coin);
                    }
                }
            }
        }
    }
}
