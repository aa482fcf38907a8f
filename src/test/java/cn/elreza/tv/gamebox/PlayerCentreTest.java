/*
 * Exercises the player-facing screens under Robolectric against a LoopbackServer started in setUp,
 * with server settings and a guest account prepared by PayFixture. Tests register canned replies
 * per endpoint name before building an activity, then read back what the screens sent through
 * asked(). Asynchronous loading is awaited with ScreenTests.until or by idling the main looper,
 * and remote-control input goes through ScreenTests.press on a window. The video tests share one
 * VideoInfo shape, built either from the VIDEO reply or directly in play(). The task tests read
 * reward state from TaskListActivity's list items, its rewards_dialog fragment, toasts and loading
 * dialogs.
 */
package cn.elreza.tv.gamebox;

import static cn.elreza.ko.tv.ScreenTests.press;
import static cn.elreza.ko.tv.ScreenTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.task.host.TaskAnswers;
import cn.elreza.ko.task.model.AchieveInfo;
import cn.elreza.ko.tv.ScreenTests;
import cn.elreza.ko.tv.dialogs.KOLoadingDialog;
import cn.elreza.ko.tv.views.TaskItemView;
import cn.elreza.ko.tv.data2.ConfigInfo;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.tv.data2.VideoTag;
import cn.elreza.ko.tv.views.recyclerview.ItemListFragment;
import cn.elreza.ko.util.FormatUtils;
import cn.elreza.stub.server.LoopbackServer;

import com.calvilio.callback.StatusJsonCallback;
import com.calvilio.currency.sdk.CalviLioCurrency;
import com.calvilio.currency.sdk.bean.Bag;
import com.calvilio.host.PayFixture;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The player's screens: the individual centre (friends, videos), the video player, a tag's video wall, the task list
 * (tasks and rewards) and the activity centre.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerCentreTest {

    /**
     * One video record placed in the canned replies of both video endpoints; its videoID "v1" is
     * what the click tests expect in the started intent.
     */
    private static final String VIDEO = "{\"videoID\":\"v1\",\"videoTitle\":\"Perfect round\","
            + "\"videoURL\":\"http://v.video.example/v_show/id_XNjk2MTQ.html\",\"videoCover\":\"\",\"playTimes\":12,"
            + "\"likes\":3,\"userID\":20001,\"avatar\":\"\",\"nickname\":\"Iori\"}";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        // The server is only reset in tearDown, not stopped, so it stays up across tests.
        LoopbackServer.start();
        PayFixture.servers(app); // user servers, device ids and the key the passed check would set
        PayFixture.guest(app);
    }

    @After
    public void tearDown() {
        LoopbackServer.reset();
    }

    /**
     * Keeps the last matching request, so after a repeated call it returns the latest one; it
     * returns null when the endpoint was never asked, and callers then assert on it or read its
     * params directly.
     */
    private static LoopbackServer.Request asked(String name) {
        LoopbackServer.Request last = null;
        for (LoopbackServer.Request r : LoopbackServer.requests()) {
            if (name.equals(r.name)) {
                last = r;
            }
        }
        return last;
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
    public void individualCentreShowsThePlayerFriendsAndVideosAndPlaysOne() throws Exception {
        // The reply is registered before the activity is built, so the centre's first load already
        // gets it.
        LoopbackServer.register("getVideoByUserID.do", r -> LoopbackServer.Reply.ok("{\"content\":[" + VIDEO + "]}"));
        // The switch is turned on before the centre is created.
        VideoSwitch.setVideoSwitch(true, app);
        IndividualCenterActivity centre = Robolectric.buildActivity(IndividualCenterActivity.class,
                new Intent(app, IndividualCenterActivity.class)).setup().get();
        assertTrue(BnetUserManager.loadCachedAccount().isGusetAccount());
        assertEquals("the guest is marked", android.view.View.VISIBLE,
                centre.findViewById(R.id.individual_center_iv_user_tag).getVisibility());
        // Waits until the served video has reached the centre's list.
        until(() -> centre.videoList.size() > 0);
        assertTrue("my friends + the served friends", centre.friendsAdapter.getCount() > 1);
        assertNotNull(asked("getFriendsList.do"));

        // The videos are shown by the fragment in fgt_container_lyt; its recycler must lay out a
        // child before focus can move onto it.
        ItemListFragment videos = (ItemListFragment) centre.getFragmentManager().findFragmentById(R.id.fgt_container_lyt);
        until(() -> videos.recyclerView.getChildCount() > 0);
        // from the posts tab the remote reaches the videos (the focused one marked) and goes back to their tab
        centre.findViewById(R.id.individual_center_tv_dynamic).requestFocus();
        // From the posts tab, right moves focus onto the first video card and shows its
        // lyt_selected marker; left then lands on the videos tab, not on the posts tab it started
        // from.
        press(centre.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        View video = videos.recyclerView.getChildAt(0);
        assertEquals(video, centre.getWindow().getCurrentFocus());
        assertEquals(View.VISIBLE, video.findViewById(R.id.lyt_selected).getVisibility());
        press(centre.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(centre.findViewById(R.id.individual_center_tv_video), centre.getWindow().getCurrentFocus());
        // Robolectric records the started intent instead of launching it; the VideoInfo travels
        // serialized under "video_info".
        videos.recyclerView.getChildAt(0).performClick();
        Intent play = shadowOf(centre).getNextStartedActivity();
        assertEquals(GameVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1", ((VideoInfo) play.getSerializableExtra("video_info")).videoId);
    }

    /**
     * Opens the player on a VideoInfo built in the test; url may be null, which the error test
     * uses.
     */
    private GameVideoActivity play(String url) throws Exception {
        VideoInfo video = new VideoInfo(); // as the centre's video list hands it on
        video.videoId = "v1";
        video.videoTitle = "Perfect round";
        video.videoUrl = url;
        video.nickname = "Iori";
        return Robolectric.buildActivity(GameVideoActivity.class,
                new Intent(app, GameVideoActivity.class).putExtra("video_info", video)).setup().get();
    }

    @Test
    public void aVideoPlaysWithItsPositionMovingPausesOnTheRemoteAndEndsOnItsMenu() throws Exception {
        GameVideoActivity player = play("http://v.video.example/v_show/id_XNjk2MTQ.html");
        // Waits until the player exists and its delegate reports that it is playing.
        until(() -> player.player != null && player.player.mMediaPlayerDelegate.isPlaying());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.ko_game_video_loading_dialog).getVisibility());
        assertNull(player.errorDialog);
        // A positive duration is needed because the test idles in halves of it.
        int length = player.player.mMediaPlayerDelegate.getDuration();
        assertTrue(length > 0);

        // Idling half the length should put the seek bar near 50; the check accepts 45 to 50
        // rather than exactly 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(length / 2));
        assertEquals(FormatUtils.parseMillisecond(length), player.totalTimeView.getText().toString());
        assertTrue(player.seekBar.getProgress() >= 45 && player.seekBar.getProgress() <= 50);
        int progress = player.seekBar.getProgress();
        press(player.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT); // a step on, and the video goes on from there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(player.player.mMediaPlayerDelegate.isPlaying());
        // One right press moves at least one percent past the reading: with length 10000 and
        // progress 48, the position must be at least 10000 * 49 / 100 = 4900 ms.
        assertTrue(player.player.mMediaPlayerDelegate.mediaPlayer.getCurrentPosition() >= length * (progress + 1) / 100);
        press(player.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER); // paused: the position stays
        assertEquals(View.VISIBLE, player.pauseDialog.getVisibility());
        String paused = player.currentTimeView.getText().toString();
        // While paused, ten seconds of idling must leave the current-time text unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(paused, player.currentTimeView.getText().toString());
        // A second centre press resumes playback and hides the pause overlay again.
        press(player.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.INVISIBLE, player.pauseDialog.getVisibility());

        // The remaining half of the length reaches the end: the seek bar is at its maximum and the
        // end dialog is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(length / 2));
        assertTrue(player.videoDialog.isShowing()); // the end: like, play again, exit
        assertEquals(player.seekBar.getMax(), player.seekBar.getProgress());
        // Two right presses move focus from the first end button to the replay button.
        press(player.videoDialog.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("重播", ((TextView) player.videoDialog.getWindow().getCurrentFocus()).getText().toString());
        press(player.videoDialog.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        // After 3500 ms of replay from the start, the current time reads "00:03".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertTrue(player.player.mMediaPlayerDelegate.isPlaying());
        assertEquals("00:03", player.currentTimeView.getText().toString());
    }

    @Test
    public void aRecreatedPlayerKeepsItsVideo() throws Exception {
        VideoInfo video = new VideoInfo();
        video.videoId = "v1";
        video.videoTitle = "Perfect round";
        video.videoUrl = "http://v.video.example/v_show/id_XNjk2MTQ.html";
        ActivityController<GameVideoActivity> controller = Robolectric.buildActivity(GameVideoActivity.class,
                new Intent(app, GameVideoActivity.class).putExtra("video_info", video)).setup();
        // recreate() tears the activity down and builds it again; the new instance must still show
        // the title from the VideoInfo.
        GameVideoActivity again = controller.recreate().get(); // e.g. a configuration change
        assertEquals("Perfect round",
                ((TextView) again.findViewById(R.id.game_video_info_tv_video_name)).getText().toString());
    }

    @Test
    public void aVideoWithoutAnIdShowsTheErrorAndRetryAsksAgain() throws Exception {
        // With a null URL the error dialog appears, while the title is still shown from the
        // VideoInfo.
        GameVideoActivity player = play(null);
        until(() -> player.errorDialog != null);
        assertTrue(player.errorDialog.isShowing());
        assertEquals("Perfect round",
                ((TextView) player.findViewById(R.id.game_video_info_tv_video_name)).getText().toString());
        TextView retry = (TextView) player.errorDialog.findViewById(R.id.ko_game_video_btn_update);
        assertEquals("重试", retry.getText().toString());
        // Retry hides the dialog at once; after the main looper idles, the new attempt fails the
        // same way, the dialog shows again and nothing plays.
        retry.performClick();
        assertFalse(player.errorDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.errorDialog.isShowing());
        assertFalse(player.player.mMediaPlayerDelegate.isPlaying());
    }

    @Test
    public void tagVideoWallListsTheTagsVideosAndOpensThePlayer() throws Exception {
        LoopbackServer.register("getVideoListByTag.do", r -> LoopbackServer.Reply.ok(
                "{\"totalNumber\":1,\"content\":[" + VIDEO + "]}"));
        VideoTag tag = new VideoTag();
        tag.tagId = new KOInteger(7);
        tag.tagName = "Combos";
        // The tag is passed as its toString() text, and the game id under the "KOExtenal_Game_ID"
        // key as it stands.
        Intent intent = new Intent(app, VideosShowActivity.class).putExtra("video_tag", tag.toString())
                .putExtra("KOExtenal_Game_ID", 100011);
        VideosShowActivity wall = Robolectric.buildActivity(VideosShowActivity.class, intent).setup().get();
        until(() -> wall.videoList.size() == 1);
        // The wall's request carries the tag id 7 as the string parameter tagID.
        assertEquals("7", asked("getVideoListByTag.do").param("tagID"));

        until(() -> ((android.view.ViewGroup) wall.findViewById(R.id.videos_show_vgv_video_list)).getChildCount() > 0);
        ((android.view.ViewGroup) wall.findViewById(R.id.videos_show_vgv_video_list)).getChildAt(0).performClick();
        // The click starts an implicit intent by action; resolveActivity confirms that this action
        // resolves to GameVideoActivity.
        Intent play = shadowOf(wall).getNextStartedActivity();
        assertEquals("ko.intent.action.GAME_VIDEO_PLAYER", play.getAction());
        assertEquals(GameVideoActivity.class.getName(),
                app.getPackageManager().resolveActivity(play, 0).activityInfo.name);
    }

    /** The button text of the listed stage of that task category. */
    private static String button(TaskListActivity tasks, int category) throws Exception {
        // Only laid-out list children are searched; null means no item of that category is
        // currently shown.
        for (int i = 0; i < tasks.taskList.getChildCount(); i++) {
            TaskItemView item = (TaskItemView) tasks.taskList.getChildAt(i);
            if (item.entry.code == category) {
                return LobbyTest.text(item.findViewById(R.id.task_item_take_reward_btn));
            }
        }
        return null;
    }

    /**
     * True while any shown KOLoadingDialog is still showing.
     */
    private static boolean loading() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof KOLoadingDialog && d.isShowing());
    }

    @Test
    public void aTakenRewardShowsAsTakenAndASecondTakeIsRefused() throws Exception {
        TaskAnswers.register(); // the task server keeps what each user took
        // the box is on wifi: claiming needs a good network
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected wifi network is set before the task screen is built, because claiming
        // needs a good network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class,
                new Intent(app, TaskListActivity.class)).setup().get();
        // Waits for the first task list, then switches to the one-time tasks; 100 ms of idling
        // lets the list redraw.
        until(() -> tasks.taskList.getAdapter().getCount() > 0);
        tasks.onceButton.performClick(); // the one-time tasks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View gender = tasks.taskList.getChildAt(0); // the sex was set: its reward waits
        // Category 1004 starts in the claimable state.
        assertEquals(app.getString(R.string.ko_take_reward), button(tasks, 1004));

        // Clicking the item sends receiveRewards.do with categoryID 1004 and the cached user's id
        // and token, and opens the rewards_dialog fragment with no loading dialog left showing.
        tasks.taskList.performItemClick(gender, 0, 0);
        until(() -> tasks.getFragmentManager().findFragmentByTag("rewards_dialog") != null);
        LoopbackServer.Request claim = asked("receiveRewards.do");
        assertEquals("1004", claim.param("categoryID"));
        assertEquals(String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()), claim.param("userID"));
        assertNotNull("taken with the user's token", claim.param("token"));
        assertFalse(loading());
        // A one-element array holds the callback's result, because the anonymous class can only
        // capture a final local.
        Bag[] bag = new Bag[1];
        CalviLioCurrency.getInstance().getMyBag(app, BnetUserManager.getInstance().getLoginUserId(),
                BnetUserManager.getInstance().getLoginUserToken(), 0, new StatusJsonCallback<Bag>() {
                    @Override
                    public void onSuccess(String raw, Bag result) {
                        bag[0] = result;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
        // The bag is read straight from the server, so the reward is checked where it landed and
        // not only on screen.
        until(() -> bag[0] != null);
        assertEquals("the reward's 10 coins are in the bag", 10,
                bag[0].products.stream().filter(p -> p.productID == 133).findFirst().get().count);

        // the item not yet redrawn: taking it again is refused, and said so
        tasks.taskList.performItemClick(gender, 0, 0);
        String refused = app.getString(R.string.ko_network_request_fail);
        until(() -> refused.equals(ScreenTests.toast()));
        assertEquals(refused, ScreenTests.toast());
        assertFalse(loading());

        // the reward closes itself and the list is asked again: the reward shows as taken
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        until(() -> app.getString(R.string.ko_already_take_reward).equals(button(tasks, 1004)));
        assertEquals(app.getString(R.string.ko_already_take_reward), button(tasks, 1004));
    }

    @Test
    public void aDailyRewardTakenPopsUpOverAnyScreenWithItsGoldAndCoinsInPlace() throws Exception {
        // The canned claim returns 42 coins and 5 gold for category 1001.
        LoopbackServer.register("receiveRewards.do", r -> LoopbackServer.Reply.ok(
                "{\"categoryID\":1001,\"gameID\":0,\"identify\":\"1001\",\"coin\":42,\"gold\":5}"));
        // The rewards popup is expected over the settings screen, not over the task list.
        SettingMainActivity screen = Robolectric.buildActivity(SettingMainActivity.class,
                new Intent(app, SettingMainActivity.class)).setup().get();
        // The task list is loaded and the test waits for category 1001's reward before claiming
        // through the static receiveRewards.
        TaskManager.getInstance().requestTaskList(0, 0);
        until(() -> TaskManager.getInstance().getRewardByCategory(1001) != null);
        ConfigInfo daily = new ConfigInfo();
        daily.code = 1001; // the daily sign-in's stage 1
        daily.level = 1;
        TaskListActivity.receiveRewards(daily);
        until(() -> screen.getFragmentManager().findFragmentByTag("rewards_dialog") != null);
        View shown = screen.getFragmentManager().findFragmentByTag("rewards_dialog").getView();
        // The gold (5) and coin (42) amounts from the reply appear in their own fields of the
        // popup.
        assertEquals("5", ((TextView) shown.findViewById(R.id.rewards_dialog_tv_message_glod_number)).getText().toString());
        assertEquals("42", ((TextView) shown.findViewById(R.id.rewards_dialog_tv_message_coin_number)).getText().toString());
    }

    @Test
    public void aSubsidyForAProductWithoutATaskTellsItsGold() throws Exception {
        SettingMainActivity screen = Robolectric.buildActivity(SettingMainActivity.class,
                new Intent(app, SettingMainActivity.class)).setup().get();
        // Waits until the pending-count request has filled taskMap, so the product lookup runs
        // against loaded tasks.
        TaskManager.getInstance().requestPendingCount();
        until(() -> TaskManager.getInstance().taskMap.size() > 0);
        AchieveInfo paid = new AchieveInfo();
        paid.product = 100315; // a game ProductUsage does not list: no task among those loaded
        paid.gold = 5;
        screen.showSubsidyResult(screen, 0, paid, 0);
        // The expected toast is the subsidy string formatted with 0 and the paid gold 5.
        assertEquals(app.getString(R.string.ko_broke_subsidy_gold_tips, 0, 5), ScreenTests.toast());
    }

    @Test
    public void activityCentreShowsTheServedEvents() throws Exception {
        ActivityCenterActivity centre = Robolectric.buildActivity(ActivityCenterActivity.class,
                new Intent(app, ActivityCenterActivity.class)).setup().get();
        // The adapter exists only once the events have loaded; the default served reply holds two
        // events.
        until(() -> centre.contentAdapter != null);
        assertEquals(2, centre.contentAdapter.getItemCount());
        // Back finishes the centre and leaves no dialog showing; getLatestDialog may be null when
        // none was ever shown.
        centre.onBackPressed();
        assertTrue(centre.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // a refusal names its code
        LoopbackServer.register("getArenaEvents.do", r -> LoopbackServer.Reply.fail(1, 503, "closed"));
        Robolectric.buildActivity(ActivityCenterActivity.class, new Intent(app, ActivityCenterActivity.class)).setup();
        until(() -> ScreenTests.toast() != null);
        assertEquals(app.getString(R.string.ko_network_req_failed, "503"), ScreenTests.toast());
    }
}
