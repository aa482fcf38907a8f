package cn.elreza.ko.tv.arena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;

import cn.elreza.emulator.host.ShadowEmulator;
import cn.elreza.gamepad.utils.GamePadAuthKeyUtils;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.host.ShadowBoundServices;
import cn.elreza.stub.host.StartRunner;
import cn.elreza.ko.tv.emu.bnet.BNetExitActivity;
import cn.elreza.ko.tv.emu.bnet.FbaBNetAgainstModeActivity;
import cn.elreza.tv.gamebox.GamePrepareActivity;
import cn.elreza.tv.gamebox.KoLobbyActivity;
import cn.elreza.tv.gamebox.NewGameDetailActivity;
import cn.elreza.tv.gamebox.PadKeyMappingActivity;
import cn.elreza.tv.gamebox.PayTestActivity;
import cn.elreza.tv.gamebox.SettingMoreActivity;

import com.calvilio.host.PayServers;
import com.calvilio.pay.zxing.QRCodeSelectActivity;
import com.calvilio.pay.zxing.QRCodeShowActivity;

import java.io.StringReader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start driven with the remote and the plugged-in gamepad, as the device's stand-in runs it (a TV screen, a device
 * id, keys to the top window), begun behind the app-key check as the other tests begin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBoundServices.class, qualifiers = StartRunner.TV)
public class RemoteStartTest {

    @BeforeClass
    public static void servers() {
        StartRunner.servers();
    }

    static StartRunner behindTheCheck() {
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check: what a passed check sets
        EncryptUtils.setDesKey("remote-test-key");
        GamePadAuthKeyUtils.authKeyEvents();
        return new StartRunner();
    }

    @Test
    public void thePayTestScreenOpenedInPlaceOfTheLauncherShowsTheOrderItsQrCodeAndBackReportsTheCancel() throws Exception {
        StartRunner tv = behindTheCheck();
        tv.launch(PayTestActivity.class.getName());
        PayTestActivity game = (PayTestActivity) tv.screen();
        tv.keys(new StringReader("DOWN\nDOWN\nDOWN\nDOWN\nCENTER\nDOWN\nDOWN\nDOWN\nCENTER\n")); // WeChat scan, pay
        assertTrue(tv.screen() instanceof QRCodeSelectActivity);
        assertTrue(tv.texts().contains(game.getString(R.string.calvilio_pay_order_info, "0")));
        tv.keys(new StringReader("CENTER\nwait 2\n")); // the WeChat-scan QR code, shown by its action
        assertTrue(tv.screen() instanceof QRCodeShowActivity);
        tv.keys(new StringReader("CENTER\nwait 2\n")); // "paid": the order server asked, the order is not paid
        assertTrue(tv.screen() instanceof QRCodeSelectActivity);
        assertEquals(1, PayServers.orderIds().size());
        tv.keys(new StringReader("BACK\n"));
        assertSame(game, tv.screen());
        assertTrue(tv.texts().endsWith("[-1:用户取消充值]")); // the tip text tells the caller's result
    }

    @Test
    public void theLauncherOpensTheAppAgainAfterItsQuitAndFeedbackIsOfferedOnTheChineseBox() throws Exception {
        StartRunner tv = behindTheCheck();
        tv.launch();
        tv.keys(new StringReader("wait 2\nCENTER\nwait 2\nBACK\nCENTER\nwait 3\n")); // the quit dialog confirmed
        assertNull(tv.screen());
        tv.keys(new StringReader("LAUNCHER\nwait 2\n"));
        assertTrue(tv.screen() instanceof MainFrameActivity);
        tv.keys(new StringReader("DOWN\nRIGHT\nRIGHT\nRIGHT\nCENTER\nwait 1\nRIGHT\nRIGHT\nRIGHT\nCENTER\nwait 1\n"));
        assertTrue(tv.screen() instanceof SettingMoreActivity);
        assertTrue(tv.texts().contains(tv.screen().getString(R.string.ko_setting_feedback)));
    }

    @Test
    public void theHomeRecreatedByAConfigurationChangeKeepsItsSignedInUserAndShowsTheNotice() throws Exception {
        StartRunner tv = behindTheCheck();
        tv.launch();
        tv.keys(new StringReader("wait 3\nCENTER\nwait 5\nRECREATE\nwait 3\n")); // agreement accepted, home recreated
        assertTrue(tv.screen() instanceof MainFrameActivity);
        // the notice of the mail list (loopback/getMailList.do.json), asked for the signed-in user
        assertTrue(tv.texts().contains("[擂台公告] [本周擂台赛周六晚八点开赛，欢迎报名。]"));
    }

    @Test
    public void theRemoteMovesOnTheHomeScreenOpensAGameAnswersTheQuitDialogAndTheGameIsGotAndPlayed() throws Exception {
        StartRunner tv = behindTheCheck();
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

        // the first game of the grid: its download page gets it, "start" opens its lobby (novice guide skipped)
        tv.keys(new StringReader("CENTER\nwait 3\nCENTER\nwait 6\nCENTER\nwait 5\nRIGHT\nCENTER\nwait 2\n"));
        assertTrue(tv.screen() instanceof KoLobbyActivity);
        tv.keys(new StringReader("DOWN\nCENTER\nwait 2\nCENTER\nwait 2\n")); // the fields, a field card chosen
        assertTrue(tv.screen() instanceof GamePrepareActivity);
        assertTrue(tv.texts().contains(home.getString(R.string.ko_game_prepare_tag_none)));
        // a button of the pad: it joins, and being new it is set up (B, A, X, Y, SELECT, START, L1, R1, L2, R2)
        tv.keys(new StringReader("PAD A\n"));
        assertTrue(tv.texts().contains(home.getString(R.string.ko_game_prepare_tag_new)));
        tv.keys(new StringReader("CENTER\nwait 1\n"));
        assertTrue(tv.screen() instanceof PadKeyMappingActivity);
        tv.keys(new StringReader("PAD B\nPAD A\nPAD X\nPAD Y\nPAD SELECT\nPAD START\nPAD L1\nPAD R1\nPAD L2\nPAD R2\n"
                + "wait 13\n")); // the versus prepare screen matches the lobby's second player
        assertTrue(tv.screen() instanceof FbaBNetAgainstModeActivity);
        assertTrue(ShadowEmulator.isRunning());
        // six hits with the pad win the round; the result says so, and its "back to lobby" asks, then leaves
        tv.keys(new StringReader("wait 2\nPAD A\nPAD A\nPAD A\nPAD A\nPAD A\nPAD A\nwait 10\n"));
        assertTrue(tv.texts().contains(home.getString(R.string.ko_bnet_congratulations_to_get_gold)));
        tv.keys(new StringReader("LEFT\nCENTER\n"));
        assertTrue(tv.screen() instanceof BNetExitActivity);
        tv.keys(new StringReader("wait 1\nCENTER\n"));
        assertTrue(tv.screen() instanceof KoLobbyActivity);
    }
}
