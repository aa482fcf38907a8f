package cn.elreza.tv.currency;

import static cn.elreza.ko.tv.ScreenTests.toast;
import static cn.elreza.tv.gamebox.LobbyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.elreza.battle.host.BattleAnswers;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.stub.server.LoopbackServer;

import com.calvilio.host.PayFixture;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Redeeming a K-code on the K-code screen (opened from the lobby's user panel): a code the server does not know
 * shows the wrong-code message, a code the server knows (from its data file) is credited, reported as a
 * successful recharge with the rewards dialog, and back leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class KCodeRechargeScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        PayFixture.servers(app);
        BattleAnswers.register();
    }

    @After
    public void tearDown() {
        LoopbackServer.reset();
    }

    @Test
    public void aWrongCodeIsRefusedAndAKnownCodeRecharges() throws Exception {
        PayFixture.guest(app);
        Intent intent = new Intent(app, KCodeRechargeActivity.class).putExtra("is_from_lobby", true)
                .putExtra("KOExtenal_Game_ID", 100011);
        KCodeRechargeActivity screen = Robolectric.buildActivity(KCodeRechargeActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.ko_kcode_submit), text(screen.submitButton.findViewById(R.id.ko_scan_animation_button)));

        screen.codeInput.setText("KO2016UNKNOWN");
        screen.submitButton.performClick();
        PayFixture.waitFor(() -> screen.errorView.getText().length() > 0);
        assertEquals(app.getString(R.string.ko_kcode_error), screen.errorView.getText().toString());

        screen.codeInput.setText("KO2016COINS");
        screen.submitButton.performClick();
        PayFixture.waitFor(() -> app.getString(R.string.ko_recharge_success).equals(toast()));
        assertNotNull(screen.getFragmentManager().findFragmentByTag("kcodeInfoDialog"));
        // the lobby's bag of the game, refreshed from the battle server, holds the coins
        PayFixture.waitFor(() -> BnetUserManager.loadCachedAccount().getGeneralAccountFileName(100011) != null);
        assertEquals(500, BnetUserManager.loadCachedAccount().getGeneralAccountFileName(100011).productCounts.get(133));

        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
    }
}
