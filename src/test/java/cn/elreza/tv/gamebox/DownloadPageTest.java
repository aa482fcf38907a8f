package cn.elreza.tv.gamebox;

import static cn.elreza.ko.tv.ScreenTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;

import cn.elreza.battle.host.BattleAnswers;
import cn.elreza.emulator.host.ShadowNativeApp;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.resource.ResourceManager;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.arena.MainFrameActivity;
import cn.elreza.ko.tv.arena.R;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.emu.bnet.PspBNetActivity;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.server.LoopbackServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A home-grid game not on the box, chosen on the home grid: its detail screen's button opens the game server's
 * download page, whose script offers the game's download to the app; once the game is downloaded the same button
 * opens the game's loader, which gets the game's resource pack named in the home data and leads on to the game
 * (the PSP game's preparation screen, the arcade game's lobby).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPageTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        EncryptUtils.setDesKey("download-page-key"); // the key the passed check would set
        LoopbackServer.start();
        BattleAnswers.register();
        // a device's id (the account manager counts as started only with one; else each screen starts it afresh)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "download-device");
        SettingCopyrightActivity.markCopyrightShown(app); // the user agreement was accepted before
        // the box's storage, with room for games
        ShadowStatFs.registerStats(RomPathManager.getInstance(app).findRootStorage(app).path, 262144, 262144, 262144);
    }

    @After
    public void tearDown() {
        LobbyTest.leaveLobby();
        LoopbackServer.reset();
    }

    /** Chooses the home grid's game at that place, gets it through its download page; the game's detail screen. */
    private NewGameDetailActivity downloaded(int place, int type) throws Exception {
        MainFrameActivity home = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(app, MainFrameActivity.class)).setup().get();
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.main_main_grid);
        until(() -> grid.getAdapter().getItemCount() > place);
        LobbyTest.signIn(app, "download-token"); // a tile opens for a signed-in player
        RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid, 1);
        grid.getAdapter().bindViewHolder(tile, place);
        tile.itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewGameDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewGameDetailActivity detail = Robolectric.buildActivity(NewGameDetailActivity.class, intent).setup().get();

        detail.layoutDownload.performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(DownLoadWebActivity.class.getName(), web.getComponent().getClassName());
        DownLoadWebActivity page = Robolectric.buildActivity(DownLoadWebActivity.class, web).setup().get();
        until(page::isFinishing); // the page's script offered the download: it starts and the page closes
        assertTrue(page.isFinishing());
        GameInfo game = KoGameManager.getInstance().getGame(detail.gameId);
        assertEquals(type, game.type);

        // fetched from the download host (a PSP image unzipped), the emulator's libraries loaded
        until(() -> game.status == 4 && ResourceManager.getInstance().isLibAvailable(type));
        assertTrue(new File(game.getLocalFilePath()).isFile());
        return detail;
    }

    /** The detail screen's button, once the game is there, opens the game's loader: it gets the game's pack. */
    private Intent loader(NewGameDetailActivity detail, Class<?> loader) throws Exception {
        detail.layoutDownload.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(loader.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that one leads to. */
    private static Intent next(Activity loader, Class<?> expected) throws Exception {
        until(() -> shadowOf(loader).peekNextStartedActivity() != null);
        Intent intent = shadowOf(loader).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static long packsFetched() {
        return LoopbackServer.requests().stream().filter(r -> r.name.endsWith(".apk")).count();
    }

    @Test
    public void thePspGameIsDownloadedThroughItsPageAndPlayed() throws Exception {
        NewGameDetailActivity detail = downloaded(3, 6);
        Intent open = loader(detail, PspResLoadActivity.class);
        Intent prepare = next(Robolectric.buildActivity(PspResLoadActivity.class, open).setup().get(),
                GamePrepareActivity.class);
        assertTrue(new File(ApkResourceManager.getInstance().getResFilePath(detail.gameId)).isFile());
        // a second start: the pack on the box has the CID of the home data, so it is not fetched again
        long fetched = packsFetched();
        next(Robolectric.buildActivity(PspResLoadActivity.class, open).setup().get(), GamePrepareActivity.class);
        assertEquals(fetched, packsFetched());

        // prepared (no gamepad: "go on", then a key), its battle server asked: the PSP screen runs the game's image
        GamePrepareActivity prep = Robolectric.buildActivity(GamePrepareActivity.class, prepare).setup().get();
        prep.findViewById(R.id.game_prepare_bt_go_game).performClick();
        long now = SystemClock.uptimeMillis();
        prep.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        prep.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0));
        ShadowNativeApp.reset();
        ActivityController<PspBNetActivity> screen =
                Robolectric.buildActivity(PspBNetActivity.class, next(prep, PspBNetActivity.class)).setup();
        until(ShadowNativeApp::isRunningGame);
        assertEquals(KoGameManager.getInstance().getGame(detail.gameId).getLocalFilePath(), ShadowNativeApp.getGame());
        screen.pause().stop().destroy();
    }

    @Test
    public void theArcadeGameIsDownloadedThroughItsPageAndItsLobbyOpens() throws Exception {
        NewGameDetailActivity detail = downloaded(1, 5);
        next(Robolectric.buildActivity(LobbyResLoadActivity.class, loader(detail, LobbyResLoadActivity.class))
                .setup().get(), KoLobbyActivity.class);
        assertTrue(new File(ApkResourceManager.getInstance().getResFilePath(detail.gameId)).isFile());
    }
}
