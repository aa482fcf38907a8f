/*
 * Drives the specials list and detail screens under Robolectric against a loopback server that
 * setUp starts and tearDown resets around every test. Replies arrive on other threads, so settle
 * polls a condition while draining the main looper, and asked searches the recorded requests for
 * one with a given name and parameter value. The first test takes the intent the list started on a
 * click and builds the detail screen from it. The second registers its own game-list reply and
 * builds the detail screen from a hand-made tab. It then checks that the pager keeps its page
 * across a recreate.
 */
package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.tv.data2.TabInfo;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.server.LoopbackServer;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The specials screens: the list of specials from the server (the first five are shown elsewhere), one special
 * opened, its games from the server on the detail pager, and back.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialsScreenTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        EncryptUtils.setDesKey("specials-test-key"); // the key the passed check would set
        // Started before any activity is built, so the screens' first requests already reach it.
        LoopbackServer.start();
    }

    @After
    public void tearDown() {
        // Also runs after the pager test, which registered its own game_cate_game.fcg reply.
        LoopbackServer.reset();
    }

    /**
     * At most 500 rounds of 10 ms, about 5 s. If the condition holds at once, it neither sleeps
     * nor idles. If it never holds, it returns quietly and the caller's next assert fails instead.
     */
    private static void settle(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * True when any request recorded so far has this name and this exact string value for the
     * parameter. Values are compared as strings, so the category id is passed as "106".
     */
    private static boolean asked(String name, String param, String value) {
        for (LoopbackServer.Request r : LoopbackServer.requests()) {
            if (name.equals(r.name) && value.equals(r.param(param))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void specialOpensWithItsGamesAndBackCloses() throws Exception {
        final SpecialsShowActivity list = Robolectric.buildActivity(SpecialsShowActivity.class).setup().get();
        // The adapter is set only once the list reply has been applied, so the count below sees
        // the served data.
        settle(() -> list.specialsGridView.getAdapter() != null);

        // seven specials served: the sixth and seventh are listed
        assertEquals(2, list.specialsGridView.getAdapter().getCount());
        // Position 0 is the first listed special, the sixth of the seven served; the next asserts
        // expect its id to be 106.
        list.specialsGridView.performItemClick(null, 0, 0);
        // Robolectric records the start without launching anything, so the detail screen is built
        // from this intent by hand.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SpecialDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(106, ((TabInfo) opened.getSerializableExtra(ExtraKeys.specialKey)).id.getValue());

        // Built from the very intent the list started, so it receives the TabInfo extra under
        // ExtraKeys.specialKey.
        final SpecialDetailsActivity details = Robolectric.buildActivity(SpecialDetailsActivity.class, opened).setup().get();
        settle(() -> details.viewPager.getAdapter() != null);

        // Ties the opened tab to the server call: the detail screen asked for the games of
        // category 106.
        assertTrue(asked("game_cate_game.fcg", "cate", "106"));
        assertNotNull(details.viewPager.getAdapter());
        assertEquals(1, details.viewPager.getAdapter().getCount()); // two games, five a page

        // Backed out in the reverse order of opening: detail first, then the list.
        details.onBackPressed();
        assertTrue(details.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailPagerRecreatedOnALaterPageStaysThereAndPagesBack() throws Exception {
        StringBuilder games = new StringBuilder();
        // Twelve games with ids 100100 to 100111. The first entry is prefixed "[" and each later
        // one ",", and the array is closed below.
        for (int i = 0; i < 12; i++) { // three pages of five
            games.append(i == 0 ? "[" : ",").append("{\"id\":").append(100100 + i)
                    .append(",\"type\":1,\"name\":\"G").append(i).append("\",\"platform\":\"5\",\"size\":1,\"playtype\":1}");
        }
        String data = games.append("]").toString();
        // The detail screen now gets this twelve-game list instead of the server's usual reply.
        LoopbackServer.register("game_cate_game.fcg", r -> LoopbackServer.Reply.ok(data).encrypted());
        // Only the id is set, which is enough to open the detail screen without going through the
        // list.
        TabInfo tab = new TabInfo();
        tab.id = new KOInteger(106);
        ActivityController<SpecialDetailsActivity> details = Robolectric.buildActivity(SpecialDetailsActivity.class,
                new Intent(app, SpecialDetailsActivity.class).putExtra(ExtraKeys.specialKey, tab)).setup();
        settle(() -> details.get().viewPager.getAdapter() != null);
        // Index 2 is the last page: 12 games at five a page give pages of 5, 5 and 2. Idling lets
        // the page change take effect.
        details.get().viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        // The controller destroys and rebuilds the activity, and get() then returns the new
        // instance. Its pager adapter has to be filled again, hence the settle.
        details.recreate();
        final SpecialDetailsActivity recreated = details.get();
        settle(() -> recreated.viewPager.getAdapter() != null);
        assertEquals(2, recreated.viewPager.getCurrentItem());
        recreated.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // After the restore, later page moves still update the screen's own index.
        assertEquals(1, recreated.currentPagerIndex);
    }
}
