/*
 * Routes clicks on the main screen menu buttons to their screens and reports a statistics event
 * for each. Without a network, every button except settings only shows a toast. Individual centre,
 * settings and activity centre open with startActivity. The task list and account settings use
 * startActivityForResult with request codes 4097 and 4098, so their results return to
 * MainFrameActivity.
 */
package cn.elreza.ko.tv.arena;

import android.content.Intent;
import android.view.View;

import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.tv.gamebox.ActivityCenterActivity;
import cn.elreza.tv.gamebox.IndividualCenterActivity;
import cn.elreza.tv.gamebox.SettingAccountActivity;
import cn.elreza.tv.gamebox.SettingMainActivity;
import cn.elreza.tv.gamebox.TaskListActivity;

/**
 * 主页面菜单click listener.
 */
final class MainMenuClickListener implements View.OnClickListener {
    /**
     * MainFrameActivity.
     */
    final MainFrameActivity activity;

    /**
     * 构造函数.
     *
     * @param activity {@link MainFrameActivity}
     */
    MainMenuClickListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = null;
        // The settings button is exempt so that it stays reachable offline.
        if (!NetWorkManager.getInstance().hasNetwork() && view.getId() != R.id.arena_main_setting) {
            ToastUtils.showToast(activity, R.string.arena_network_is_disconnected);
            return;
        }
        switch (view.getId()) {
            case R.id.arena_main_individual:
                StatReporter.reportEvent(activity, "onClick_Tv_Main_Community");
                intent = new Intent(activity, IndividualCenterActivity.class);
                break;
            case R.id.arena_main_task: {
                StatReporter.reportEvent(activity, "onClick_Tv_Main_TASK");
                Intent taskIntent = new Intent(activity, TaskListActivity.class);
                activity.startActivityForResult(taskIntent, 4097);
                break;
            }
            case R.id.arena_main_setting:
                StatReporter.reportEvent(activity, "onClick_Tv_Main_Setting");
                intent = new Intent(activity, SettingMainActivity.class);
                break;
            case R.id.arena_main_account: {
                StatReporter.reportEvent(activity, "onClick_Tv_Main_AccountSetting");
                Intent accountIntent = new Intent(activity, SettingAccountActivity.class);
                activity.startActivityForResult(accountIntent, 4098);
                break;
            }
            case R.id.arena_main_activity:
                StatReporter.reportEvent(activity, "onClick_Tv_Main_Activity");
                intent = new Intent(activity, ActivityCenterActivity.class);
                break;
            default:
                break;
        }
        // intent stays null for the task and account cases, which have already started their
        // activity, and for unknown ids, so nothing is launched twice.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
