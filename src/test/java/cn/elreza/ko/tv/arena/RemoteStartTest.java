package cn.elreza.ko.tv.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;

import cn.elreza.gamepad.utils.GamePadAuthKeyUtils;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.host.ShadowBoundServices;
import cn.elreza.stub.host.StartRunner;
import cn.elreza.tv.gamebox.NewGameDetailActivity;

import java.io.StringReader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start driven with the remote, as the device's stand-in runs it (a TV screen, a device id, keys to the top
 * window), begun behind the app-key check as the other tests begin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBoundServices.class, qualifiers = StartRunner.TV)
public class RemoteStartTest {

    @BeforeClass
    public static void servers() {
        StartRunner.servers();
    }

    @Test
    public void theRemoteMovesOnTheHomeScreenOpensAGameAndAnswersTheQuitDialog() throws Exception {
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check: what a passed check sets
        EncryptUtils.setDesKey("remote-test-key");
        GamePadAuthKeyUtils.authKeyEvents();
        StartRunner tv = new StartRunner();
        tv.launch();
        tv.keys(new StringReader("wait 2\nCENTER\nwait 2\nUP\n")); // the agreement accepted, up to the header
        MainFrameActivity home = (MainFrameActivity) tv.screen();
        assertTrue(tv.texts().startsWith("[guest")); // the header's nickname
        assertEquals(R.id.arena_main_account, tv.window().findFocus().getId());

        tv.keys(new StringReader("DOWN\nRIGHT\n"));
        assertNotEquals(R.id.arena_main_account, tv.window().findFocus().getId());
        tv.keys(new StringReader("CENTER\nwait 1\n"));
        assertTrue(tv.screen() instanceof NewGameDetailActivity);

        tv.keys(new StringReader("BACK\nBACK\n"));
        DialogFragment quit = (DialogFragment) home.getFragmentManager().findFragmentByTag("quitDialog");
        assertSame(quit.getDialog(), tv.dialog());
        tv.keys(new StringReader("RIGHT\nCENTER\n")); // "cancel"
        assertNull(tv.dialog());
        assertSame(home, tv.screen());
    }
}
