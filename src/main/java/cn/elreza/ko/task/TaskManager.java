/*
 * Coordinates reward tasks with a task server through a single shared instance. Request methods
 * post to serverUrl through KORequestWorker, and callback classes feed the results back through
 * updateTaskList, broadcastRewards and the notify methods to every registered TaskListener.
 * recordTaskState and hasTaskCache build the same per-user shared-preference key, so a completed
 * task is remembered and not requested again. Completed rewards are queued in pendingRewards and
 * rewardDialogs and shown through handler message 1002 one second later, gated by dialogShowing
 * and dialogPending. isTaskCompleted and getRewardByCategory only return a result after a task
 * list has been loaded.
 */
package cn.elreza.ko.task;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.R;
import cn.elreza.ko.arena2.ArenaStatus;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.ProductUsage;
import cn.elreza.ko.bnet.request.TokenRequest;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.task.model.OnlineInfo;
import cn.elreza.ko.task.model.QueuedTask;
import cn.elreza.ko.task.model.StageReward;
import cn.elreza.ko.task.model.TaskInfo;
import cn.elreza.ko.util.SharedPreferenceUtils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * 送金币任务管理类
 */
public class TaskManager {
    /**
     * Read once, when the class loads, from the server configuration; later configuration changes
     * are not picked up.
     */
    public static final String serverUrl = ServerConfigsManager.getServerConfigs().snsKoboxServer;
    // 日志类
    static final Logger logger = Logger.getLogger(TaskManager.class);

    /**
     * Application context captured in the constructor and used for every request and preference
     * access.
     */
    public Application context;

    private TaskManager() {
        context = AppBootstrap.getInstance().application;
        handler = new TaskHandler(this);
    }

    /**
     * 获取单例
     *
     * @return 任务管理器单例
     */
    public static TaskManager getInstance() {
        // Double-checked locking; it relies on instance being volatile so other threads never see
        // a half-built manager.
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化（空实现）
     */
    public static void init() {
    }

    /**
     * Maps 1005, 1010 and 1003 to their own icons; every other category, such as 1002 or 1004,
     * gets the gift icon.
     */
    static int getTaskIcon(int categoryID) {
        return categoryID == 1005 ? R.drawable.ko_dialog_ico_handle
                : categoryID == 1010 ? R.drawable.ko_dialog_ico_upgrade
                : categoryID == 1003 ? R.drawable.ko_dialog_ico_download : R.drawable.ko_dialog_ico_gift;
    }

    /**
     * 记录任务完成状态（写入缓存，hasTaskCache 读取）
     *
     * @param categoryID 完成任务信息
     */
    static void recordTaskState(int categoryID, int gameID, int stageID, boolean isNeedTime) {
        // 以userID为区分用户的唯一标志
        String sharedHasTaskKey = "sp_task_" + BnetUserManager.loadCachedAccount().getLoginUserId();
        // No separator is used and zero ids are skipped, so for login id "42", category 1002, game
        // 0 and stage 7 the key is "sp_task_4210027"; hasTaskCache must build it the same way.
        sharedHasTaskKey += categoryID;
        sharedHasTaskKey += gameID == 0 ? "" : gameID;
        sharedHasTaskKey += stageID == 0 ? "" : stageID;
        // The value is "1", or "1" followed by today's date. This is the value hasTaskCache
        // compares against.
        String cacheText = isNeedTime ? "1" + todayDate() : "1";
        // Overwrites any earlier value for the key, so recording a task again on a new day
        // refreshes the date.
        SharedPreferenceUtils.setString(getInstance().context, sharedHasTaskKey, cacheText);
    }

    /**
     * 记录商品任务的完成状态
     *
     * @param productId 商品ID
     */
    static void recordProductTaskState(int productId) {
        // Product tasks reuse category 1002 with the product id in the stage slot and a date
        // stamp, so each product can be rewarded once per day.
        recordTaskState(1002, 0, productId, true);
    }

    /**
     * Formats the current time in the device's default time zone, so day boundaries follow the
     * device clock.
     */
    private static String todayDate() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String today = simpleDateFormat.format(date);
        return today;
    }

    /**
     * 显示弹窗后向所有监听注册者发送通知
     *
     * @param categoryID 完成任务信息
     * @param taskInfo   弹窗所需背景资源以及弹窗文本描述
     */
    void broadcastRewards(int categoryID, QueuedTask taskInfo) {
        if (taskInfo != null && mTaskListenerList != null) {
            String output =  new Gson().toJson(taskInfo).toString();
        }
        // Calls the listeners in the order they were registered, on the caller's thread.
        for (int i = 0; i < mTaskListenerList.size(); i++) {
            mTaskListenerList.get(i).onRewards(categoryID, taskInfo);
        }
    }

    /**
     * 若开启服务、无缓存且任务待领取，则请求1010类任务
     */
    void checkAllInOneTask() {
        // The trailing "&& enabled" makes the first clause irrelevant, so the request is sent only
        // when the service is enabled, no undated 1010 record exists, and the loaded 1010 task has
        // stage status 0.
        if ((!enabled || !hasTaskCache(context, 1010, 0, 0, false)) && enabled && isTaskCompleted(1010, 0)) {
            requestTaskByCategory(1010);
        }
    }

    /**
     * 任务达成后刷新玩家数据
     *
     * @param achieveInfo 任务响应
     * @param gameId      游戏ＩＤ
     */
    void refreshPlayerStats(AchieveInfo achieveInfo, int gameId) {
        // Only achieveFlag 3 refreshes stats; TaskRewardCallback then updates the cached account
        // and calls notifyTaskDone. The login user id must parse as an integer or Integer.valueOf
        // throws.
        if (achieveInfo.achieveFlag == 3) {
            TaskRewardCallback callback = new TaskRewardCallback(this, gameId, achieveInfo);
            BattleNetManager.requestPlayerStats(context, callback, achieveInfo.gameId,
                    Integer.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
        }
    }

    /**
     * Forwards server task info to each listener in registration order.
     */
    void notifyTaskInfo(OnlineInfo info) {
        for (int i = 0; i < mTaskListenerList.size(); i++) {
            mTaskListenerList.get(i).onTaskInfo(info);
        }
    }

    void notifyPendingTaskResult(ArenaStatus status) {
        for (int i = 0; i < mTaskListenerList.size(); i++) {
            mTaskListenerList.get(i).onPendingTaskResult(status);
        }
    }

    /**
     * 更新任务列表，下载游戏任务另按游戏ID存储
     *
     * @param tasks 任务数组
     */
    void updateTaskList(TaskInfo[] tasks) {
        // Only taskList is cleared; downloadTasks keeps entries for games missing from the new
        // array, and a repeated gameId replaces the earlier entry.
        taskList.clear();
        for (int i = 0; i < tasks.length; i++) {
            TaskInfo task = tasks[i];
            taskList.add(task);
            if (task.categoryId == 1003) {
                downloadTasks.put(task.gameId, task);
            }
        }
    }

    /**
     * Passes the live taskList, so listeners see later updates to it.
     */
    void notifyTaskListLoaded() {
        for (int i = 0; i < mTaskListenerList.size(); i++) {
            mTaskListenerList.get(i).onTaskListLoaded(taskList);
        }
    }

    /**
     * Hands every listener the current pendingReward, which may be null.
     */
    void notifyTaskUpdated() {
        for (int i = 0; i < mTaskListenerList.size(); i++) {
            mTaskListenerList.get(i).onTaskUpdated(pendingReward);
        }
    }

    /**
     * 是否有完成某任务的记录
     *
     * @param context    上下文环境
     * @param categoryID 完成任务信息
     * @param gameID     游戏ＩＤ
     * @param stageID    阶段ＩＤ
     * @return 是否有缓存记录
     */
    public static boolean hasTaskCache(Context context, int categoryID, int gameID, int stageID, boolean isNeedTime) {
        // Must match recordTaskState's key and value exactly. A value recorded with isNeedTime
        // true on an earlier day, or recorded undated but queried dated, does not match, so the
        // method returns false.
        String sharedHasTaskKey = "sp_task_" + BnetUserManager.loadCachedAccount().getLoginUserId();
        sharedHasTaskKey += categoryID;
        sharedHasTaskKey += gameID == 0 ? "" : gameID;
        sharedHasTaskKey += stageID == 0 ? "" : stageID;
        String cacheText = isNeedTime ? "1" + todayDate() : "1";
        String hasTask = SharedPreferenceUtils.getString(context, sharedHasTaskKey, "");
        boolean hasCache = cacheText.equals(hasTask);
        if (hasCache) {
            logger.dd("Task:%s has cache", categoryID);
        }
        return hasCache;
    }

    /**
     * 是否开启服务，默认会开启服务，用户可以通过这个变量关闭服务
     */
    public boolean enabled = true;
    /**
     * 任务监听者列表
     */
    Vector<TaskListener> mTaskListenerList = new Vector<TaskListener>();

    /**
     * 任务列表, 包含所有的任务
     */
    ArrayList<TaskInfo> taskList = new ArrayList<TaskInfo>();

    /**
     * Keyed by a string name.
     */
    private HashMap<String, TaskInfo> taskByName = new HashMap<String, TaskInfo>();

    /**
     * 商品任务，以商品ID为键
     */
    public SparseArray<TaskInfo> taskMap = new SparseArray<TaskInfo>();

    /**
     * 下载游戏的Task根据GameId作为键值
     */
    SparseArray<TaskInfo> downloadTasks = new SparseArray<TaskInfo>();
    /**
     * Passed to every listener by notifyTaskUpdated.
     */
    TaskInfo pendingReward;
    /**
     * True while a reward dialog is on screen; turning it off can replay the queue through
     * setDialogShowing.
     */
    boolean dialogShowing = false;
    /**
     * 自动检查待领取任务
     */
    private boolean autoCheck = true;

    /**
     * Receives message 1002, which the setters below and TaskResponseCallback post to show queued
     * reward dialogs.
     */
    public TaskHandler handler;
    /**
     * Together with dialogShowing, decides whether setDialogShowing and setDialogPending re-post
     * message 1002.
     */
    boolean dialogPending = false;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed manager.
     */
    private static volatile TaskManager instance;
    /**
     * Category ids of rewards waiting for a dialog, in arrival order.
     */
    Vector<Integer> pendingRewards = new Vector<Integer>();

    /**
     * Dialog text per category; a second reward of the same category replaces the first text while
     * both ids stay in pendingRewards.
     */
    SparseArray<QueuedTask> rewardDialogs = new SparseArray<QueuedTask>();

    /**
     * Forwards the arguments unchanged to every listener in registration order.
     */
    public final void notifyTaskDone(int categoryID, AchieveInfo taskResponse, int stage) {
        for (int i = 0; i < mTaskListenerList.size(); i++) {
            mTaskListenerList.get(i).onTaskDone(categoryID, taskResponse, stage);
        }
    }

    /**
     * Returns the first stage of the first listed task with this category, or null if there is
     * none; a matching task with an empty stageRewards array throws.
     */
    public final StageReward getRewardByCategory(int categoryId) {
        if (taskList.size() > 0) {
            for (int i = 0; i < taskList.size(); i++) {
                if (categoryId == taskList.get(i).categoryId) {
                    StageReward reward = taskList.get(i).stageRewards[0];
                    return reward;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for a game without a download task.
     */
    public final TaskInfo getDownloadTask(int gameId) {
        return downloadTasks.get(gameId);
    }


    // 用于任务服务的请求
    public final void requestTaskList(int categoryID, int showFlag) {
        // Category 0 leaves out the categoryID filter, and showFlag is sent only when it equals 1;
        // the TaskInfo[] result goes to TaskListCallback.
        TokenRequest request = new TokenRequest(serverUrl, "tv", "getTaskList.do");

        TaskListCallback callback = new TaskListCallback(this, categoryID);
        KORequestWorker<TaskInfo[]> worker = new KORequestWorker<TaskInfo[]>(false);

        request.buildRequestParams2Json = true;
        request.isParamRequireEncrypt = false;
        request.put("gameID", 0);
        if (categoryID != 0) {
            request.put("categoryID", categoryID);
        }
        if (showFlag == 1) {
            request.put("showFlag", showFlag);
        }
        worker.doPostRequest(context, request, TaskInfo[].class, callback);
    }

    /**
     * The state argument is sent as the "stage" field; the AchieveInfo result goes to
     * TaskResponseCallback with this category and game.
     */
    public final void requestDoTask(int category, int game, int state) {
        TokenRequest request = new TokenRequest(serverUrl, "tv", "doTask.do");
        TaskResponseCallback callback = new TaskResponseCallback(this, category, game);
        KORequestWorker<AchieveInfo> worker = new KORequestWorker<AchieveInfo>(false);
        request.buildRequestParams2Json = true;
        request.isParamRequireEncrypt = false;
        request.put("categoryID", category);
        request.put("stage", state);
        request.put("condition", "");
        request.put("gameID", game);
        worker.doPostRequest(context, request, AchieveInfo.class, callback);
    }

    /**
     * 请求单个游戏的任务
     *
     * @param gameID 游戏ＩＤ
     */
    public final void requestCategoryTask(int gameID) {
        // Per-game, date-stamped cache, so category 1009 is requested at most once per day per
        // game, as long as the success path records it.
        boolean hasCache = hasTaskCache(context, 1009, gameID, 0, true);
        if (!hasCache) {
            requestDoTask(1009, gameID, 0);
        }
    }

    /**
     * 请求pending状态的count
     */
    public final void requestPendingCount() {
        // Loads the category 1002 list with showFlag 1.
        requestTaskList(1002, 1);
    }

    /**
     * 通过心跳接口请求待领取奖励的任务数
     */
    void requestPendingRewardTasksCount() {
        // Unlike the other requests, this sends form parameters instead of JSON and expects an
        // unencrypted response, handled by RefreshCallback.
        TokenRequest request = new TokenRequest(serverUrl, "tv", "heartbeat.do");
        request.put("action", "getPendingReceiveRewardTasksCount");
        request.buildRequestParams2Json = false;
        request.isParamRequireEncrypt = false;
        KORequestWorker<ArenaStatus> worker = new KORequestWorker<ArenaStatus>();
        worker.isResponseEncrypted = false;
        worker.doRequest(context, request, ArenaStatus.class, new RefreshCallback(this, (byte) 0));
    }

    /**
     * 请求商品的任务
     */
    public final void requestProductTask(int typeId, int productId, PlayerStats result) {
        // How many products of this type the player already owns, used against the task threshold
        // below.
        int count = PlayerStats.getProductCount(result.products, ProductUsage.toProductType(typeId));
        // With no product tasks loaded, it asks for the list and sends no subsidy request on this
        // call.
        if (taskMap.size() == 0) {
            requestPendingCount();
        } else if (taskMap.get(productId) != null) {
            // A product with no subsidy task (0 for a game ProductUsage does not list) has nothing
            // to request. stageCondition must parse as an int; with "5", a subsidy is requested
            // only while count is below 5.
            int threshold = Integer.valueOf(taskMap.get(productId).stageRewards[0].stageCondition);
            if (count < threshold) {
                // Per-product daily cache, written by recordProductTaskState.
                boolean hasTask = hasTaskCache(context, 1002, 0, productId, true);
                if (!hasTask) {
                    TokenRequest request = new TokenRequest(serverUrl, "tv", "doTask.do");
                    KORequestWorker<AchieveInfo> worker = new KORequestWorker<AchieveInfo>(false);
                    SubsidyCallback callback = new SubsidyCallback(this, typeId, productId);

                    request.buildRequestParams2Json = true;
                    request.isParamRequireEncrypt = false;
                    request.put("categoryID", 1002);
                    request.put("productID", productId);
                    worker.doPostRequest(context, request, AchieveInfo.class, callback);
                }
            }
        }
    }

    /**
     * 请求条件任务
     *
     * @param condition 任务条件
     */
    public final void requestConditionTask(String condition) {
        // Only this method and checkAllInOneTask look at enabled; the other request methods send
        // regardless.
        if (!enabled) {
            return; //不做请求
        }
        boolean hasCache = hasTaskCache(context, 1005, 0, 0, false);
        if (!hasCache && taskList != null) {
            // Requires a loaded 1005 task whose first stage status is 0; otherwise nothing is
            // sent.
            if (isTaskCompleted(1005, 0)) {
                TokenRequest request = new TokenRequest(serverUrl, "tv", "doTask.do");
                KORequestWorker<AchieveInfo> worker = new KORequestWorker<AchieveInfo>(false);
                TaskResponseCallback callback = new TaskResponseCallback(this, 1005, 0);

                request.buildRequestParams2Json = true;
                request.isParamRequireEncrypt = false;
                request.put("gameID", 0);
                request.put("categoryID", 1005);
                request.put("stage", 0);
                request.put("condition", condition);
                worker.doPostRequest(context, request, AchieveInfo.class, callback);
            }
        }
    }

    /**
     * 请求其他任务
     *
     * @param category 任务类型
     */
    public final void requestTaskByCategory(int category) {
        // Does no enabled, cache or status check, so callers such as checkAllInOneTask have to do
        // those checks first.
        TokenRequest request = new TokenRequest(serverUrl, "tv", "doTask.do");
        KORequestWorker<AchieveInfo> worker = new KORequestWorker<AchieveInfo>(false);
        TaskResponseCallback callback = new TaskResponseCallback(this, category, 0);

        request.buildRequestParams2Json = true;
        request.isParamRequireEncrypt = false;
        request.put("gameID", 0);
        request.put("condition", "");
        request.put("stage", 0);
        request.put("categoryID", category);
        worker.doPostRequest(context, request, AchieveInfo.class, callback);
    }

    /**
     * When a dialog closes while one is pending and rewards are queued, message 1002 is posted one
     * second later.
     */
    public final void setDialogShowing(boolean isDialogShowing) {
        this.dialogShowing = isDialogShowing;
        if (!this.dialogShowing) {
            // 有待显示的弹窗时延迟显示
            if (dialogPending) {
                if (pendingRewards.size() > 0) {
                    handler.sendEmptyMessageDelayed(1002, 1000L);
                }
            }
        }
    }

    /**
     * Mirrors setDialogShowing: marking a dialog pending while none is showing, with rewards
     * queued, posts message 1002 after one second.
     */
    public final void setDialogPending(boolean isDialogPending) {
        this.dialogPending = isDialogPending;
        if (dialogPending && !this.dialogShowing) {
            // 有待显示的弹窗时延迟显示
            if (pendingRewards.size() > 0) {
                handler.sendEmptyMessageDelayed(1002, 1000L);
            }
        }
    }

    /**
     * 添加任务监听接口
     *
     * @param taskListener 任务监听者
     */
    public final void addTaskListener(TaskListener taskListener) {
        // Duplicates are detected with equals and ignored, so a listener is notified only once per
        // event.
        if (!mTaskListenerList.contains(taskListener)) {
            mTaskListenerList.add(taskListener);
        }
    }

    /**
     * 移除任务监听接口
     *
     * @param taskListener 任务监听者
     */
    public final void removeTaskListener(TaskListener taskListener) {
        // Null and unregistered listeners are ignored.
        if (taskListener != null) {
            if (mTaskListenerList.contains(taskListener)) {
                mTaskListenerList.remove(taskListener);
            }
        }
    }

    /**
     * 查看任务是否已经完成
     *
     * @param category 任务的完成情况
     * @param game     游戏ＩＤ
     * @return 是否完成
     */
    public final boolean isTaskCompleted(int category, int game) {
        // Returns true only when the relevant first stage has taskStageStatus 0. Category 1003
        // looks the task up by game, 1005 and 1010 look at the first listed task of that category,
        // and every other category, such as 1002, returns false.
        switch (category) {
            // 下载游戏任务
            case 1003: {
                TaskInfo task = getDownloadTask(game);
                if (task != null && task.stageRewards[0] != null
                        && task.stageRewards[0].taskStageStatus == 0) {
                    return true;
                }
                break;
            }

            case 1010:
            case 1005: {
                StageReward reward = getRewardByCategory(category);
                if (reward != null && reward.taskStageStatus == 0) {
                    return true;
                }
                break;
            }

            default:
                break;
        }
        return false;
    }
}
