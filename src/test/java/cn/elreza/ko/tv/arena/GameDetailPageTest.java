/*
 * Builds NewGameDetail2Activity through Robolectric from a GameImages extra and checks it against
 * loopback answers registered by DetailAnswers. The server is started and the answers registered
 * once for the class, and its requests are never cleared, so each test opens a different game id
 * and asked filters requests by gameID. Page content arrives asynchronously: the page sends
 * connectLogin.do requests told apart by msgID, and settle idles the main looper until four
 * distinct msgIDs went out for the game and the count text, first notice and news list are filled.
 * The other tests cover the start button's target by game type, the page closing when its game
 * leaves the library, and the back key in its two modes.
 */
package cn.elreza.ko.tv.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.LibraryFixture;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.tv.arena.host.DetailAnswers;
import cn.elreza.ko.tv.data.GameInfoCache;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.tv.dialogs.PromptDialog;
import cn.elreza.stub.server.LoopbackServer;
import cn.elreza.tv.gamebox.LobbyResLoadActivity;
import cn.elreza.tv.gamebox.PspResLoadActivity;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game detail page of the home screen (a game tile's "newGameDetail"), behind the app-key check: what it shows
 * from the sns server stand-in, where its start button leads, and back.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDetailPageTest {

    private Application app;

    @BeforeClass
    public static void servers() {
        // Runs once for the class, so requests from every test pile up in the server's list.
        LoopbackServer.start();
        DetailAnswers.register();
    }

    @Before
    public void setUp() {
        // debugMode is set before any page opens in the test.
        app = RuntimeEnvironment.getApplication();
        // behind the app-key check: the test lets the app past it itself
        AppBootstrap.getInstance().debugMode = true;
    }

    /**
     * The second argument is type and the third gameType: game(200, 6, 7) is a type-6 game,
     * game(101, 1, 1) a game with gameType 1.
     */
    private static GameImages game(int id, int type, int gameType) {
        GameImages game = new GameImages();
        game.gameId = new KOInteger(id);
        game.gameName = "Street Test " + id;
        game.type = new KOInteger(type);
        game.gameType = new KOInteger(gameType);
        game.packageName = "game" + id;
        return game;
    }

    private NewGameDetail2Activity open(GameImages game, boolean fromGameBox) {
        // isKOGameBoxIntent picks the back-key behaviour checked in the last test.
        Intent intent = new Intent(app, NewGameDetail2Activity.class).putExtra("newGameDetail", game)
                .putExtra("isKOGameBoxIntent", fromGameBox);
        // setup() takes the activity through create, start and resume, so the page is showing
        // before the test touches it.
        ActivityController<NewGameDetail2Activity> page = Robolectric.buildActivity(NewGameDetail2Activity.class, intent).setup();
        return page.get();
    }

    private static String text(View root, int id) {
        // The cast is unchecked: id must name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void pressBack(NewGameDetail2Activity page) {
        // released 80 ms after the press, as a remote reports it (GamePadManager drops a repeat of the same event time)
        long now = SystemClock.uptimeMillis();
        // Both events share one down time; only the event time of the release differs.
        page.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        page.dispatchKeyEvent(new KeyEvent(now, now + 80, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        // idle lets work queued by the key handling run before the test checks the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the four answers arrive (or 5 s pass), as a device would. */
    private static void settle(NewGameDetail2Activity page) throws InterruptedException {
        // Stops after 500 turns of 10 ms, about 5 s, or once four distinct msgIDs were sent, the
        // count text and first notice description are set and the news list has at least five
        // items. Callers assert afterwards either way, so a slow page fails its assertions instead
        // of hanging.
        for (int i = 0; i < 500 && !(answered(page.gameId) == 4 && page.countText.length() > 0
                && text(page.firstSlotView, R.id.notice_item_text_desc).length() > 0
                && page.listView.getAdapter().getItemCount() >= 5); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The msgIDs of the connectLogin.do requests the page sent for the game. */
    private static Set<String> asked(int gameId) {
        // A Set, so a msgID sent more than once counts once.
        Set<String> ids = new HashSet<String>();
        for (LoopbackServer.Request r : LoopbackServer.requests()) {
            // gameID is compared as text, so game 100 matches the param "100".
            if ("connectLogin.do".equals(r.name) && String.valueOf(gameId).equals(r.param("gameID"))) {
                ids.add(r.param("msgID"));
            }
        }
        return ids;
    }

    private static int answered(int gameId) {
        // Counts distinct msgIDs sent for the game, not replies received; settle treats 4 as all
        // answered.
        return asked(gameId).size();
    }

    @Test
    public void pageShowsTheGameWithItsHistoryNoticesAndNewsFromTheServer() throws Exception {
        NewGameDetail2Activity page = open(game(100, 1, 7), false);
        settle(page);

        // The four msgIDs may have gone out in any order.
        assertEquals(new HashSet<String>(Arrays.asList("5", "3", "2", "6")), asked(100));
        assertEquals("Street Test 100", text(page.getWindow().getDecorView(), R.id.arena_text_title));
        assertEquals("Played 12 times", text(page.getWindow().getDecorView(), R.id.arena_text_page_count));
        assertEquals("Season final tonight", text(page.firstSlotView, R.id.notice_item_text_desc));
        // The first notice carries the hot flag and the third does not.
        assertEquals(View.VISIBLE, page.firstSlotView.findViewById(R.id.notice_item_hot_flag).getVisibility());
        assertEquals("Two new fighters", text(page.thirdSlotView, R.id.notice_item_text_desc));
        assertEquals(View.GONE, page.thirdSlotView.findViewById(R.id.notice_item_hot_flag).getVisibility());

        // the news feed: the news notices, one line per recent round naming the partner, server messages between
        NewsAdapter adapter = (NewsAdapter) page.listView.getAdapter();
        StringBuilder feed = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Descriptions are joined with '|' so one indexOf searches all items, and the whole
            // feed becomes the failure message.
            feed.append(adapter.items.get(i).description).append('|');
        }
        assertTrue(feed.toString(), feed.indexOf("Weekly ranking is out") >= 0);
        // Each recent round's line names its partner, so both names must appear somewhere in the
        // feed.
        assertTrue(feed.toString(), feed.indexOf("Ken") >= 0 && feed.indexOf("Guile") >= 0);
        assertTrue(adapter.getItemCount() > 4);
    }

    @Test
    public void historyCountIsShownOnlyForGameMode7() throws Exception {
        NewGameDetail2Activity page = open(game(101, 1, 1), false);
        settle(page);
        // With gameType 1 instead of 7, no history count is shown.
        assertEquals("Not played yet", text(page.getWindow().getDecorView(), R.id.arena_text_page_count));
    }

    @Test
    public void startButtonOpensTheLoaderForTheGameType() {
        // Both games are saved to GameInfoCache before their pages open; type 6 is expected to
        // lead to the PSP loader and type 1 to the lobby loader.
        GameInfoCache.saveGameDetails(app, new GameImages[] {game(200, 6, 7), game(201, 1, 7)});

        NewGameDetail2Activity psp = open(game(200, 6, 7), false);
        psp.findViewById(R.id.arena_action_now).performClick();
        // The shadow records the intent the click started, so no activity actually launches.
        Intent next = shadowOf(psp).getNextStartedActivity();
        assertEquals(PspResLoadActivity.class.getName(), next.getComponent().getClassName());
        // The game is passed on under the same extra name the page was opened with.
        assertEquals(200, ((GameImages) next.getSerializableExtra("newGameDetail")).gameId.getValue());

        NewGameDetail2Activity arcade = open(game(201, 1, 7), false);
        arcade.findViewById(R.id.arena_action_now).performClick();
        next = shadowOf(arcade).getNextStartedActivity();
        assertEquals(LobbyResLoadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(201, ((GameImages) next.getSerializableExtra("newGameDetail")).gameId.getValue());
    }

    @Test
    public void theShownGameLeavingTheLibraryClosesThePage() throws Exception {
        File rom = new File(app.getFilesDir(), "kof400.zip");
        // An empty file is enough; only its existence in files is checked.
        rom.createNewFile();
        LibraryFixture.reset();
        GameInfo stored = new GameInfo();
        stored.id = 400;
        stored.type = 5;
        stored.name = stored.nameEn = stored.fileName = rom.getName();
        stored.filePath = rom.getParent();
        stored.status = 4;
        GameDatabase2.getInstance().open(app, new File(app.getFilesDir(), "gamedb").getPath());
        GameDatabase2.getInstance().insertGame(stored);
        // Started only after game 400 is in the database, so the library holds it when the page
        // opens.
        KoGameManager library = LibraryFixture.start(app);

        NewGameDetail2Activity page = open(game(400, 1, 7), false);
        rom.delete(); // its file is gone: the library drops the game
        // Availability is checked first, then whether the page reacted by finishing.
        assertFalse(library.isGameAvailable(400));
        // No looper idling comes between the delete and these checks.
        assertTrue(page.isFinishing());
    }

    @Test
    public void backReturnsToTheHomeScreenButAsksToQuitWhenOpenedFromTheGameBox() {
        NewGameDetail2Activity page = open(game(300, 1, 7), false);
        // Opened with fromGameBox false, so back is expected to finish the page.
        pressBack(page);
        assertTrue(page.isFinishing());

        NewGameDetail2Activity fromBox = open(game(301, 1, 7), true);
        pressBack(fromBox);
        // From the game box, back keeps the page and shows a showing PromptDialog instead.
        assertFalse(fromBox.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromptDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
