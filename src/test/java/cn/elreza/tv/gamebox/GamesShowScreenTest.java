package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.server.LoopbackServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A category's game grid: the category's games from the server (installable apps left out), one game opened in
 * the detail screen with the category, and back.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesShowScreenTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        EncryptUtils.setDesKey("games-test-key"); // the key the passed check would set
        LoopbackServer.start();
    }

    @Test
    public void categoryGridOpensAGameAndBackCloses() throws Exception {
        Intent intent = new Intent(app, GamesShowActivity.class).putExtra("categoryId", 106)
                .putExtra("categoryName", "Fighters");
        final GamesShowActivity grid = Robolectric.buildActivity(GamesShowActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && grid.gridView.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // four served: the three emulator games are listed, the app (type 7, isapp 1) is not
        assertEquals(3, grid.gridView.getAdapter().getCount());
        assertEquals("KOF 97", ((GameInfo) grid.gridView.getAdapter().getItem(0)).name);
        assertEquals(2048L, ((GameInfo) grid.gridView.getAdapter().getItem(1)).fileSize);

        grid.gridView.performItemClick(null, 1, 1);
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(100012, ((GameInfo) opened.getSerializableExtra(ExtraKeys.gameKey)).id);
        assertEquals(106, opened.getIntExtra(ExtraKeys.categoryIdKey, 0));

        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }
}
