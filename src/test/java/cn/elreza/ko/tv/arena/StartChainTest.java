/*
 * Drives the app's start and home screen under Robolectric against a loopback server that logs
 * each request by name and can be given canned replies. Start tests build StartUpActivity or
 * ProloguesPageActivity and check which screen is started next and what was asked; home tests set
 * debugMode, build MainFrameActivity and wait until its grid has items before checking panels,
 * menu clicks and the back key. Registered replies and the DES key are static state, so tests that
 * set them undo them in finally blocks.
 */
package cn.elreza.ko.tv.arena;

import static cn.elreza.ko.tv.ScreenTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.resource.IniFile;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.dialogs.PromptDialogFragment;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.server.LoopbackServer;
import cn.elreza.tv.gamebox.ActivityCenterActivity;
import cn.elreza.tv.gamebox.IndividualCenterActivity;
import cn.elreza.tv.gamebox.SettingMainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start chain: launcher → prologue (server configs, hardware info, prologue data) → home screen, and the home
 * screen's jobs. Tests of the home screen begin behind the app-key check (they set debugMode themselves); without
 * the key the home screen reports its loading error and exits.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Started once for the class; tests read its request log afterwards.
     */
    @BeforeClass
    public static void servers() {
        LoopbackServer.start();
    }

    /**
     * Waits until the activity has asked to start another one, then takes that intent off the
     * shadow's queue, so a second call waits for the next start.
     */
    private static Intent startedBy(Activity activity) throws Exception {
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * setup() runs create, start and resume; the screen is returned only once the grid adapter has
     * an item, that is once the home data has been applied.
     */
    private static MainFrameActivity home() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainFrameActivity home = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(app, MainFrameActivity.class)).setup().get();
        until(() -> home.arenaGridView.getAdapter().getItemCount() > 0);
        return home;
    }

    @Test
    public void launcherShowsThePrologueThenOpensTheHomeScreen() throws Exception {
        StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        View prologue = start.findViewById(R.id.gl_surface);
        assertNotNull("the prologue is shown", prologue);

        Intent next = startedBy(start);
        assertNotNull("the prologue leads on", next);
        assertEquals(MainFrameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // Both names must appear: the config script and the prologue data are asked before the
        // home screen is started.
        boolean askedConfigs = false, askedPrologue = false;
        for (LoopbackServer.Request r : LoopbackServer.requests()) {
            askedConfigs |= "url_config.js".equals(r.name);
            askedPrologue |= "getArenaPrologues.do".equals(r.name);
        }
        assertTrue(askedConfigs && askedPrologue);
    }

    /** With no running processes listed the system gives no list (null), and the start goes on. */
    @Test
    public void theAppStartsWhenTheSystemGivesNoProcessList() {
        Application app = RuntimeEnvironment.getApplication();
        // The test calls onCreate a second time under an empty process list and expects the
        // bootstrap to record the application all the same.
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
                .setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        app.onCreate();
        assertEquals(app, AppBootstrap.getInstance().application);
    }

    @Test
    public void leavingThePrologueBeforeItsDelayOpensNoHomeScreen() {
        ActivityController<ProloguesPageActivity> page = Robolectric.buildActivity(ProloguesPageActivity.class).setup();
        // The 1500 ms passes the fade; back and full destruction then come before the further 3000
        // ms, so a delayed start that survived destruction would show as a started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // the fade has ended
        page.get().onBackPressed();
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(page.get()).peekNextStartedActivity());
    }

    @Test
    public void theHardwareInfoGoesIntoThePspIniMadeFromTheShippedOne() throws Exception {
        // The hardware reply is encrypted, so the key must be set before the start asks for it.
        EncryptUtils.setDesKey("start-test-key"); // what the passed app-key check sets
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The reply's dimens 3 and skipframe 2 are expected back as InternalResolution 3 and
        // FrameSkip 2, with AutoFrameSkip true.
        LoopbackServer.register("game_gethardware.fcg", r -> LoopbackServer.Reply.ok(
                "{\"hardware\":\"generic\",\"skipframe\":2,\"dimens\":3,\"level\":0}").encrypted());
        try {
            StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
            File ini = new File(RomPathManager.getEmuRootPath(start, 6) + "/SYSTEM/ppsspp.ini");
            // Existence alone is not waited on, since the ini can exist before the hardware values
            // are written; the wait is on the resolution value itself.
            until(() -> ini.exists() && "3".equals(new IniFile(ini).getString("Graphics", "InternalResolution", "")));
            IniFile written = new IniFile(ini);
            assertEquals("3", written.getString("Graphics", "InternalResolution", ""));
            assertEquals("2", written.getString("Graphics", "FrameSkip", ""));
            assertEquals("true", written.getString("Graphics", "AutoFrameSkip", ""));
        } finally {
            // Keeps the registered reply and the key from reaching later tests.
            LoopbackServer.reset();
            EncryptUtils.setDesKey(null);
        }
    }

    @Test
    public void aProloguePictureIsShownOnItsOwnPageFirst() throws Exception {
        // A real 64 by 36 PNG is served so the picture decodes; the prologue reply names it as the
        // background, which sends the launcher to the picture page instead of straight home.
        Bitmap picture = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        LoopbackServer.register("prologue_picture.png", r -> LoopbackServer.Reply.file(png.toByteArray()));
        LoopbackServer.register("getArenaPrologues.do", r -> LoopbackServer.Reply.ok(
                "{\"status\":0,\"background\":\"http://res.arena.example/prologue_picture.png\"}"));
        try {
            StartUpActivity start = Robolectric.buildActivity(StartUpActivity.class).setup().get();
            Intent next = startedBy(start);
            assertEquals(ProloguesPageActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            LoopbackServer.reset();
        }
    }

    @Test
    public void newsPanelShowsTheBattleBroadcast() throws Exception {
        // Stands for a passed app-key check; without it the home screen exits, as the test below
        // shows.
        AppBootstrap.getInstance().debugMode = true;
        MainFrameActivity home = home();
        ViewGroup panel = (ViewGroup) home.findViewById(R.id.ko_battle_main_broadcast_root);
        until(() -> {
            for (int i = 0; i < panel.getChildCount(); i++) {
                if (panel.getChildAt(i).getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
            return false;
        });
        boolean asked = false;
        for (LoopbackServer.Request r : LoopbackServer.requests()) {
            asked |= "getgamestatus.do".equals(r.name);
        }
        assertTrue("the panel asks the game status", asked);
        boolean shown = false;
        for (int i = 0; i < panel.getChildCount(); i++) {
            shown |= panel.getChildAt(i).getVisibility() == View.VISIBLE;
        }
        assertTrue("a battle card is shown", shown);
    }

    @Test
    public void withoutTheAppKeyTheHomeScreenReportsTheLoadingErrorAndExits() throws Exception {
        // This test relies on debugMode still being false; the other home tests set it to true.
        assertEquals(false, AppBootstrap.getInstance().debugMode);
        MainFrameActivity home = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        until(() -> home.isFinishing());
        // The toast uses the app's own layout, so its text is read from that layout's content
        // view.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.ko_toast_tv_content);
        assertEquals(home.getString(R.string.ko_app_loading_data_error), toast.getText().toString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeGridIsFilledFromGetArenaHome() throws Exception {
        AppBootstrap.getInstance().debugMode = true;
        MainFrameActivity home = home();
        // four games from getArenaHome.do and the QR-code tile
        assertEquals(5, home.arenaGridView.getAdapter().getItemCount());
        assertEquals("拳皇97", home.gameList.get(0).title);
        assertEquals(4, home.gameArray.length);
    }

    @Test
    public void menuOpensItsScreens() throws Exception {
        AppBootstrap.getInstance().debugMode = true;
        MainFrameActivity home = home();
        // performClick runs each handler directly; task and account start for a result with codes
        // 4097 and 4098, the other three with a plain start.
        home.findViewById(R.id.arena_main_individual).performClick();
        assertEquals(IndividualCenterActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.arena_main_setting).performClick();
        assertEquals(SettingMainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.arena_main_activity).performClick();
        assertEquals(ActivityCenterActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.arena_main_task).performClick();
        assertEquals(4097, shadowOf(home).getNextStartedActivityForResult().requestCode);
        home.findViewById(R.id.arena_main_account).performClick();
        assertEquals(4098, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void backOpensTheQuitDialog() throws Exception {
        AppBootstrap.getInstance().debugMode = true;
        MainFrameActivity home = home();
        // The quit dialog is added through a fragment transaction; idling the main looper lets it
        // commit before the lookup by tag.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getFragmentManager().findFragmentByTag("quitDialog") instanceof PromptDialogFragment);
    }
}
