package cn.elreza.ko.task.host;

import cn.elreza.stub.server.LoopbackServer;
import cn.elreza.stub.server.LoopbackServer.Reply;
import cn.elreza.stub.server.LoopbackServer.Request;

import com.calvilio.host.PayServers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Host stand-in answers of the task server on the loopback server, keeping the rewards each user took:
 * `getTaskList.do` lists the tasks of the data file loopback/getTaskList.do.json (those of the asked categoryID
 * when one is asked), a stage the asking user (userID) took marked taken (status 3); `receiveRewards.do` hands a
 * signed-in user (userID and token of the user server, {@link PayServers}) the reward of a finished stage (status
 * 2) once, its coins and gold going to the user's bag ({@link PayServers#reward}), and refuses any other. Call
 * {@link #register()} after LoopbackServer.start(); it starts with no reward taken.
 */
public final class TaskAnswers {

    /** userID: the taskStageIDs that user took. */
    private static final Map<Integer, Set<Integer>> taken = new HashMap<Integer, Set<Integer>>();

    private TaskAnswers() {
    }

    public static synchronized void register() {
        taken.clear();
        LoopbackServer.register("getTaskList.do", TaskAnswers::taskList);
        LoopbackServer.register("receiveRewards.do", TaskAnswers::receiveRewards);
    }

    private static JsonArray tasks() {
        return LoopbackServer.data("getTaskList.do.json").getAsJsonArray("data");
    }

    private static int intParam(Request r, String key) {
        try {
            return Integer.parseInt(r.param(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static synchronized Reply taskList(Request r) {
        Set<Integer> mine = taken.getOrDefault(intParam(r, "userID"), new HashSet<Integer>());
        JsonArray list = new JsonArray();
        for (JsonElement task : tasks()) {
            if (r.param("categoryID") != null
                    && intParam(r, "categoryID") != task.getAsJsonObject().get("categoryID").getAsInt()) {
                continue;
            }
            for (JsonElement stage : task.getAsJsonObject().getAsJsonArray("stageRewards")) {
                if (mine.contains(stage.getAsJsonObject().get("taskStageID").getAsInt())) {
                    stage.getAsJsonObject().addProperty("taskStageStatus", 3);
                }
            }
            list.add(task);
        }
        return Reply.ok(list.toString());
    }

    private static synchronized Reply receiveRewards(Request r) {
        int userId = intParam(r, "userID");
        PayServers.User user = PayServers.user(userId);
        if (user == null || !user.token.equals(r.param("token"))) {
            return Reply.fail(1, 15, "auth failure");
        }
        for (JsonElement task : tasks()) {
            JsonObject t = task.getAsJsonObject();
            if (t.get("categoryID").getAsInt() != intParam(r, "categoryID")) {
                continue;
            }
            for (JsonElement stage : t.getAsJsonArray("stageRewards")) {
                JsonObject s = stage.getAsJsonObject();
                int stageId = s.get("taskStageID").getAsInt();
                if (stageId != intParam(r, "taskStageID")) {
                    continue;
                }
                if (s.get("taskStageStatus").getAsInt() != 2) {
                    return Reply.fail(1, 2, "task not finished");
                }
                if (!taken.computeIfAbsent(userId, id -> new HashSet<Integer>()).add(stageId)) {
                    return Reply.fail(1, 3, "reward already taken");
                }
                PayServers.reward(user, s.get("coin").getAsInt(), s.get("gold").getAsInt());
                JsonObject reward = new JsonObject();
                reward.add("categoryID", t.get("categoryID"));
                reward.add("gameID", t.get("gameID"));
                reward.add("identify", t.get("identify"));
                reward.add("coin", s.get("coin"));
                reward.add("gold", s.get("gold"));
                return Reply.ok(reward.toString());
            }
        }
        return Reply.fail(1, 105, "no such task");
    }
}
