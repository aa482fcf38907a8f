/*
 * Shows the logged-in user's tasks in a ListView, with sidebar counters, a progress bar and a rest
 * tip. Every onResume asks TaskManager for the task list and the task statistics. The answers come
 * back through overridden hooks: onRewardsUpdated for tasks, onGameEvent for online statistics,
 * and onCoinSubsidy for the result of a reward claim made through receiveRewards. onRewardsUpdated
 * flattens each task's stage rewards into ConfigInfo rows and splits them into activeTasks (cycle
 * tasks) and inactiveTasks. switchTaskList then copies one of the two lists into displayedTasks,
 * which the adapter displays. Entering the screen and the time spent on it are sent to
 * StatReporter.
 */
package cn.elreza.tv.gamebox;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.elreza.ko.bnet.request.BnetRequest;
import cn.elreza.ko.bnet.request.TokenRequest;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.task.TaskAddCallback;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.task.OnlineTimeCallback;
import cn.elreza.ko.task.model.OnlineInfo;
import cn.elreza.ko.task.model.QueuedTask;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.task.model.StageReward;
import cn.elreza.ko.task.model.TaskInfo;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.dialogs.RewardsDialog;
import cn.elreza.ko.tv.data2.ConfigInfo;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.TaskItemView;
import cn.elreza.ko.util.DateTimeUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;

import com.google.gson.Gson;
import com.calvilio.user.sdk.bean.UserInfoEntry;

import java.util.ArrayList;

public class TaskListActivity extends KoCoreBaseActivity {
    final static Logger logger = Logger.getLogger(TaskListActivity.class);
    private ImageView avatarView;
    private OuterStrokeTextView usernameView;
    private OuterStrokeTextView progressTextView;
    private OuterStrokeTextView todayDoneTextView;
    TaskItemView taskCardView;
    /**
     * Set on every onResume; onStop measures the visit from it.
     */
    private long sessionStartTime = 0;
    private OuterStrokeTextView loginDaysTextView;
    private OuterStrokeTextView onlineTimeTextView;
    private OuterStrokeTextView restTipTextView;
    View dailyButton;
    View onceButton;
    boolean rewardClaimed;
    ListView taskList;
    /**
     * The list object the adapter was built with; it is refilled in place and never reassigned
     * after onCreate, so the adapter always sees the current rows.
     */
    private ArrayList<ConfigInfo> displayedTasks;
    /**
     * Rows from tasks whose isCycle is 1, in the order claimable (status 2), then current
     * unfinished stage (0 or 1), then claimed (status 3).
     */
    private ArrayList<ConfigInfo> activeTasks;
    /**
     * Rows from every other task, in the same three-group order as activeTasks.
     */
    private ArrayList<ConfigInfo> inactiveTasks;
    private TaskListAdapter taskAdapter;
    /**
     * Stages of cycle tasks with status 2 or 3 whose completeDate is today; this is the progress
     * bar's numerator.
     */
    private int completedCount;
    /**
     * Count of every stage of every cycle task, whatever its status; this is the progress bar's
     * denominator.
     */
    private int totalCount;
    /**
     * Stages of any task, at any status, whose completeDate is today.
     */
    private int todayDoneCount;
    private FrameLayout progressBarContainer;
    RelativeLayout progressWholeLayout;
    private View progressBar;
    boolean busy;
    int lastFocusIndex;
    int focusedPosition;
    int scrollIndex;
    int scrollState;
    boolean autoLoad = true;
    /**
     * Chooses which list switchTaskList fills after each task update: true selects activeTasks,
     * false selects inactiveTasks.
     */
    boolean showDailyTasks = true;

    static void refreshTaskList() {
        // Sends the same request that onResume sends; the result arrives later through
        // onRewardsUpdated.
        TaskManager.getInstance().requestTaskList(0, 0);
    }

    private void showUserInfo() {
        UserInfoEntry info = BnetUserManager.getInstance().getLoginUserInfo();
        // With no logged-in user, the avatar and name keep whatever they showed before.
        if (info != null) {
            ImageUtils.getInstance().showImage(info.headUrl, this.avatarView);
            this.usernameView.setText(info.nickName);
        }
    }

    // 请求服务器领取该任务阶段的奖励
    static void receiveRewards(ConfigInfo task) {
        // A null task sends nothing. The request reads back the fields onRewardsUpdated packed
        // into ConfigInfo: level holds the stage id, code holds the category id, and status holds
        // the game id.
        if (task != null) {
            int taskStageId = task.level;
            TaskManager taskManager = TaskManager.getInstance();
            int categoryId = task.code;
            int gameId = task.status;
            TokenRequest request = new TokenRequest(TaskManager.serverUrl, "tv", "receiveRewards.do");
            request.buildRequestParams2Json = true;
            request.isParamRequireEncrypt = false;
            request.put("categoryID", categoryId);
            request.put("taskStageID", taskStageId);
            request.put("gameID", gameId);
            new KORequestWorker<AchieveInfo>(false)
                    .doPostRequest(taskManager.context, request, AchieveInfo.class, new TaskAddCallback(taskManager, (byte) 0));
        }
    }

    /**
     * Null or empty input returns false without parsing; anything else is parsed with the pattern
     * yyyy-MM-dd and checked against the current day.
     */
    private static boolean isTodayDate(String date) {
        boolean result = false;
        if ((date != null) && (!TextUtils.isEmpty(date))) {
            Long longDate = DateTimeUtils.transferStringDateToLong("yyyy-MM-dd", date);
            result = DateTimeUtils.isToday(longDate);
        }
        return result;
    }

    /**
     * Reuses the same list object instead of swapping lists, so notifyDataSetChanged on the
     * existing adapter is enough to redraw.
     */
    final void switchTaskList(boolean upDown) {
        this.displayedTasks.clear();
        if (upDown) {
            this.displayedTasks.addAll(this.activeTasks);
        } else {
            this.displayedTasks.addAll(this.inactiveTasks);
        }
        this.taskAdapter.notifyDataSetChanged();
    }

    @Override
    protected final void onCoinSubsidy(int errorCode, QueuedTask task) {
        // The loading indicator is hidden on success and on failure alike. A success whose task is
        // null shows no dialog.
        hideLoading();
        if (errorCode == 0) {
            if (task != null) {
                // Categories 1010, 1003 and 1005 show the stage name and finish message. Every
                // other category gets an empty title and message. Arguments are positional:
                // icon goes to the coins parameter, gold to gold, and coin to score.
                boolean result = (task.categoryId == 1010);
                result |= (task.categoryId == 1003);
                if (result || (task.categoryId == 1005)) {
                    showRewardsDialog(task.stageName, task.finishMessage, task.icon, task.gold, task.coin);
                } else {
                    showRewardsDialog("", "", task.icon, task.gold, task.coin);
                }
            }
        } else {
            // Each error code maps to one string resource. Several codes share a resource: -5 and
            // -10, -4 and -7, -11 and 8193. Any unlisted code falls back to the same text as
            // -16777215. The text is shown as a short toast.
            String errorMsg = "";
            if (this != null) {
                Resources res = this.getResources();
                switch (errorCode) {
                    case -16777215:
                        errorMsg = res.getString(R.string.ko_network_req_unknow_error);
                        break;
                    case -11:
                        errorMsg = res.getString(R.string.ko_network_request_fail);
                        break;
                    case -10:
                        errorMsg = res.getString(R.string.ko_network_req_server_internal_error);
                        break;
                    case -9:
                        errorMsg = res.getString(R.string.ko_network_req_time_out);
                        break;
                    case -8:
                        errorMsg = res.getString(R.string.ko_network_req_url_not_found);
                        break;
                    case -7:
                        errorMsg = res.getString(R.string.ko_network_req_parse_json_error);
                        break;
                    case -6:
                        errorMsg = res.getString(R.string.ko_network_network_unavailable);
                        break;
                    case -5:
                        errorMsg = res.getString(R.string.ko_network_req_server_internal_error);
                        break;
                    case -4:
                        errorMsg = res.getString(R.string.ko_network_req_parse_json_error);
                        break;
                    case -3:
                        errorMsg = res.getString(R.string.ko_network_req_params_error);
                        break;
                    case -2:
                        errorMsg = res.getString(R.string.ko_network_req_connect_server_fail);
                        break;
                    case -1:
                        errorMsg = res.getString(R.string.ko_network_re_no_network);
                        break;
                    case 8193:
                        errorMsg = res.getString(R.string.ko_network_request_fail);
                        break;
                    default:
                        errorMsg = res.getString(R.string.ko_network_req_unknow_error);
                        break;
                }
            }
            ToastUtils.showToast(this, errorMsg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected final void onGameEvent(OnlineInfo info) {
        super.onGameEvent(info);
        if (info != null) {
            // Text stays unchanged when info is null.
            this.loginDaysTextView.setText(getString(cn.elreza.ko.core.R.string.ko_task_login_days, Integer.valueOf(info.loginDays)));
            // The total is split with /60 and %60, so 135 is shown as 2 and 15.
            this.onlineTimeTextView.setText(getString(cn.elreza.ko.core.R.string.ko_task_total_online_time, info.onlineTime / 60, info.onlineTime % 60));
            long onlineTime = info.onlineTime;
            //超过两小时显示绿色
            if ((onlineTime > 120) && (onlineTime <= 240)) {
                this.restTipTextView.setVisibility(View.VISIBLE);
                this.restTipTextView.setText(getString(cn.elreza.ko.core.R.string.ko_task_tips_rest));
                this.restTipTextView.setTextColor(Color.GREEN);
            } else if ((onlineTime > 240) && (onlineTime <= 360)) {
                this.restTipTextView.setVisibility(View.VISIBLE);
                this.restTipTextView.setText(getString(cn.elreza.ko.core.R.string.ko_task_tips_rest_warn));
                this.restTipTextView.setTextColor(Color.YELLOW);
            } else if (onlineTime > 360) {
                this.restTipTextView.setVisibility(View.VISIBLE);
                this.restTipTextView.setText(getString(cn.elreza.ko.core.R.string.ko_task_tips_rest_cannot));
                this.restTipTextView.setTextColor(Color.RED);
            } else {
                this.restTipTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected final void showRewardsDialog(String activityName, String mesage, int coins, int gold, int score) {
        final RewardsDialog rewardsDialog = RewardsDialog.newInstance(activityName, mesage, coins, gold, score);
        // The dismiss listener is attached before show, so closing the dialog is always reported
        // to TaskListDialogCallback.
        rewardsDialog.setDismissListener(new TaskListDialogCallback(this));
        rewardsDialog.show(this.getFragmentManager(), "rewards_dialog");
    }

    @Override
    protected final void onRewardsUpdated(ArrayList<TaskInfo> tasks) {
        new StringBuilder("onGetTeskListCallback:").append(tasks.size());
        // Every list and counter is reset first, so each update fully replaces the previous one
        // rather than adding to it.
        this.displayedTasks.clear();
        this.activeTasks.clear();
        this.inactiveTasks.clear();
        this.todayDoneCount = 0;
        this.totalCount = 0;
        this.completedCount = 0;
        Gson gson = new Gson();
        new StringBuilder("-------------------").append(gson.toJson(tasks).toString());
        ArrayList<ConfigInfo> day3Tasks = new ArrayList<>();
        ArrayList<ConfigInfo> day1Tasks = new ArrayList<>();
        ArrayList<ConfigInfo> day2Tasks = new ArrayList<>();

        ArrayList<ConfigInfo> inactiveDay3Tasks = new ArrayList<>();
        ArrayList<ConfigInfo> inactiveDay1Tasks = new ArrayList<>();
        ArrayList<ConfigInfo> inactiveDay2Tasks = new ArrayList<>();
        for (int i = 0; i < tasks.size(); i++) {
            TaskInfo taskInfo = tasks.get(i);
            StageReward[] stageRewards = taskInfo.stageRewards;
            if (stageRewards != null) {
                int currentStage = taskInfo.currentStage;
                // Tracks whether a status-2 stage of this task has already been seen; once it is
                // true, later unfinished stages of the same task are skipped.
                boolean handled = false;
                for (StageReward sr : stageRewards) {
                    // Field names in ConfigInfo do not match their contents. duration holds the
                    // stage status, height holds coin, width holds gold, status holds the game id,
                    // code holds the category id, path holds the condition, and level holds the
                    // stage id.
                    ConfigInfo configInfo = new ConfigInfo();
                    configInfo.duration = sr.taskStageStatus;
                    configInfo.name = sr.stageName;
                    configInfo.height = sr.coin;
                    configInfo.width = sr.gold;
                    configInfo.status = taskInfo.gameId;
                    configInfo.code = taskInfo.categoryId;
                    configInfo.path = sr.stageCondition;
                    configInfo.description = sr.stageDescription;
                    configInfo.level = sr.taskStageId;
                    if (taskInfo.isCycle == 1) {
                        this.totalCount++;
                    }
                    if (TaskListActivity.isTodayDate(sr.completeDate)) {
                        this.todayDoneCount++;
                    }
                    switch (sr.taskStageStatus) {
                        // 可领取的
                        case 2:
                            handled = true;
                            if (taskInfo.isCycle == 1) {
                                day2Tasks.add(configInfo);
                                if (TaskListActivity.isTodayDate(sr.completeDate)) {
                                    this.completedCount++;
                                }
                            } else {
                                inactiveDay2Tasks.add(configInfo);
                            }
                            break;
                        // 已经领取的任务
                        case 3:
                            if (taskInfo.isCycle == 1) {
                                day3Tasks.add(configInfo);
                                if (TaskListActivity.isTodayDate(sr.completeDate)) {
                                    this.completedCount++;
                                }
                            } else {
                                inactiveDay3Tasks.add(configInfo);
                            }
                            break;
                        // 未完成任务
                        case 1:
                        case 0:
                            // Only the unfinished stage whose stage number equals the task's
                            // currentStage is listed. For example, with currentStage 2, stages 1
                            // and 3 at status 0 add nothing. A status-2 stage that comes earlier
                            // in the array also stops this one.
                            if ((!handled) && (sr.stage == currentStage)) {
                                // 只能有一个
                                if (taskInfo.isCycle == 1) {
                                    day1Tasks.add(configInfo);
                                } else {
                                    inactiveDay1Tasks.add(configInfo);
                                }
                            }
                            break;
                    }
                }
            }
        }
        // Concatenation order gives claimable rows first, then the current unfinished stage, then
        // claimed rows.
        this.activeTasks.addAll(day2Tasks);
        this.activeTasks.addAll(day1Tasks);
        this.activeTasks.addAll(day3Tasks);
        this.inactiveTasks.addAll(inactiveDay2Tasks);
        this.inactiveTasks.addAll(inactiveDay1Tasks);
        this.inactiveTasks.addAll(inactiveDay3Tasks);
        this.switchTaskList(this.showDailyTasks);
        // The result tells the caller whether any stage in either list is still claimable:
        // RESULT_FIRST_USER if so, RESULT_CANCELED otherwise.
        if ((day2Tasks.size() > 0) || (inactiveDay2Tasks.size() > 0)) {
            setResult(Activity.RESULT_FIRST_USER);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        this.progressTextView.setText(getString(cn.elreza.ko.core.R.string.ko_task_progress, this.completedCount, this.totalCount));
        this.todayDoneTextView.setText(getString(cn.elreza.ko.core.R.string.ko_task_today_done, this.todayDoneCount));
        // With totalCount 0 the division is skipped and the bar keeps its previous width.
        if (this.totalCount != 0) {
            // The ratio is clamped to the range 0 to 1 and scaled to the container's width. For
            // example, 3 of 4 in a 400 px container gives a 300 px bar; 5 of 4 is capped at the
            // full 400 px.
            float progress = (float) this.completedCount / (float) this.totalCount;
            if (progress > 1) {
                progress = 1;
            }
            if (progress < 0) {
                progress = 0;
            }
            // 设置进度条
            new StringBuilder("setProgress pProgress:").append(progress).append(";ratio:").append(progress);
            ViewGroup.LayoutParams params = this.progressBar.getLayoutParams();
            int totalWidth = this.progressBarContainer.getWidth();
            if (progress > 0) {
                params.width = (int) (progress * totalWidth);
            } else {
                params.width = 0;
            }
            new StringBuilder("updateProgressStatus params.width:").append(params.width);
            this.progressBar.setLayoutParams(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ko_task_list_activity);
        this.focusDrawableRes = R.drawable.ko_focus_down;
        this.avatarView = (ImageView) findViewById(R.id.ko_task_side_bar_iv_avatar);
        this.usernameView = (OuterStrokeTextView) findViewById(R.id.ko_task_side_bar_tv_username);
        this.progressTextView = (OuterStrokeTextView) findViewById(R.id.task_progress_tv);
        this.restTipTextView = (OuterStrokeTextView) findViewById(R.id.ko_task_rest_tip);
        this.todayDoneTextView = (OuterStrokeTextView) findViewById(R.id.ko_task_side_bar_tv_today_done);
        this.loginDaysTextView = (OuterStrokeTextView) findViewById(R.id.ko_task_side_bar_tv_login_days);
        this.onlineTimeTextView = (OuterStrokeTextView) findViewById(R.id.ko_task_side_bar_tv_total_online_time);
        this.progressBarContainer = (FrameLayout) findViewById(R.id.task_progress_bar_lyt);
        this.progressWholeLayout = (RelativeLayout) findViewById(R.id.task_progress_whole_lyt);
        this.taskList = (ListView) findViewById(R.id.task_list_rv_list);
        this.dailyButton = findViewById(R.id.ko_task_side_bar_button_daily);
        this.onceButton = findViewById(R.id.ko_task_side_bar_button_once);
        this.progressBar = findViewById(R.id.task_progress_bar);
        this.taskList.setItemsCanFocus(true);

        // The three lists must exist before the adapter is built, because the adapter is handed
        // displayedTasks and keeps using that reference.
        this.displayedTasks = new ArrayList<>();
        this.activeTasks = new ArrayList<>();
        this.inactiveTasks = new ArrayList<>();
        this.taskAdapter = new TaskListAdapter(this, this, this.displayedTasks);
        this.taskList.setAdapter(this.taskAdapter);

        // Both side buttons share the same focus and click listener classes, each given its own
        // instance.
        this.dailyButton.setOnFocusChangeListener(new TaskListSelectFocusListener(this, (byte) 0));
        this.onceButton.setOnFocusChangeListener(new TaskListSelectFocusListener(this, (byte) 0));
        this.dailyButton.setOnClickListener(new TaskListSideBarClickListener(this, (byte) 0));
        this.onceButton.setOnClickListener(new TaskListSideBarClickListener(this, (byte) 0));
        this.taskList.setItemsCanFocus(true);
        this.taskList.requestFocus();
        this.taskList.setOnFocusChangeListener(new TaskListFocusListener(this));
        this.taskList.setOnScrollListener(new TaskListScrollListener(this));
        this.taskList.setOnItemSelectedListener(new TaskListItemSelectedListener(this));
        this.taskList.setOnItemClickListener(new TaskListItemClickListener(this));

        // Zero placeholders are shown until the first statistics and task answers arrive.
        this.loginDaysTextView.setText(getString(cn.elreza.ko.core.R.string.ko_task_login_days, 0));
        this.onlineTimeTextView.setText(getString(cn.elreza.ko.core.R.string.ko_task_total_online_time, 0, 0));
        this.progressTextView.setText(getString(cn.elreza.ko.core.R.string.ko_task_progress, 0, 0));
        this.todayDoneTextView.setText(getString(cn.elreza.ko.core.R.string.ko_task_today_done, 0));
        showUserInfo();
        {
            // Reports entering the task list with the logged-in user id.
            ReportEvent event = new ReportEvent();
            event.setEventId("enter_in_tasklist");
            event.addParam("id", String.valueOf(BnetUserManager.getInstance().getLoginUserId()));
            StatReporter.report(this, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the focus frame's fade-out duration to 0 each time the screen resumes.
        getFocusFrame().fadeOutDuration = 0;
        this.sessionStartTime = System.currentTimeMillis();
        showUserInfo();
        // Both requests are sent on every resume, so the list and the statistics refresh when the
        // user comes back to this screen.
        TaskManager.getInstance().requestTaskList(0, 0);
        // 请求任务统计数据
        TaskManager taskManager = TaskManager.getInstance();
        BnetRequest request = new BnetRequest(TaskManager.serverUrl, "tv", "getTaskStatistics.do");
        request.buildRequestParams2Json = true;
        request.isParamRequireEncrypt = false;
        new StringBuilder("requestTaskStatisticData request:").append(request.getFullUrl());
        // The statistics answer goes to an OnlineTimeCallback on TaskManager; onGameEvent is where
        // this activity displays OnlineInfo.
        new KORequestWorker<OnlineInfo>(false)
                .doPostRequest(taskManager.context, request, OnlineInfo.class, new OnlineTimeCallback(taskManager, (byte) 0));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Integer division truncates to whole seconds, so a visit of 12,345 ms is reported as 12.
        long sessionCost = (System.currentTimeMillis() - sessionStartTime) / 1000;
        ReportEvent event = new ReportEvent();
        event.setEventId("remain_tasklist_seconds");
        event.addParam("id", String.valueOf(BnetUserManager.getInstance().getLoginUserId()));
        event.addParam("seconds", String.valueOf(sessionCost));
        StatReporter.report(this, event);
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }
}
