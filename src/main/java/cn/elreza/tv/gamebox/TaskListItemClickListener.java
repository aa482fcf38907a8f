/*
 * Handles a click on a task row according to its ConfigInfo entry. Duration 0 with code 1003 may
 * open a game's detail page, duration 0 with code 1004 opens account settings, and duration 2
 * requests the task's reward. These duration and code values exclude each other, so one click
 * triggers at most one of these actions.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.util.ApkUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.tv.data2.ConfigInfo;
import cn.elreza.ko.tv.data2.GameInfo2;
import cn.elreza.ko.tv.views.TaskItemView;

/**
 * 任务列表的点击事件监听类
 */
final class TaskListItemClickListener implements AdapterView.OnItemClickListener {
    /** Field declaration */
    final TaskListActivity activity;

    TaskListItemClickListener(TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (view != null && view instanceof TaskItemView) {
            final TaskItemView taskItem = (TaskItemView) view;
            final ConfigInfo entry = taskItem.entry;
            boolean goDownloadTask = (entry.duration == 0 && entry.code == 1003) ? true : false;
            if (goDownloadTask) {
                // The game list is the shared-preference object stored under "main_arena_entry".
                // The first entry whose gameId equals the row's position is the target, and the
                // loop stops there whether or not that game is installed, so an installed game
                // opens nothing.
                GameInfo2[] entries = (GameInfo2[]) SharedPreferenceUtils.getObject(activity, "main_arena_entry");
                for (int i = 0; i < entries.length; i++) {
                    if (entries[i].gameId.getValue() == taskItem.position) {
                        boolean isInstall = ApkUtils.isInstalled(activity, entries[i].packageName);
                        if (!isInstall) {
                            NewGameDetailActivity.startFromDetail(activity, entries[i]);
                        }
                        break;
                    }
                }
            }

            //捆绑游戏圈任务
            boolean autoBindBnet = (entry.duration == 0 && entry.code == 1004) ? true : false;
            if (autoBindBnet) {
                Intent intent = new Intent(activity, SettingAccountActivity.class);
                activity.startActivityWithBlur(intent);
            }

            //领取单次任务奖励
            boolean getReward = (taskItem.entry != null && taskItem.entry.duration == 2) ? true : false;
            if (getReward) {
                //检测网络是否正常连接
                NetWorkManager netManager = NetWorkManager.getInstance();
                // Without a good network only a toast is shown. Otherwise the loading indicator
                // appears before the reward request is sent, and a "ReceiveRewardClick" event is
                // reported with the task code, the logged-in user id and the task level.
                if (netManager.isNetworkGood()) {
                    //显示Loading
                    activity.showLoadingIndicator();
                    //远程
                    TaskListActivity.receiveRewards(taskItem.getTaskItemEntry());
                    //统计
                    ReportEvent reportEvent = new ReportEvent();
                    reportEvent.setEventId("ReceiveRewardClick");
                    reportEvent.addParam("categoryID", String.valueOf(taskItem.getTaskItemEntry().code));
                    reportEvent.addParam("id", String.valueOf(BnetUserManager.getInstance().getLoginUserId()));
                    reportEvent.addParam("taskStageID", String.valueOf(taskItem.getTaskItemEntry().level));
                    StatReporter.report(activity, reportEvent);
                } else {
                    ToastUtils.showToast(activity, R.string.ko_network_re_no_network);
                }
            }
        }
    }
}
