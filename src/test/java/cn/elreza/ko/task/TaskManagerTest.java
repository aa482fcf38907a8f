/*
 * Runs TaskManager against the loopback task server: loading the task list, reporting a game's
 * daily task, the heartbeat refresh loop and a product with no subsidy task. setUp bootstraps
 * through LibraryFixture, then sets TaskManager's static instance field to null by reflection so
 * state kept by an earlier test's manager is not reused, then starts the server and clears its
 * requests. Several tests count requests by name, which relies on that clearing; waits go through
 * LibraryFixture.waitFor and LibraryFixture.idle.
 */
package cn.elreza.ko.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.ProductUsage;
import cn.elreza.ko.game.LibraryFixture;
import cn.elreza.ko.task.model.TaskInfo;
import cn.elreza.stub.server.LoopbackServer;
import cn.elreza.stub.server.LoopbackServer.Reply;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Tasks and rewards: TaskManager loads the task list from the task server (loopback) and hands it to its listeners;
 * a game's daily task, once done, is remembered for the day and not asked for again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LibraryFixture.bootstrap(app);
        // The name must match TaskManager's own field; if it differs, getDeclaredField throws
        // NoSuchFieldException and every test fails in setUp.
        Field instance = TaskManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LoopbackServer.start();
        LoopbackServer.reset();
    }

    @Test
    public void taskListReachesTheListeners() throws Exception {
        TaskManager tasks = TaskManager.getInstance();
        ArrayList<ArrayList<TaskInfo>> loaded = new ArrayList<>();
        tasks.addTaskListener(new TaskListenerAdapter() {
            @Override
            public void onTaskListLoaded(ArrayList<TaskInfo> taskList) {
                // A copy is kept, so later changes to the list the manager passed cannot alter
                // what is asserted.
                loaded.add(new ArrayList<>(taskList));
            }
        });

        tasks.requestTaskList(0, 0);
        LibraryFixture.waitFor(() -> !loaded.isEmpty());

        // No handler is registered in this test, so the five tasks and the completed task 1005
        // come from the server's own answer.
        assertEquals(5, loaded.get(0).size());
        assertTrue(tasks.isTaskCompleted(1005, 0));
    }

    @Test
    public void aGamesDailyTaskIsAskedForOnceADay() throws Exception {
        // The handler echoes the request's gameID into the reply with categoryID 1009 and
        // achieveFlag 1, so the answer matches game 7.
        LoopbackServer.register("doTask.do", request -> Reply.ok(
                "{\"categoryID\":1009,\"achieveFlag\":1,\"coin\":5,\"gold\":0,\"identify\":\"\",\"gameID\":"
                        + request.param("gameID") + "}"));
        TaskManager tasks = TaskManager.getInstance();

        tasks.requestCategoryTask(7);
        // Waits until the done task is cached for category 1009 and game 7; the second request for
        // game 7 should then be answered from that cache.
        LibraryFixture.waitFor(() -> TaskManager.hasTaskCache(app, 1009, 7, 0, true));
        tasks.requestCategoryTask(7);
        LibraryFixture.idle();

        // Exactly one doTask.do means the second call for game 7 never reached the server.
        assertEquals(1, LoopbackServer.requests().stream().filter(r -> r.name.equals("doTask.do")).count());
    }

    /** A heartbeat answered without data is asked again later: the refresh loop goes on. */
    @Test
    public void aHeartbeatWithoutDataIsAskedAgain() throws Exception {
        // A body of "null" is a reply that carries no data.
        LoopbackServer.register("heartbeat.do", request -> Reply.ok("null"));
        TaskManager tasks = TaskManager.getInstance();

        tasks.requestPendingRewardTasksCount();
        // The wait ends once message 1001, the next heartbeat, is queued on the manager's handler.
        LibraryFixture.waitFor(() -> tasks.handler.hasMessages(1001));
        // Moving the main looper's clock 10 s ahead runs messages due within that time, so the
        // test relies on the next heartbeat being due inside 10 s.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // A second heartbeat.do request shows the loop went on after the empty answer.
        LibraryFixture.waitFor(() -> LoopbackServer.requests().stream().filter(r -> r.name.equals("heartbeat.do")).count() == 2);
    }

    /** A battle game ProductUsage does not list (product 0) has no subsidy task among those loaded: nothing to ask for. */
    @Test
    public void aProductWithNoSubsidyTaskAsksForNothing() throws Exception {
        TaskManager tasks = TaskManager.getInstance();
        // Used to fill taskMap before the product request; the wait ends when taskMap holds any
        // entry.
        tasks.requestPendingCount();
        LibraryFixture.waitFor(() -> tasks.taskMap.size() > 0);

        tasks.requestProductTask(100315, ProductUsage.toProductType(100315), new PlayerStats());
        // LibraryFixture.idle lets any queued request go out before the count below.
        LibraryFixture.idle();

        assertEquals(0, LoopbackServer.requests().stream().filter(r -> r.name.equals("doTask.do")).count());
    }
}
