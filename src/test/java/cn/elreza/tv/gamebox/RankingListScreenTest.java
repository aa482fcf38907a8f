/*
 * Drives the ranking activity against a loopback server that answers the day-rank request, with a
 * logged-in account stored in the user manager before each test. setUp starts the server,
 * registers its answers and the rank handler, gives the device an android id and initialises the
 * network layer, and only then stores the user, so the screen has both the server and the account
 * when it loads. Each test builds the activity with a game id and pumps the main looper until
 * hasRankData turns true. It then checks the cards and the position of the player's row, and the
 * first test also checks the exit.
 */
package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import cn.elreza.battle.host.BattleAnswers;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.core.R;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.server.LoopbackServer;

import com.calvilio.user.sdk.bean.UserInfoEntry;
import com.calvilio.user.sdk.core.UserManager;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ranking screen of a game: the day's ranking from the battle server, the first three on the cards, the
 * logged-in player's row found in the list, and back (after the exit animation).
 */
@RunWith(RobolectricTestRunner.class)
public class RankingListScreenTest {
    /**
     * User id of the logged-in account. setUp gives it to the entry of rank 8, so the first test
     * expects the player's row at zero-based index 7.
     */
    private static final int ME = 9008;

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        EncryptUtils.setDesKey("ranking-test-key");
        LoopbackServer.start();
        BattleAnswers.register();
        // The handler builds twelve entries and echoes back whatever gameid the request carries,
        // so it answers for any game the screen asks about.
        LoopbackServer.register("getdayrank.do", request -> {
            List<Map<String, Object>> ranks = new ArrayList<>();
            for (int rank = 12; rank >= 1; rank--) { // the screen sorts them itself
                Map<String, Object> entry = new HashMap<>();
                // Every entry gets id 9000 + rank * 100, except rank 8, which gets ME. For
                // example, rank 3 gets 9300. No other id can equal 9008, so exactly one row
                // matches the account.
                entry.put("userid", String.valueOf(rank == 8 ? ME : 9000 + rank * 100));
                entry.put("nickname", "player" + rank);
                entry.put("rank", rank);
                entry.put("gameid", request.param("gameid"));
                // For rank 1, a and b are filled as 19 and 1; none of the assertions below read
                // them.
                entry.put("a", 20 - rank);
                entry.put("b", rank);
                ranks.add(entry);
            }
            return LoopbackServer.Reply.ok(ranks);
        });
        // a device has an android id (the user manager counts as set up only with one)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "ranking-device");
        KoCoreApplicationImpl.initBnet(ServerConfigsManager.getServerConfigs(), app); // as the first screen does
        // The account is built only after initBnet and is stored on the manager that
        // loadCachedAccount returns.
        UserInfoEntry user = new UserInfoEntry();
        user.userID = new KOInteger(ME);
        user.token = "ranking-token";
        user.nickName = "me";
        // setUserInfo is looked up as a declared method and made accessible, then invoked
        // reflectively on that cached-account manager.
        Method set = UserManager.class.getDeclaredMethod("setUserInfo", UserInfoEntry.class);
        set.setAccessible(true);
        set.invoke(BnetUserManager.loadCachedAccount(), user);
    }

    @After
    public void tearDown() {
        // The server is reset and stopped after each test, and setUp starts it again for the next
        // one.
        LoopbackServer.reset();
        LoopbackServer.stop();
    }

    @Test
    public void rankingShowsTheTopThreeAndFindsMe() throws Exception {
        Intent intent = new Intent(app, RankingListActivity.class).putExtra("game_id", 100011);
        RankingListActivity page = Robolectric.buildActivity(RankingListActivity.class, intent).setup().get();
        // The loop gives the answer up to 500 rounds of a 10 ms sleep plus one main-looper idle,
        // about 5 s, and stops once hasRankData is set. If it times out, the assert below fails.
        for (int i = 0; i < 500 && !page.hasRankData; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(page.hasRankData);
        // The twelve entries arrive from rank 12 down to 1. player1 must still land on the first
        // card and player3 on the third.
        assertEquals("player1", ((TextView) page.topOneLayout.findViewById(R.id.ranking_top_item_tv_nickname)).getText().toString());
        assertEquals("player3", ((TextView) page.topThreeLayout.findViewById(R.id.ranking_top_item_tv_nickname)).getText().toString());
        // ME holds rank 8, so its index is 7. The list adapter keeps the 12 - 3 = 9 entries that
        // are not on cards.
        assertEquals(7, page.myIndex);
        assertEquals(9, page.listView.getAdapter().getCount()); // the rows after the three cards

        // Idling the main looper for 1000 ms of virtual time runs the delayed work that follows
        // back, so the activity is finishing afterwards.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(page.isFinishing());
    }

    @Test
    public void anEntryWithoutAUserIdStillFindsMe() throws Exception {
        // This handler is registered over setUp's for this test only. Ranks 1 to 3 carry an empty
        // user id, and only rank 4 carries ME.
        LoopbackServer.register("getdayrank.do", request -> {
            List<Map<String, Object>> ranks = new ArrayList<>();
            for (int rank = 1; rank <= 4; rank++) {
                Map<String, Object> entry = new HashMap<>();
                entry.put("userid", rank == 4 ? String.valueOf(ME) : "");
                entry.put("nickname", "player" + rank);
                entry.put("rank", rank);
                entry.put("gameid", request.param("gameid"));
                ranks.add(entry);
            }
            return LoopbackServer.Reply.ok(ranks);
        });
        Intent intent = new Intent(app, RankingListActivity.class).putExtra("game_id", 100012);
        RankingListActivity page = Robolectric.buildActivity(RankingListActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && !page.hasRankData; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(page.hasRankData);
        // Three empty ids come before it, yet ME at rank 4 is found at index 3.
        assertEquals(3, page.myIndex);
    }
}
