/*
 * Checks the first-start agreement, the settings menu and its sub-screens, the update flow,
 * feedback and the storage list. Every test runs against the loopback server with debug mode on
 * and a DES key set. Screens are built through open. Links between screens are followed by taking
 * the next started intent from the Robolectric shadow and opening that intent, so each step checks
 * both the target class and that the target starts. toastText, also used by SearchAndGamesTest,
 * reads the latest toast whether it uses the app's own toast layout or plain text.
 */
package cn.elreza.tv.gamebox;

import static cn.elreza.ko.tv.ScreenTests.press;
import static cn.elreza.ko.tv.ScreenTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.core.R;
import cn.elreza.ko.support.update.UpdateChecker;
import cn.elreza.ko.tv.arena.MainFrameActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.stub.server.LoopbackServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screens: the first-start agreement (after the home screen's and the old game-box start's first
 * load), the settings menu, the update check and self-update, feedback and
 * the storage list that leads to the file browser.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        EncryptUtils.setDesKey("settings-test-key"); // the key the passed check would set
        LoopbackServer.start();
    }

    @After
    public void tearDown() {
        LoopbackServer.reset();
    }

    /**
     * Returns null when no toast has been shown. If the toast's view holds ko_toast_tv_content,
     * that TextView's text is returned; otherwise the shadow's recorded text is.
     */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null && toast.getView().findViewById(R.id.ko_toast_tv_content) != null) {
            return ((TextView) toast.getView().findViewById(R.id.ko_toast_tv_content)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** A settings row takes clicks on its content (MineItemView.setOnClickListener). */
    private static void clickItem(Activity screen, int itemId) {
        screen.findViewById(itemId).findViewById(R.id.mine_item_content_lyt).performClick();
    }

    /**
     * setup runs create, start, resume and visible on the built activity, so the returned screen
     * is laid out and ready for clicks and key presses.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void firstStartAgreementAcceptedLetsTheHomeScreenGoOn() throws Exception {
        // The home screen is kept through its controller so it can be paused and resumed after the
        // agreement.
        ActivityController<MainFrameActivity> homeController = Robolectric.buildActivity(MainFrameActivity.class,
                new Intent(app, MainFrameActivity.class)).setup();
        MainFrameActivity home = homeController.get();
        // On a first start the home screen sends the agreement screen, and the agreement does not
        // yet count as shown.
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingCopyrightActivity.class.getName(), sent.getComponent().getClassName());
        assertFalse(SettingCopyrightActivity.isCopyrightShown(app));

        SettingCopyrightActivity agreement = open(SettingCopyrightActivity.class, sent);
        WebView content = agreement.findViewById(R.id.setting_copyright_tv_content);
        // The agreement text is loaded into a WebView with loadDataWithBaseURL, so the shadow's
        // last such call holds the HTML that is checked for the content string.
        String shown = shadowOf(content).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains(agreement.getString(R.string.ko_setting_copyright_content)));
        // Confirming records the agreement as shown and finishes the agreement screen without
        // starting another one, because the home screen is already running here.
        agreement.findViewById(R.id.setting_copyright_bt_confirm).performClick();
        assertTrue(SettingCopyrightActivity.isCopyrightShown(app));
        assertTrue(agreement.isFinishing());
        assertEquals("the home screen is not opened twice", null, shadowOf(agreement).getNextStartedActivity());

        // Pausing and resuming the home screen, as returning from the agreement does, must not
        // finish it now that the agreement is recorded.
        homeController.pause().resume();
        assertFalse("the home screen goes on", home.isFinishing());
    }

    @Test
    public void oldGameBoxStartLoadsThenTheAcceptedAgreementOpensTheHome() throws Exception {
        // the box's storage has room for the resource package the first load fetches
        ShadowStatFs.registerStats(FileSystemUtils.getSDCardPath(app), 1000000, 500000, 500000);
        MainActivity start = open(MainActivity.class, new Intent(app, MainActivity.class));
        // The start screen loads before it sends anything, so the test waits for a started intent.
        // If none came, the status text serves as the assert message.
        until(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent sent = shadowOf(start).getNextStartedActivity();
        assertNotNull(start.statusText.getText().toString(), sent);
        assertEquals(SettingCopyrightActivity.class.getName(), sent.getComponent().getClassName());
        assertTrue(start.isFinishing());

        SettingCopyrightActivity agreement = open(SettingCopyrightActivity.class, sent);
        agreement.findViewById(R.id.setting_copyright_bt_confirm).performClick();
        assertTrue(SettingCopyrightActivity.isCopyrightShown(app));
        // Here no home screen is running, so confirming sends the home action, which the package
        // manager resolves to MainFrameActivity.
        Intent home = shadowOf(agreement).getNextStartedActivity();
        assertEquals(app.getString(R.string.ko_config_intent_action_home), home.getAction());
        assertEquals(MainFrameActivity.class.getName(),
                app.getPackageManager().resolveActivity(home, 0).activityInfo.name);
    }

    /** The remote's CENTER on the focused entry opens the screen it names; that screen opens. */
    private static <T extends Activity> T centerOpens(Activity screen, Class<T> type) {
        // CENTER goes to whichever view has focus, so callers move focus with DPAD_RIGHT first.
        // The sent intent must name type before it is opened.
        press(screen.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertNotNull(type.getSimpleName(), sent);
        assertEquals(type.getName(), sent.getComponent().getClassName());
        return open(type, sent);
    }

    @Test
    @Config(qualifiers = "zh-rCN-w1920dp-h1080dp-land-television-mdpi")
    public void settingsEntriesOpenTheirScreensFromTheRemote() throws Exception {
        // The qualifiers give a zh-CN, 1920x1080 landscape television screen, so entries get real
        // widths. The account entry's content must take focus first.
        SettingMainActivity settings = open(SettingMainActivity.class, new Intent(app, SettingMainActivity.class));
        View account = settings.findViewById(R.id.setting_main_v_my_account);
        assertEquals(account.findViewById(R.id.mine_item_content_lyt), settings.getWindow().getCurrentFocus());
        assertEquals("each entry has its width", account.getWidth(),
                settings.findViewById(R.id.setting_main_v_my_game_pad).getWidth());
        centerOpens(settings, SettingAccountActivity.class);
        // Each RIGHT moves focus one entry along. The second entry starts the game manager for a
        // result with request code 123, so that intent is read from the for-result queue.
        press(settings.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        press(settings.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        ShadowActivity.IntentForResult manager = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(GameManagerActivity.class.getName(), manager.intent.getComponent().getClassName());
        assertEquals(123, manager.requestCode);
        // The manager is opened from that intent to check that it starts.
        open(GameManagerActivity.class, manager.intent);
        press(settings.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        centerOpens(settings, NewGamePadActivity.class);
        press(settings.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        SettingMoreActivity more = centerOpens(settings, SettingMoreActivity.class);

        // In the more screen the about entry has focus first, and its version text is checked for
        // the app's version name.
        SettingAboutUsActivity aboutUs = centerOpens(more, SettingAboutUsActivity.class);
        String version = ((TextView) aboutUs.findViewById(R.id.setting_about_us_tv_version)).getText().toString();
        assertTrue(version, version.contains("1.4.0"));
        press(more.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        // The update entry checks the server instead of opening a screen. With no newer version
        // answered, it toasts that the app is the latest.
        press(more.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        until(() -> more.getString(R.string.ko_setting_update_is_latest).equals(toastText()));
        assertEquals("the update entry checks", more.getString(R.string.ko_setting_update_is_latest), toastText());
        press(more.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        centerOpens(more, SettingCopyrightActivity.class);
        press(more.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        centerOpens(more, SettingFeedbackActivity.class);
    }

    @Test
    public void updateCheckFindsANewVersionAndTheUpdateScreenDownloadsIt() throws Exception {
        // The encrypted answer offers version name 9.9 with version code 999, which is what makes
        // the check find an update.
        LoopbackServer.register("game_upgrade.fcg", r -> LoopbackServer.Reply.ok(
                "{\"message\":\"fixes\",\"latest_url\":\"http://update.example/arena-9.9.apk\",\"latest_vername\":\"9.9\","
                        + "\"latest_vercode\":999,\"type\":1,\"delay_day\":0,\"cid\":\"\"}").encrypted());
        ActivityController<SettingMoreActivity> moreController = Robolectric.buildActivity(SettingMoreActivity.class,
                new Intent(app, SettingMoreActivity.class)).setup();
        SettingMoreActivity more = moreController.get();
        // before any check has run, the click asks the server, which offers 9.9
        clickItem(more, R.id.setting_more_v_update);
        // The started intent appears only after the server's answer, so the test waits for it
        // before reading it.
        until(() -> shadowOf(more).peekNextStartedActivity() != null);
        Intent sent = shadowOf(more).getNextStartedActivity();
        assertEquals(SettingUpdateActivity.class.getName(), sent.getComponent().getClassName());

        SettingUpdateActivity update = open(SettingUpdateActivity.class, sent);
        // The update screen offers the version through a fragment tagged upgrade_dialog.
        // Confirming sets downloading and shows the progress layout.
        assertNotNull("the update is offered", update.getFragmentManager().findFragmentByTag("upgrade_dialog"));
        update.findViewById(R.id.setting_update_bt_confirm).performClick();
        assertTrue(UpdateChecker.getInstance().downloading);
        assertEquals(View.VISIBLE, update.findViewById(R.id.setting_update_lyt_progress).getVisibility());
    }

    @Test
    public void feedbackListsTheServersTopicsThanksForOneAndWantsATextForOther() throws Exception {
        SettingFeedbackActivity feedback = open(SettingFeedbackActivity.class,
                new Intent(app, SettingFeedbackActivity.class));
        // The topics come from the server. The wait ends once the fourth item view is visible, and
        // then the fifth must still be invisible.
        until(() -> feedback.itemViews[3].getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, feedback.itemViews[0].getVisibility());
        assertEquals(View.INVISIBLE, feedback.itemViews[4].getVisibility());
        assertEquals("其他问题", feedback.otherTitle.getText().toString());

        // the thanks stays once the log upload is answered
        feedback.itemViews[1].performClick();
        until(() -> LoopbackServer.requests().stream().anyMatch(r -> r.name.equals("battle_game_back_file.fcg")));
        // After the upload request is recorded, one second of looper time passes before the thanks
        // toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(feedback.getString(R.string.ko_setting_feedback_thanks), toastText());

        // "Other" opens the free-text page, which wants a text before it sends
        feedback.otherLayout.performClick();
        Intent sent = shadowOf(feedback).getNextStartedActivity();
        assertEquals(SettingFeedbackOtherActivity.class.getName(), sent.getComponent().getClassName());
        SettingFeedbackOtherActivity other = open(SettingFeedbackOtherActivity.class, sent);
        // Submitting an empty comment only toasts a warning and keeps the page open. After text is
        // set, submitting toasts thanks and finishes the page.
        other.findViewById(R.id.setting_feedback_other_bt_submit).performClick();
        assertEquals(other.getString(R.string.ko_setting_feedback_warning), toastText());
        assertFalse(other.isFinishing());
        ((TextView) other.findViewById(R.id.setting_feedback_other_et_comments)).setText("Pad 2 lags");
        other.findViewById(R.id.setting_feedback_other_bt_submit).performClick();
        assertEquals(other.getString(R.string.ko_setting_feedback_thanks), toastText());
        assertTrue(other.isFinishing());
    }

    @Test
    public void storageListOpensTheFileBrowserOnTheStorage() throws Exception {
        StorageSpacesActivity storage = open(StorageSpacesActivity.class, new Intent(app, StorageSpacesActivity.class));
        // At least one storage view must be listed. Clicking the storage row sends the file
        // browser with a file path extra.
        assertTrue(storage.spaceViews.size() > 0);
        storage.findViewById(R.id.storage_space_item_rly_storage).performClick();
        Intent sent = shadowOf(storage).getNextStartedActivity();
        assertEquals(FileBrowserActivity.class.getName(), sent.getComponent().getClassName());
        assertNotNull(sent.getStringExtra(ExtraKeys.filePathKey));
    }
}
