/*
 * Drives the account screens against the loopback servers with a guest logged in by PayFixture:
 * each test builds one activity, clicks its views, and checks the next started intent, the toast,
 * the server-side user record in PayServers and the cached user in BnetUserManager. Server answers
 * are awaited with PayFixture.waitFor, and main-looper delays are run with idle. Tests share the
 * user field set in setUp and the handlers registered on LoopbackServer, which is reset after each
 * test.
 */
package cn.elreza.tv.gamebox;

import static cn.elreza.ko.tv.ScreenTests.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.stub.server.LoopbackServer;

import com.calvilio.host.PayFixture;
import com.calvilio.host.PayServers;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The account screens a logged-in guest reaches from the home screen's account entry: the account settings show the
 * guest and open the edit screens; nickname, avatar and sex are changed there and kept by the server; the WeChat
 * bind screen loads its QR page, binds the account, or shows that this WeChat is bound elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private Application app;
    /**
     * The guest's manager; tests compare its cached nickname, sex, avatar and login state with the
     * server record after each change.
     */
    private BnetUserManager user;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        // The servers are set up before guest() is called, which returns the manager the tests
        // check against.
        PayFixture.servers(app);
        user = PayFixture.guest(app);
    }

    @After
    public void tearDown() {
        // Handlers a test registers, such as the avatar list or a refused change, would otherwise
        // answer later tests.
        LoopbackServer.reset();
    }

    /**
     * Advances the main looper's clock by ms, running posts that fall due in that span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String opened(Activity screen) {
        // Pops the next intent the screen started; each call consumes one, so clicks and checks
        // must alternate.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void accountSettingsShowTheGuestAndOpenTheEditScreens() throws Exception {
        SettingAccountActivity screen = Robolectric.buildActivity(SettingAccountActivity.class,
                new Intent(app, SettingAccountActivity.class)).setup().get();

        assertEquals(user.getLoginUserNickName(), screen.nicknameView.getText().toString());
        // A guest is labelled with the tourist status, and logoutButton carries the login title
        // rather than a logout one.
        assertEquals(app.getString(R.string.ko_tourist_account),
                ((TextView) screen.findViewById(R.id.account_setting_tv_status)).getText().toString());
        assertEquals(app.getString(R.string.ko_weixin_bind_login_activity_title_login), screen.logoutButton.getText());

        // opened() is read right after each click, so every edit button's intent is checked on its
        // own.
        screen.findViewById(R.id.account_setting_btn_modify_nickname).performClick();
        assertEquals(NewModifyNicknameActivity.class.getName(), opened(screen));
        screen.findViewById(R.id.account_setting_btn_modify_avatar).performClick();
        assertEquals(NewModifyAvatarActivity.class.getName(), opened(screen));
        screen.findViewById(R.id.account_setting_btn_modify_sex).performClick();
        assertEquals(ModifySexActivity.class.getName(), opened(screen));
        // a guest's bottom button binds WeChat
        screen.logoutButton.performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(WeiXinScanActivity.class.getName(), scan.getComponent().getClassName());
        // The bind flow passes scan type 0, the same value the bind-screen tests below open
        // WeiXinScanActivity with.
        assertEquals(0, scan.getIntExtra("ko.intent.action.WEIXIN_SCAN_TYPE", -1));
    }

    @Test
    public void nicknameScreenShowsTheNameAndChangesIt() throws Exception {
        PayServers.user(user.getLoginUserId()).nickname = "Ryu"; // a name the input shows whole
        PayServers.user(user.getLoginUserId()).sex = "1";
        // guest() is called again so the cached user picks up the name and sex just set on the
        // server record.
        user = PayFixture.guest(app);
        NewModifyNicknameActivity screen = Robolectric.buildActivity(NewModifyNicknameActivity.class,
                new Intent(app, NewModifyNicknameActivity.class).putExtra("is_need_background", true)).setup().get();
        // 400 ms lets the screen fill its input from the user data before the text is read.
        idle(400);
        assertEquals(user.getLoginUserNickName(), screen.nicknameInput.getText().toString());
        assertEquals(app.getString(R.string.ko_confirm), LobbyTest.text(screen.submitButton.findViewById(R.id.ko_scan_animation_button)));

        // the unchanged name is not sent
        screen.submitButton.performClick();
        // No wait is needed here: the no-change toast comes straight from the click.
        assertEquals(app.getString(R.string.ko_my_account_modif_nick_no_change), toast());

        screen.nicknameInput.setText("Terry");
        screen.submitButton.performClick();
        PayFixture.waitFor(() -> app.getString(R.string.ko_modify_success).equals(toast()));
        assertEquals("Terry", PayServers.user(user.getLoginUserId()).nickname);
        assertEquals("Terry", user.getLoginUserNickName());
        assertEquals("the sex stays as the server holds it", "1", user.getLoginUserSex());
        // The screen sets RESULT_OK after a successful change.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aNameLongerThanEightLettersIsShownAndSentAsItsFirstEight() throws Exception {
        String name = user.getLoginUserNickName(); // the guest's own name, guest1000x, ten letters
        NewModifyNicknameActivity screen = Robolectric.buildActivity(NewModifyNicknameActivity.class,
                new Intent(app, NewModifyNicknameActivity.class).putExtra("is_need_background", true)).setup().get();
        idle(400);
        // The input holds only 8 of the 10 letters, and submitting that cut name untouched still
        // counts as unchanged, so the full name stays on the server.
        assertEquals(name.substring(0, 8), screen.nicknameInput.getText().toString());

        // the shown name unchanged is not sent
        screen.submitButton.performClick();
        assertEquals(app.getString(R.string.ko_my_account_modif_nick_no_change), toast());
        assertEquals(name, PayServers.user(user.getLoginUserId()).nickname);

        // Nine letters go in and the ninth is dropped before sending, so the server receives
        // "Kusanagi".
        screen.nicknameInput.setText("Kusanagi9");
        screen.submitButton.performClick();
        PayFixture.waitFor(() -> app.getString(R.string.ko_modify_success).equals(toast()));
        assertEquals("Kusanagi", PayServers.user(user.getLoginUserId()).nickname);
    }

    @Test
    public void avatarScreenListsThePresetAvatarsAndChangesTheAvatar() throws Exception {
        // The preset list is served encrypted; its two entries make the two grid cells the wait
        // below counts.
        LoopbackServer.register("client_process.php", r -> LoopbackServer.Reply.ok(
                "{\"list\":[{\"figure_url\":\"http://img.example/a1.png\"},{\"figure_url\":\"http://img.example/a2.png\"}]}").encrypted());
        NewModifyAvatarActivity screen = Robolectric.buildActivity(NewModifyAvatarActivity.class,
                new Intent(app, NewModifyAvatarActivity.class).putExtra("is_need_background", true)).setup().get();
        PayFixture.waitFor(() -> screen.avatarGridView.getChildCount() == 2);

        // Clicking the second cell sends its figure_url as the new avatar, which both the server
        // record and the cached user must then hold.
        screen.avatarGridView.getChildAt(1).performClick();
        PayFixture.waitFor(() -> app.getString(R.string.ko_modify_success).equals(toast()));
        assertEquals("http://img.example/a2.png", PayServers.user(user.getLoginUserId()).headimgurl);
        assertEquals("http://img.example/a2.png", user.getLoginUserHeardUrl());
    }

    @Test
    public void aRefusedAvatarChangeLeavesTheScreenWithTheOldAvatar() throws Exception {
        LoopbackServer.register("client_process.php", r -> LoopbackServer.Reply.ok(
                "{\"list\":[{\"figure_url\":\"http://img.example/a1.png\"}]}").encrypted());
        // changeuserinfo.do answers with a failure, so the avatar change is refused.
        LoopbackServer.register("wc3/changeuserinfo.do", r -> LoopbackServer.Reply.fail(1, 105, "refused"));
        NewModifyAvatarActivity screen = Robolectric.buildActivity(NewModifyAvatarActivity.class,
                new Intent(app, NewModifyAvatarActivity.class).putExtra("is_need_background", true)).setup().get();
        PayFixture.waitFor(() -> screen.avatarGridView.getChildCount() == 1);
        // The avatar before the click, to compare with after the refusal.
        String old = screen.userInfo.headUrl;

        screen.avatarGridView.getChildAt(0).performClick();
        PayFixture.waitFor(() -> app.getString(R.string.ko_modify_error).equals(toast()));
        // Both the screen's user info and the cached user keep the old avatar after the refusal.
        assertEquals(old, screen.userInfo.headUrl);
        assertEquals(old, user.getLoginUserHeardUrl());
    }

    @Test
    public void choosingWomanChangesTheSex() throws Exception {
        ModifySexActivity screen = Robolectric.buildActivity(ModifySexActivity.class,
                new Intent(app, ModifySexActivity.class).putExtra("is_need_background", true)).setup().get();
        // For the freshly logged-in guest the secrecy option shows as selected.
        assertEquals(View.VISIBLE, screen.secrecySelectedView.getVisibility());

        screen.womanLayout.performClick();
        // Choosing an option saves it and closes the screen, so waiting for isFinishing covers the
        // server round trip.
        PayFixture.waitFor(screen::isFinishing);

        // Sex is held as a string, and "2" is what the woman option stores on the server and in
        // the cache.
        assertEquals("2", PayServers.user(user.getLoginUserId()).sex);
        assertEquals("2", user.getLoginUserSex());
        assertEquals(View.VISIBLE, screen.womanSelectedView.getVisibility());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingAccountActivity.class.getName(), next.getComponent().getClassName());
        // The screen reports the change by starting SettingAccountActivity with identity "gender".
        assertEquals("gender", next.getStringExtra("identity"));
    }

    @Test
    public void weixinBindScreenLoadsItsQrPageAndReportsAnAlreadyBoundWeixin() throws Exception {
        WeiXinScanActivity screen = Robolectric.buildActivity(WeiXinScanActivity.class,
                new Intent(app, WeiXinScanActivity.class).putExtra("ko.intent.action.WEIXIN_SCAN_TYPE", 0)).setup().get();
        assertEquals(app.getString(R.string.ko_weixin_bind_login_activity_title_bind),
                ((TextView) screen.findViewById(R.id.weixin_bind_login_tv_title)).getText().toString());
        // The QR page is loaded in a WebView, and its URL must target ubind.do with this guest's
        // user id.
        String url = shadowOf((WebView) screen.findViewById(R.id.weixin_bind_login_wv_qr_code)).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.contains("ubind.do") && url.contains("userid=" + user.getLoginUserId()));
        assertEquals("no guest login when binding", View.GONE, screen.findViewById(R.id.weixin_scan_bt_guest_login).getVisibility());

        // the page calls back through its "account" interface: this WeChat is bound to another account
        VsAccountOperationListener page = (VsAccountOperationListener)
                shadowOf((WebView) screen.findViewById(R.id.weixin_bind_login_wv_qr_code)).getJavascriptInterface("account");
        // Calls the bridge method the page would call, passing the bound-elsewhere answer.
        page.vbr("{\"status\":1,\"code\":32}");
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(WeiXinOperateResultActivity.class.getName(), result.getComponent().getClassName());
        // Result type 2 is the bound-elsewhere case, which the result screen below shows as the
        // failed title with the has-bind text.
        assertEquals(2, result.getIntExtra("ko.intent.action.WEIXIN_OPERATE_RESULT", -1));
        assertTrue(screen.isFinishing());

        // the result screen says so and offers the WeChat login, which leaves it
        WeiXinOperateResultActivity shown = Robolectric.buildActivity(WeiXinOperateResultActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.ko_weixin_bind_failed),
                ((TextView) shown.findViewById(R.id.ko_operate_account_tv_title)).getText().toString());
        assertEquals(app.getString(R.string.ko_weixin_has_bind),
                ((TextView) shown.findViewById(R.id.ko_operate_account_tv_content)).getText().toString());
        shown.findViewById(R.id.ko_account_operate_bt_login).performClick();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void bindingWeixinLogsTheBoundAccountInAndReportsTheBindTask() throws Exception {
        WeiXinScanActivity screen = Robolectric.buildActivity(WeiXinScanActivity.class,
                new Intent(app, WeiXinScanActivity.class).putExtra("ko.intent.action.WEIXIN_SCAN_TYPE", 0)).setup().get();
        VsAccountOperationListener page = (VsAccountOperationListener)
                shadowOf((WebView) screen.findViewById(R.id.weixin_bind_login_wv_qr_code)).getJavascriptInterface("account");

        // the user scanned with WeChat and the server bound it to this account
        page.vbr("{\"status\":0,\"data\":{\"userid\":\"" + user.getLoginUserId() + "\",\"token\":\""
                + user.getLoginUserToken() + "\"}}");
        // A status-0 answer with this user's id and token makes the screen start the settings
        // screen with identity "bind_weixin", then finish once the login completes.
        Intent task = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingAccountActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("bind_weixin", task.getStringExtra("identity"));
        PayFixture.waitFor(screen::isFinishing);
        assertTrue(user.isLogin());
        assertTrue("no longer a guest", !user.isGusetAccount());
    }

    @Test
    public void weixinResultScreenClosesWithBackAndOutlivesALateGuestLogin() throws Exception {
        // already logged in with this WeChat: back closes the screen
        WeiXinOperateResultActivity shown = Robolectric.buildActivity(WeiXinOperateResultActivity.class,
                new Intent(app, WeiXinOperateResultActivity.class).putExtra("ko.intent.action.WEIXIN_OPERATE_RESULT", 5)).setup().get();
        // Result type 5 is the already-logged-in case, where back alone finishes the screen.
        shown.onBackPressed();
        assertTrue(shown.isFinishing());

        // bound elsewhere: cancel logs the guest in, and the user leaves before the answer comes
        ActivityController<WeiXinOperateResultActivity> bound = Robolectric.buildActivity(WeiXinOperateResultActivity.class,
                new Intent(app, WeiXinOperateResultActivity.class).putExtra("ko.intent.action.WEIXIN_OPERATE_RESULT", 2)).setup();
        bound.get().findViewById(R.id.ko_account_operate_bt_cancel).performClick();
        // The activity is destroyed before the guest login answers, and the wait then checks the
        // login still completes after the screen is gone.
        bound.pause().stop().destroy();
        PayFixture.waitFor(user::isLogin);
    }
}
