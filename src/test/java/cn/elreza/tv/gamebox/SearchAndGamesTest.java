/*
 * Exercises four screens against the loopback server and files under the app's files directory:
 * the search activity, driven through its on-screen keys; the game manager, over a game inserted
 * into the game database; the file browser, over a small folder tree; and the emulator-library
 * download screen. setUp turns on debug mode, sets a DES key and starts the server, and tearDown
 * resets the server after each test. Waits go through ScreenTests.until, recorded requests are
 * read back through asked, and toasts are read through SettingsTest.toastText.
 */
package cn.elreza.tv.gamebox;

import static cn.elreza.tv.gamebox.SettingsTest.toastText;
import static cn.elreza.ko.tv.ScreenTests.press;
import static cn.elreza.ko.tv.ScreenTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elreza.emulator.host.EmuAnswers;
import cn.elreza.emulator.setup.NativeLibsManager;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.game.LibraryFixture;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.stub.server.LoopbackServer;

import cn.elreza.ko.resource.ResourceLoader;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Game search (keys, results, everyone-searches), the game manager (downloaded games, delete), the file browser
 * (local ROMs) and the emulator libraries' download screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndGamesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        EncryptUtils.setDesKey("search-test-key"); // the key the passed check would set
        LoopbackServer.start();
    }

    @After
    public void tearDown() {
        LoopbackServer.reset();
    }

    /**
     * The search box's parent holds the key grid as its second child. Each grid child is treated
     * as a TextView and compared by content with the letter; if no key matches, an AssertionError
     * names the missing letter.
     */
    private static TextView key(SearchGameActivity search, String letter) {
        ViewGroup keys = (ViewGroup) search.findViewById(R.id.search_game_search_box_edittext).getParent();
        ViewGroup grid = (ViewGroup) keys.getChildAt(1);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView key = (TextView) grid.getChildAt(i);
            if (letter.contentEquals(key.getText())) {
                return key;
            }
        }
        throw new AssertionError("no key " + letter);
    }

    @Test
    public void typedKeysSearchAndAResultIsAskedForItsDetails() throws Exception {
        SearchGameActivity search = Robolectric.buildActivity(SearchGameActivity.class,
                new Intent(app, SearchGameActivity.class)).setup().get();
        // everyone-searches is shown first, the results list hidden
        assertTrue(search.searchResultFragment.isHidden());
        assertTrue(((TextView) search.findViewById(R.id.search_game_search_box_edittext)).getText().length() == 0);

        // Each key click appends its letter, so three clicks give the three-letter text checked
        // below. The typed text alone starts the search, with no confirm key.
        key(search, "K").performClick();
        key(search, "O").performClick();
        key(search, "F").performClick();
        assertEquals("KOF", ((TextView) search.findViewById(R.id.search_game_search_box_edittext)).getText().toString());
        // Waits for the two results in the server's answer; after that the results fragment must
        // be shown and its list visible.
        until(() -> search.searchResultFragment.adapter.getCount() == 2);
        assertFalse(search.searchResultFragment.isHidden());
        assertEquals(View.VISIBLE, search.searchResultFragment.resultList.getVisibility());

        // Position 1 picks the second result, which sends a details request. asked returns the
        // latest such request, and its id must be 100012.
        search.searchResultFragment.resultList.performItemClick(null, 1, 1);
        until(() -> asked("game_single_game.fcg") != null);
        assertEquals("100012", asked("game_single_game.fcg").param("id"));
    }

    @Test
    public void aSearchWithoutGamesShowsNoResultClearBringsBackEveryoneSearchesAndOneIsSearched() throws Exception {
        // This handler answers any keyword with total 0 and an empty games_list, encrypted, and
        // echoes the keyword back as skeyword.
        LoopbackServer.register("search_soorom.php", r -> LoopbackServer.Reply.ok(
                "{\"total\":0,\"start\":0,\"skeyword\":\"" + r.param("skeyword") + "\",\"games_list\":[]}").encrypted());
        SearchGameActivity search = Robolectric.buildActivity(SearchGameActivity.class,
                new Intent(app, SearchGameActivity.class)).setup().get();
        key(search, "Q").performClick();
        // A single key press already searches. The empty answer shows the no-result view and hides
        // the list.
        until(() -> search.searchResultFragment.noResultView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.searchResultFragment.resultList.getVisibility());

        // Clear empties the box, and after the looper idles the results fragment is hidden again.
        search.findViewById(R.id.search_game_clear_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", ((TextView) search.findViewById(R.id.search_game_search_box_edittext)).getText().toString());
        assertTrue(search.searchResultFragment.isHidden());

        // a keyword everyone searches is taken into the box and searched
        android.widget.ListView hot = (android.widget.ListView) search.findViewById(
                R.id.search_game_everyone_search_listview);
        // The first everyone-searches item's name is read from the adapter before the click, so it
        // can be compared with both the box and the next search request.
        String keyword = ((cn.elreza.ko.tv.data2.KeywordItem) hot.getAdapter().getItem(0)).name;
        hot.performItemClick(null, 0, 0);
        assertEquals(keyword, ((TextView) search.findViewById(R.id.search_game_search_box_edittext)).getText().toString());
        // The wait requires the latest search request to carry this keyword, so the earlier
        // request for Q does not satisfy it.
        until(() -> asked("search_soorom.php") != null && keyword.equals(asked("search_soorom.php").param("skeyword")));
        assertEquals(keyword, asked("search_soorom.php").param("skeyword"));
    }

    @Test
    public void aSearchAnsweredWithoutAGameListShowsNoResult() throws Exception {
        // Unlike the test above, this answer has no games_list field at all, and the screen must
        // still show the no-result view.
        LoopbackServer.register("search_soorom.php", r -> LoopbackServer.Reply.ok(
                "{\"total\":0,\"start\":0,\"skeyword\":\"" + r.param("skeyword") + "\"}").encrypted());
        SearchGameActivity search = Robolectric.buildActivity(SearchGameActivity.class,
                new Intent(app, SearchGameActivity.class)).setup().get();
        key(search, "Q").performClick();
        until(() -> search.searchResultFragment.noResultView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.searchResultFragment.resultList.getVisibility());
    }

    /**
     * Walks every recorded request and overwrites last on each name match, so the newest one wins;
     * it returns null if no request with that name was made.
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
    public void gameManagerListsADownloadedGameAndDeletesIt() throws Exception {
        // The ROM file is created empty, since only its existence is checked before and after the
        // delete.
        File roms = new File(app.getFilesDir(), "roms");
        roms.mkdirs();
        File rom = new File(roms, "mslug.zip");
        rom.createNewFile();
        // The game is inserted between opening the database and starting the library fixture.
        LibraryFixture.reset();
        GameDatabase2.getInstance().open(app, new File(app.getFilesDir(), "gamedb").getPath());
        GameInfo game = new GameInfo();
        game.id = 1;
        game.type = 5;
        game.name = "mslug.zip";
        game.nameEn = "mslug.zip";
        game.fileName = "mslug.zip";
        // filePath and fileName name the file created above, which must survive the cancel and be
        // gone after the confirm.
        game.filePath = roms.getPath();
        game.status = 4;
        GameDatabase2.getInstance().insertGame(game);
        LibraryFixture.start(app);
        ArrayList<Integer> homeGames = new ArrayList<>();
        homeGames.add(1); // what the home screen keeps of getArenaHome's games
        SharedPreferenceUtils.setObject(app, "main_arena_game_id_list", homeGames);

        GameManagerActivity manager = Robolectric.buildActivity(GameManagerActivity.class,
                new Intent(app, GameManagerActivity.class)).setup().get();
        // The adapter counts the one game at once, but item views exist only after layout, hence
        // the wait before clicking the option button.
        assertEquals(1, manager.gameListView.getAdapter().getCount());
        until(() -> manager.gameListView.getChildCount() > 0);
        manager.gameListView.getChildAt(0).findViewById(R.id.game_manager_item_bt_option).performClick();
        // the remote reaches 取消, which keeps the game
        Dialog prompt = ShadowDialog.getLatestDialog();
        press(prompt.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        // After DOWN then CENTER the dialog is closed and the ROM file still exists.
        assertFalse(prompt.isShowing());
        assertTrue(rom.exists());
        // The second time, the dialog's confirm button is clicked directly. Idling the main looper
        // then lets the delete run before the file and the empty view are checked.
        manager.gameListView.getChildAt(0).findViewById(R.id.game_manager_item_bt_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.prompt_dialog_bt_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(rom.exists());
        assertEquals(View.VISIBLE, manager.emptyContainer.getVisibility());
    }

    /** A storage with a folder holding a game and a file, opened in the file browser as the settings open it. */
    private Intent storageBrowser() throws Exception {
        // Builds storage/roms with one zip plus storage/readme.txt. The extras carry the display
        // name, the root path and the All_Files show mode.
        File root = new File(app.getFilesDir(), "storage");
        new File(root, "roms").mkdirs();
        new File(root, "roms/kof97.zip").createNewFile();
        new File(root, "readme.txt").createNewFile();
        Intent intent = new Intent(app, FileBrowserActivity.class).putExtra(ExtraKeys.fileNameKey, "Local")
                .putExtra(ExtraKeys.filePathKey, root.getPath()).putExtra("file_show_mode", "All_Files");
        return intent;
    }

    @Test
    public void fileBrowserListsAStoragesFilesAndOpensAFolder() throws Exception {
        Intent intent = storageBrowser();
        FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
        until(() -> browser.fileAdapter != null);
        // The root holds the roms folder and readme.txt, so there are two items, with the folder
        // at index 0.
        assertEquals(2, browser.fileAdapter.getCount());
        assertEquals("roms", ((File) browser.fileAdapter.getItem(0)).getName()); // folders first

        // Clicking item 0 enters the folder, and its single zip becomes the only item.
        browser.gridView.performItemClick(null, 0, 0);
        until(() -> browser.fileAdapter.getCount() == 1);
        assertEquals("kof97.zip", ((File) browser.fileAdapter.getItem(0)).getName());
    }

    @Test
    public void fileBrowserRecreatedInAFolderStaysInIt() throws Exception {
        Intent intent = storageBrowser();
        ActivityController<FileBrowserActivity> controller =
                Robolectric.buildActivity(FileBrowserActivity.class, intent).setup();
        FileBrowserActivity browser = controller.get();
        until(() -> browser.fileAdapter != null);
        browser.gridView.performItemClick(null, 0, 0);
        until(() -> browser.fileAdapter.getCount() == 1);

        FileBrowserActivity again = controller.recreate().get(); // e.g. a configuration change
        until(() -> again.fileAdapter != null);
        // The recreated activity must list the folder's zip, not the root's two items.
        assertEquals("kof97.zip", ((File) again.fileAdapter.getItem(0)).getName());
    }

    @Test
    public void librariesScreenWantsAGoodNetworkThenDownloadsTheLibrariesAndCloses() throws Exception {
        // The emulator answers are registered for the library names, and ResourceLoader gets a
        // KOBox directory under the files dir, before the screen opens.
        EmuAnswers.register(app, 14, NativeLibsManager.libNames);
        ResourceLoader.prepare(app, new File(app.getFilesDir(), "KOBox").getPath()); // as the app's start does
        // StatFs for the data directory gets equal total, free and available block counts.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        // as a category grid sends it when the emulator libraries are not ready
        Intent intent = new Intent(app, LoadingLibsProgressActivity.class).putExtra(ExtraKeys.startGameFromKey, 1);
        LoadingLibsProgressActivity libs = Robolectric.buildActivity(LoadingLibsProgressActivity.class, intent)
                .setup().get();
        assertEquals(libs.getString(R.string.ko_loading_libs_act_need_update),
                ((TextView) libs.findViewById(R.id.ko_loading_libs_tv_tip1)).getText().toString());

        libs.findViewById(R.id.ko_loading_libs_btn).performClick(); // on slow mobile data
        // Without Wi-Fi, the click only toasts that the network is unavailable, and downloading
        // stays false.
        assertEquals(libs.getString(R.string.ko_network_not_available), toastText());
        assertFalse(NativeLibsManager.getInstance().downloading);

        // Making a connected Wi-Fi network the active one lets the same button start the download.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        libs.findViewById(R.id.ko_loading_libs_btn).performClick();
        assertTrue(NativeLibsManager.getInstance().downloading);
        // The download can outlast a single until, so up to four waits are chained, stopping once
        // the activity finishes. It must then have returned RESULT_OK.
        for (int i = 0; i < 4 && !libs.isFinishing(); i++) {
            until(() -> libs.isFinishing());
        }
        assertTrue(libs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(libs).getResultCode());
    }

    @Test
    public void aStorageWithoutGamesSaysSo() throws Exception {
        File empty = new File(app.getFilesDir(), "no-roms");
        empty.mkdirs();
        // file_show_mode is passed as null here, unlike the All_Files mode above, and the folder
        // is empty; the browser then toasts that there is no game file.
        Intent intent = new Intent(app, FileBrowserActivity.class).putExtra(ExtraKeys.fileNameKey, "Local")
                .putExtra(ExtraKeys.filePathKey, empty.getPath()).putExtra("file_show_mode", (String) null);
        FileBrowserActivity browser = Robolectric.buildActivity(FileBrowserActivity.class, intent).setup().get();
        until(() -> browser.getString(R.string.ko_no_game_file).equals(toastText()));
        assertEquals(browser.getString(R.string.ko_no_game_file), toastText());
    }
}
