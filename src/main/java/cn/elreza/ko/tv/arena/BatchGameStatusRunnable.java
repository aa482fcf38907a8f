/*
 * Collects the ids of available games whose task in category 1003 TaskManager reports as
 * completed, and posts them in one doBatchTasks.do request. Availability comes from KoGameManager
 * and completion from TaskManager. The result goes to a SilentRequestCallback, and no request is
 * sent when no game qualifies.
 */
package cn.elreza.ko.tv.arena;

import android.text.TextUtils;

import cn.elreza.ko.bnet.request.TokenRequest;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.task.SilentRequestCallback;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.task.model.AchieveInfo;

import java.util.List;

/**
 * 主动批量获取游戏状态runnable.
 */
final class BatchGameStatusRunnable implements Runnable {

    /**
     * 目标Activity.
     */
    final MainFrameActivity activity;

    /**
     * 构造函数.
     *
     * @param activity {@link MainFrameActivity}
     */
    BatchGameStatusRunnable(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        List<GameInfo> gameList = KoGameManager.getInstance().getAllGames();
        int[] availableAppIds = new int[gameList.size()];
        // we retrieve available app ids
        for (int i = 0; i < availableAppIds.length; i++) {
            if (KoGameManager.getInstance().isGameAvailable(gameList.get(i).id)) {
                // Slots for unavailable games keep the array's default 0, and those zeros are
                // still passed to the completion check below.
                availableAppIds[i] = gameList.get(i).id;
            }
        }

        TaskManager taskManager = TaskManager.getInstance();
        int[] completeAppIds = new int[availableAppIds.length];
        int j = 0;
        // we retrieve complete state of every app
        for (int i = 0; i < availableAppIds.length; i++) {
            if (taskManager.isTaskCompleted(1003, availableAppIds[i])) {
                // j counts the completed ids packed at the front of completeAppIds. For example,
                // available [7, 0, 12] with 7 and 12 completed gives j = 2 and gameIDs "7,12".
                completeAppIds[j++] = availableAppIds[i];
            }
        }

        // Start request task status
        final Integer[] tempIds = new Integer[j];
        if (j > 0) {
            for (int i = 0; i < j; i++) {
                // The ids are boxed into Integer[] because TextUtils.join needs an Object array or
                // an Iterable, and an int[] is neither.
                tempIds[i] = completeAppIds[i];
            }
            TokenRequest request = new TokenRequest(TaskManager.serverUrl, "tv", "doBatchTasks.do");
            request.buildRequestParams2Json = true;
            request.isParamRequireEncrypt = false;
            request.put("categoryID", 1003);
            request.put("gameIDs", TextUtils.join(",", tempIds));
            new KORequestWorker<AchieveInfo[]>(false)
                    .doPostRequest(taskManager.context, request, AchieveInfo[].class, new SilentRequestCallback(taskManager, (byte) 0));
        }

        // This call runs whether or not a request was sent.
        BnetUserManager.getInstance().getLoginUserSex();
    }
}
