/*
 * Robolectric tests for the game detail screen and the screens around it: the screenshot browser,
 * the download web page, the fighter list and moves, the installed apps list, the memory clean
 * screen and the new game detail. Each test builds its screen from an intent with the extras the
 * opening screen would pass, then drives it with clicks, remote keys or pager moves. It checks the
 * started intents, the toasts and the views. Every test shares the same setup: debug mode on, a
 * DES key and the loopback server, which is reset after each test. Static state that a single test
 * changes, such as the plugin flag, touch mode or the game library fixture, is put back by that
 * test.
 */
package cn.elreza.tv.gamebox;

import static cn.elreza.ko.tv.ScreenTests.press;
import static cn.elreza.ko.tv.ScreenTests.toast;
import static cn.elreza.ko.tv.ScreenTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.LibraryFixture;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.misc.SearchUrls;
import cn.elreza.ko.util.AppUtils;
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
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The game detail screen (from a category grid) and the screens it leads to: the screenshot browser and the
 * download web page; the fighter list (from the lobby's battle panel) and a fighter's moves; the installed game
 * apps list (from the settings' plugin entry).
 */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    /**
     * The Robolectric application, fetched again for each test; every intent and resource lookup
     * below goes through it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        EncryptUtils.setDesKey("more-screens-key"); // the key the passed check would set
        // The stub server stands in for the app's remote services; a test can register its own
        // replies on it, as the refused download does for kof98.zip.
        LoopbackServer.start();
    }

    @After
    public void tearDown() {
        // Pairs with the start in setUp, so each test begins against a freshly started server.
        LoopbackServer.reset();
    }

    /** A category grid's game, not on the box yet. */
    private static GameInfo game() {
        // A new instance on every call, so a test can change its copy (the refused download sets
        // id 100098, type 5 and a file name) without touching another test's game.
        GameInfo game = new GameInfo();
        game.id = 100012;
        game.name = "KOF 98";
        game.nameEn = "KOF 98";
        game.type = 0;
        game.fileSize = 2048L;
        // The file name kof98.zip at the end of this URL is the path the refused download test
        // answers with HTTP 404.
        game.fileUrl = "http://files.example/kof98.zip";
        game.language = "EN";
        game.tags = "Fighting";
        game.description = "Dream match";
        // Three screenshots: the picture browser test expects three pager pages and three index
        // dots from exactly this array.
        game.screenshots = new String[] {"http://img.example/s0.png", "http://img.example/s1.png",
                "http://img.example/s2.png"};
        return game;
    }

    @Test
    public void gameDetailsShowsTheGameAndOpensDownloadPageAndScreenshots() throws Exception {
        // as GamesShowActivity opens it
        Intent intent = new Intent("ko.intent.action.GAME_DETAIL").setClass(app, GameDetailsActivity.class)
                .putExtra(ExtraKeys.gameKey, game()).putExtra(ExtraKeys.categoryIdKey, 106)
                .putExtra(ExtraKeys.clickGameFromKey, 1).putExtra(ExtraKeys.startGameFromKey, 4);
        // setup() runs create, start and resume, so the views are filled from the extras before
        // the first assertion.
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        assertEquals("KOF 98", ((TextView) details.findViewById(R.id.tgame_name_zh)).getText().toString());
        assertEquals(app.getString(R.string.ko_gamelang, "EN"), details.detailsView.langView.getText().toString());

        details.downloadButton.performClick(); // not on the box: the download page searches for it
        Intent web = shadowOf(details).getNextStartedActivity();
        assertEquals(DownLoadWebActivity.class.getName(), web.getComponent().getClassName());
        // Only the search path and query key are checked, since the rest of the URL comes from the
        // app's own URL building.
        assertTrue(web.getStringExtra(ExtraKeys.webUrlKey).contains("/search.php?sKeyword="));
        assertEquals(100012, ((GameInfo) web.getSerializableExtra(ExtraKeys.gameKey)).id);

        // The second content container stands for the screenshot row; its click passes index 1,
        // the middle of the three screenshots, as the "screenshot" extra.
        details.findViewById(R.id.game_details_content_container2).performClick();
        Intent pictures = shadowOf(details).getNextStartedActivity();
        assertEquals(PictureBrowserActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(1, pictures.getIntExtra("screenshot", -1));

        // Back on this screen finishes it instead of leaving it open behind another.
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    @Test
    public void theMemoryCleanScreenLeftInPluginModeEndsItsCleaningQuietly() {
        // Set before the screen is built and cleared in finally, so the static flag cannot carry
        // over into later tests in the same JVM.
        AppUtils.IS_APP_AS_PLUGIN = true; // outside plugin mode leaving the screen ends the process
        try {
            Intent intent = new Intent(app, MemoryCleanActivity.class).putExtra(ExtraKeys.baseKeyA, game());
            ActivityController<MemoryCleanActivity> screen =
                    Robolectric.buildActivity(MemoryCleanActivity.class, intent).setup();
            // The full lifecycle down to destroy runs first, so the cleaning below works on a
            // screen that is already gone.
            screen.pause().stop().destroy();
            // The test has no assertion: it passes when this call on the destroyed screen returns
            // without throwing.
            MemoryCleanActivity.cleanMemory(screen.get()); // the cleaning thread ends after the screen is gone
        } finally {
            AppUtils.IS_APP_AS_PLUGIN = false;
        }
    }

    @Test
    public void pictureBrowserOpensAtTheChosenScreenshotAndPagesOn() {
        // Screenshot 1 is the second of the three, so the pager is expected to open on item 1 and
        // not on 0.
        Intent intent = new Intent(app, PictureBrowserActivity.class).putExtra(ExtraKeys.baseKeyA, game())
                .putExtra("screenshot", 1);
        PictureBrowserActivity browser = Robolectric.buildActivity(PictureBrowserActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) browser.findViewById(R.id.vshow_pic);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) browser.findViewById(R.id.game_show_reference_pic_image_index_group))
                .getChildCount());
        assertEquals(1, pager.getCurrentItem());

        // Item 2 is the last page of the three; the check shows the pager accepts a move to the
        // end.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void downloadPageWithoutTheGameOffersNoDownload() throws Exception {
        // Id 100099 and the name "Unknown" give a search URL for which the loopback search returns
        // no result.
        String url = SearchUrls.buildSearchUrl(100099, "Unknown", "Unknown"); // a game the search server lacks
        Intent intent = new Intent(app, DownLoadWebActivity.class).putExtra(ExtraKeys.webUrlKey, url)
                .putExtra(ExtraKeys.spareWebUrlKey, "").putExtra(ExtraKeys.gameKey, game())
                .putExtra(ExtraKeys.categoryIdKey, 106).putExtra(ExtraKeys.clickGameFromKey, 1);
        DownLoadWebActivity page = Robolectric.buildActivity(DownLoadWebActivity.class, intent).setup().get();
        // The shadow WebView records the last URL it was given: the page loads the webUrlKey extra
        // unchanged and shows the same text in its URL view.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
        assertEquals(url, page.urlView.getText().toString());

        // the loaded page has no result: the app asks it (game.finish) and the button says so
        String noResult = app.getString(R.string.ko_download_btn_no_result);
        // The no-result label appears only after the loaded page has answered the app's query, so
        // the assertion waits for that text.
        until(() -> noResult.equals(page.downloadButton.getText().toString()));
        assertEquals(noResult, page.downloadButton.getText().toString());
        page.downloadButton.performClick();
        assertEquals(app.getString(R.string.ko_download_no_result), toast());
        // With no result, the button only shows a toast; the page stays open.
        assertTrue(!page.isFinishing());
        // The game was never handed to the library, so no download was started for it.
        assertTrue(KoGameManager.getInstance().getGame(100012) == null);
    }

    @Test
    public void fighterListShowsTheGamesFightersAndOpensOnesMoves() throws Exception {
        // as the lobby's battle panel opens it, on a TV (no touch mode)
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        Intent intent = new Intent(app, FighterListActivity.class).putExtra("KOExtenal_Game_ID", 100011);
        FighterListActivity list = Robolectric.buildActivity(FighterListActivity.class, intent).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.fighter_list_gridview);
        assertTrue(grid.getAdapter().getCount() > 0);
        // The grid's adapter can have items before any child views exist; the focus check needs
        // the laid-out children.
        until(() -> grid.getChildCount() > 0);

        // the remote's CENTER on the focused first avatar
        assertEquals(R.id.ko_fighter_list_left_item_iv_avatar, list.getWindow().getCurrentFocus().getId());
        press(list.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent moves = shadowOf(list).getNextStartedActivity();
        assertEquals(FighterMovesListActivity.class.getName(), moves.getComponent().getClassName());
        assertEquals(100011, moves.getIntExtra("KOExtenal_Game_ID", 0));
        // The first avatar is position 0, so CENTER on it passes fighter id 0 along with the game
        // id.
        assertEquals(0, moves.getIntExtra("selected_fighter_id", -1));
    }

    @Test
    public void fighterMovesShowsTheChosenFightersPageOrClosesWithoutAGame() {
        // a game with fewer fighters than its place in the tutorial order
        Intent intent = new Intent(app, FighterMovesListActivity.class).putExtra("KOExtenal_Game_ID", 101926)
                .putExtra("selected_fighter_id", 0);
        FighterMovesListActivity moves = Robolectric.buildActivity(FighterMovesListActivity.class, intent)
                .setup().get();
        ViewPager pager = (ViewPager) moves.findViewById(R.id.ko_fighter_all_vierpager);
        assertTrue(pager.getAdapter().getCount() > 0);
        // Fighter 0 is shown as page 1, because the index text counts from one; totalCount is the
        // screen's own page total.
        assertEquals("1 / " + moves.totalCount, moves.indexText.getText().toString());
        assertTrue(moves.totalCount > 0);
        moves.onBackPressed();
        assertTrue(moves.isFinishing());

        // no game given: the screen says the data could not be had and closes
        FighterMovesListActivity none = Robolectric.buildActivity(FighterMovesListActivity.class,
                new Intent(app, FighterMovesListActivity.class)).setup().get();
        assertEquals(app.getString(R.string.ko_get_data_error), toast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void apkListShowsTheInstalledGameAppsAndLaunchesOne() {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "cn.elreza.game.kof";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.name = "KOF";
        // The shadow package manager now lists this package as installed, so the apps list finds
        // it without a real APK.
        shadowOf(app.getPackageManager()).installPackage(pkg);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(pkg.packageName, pkg.packageName + ".Main");
        // Makes a launcher query for the package resolve to its Main activity; the click below
        // starts an intent whose component names this package.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg.packageName),
                new android.content.pm.ResolveInfo() {
                    {
                        activityInfo = new android.content.pm.ActivityInfo();
                        activityInfo.packageName = pkg.packageName;
                        activityInfo.name = launch.getComponent().getClassName();
                    }
                });

        // as the settings' plugin entry opens it
        ApkListActivity list = Robolectric.buildActivity(ApkListActivity.class,
                new Intent(app, ApkListActivity.class)).setup().get();
        ViewGroup items = (ViewGroup) list.findViewById(R.id.ko_item_parament);
        // Exactly one app is both listed and drawn: the only package that was installed.
        assertEquals(1, list.installedApps.size());
        assertEquals(1, items.getChildCount());

        ((cn.elreza.ko.tv.views.MineItemView) items.getChildAt(0)).findViewWithTag(0).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals("cn.elreza.game.kof", started.getComponent().getPackageName());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }


    /** The new game detail of KOF 98 (id 100098, type 5), opened. */
    private ActivityController<NewGameDetailActivity> kof98Detail() {
        // Returns the controller and not the activity, so callers can drive its lifecycle, as the
        // redraw test does with pause, stop and destroy.
        GameImages detail = new GameImages();
        detail.gameId = new KOInteger(100098);
        detail.type = new KOInteger(5);
        detail.gameName = "KOF 98";
        return Robolectric.buildActivity(NewGameDetailActivity.class,
                new Intent(app, NewGameDetailActivity.class).putExtra("newGameDetail", detail)).setup();
    }

    /** A download the server refuses: the new game detail stops saying it downloads and offers to go on. */
    @Test
    public void aRefusedDownloadLeavesTheNewGameDetailOfferingToGoOn() throws Exception {
        // Every request for kof98.zip gets HTTP 404, the refusal whose result on the detail screen
        // is checked below.
        LoopbackServer.register("kof98.zip", r -> LoopbackServer.Reply.http(404));
        try {
            // The fixture's library is used in place of the app's; reset in finally clears it for
            // the screens of later tests.
            KoGameManager library = LibraryFixture.start(app);
            NewGameDetailActivity page = kof98Detail().get();
            GameInfo rom = game();
            rom.id = 100098;
            rom.type = 5;
            rom.fileName = "kof98.zip";
            // The download target sits under the app's files directory, inside the Robolectric
            // sandbox.
            rom.filePath = new File(app.getFilesDir(), "roms").getPath();
            library.downloadGame(rom);
            // Waits until the library lists the game with status 7 before the toast and the page's
            // state are read.
            LibraryFixture.waitFor(() -> library.getGame(100098) != null && library.getGame(100098).status == 7);
            LibraryFixture.idle();
            // The failure toast names the game and carries an error code.
            assertEquals("KOF 98 下载失败（错误码 202）", toast());
            assertFalse(page.romDownloading);
            assertEquals(View.INVISIBLE, page.tvPrompt.getVisibility()); // no "downloading 0.00 %"
            assertEquals(View.VISIBLE, page.btnPrompt.getVisibility()); // "go on downloading"
        } finally {
            LibraryFixture.reset(); // the next screens start their own library
        }
    }

    /** A redraw of the progress bar still queued when the new game detail closes is skipped, not a crash. */
    @Test
    public void aProgressRedrawQueuedAsTheNewGameDetailClosesIsSkipped() {
        ActivityController<NewGameDetailActivity> page = kof98Detail();
        page.get().showDownloadingRom(); // a download's progress came in
        page.pause().stop().destroy(); // and BACK closed the screen before the redraw ran
        // Runs the redraw that was still queued; the test passes if it runs on the destroyed
        // screen without throwing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(page.get().isDestroyed());
    }
}
