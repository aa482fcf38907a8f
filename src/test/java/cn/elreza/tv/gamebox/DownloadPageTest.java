package cn.elreza.tv.gamebox;

import static cn.elreza.ko.tv.ScreenTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.resource.ResourceManager;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.server.LoopbackServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A home-grid game not on the box: its detail screen's button opens the game server's download page, whose script
 * offers the game's download to the app; the game is downloaded, unzipped and then started by the same button.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPageTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        EncryptUtils.setDesKey("download-page-key"); // the key the passed check would set
        LoopbackServer.start();
        // the box's storage, with room for games
        ShadowStatFs.registerStats(RomPathManager.getInstance(app).findRootStorage(app).path, 262144, 262144, 262144);
    }

    @Test
    public void detailButtonGetsTheGameThroughItsDownloadPageThenStartsIt() throws Exception {
        GameImages tile = new GameImages(); // a PSP game of the home grid (getArenaHome.do)
        tile.gameId = new KOInteger(100011);
        tile.gameName = "KOF 97";
        tile.gameNameEn = "The King of Fighters 97";
        tile.type = new KOInteger(6);
        tile.gameType = new KOInteger(6);
        tile.packageName = "kof97.iso";
        // as the home grid opens it (NewGameDetailActivity.startFromDetail)
        Intent intent = new Intent(app, NewGameDetailActivity.class).putExtra("newGameDetail", tile);
        NewGameDetailActivity detail = Robolectric.buildActivity(NewGameDetailActivity.class, intent).setup().get();

        detail.layoutDownload.performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(DownLoadWebActivity.class.getName(), web.getComponent().getClassName());
        DownLoadWebActivity page = Robolectric.buildActivity(DownLoadWebActivity.class, web).setup().get();
        until(page::isFinishing); // the page's script offered the download: it starts and the page closes
        assertTrue(page.isFinishing());
        GameInfo game = KoGameManager.getInstance().getGame(100011);
        assertEquals(LoopbackServer.start().baseUrl() + "/games/kof97.zip", game.fileUrl);

        // fetched from the download host, unzipped to the game's image, the emulator's libraries loaded
        until(() -> game.status == 4 && ResourceManager.getInstance().isLibAvailable(6));
        assertTrue(new File(game.getLocalFilePath()).isFile());
        detail.layoutDownload.performClick();
        assertEquals(PspResLoadActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
