package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static cn.elreza.ko.tv.ScreenTests.press;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.TextView;

import cn.elreza.battle.host.BattleAnswers;
import cn.elreza.battle.host.LobbyServer;
import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.EngineListener;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.tv.app.KoCoreApplicationImpl;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.tv.data2.VideoTag;
import cn.elreza.ko.tv.dialogs.NoviceGuideDialog;
import cn.elreza.ko.tv.emu.bnet.BNetTwoManStageModePrepareActivity;
import cn.elreza.ko.tv.fragments.BattleFragment;
import cn.elreza.ko.tv.fragments.RankingListFragment;
import cn.elreza.ko.tv.fragments.UserInfoFragment;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.BattleTypeItemView;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.stub.server.LoopbackServer;
import cn.elreza.tv.currency.KCodeRechargeActivity;

import com.calvilio.currency.sdk.bean.BattleFields;
import com.calvilio.engine.sdk.CalviLioEngine;
import com.calvilio.user.sdk.bean.UserInfoEntry;
import com.calvilio.user.sdk.core.UserManager;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The battle lobby of a game (KoLobbyActivity, opened the way LobbyResLoadActivity opens it once the engine is
 * set up and the lobby login is under way): entering shows the game's battle fields and its online players,
 * the novice guide once, a field leads to its prepare screen (a locked one says so), the remote over the left menu
 * reaches the player and ranking panels, back leaves the lobby, and a lost connection or a refused login shows its
 * message. Behind the app-key check (the test sets debugMode itself).
 */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    static final int ME = 10001;
    /** 1945 flight box: a two-man stage game. */
    static final int GAME = 100680;
    /** KOF97: a versus game with the arcade novice teaching. */
    static final int KOF97 = 100011;
    /** The fields of getBattleFields.do (the third locked); the loader hands them on as BattleFields. */
    static final String FIELDS = "[{\"fieldID\":1,\"status\":1,\"fieldName\":\"免费场\",\"cost\":[],\"thresholds\":[]},"
            + "{\"fieldID\":2,\"status\":1,\"fieldName\":\"金币场\",\"cost\":[{\"count\":10,\"commission\":1}],"
            + "\"thresholds\":[{\"productID\":133,\"minCount\":10,\"maxCount\":100000}]},"
            + "{\"fieldID\":3,\"status\":0,\"fieldName\":\"锁定场\",\"cost\":[],\"thresholds\":[]}]";

    private Application app;
    private final List<ActivityController<KoLobbyActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        // the device's id (the account manager counts as started only with one)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        EncryptUtils.setDesKey("lobby-test-key");
        LoopbackServer.start();
        BattleAnswers.register();
        // the product tasks (the subsidy of the game's coin, product 133) are the task server's own data
        CalviLioEngine.mState = 0;
        GameInfo game = new GameInfo();
        game.id = GAME;
        game.name = "1945";
        game.type = 5;
        KoGameManager.getInstance().games = new ArrayList<GameInfo>();
        KoGameManager.getInstance().games.add(game);
        GameInfo kof97 = new GameInfo();
        kof97.id = KOF97;
        kof97.name = "kof97";
        kof97.type = 5;
        KoGameManager.getInstance().games.add(kof97);
        // a first visit: the sandbox may keep the preferences of an earlier test
        SharedPreferenceUtils.delete(app, cn.elreza.ko.tv.novice.GameInfo.getNoviceFlagKey(GAME));
        SharedPreferenceUtils.delete(app, cn.elreza.ko.tv.novice.GameInfo.getNoviceFlagKey(KOF97));
    }

    @After
    public void tearDown() throws Exception {
        // the lobby's refresh of the player's battle details ends within the test: an answer left on the looper is
        // dropped with it, and the account manager the sandbox keeps would stay requesting for every later test
        until(() -> !BnetUserManager.loadCachedAccount().requesting);
        // the screens of this test go (their listeners with them): the sandbox keeps the manager for the next test
        for (ActivityController<KoLobbyActivity> screen : opened) {
            screen.pause().stop().destroy();
        }
        leaveLobby();
        LoopbackServer.reset();
    }

    public static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * What the lobby loader does before the lobby login: the engine started with the battle manager's listener, the
     * app's server configs in (they start the account manager again, which drops any user), the player logged in.
     */
    public static void signIn(Application app, String token) throws Exception {
        BattleNetManager manager = BattleNetManager.getInstance();
        if (!CalviLioEngine.getInstance().isInit()) {
            CalviLioEngine.getInstance().init(app);
        }
        if (manager.engineListener == null) {
            manager.engineListener = new EngineListener(manager, app);
            CalviLioEngine.getInstance().addCalviLioEngineListener(manager.engineListener);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // the app's server configs arrive first (they start the account manager again, which drops any user)
        until(() -> LoopbackServer.requests().stream().anyMatch(r -> "url_config.js".equals(r.name)));
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!BnetUserManager.getInstance().isInited()) { // as every screen of the app does on creation
            KoCoreApplicationImpl.initBnet(ServerConfigsManager.getServerConfigs(), app);
        }
        UserInfoEntry user = new UserInfoEntry();
        user.userID = new KOInteger(ME);
        user.token = token;
        user.nickName = "me";
        Method set = UserManager.class.getDeclaredMethod("setUserInfo", UserInfoEntry.class);
        set.setAccessible(true);
        set.invoke(BnetUserManager.loadCachedAccount(), user);
        Field lastLogin = CalviLioEngine.class.getDeclaredField("lastLoginTime");
        lastLogin.setAccessible(true);
        lastLogin.setLong(CalviLioEngine.getInstance(), 0L);
    }

    /** Leaves the lobby and stops the engine; the sandbox keeps the manager for the next test. */
    public static void leaveLobby() {
        BattleNetManager.getInstance().exitLobby();
        if (CalviLioEngine.getInstance().isInit()) {
            CalviLioEngine.getInstance().uninit();
        }
        BattleNetManager.getInstance().engineListener = null;
    }

    /**
     * What LobbyResLoadActivity does before it opens the lobby (engine init, its listener, the lobby login of the
     * logged-in user), then the lobby with the extras of LobbyResLoadActivity.openLobby.
     */
    private KoLobbyActivity enterLobby(String token) throws Exception {
        return enterLobby(token, GAME);
    }

    private KoLobbyActivity enterLobby(String token, int gameId) throws Exception {
        signIn(app, token);
        return openLobby(gameId);
    }

    /** The signed-in player's way into the lobby from its loader. */
    private KoLobbyActivity openLobby(int gameId) throws Exception {
        // the loader asks the player's battle details first, and logs in to the lobby once they are in (its own
        // answer: the details an earlier test left in the kept manager do not count)
        BnetUserManager.loadCachedAccount().putVisibility(gameId, true);
        BnetUserManager.loadCachedAccount().requestBattlePlayers(app, null, gameId);
        until(() -> !BnetUserManager.loadCachedAccount().loadAccount(gameId));
        BattleNetManager.connect(app, gameId);

        GameImages detail = new GameImages();
        detail.gameId = new KOInteger(gameId);
        detail.gameName = gameId == KOF97 ? "kof97" : "1945";
        detail.type = new KOInteger(5);
        detail.gameType = new KOInteger(1);
        Intent intent = new Intent(app, KoLobbyActivity.class).putExtra("newGameDetail", detail)
                .putExtra("field_list_json", new Gson().toJson(new Gson().fromJson(FIELDS, BattleFields[].class)));
        ActivityController<KoLobbyActivity> lobby = Robolectric.buildActivity(KoLobbyActivity.class, intent).setup();
        opened.add(lobby);
        until(() -> lobby.get().enterPending || ShadowToast.getLatestToast() != null);
        // the lobby refreshes the details on entering: the player acts on a settled lobby
        until(() -> !BnetUserManager.loadCachedAccount().requesting);
        return lobby.get();
    }

    /** The message of the app's toast. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.ko_toast_tv_content)).getText().toString();
    }

    /** The novice guide was seen before (the lobby offers it on the first entry only). */
    private void guideSeen() {
        SharedPreferenceUtils.setBoolean(app, cn.elreza.ko.tv.novice.GameInfo.getNoviceFlagKey(GAME), true);
    }

    /** The text an OuterStrokeTextView draws. */
    public static String text(View strokeText) throws Exception {
        Field text = strokeText.getClass().getDeclaredField("text");
        text.setAccessible(true);
        return String.valueOf(text.get(strokeText));
    }

    /** The field cards of the battle page. */
    private static List<View> fieldViews(BattleFragment battles) {
        ViewGroup row = (ViewGroup) ((ViewGroup) battles.getView().findViewById(R.id.ko_lobby_center_hScrollView)).getChildAt(0);
        List<View> cards = new ArrayList<View>();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof BattleTypeItemView) {
                cards.add(row.getChildAt(i));
            }
        }
        return cards;
    }

    @Test
    public void theLoadersImageCountOpensTheLobbyOnlyOnceEveryImageIsIn() throws Exception {
        // a loader without a game detail closes at once; its lobby opening still runs
        LobbyResLoadActivity loader = Robolectric.buildActivity(LobbyResLoadActivity.class).setup().get();
        ImageLoadProgressListener images = new ImageLoadProgressListener(2, loader);
        for (String uri : new String[] {"http://img.example/1.png", "http://img.example/2.png"}) {
            assertNull(shadowOf(loader).getNextStartedActivity());
            images.onLoadingStarted(uri, null); // the image loader's order: started, then complete
            images.onLoadingComplete(uri, null, null);
        }
        assertEquals(KoLobbyActivity.class.getName(), shadowOf(loader).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enteringTheLobbyShowsTheFieldsAndTheOnlinePlayers() throws Exception {
        KoLobbyActivity lobby = enterLobby("token-1");
        View online = lobby.findViewById(R.id.ko_lobby_bottom_broadcast_content_tv);
        until(() -> lobby.enterPending && text(online).contains("对手"));
        assertTrue(BattleNetManager.isEnterLobby());
        assertTrue(lobby.enterPending);
        BattleFragment battles = (BattleFragment) lobby.fragments.get(1);
        assertTrue(battles.isAdded());
        assertEquals(3, fieldViews(battles).size());
        assertTrue(text(online), text(online).contains("对手一号"));
        assertFalse(lobby.isFinishing());
    }

    @Test
    public void theNoviceGuideIsOfferedOnceAndNotAfterTheGuideWasSkipped() throws Exception {
        KoLobbyActivity first = enterLobby("token-1");
        until(() -> first.enterPending);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.getFragmentManager().findFragmentByTag("novice_guide") instanceof NoviceGuideDialog);

        KoLobbyActivity again = enterLobby("token-1");
        until(() -> again.enterPending);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getFragmentManager().findFragmentByTag("novice_guide"));
    }

    /** The novice guide the lobby offers on the first entry. */
    private static NoviceGuideDialog guide(KoLobbyActivity lobby) throws Exception {
        until(() -> lobby.enterPending);
        shadowOf(Looper.getMainLooper()).idle();
        return (NoviceGuideDialog) lobby.getFragmentManager().findFragmentByTag("novice_guide");
    }

    @Test
    public void theNoviceGuidesSkipClosesItWithTheRemote() throws Exception {
        KoLobbyActivity lobby = enterLobby("token-1");
        press(guide(lobby).getDialog().getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lobby.getFragmentManager().findFragmentByTag("novice_guide"));
        assertNull(lobby.dialog);
        assertNull(shadowOf(lobby).getNextStartedActivity());
    }

    @Test
    public void theNoviceGuidesStartOpensTheArcadeGamesTeaching() throws Exception {
        KoLobbyActivity lobby = enterLobby("token-1", KOF97);
        press(guide(lobby).getDialog().getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        // the game's preparation for the novice teaching (single game type 5 opens FbaNoviceTeachingActivity)
        Intent next = shadowOf(lobby).getNextStartedActivity();
        assertEquals(GamePrepareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(KOF97, ((GameInfo) next.getSerializableExtra(ExtraKeys.baseKeyA)).id);
        assertEquals(5, next.getIntExtra("single_game_type", 0));
        assertNull(lobby.getFragmentManager().findFragmentByTag("novice_guide"));
    }

    /** A game the library does not list yet (the detail's Start lets it through): the guide shows and is marked seen. */
    @Test
    public void theNoviceGuideShowsForAGameNotYetInTheLibrary() throws Exception {
        KoGameManager.getInstance().games.clear();
        KoLobbyActivity lobby = enterLobby("token-1");
        assertNotNull(guide(lobby));
        assertTrue(SharedPreferenceUtils.getBoolean(app, cn.elreza.ko.tv.novice.GameInfo.getNoviceFlagKey(GAME), false));
    }

    @Test
    public void skippingTheNoviceTrainingKeepsTheGuideAway() throws Exception {
        Intent intent = new Intent(app, BNetNoviceGuideActivity.class).putExtra(ExtraKeys.gameKey,
                KoGameManager.getInstance().getGame(GAME));
        BNetNoviceGuideActivity guide = Robolectric.buildActivity(BNetNoviceGuideActivity.class, intent).setup().get();
        guide.findViewById(R.id.bnet_novice_training_tv2).performClick();
        assertTrue(guide.isFinishing());

        KoLobbyActivity lobby = enterLobby("token-1");
        until(() -> lobby.enterPending);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lobby.getFragmentManager().findFragmentByTag("novice_guide"));
    }

    @Test
    public void aFieldOpensThePrepareScreenOfTheGamesMode() throws Exception {
        guideSeen();
        KoLobbyActivity lobby = enterLobby("token-1");
        until(() -> lobby.enterPending);
        BattleFragment battles = (BattleFragment) lobby.fragments.get(1);
        fieldViews(battles).get(0).performClick();
        until(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        Intent next = shadowOf(lobby).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BNetTwoManStageModePrepareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GAME, ((GameInfo) next.getSerializableExtra(ExtraKeys.gameKey)).id);
        assertEquals(1, BattleNetManager.getInstance().getBattleFieldsInfo().fieldID);
    }

    @Test
    public void aFieldLeftForTheRankingBeforeThePlayersDetailsArriveOpensNothing() throws Exception {
        guideSeen();
        KoLobbyActivity lobby = enterLobby("token-1");
        until(() -> lobby.enterPending);
        // the player's details are due again (as after a match): the field waits for them
        BnetUserManager.loadCachedAccount().putVisibility(GAME, true);
        fieldViews((BattleFragment) lobby.fragments.get(1)).get(0).performClick();
        lobby.switchToFragment(2); // the ranking page, before the details come
        lobby.getFragmentManager().executePendingTransactions();
        until(() -> !BnetUserManager.loadCachedAccount().requesting);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(lobby).peekNextStartedActivity());
        assertFalse(lobby.isFinishing());
    }

    @Test
    public void aLockedFieldSaysSoAndOpensNothing() throws Exception {
        guideSeen();
        KoLobbyActivity lobby = enterLobby("token-1");
        until(() -> lobby.enterPending);
        View locked = fieldViews((BattleFragment) lobby.fragments.get(1)).get(2);
        locked.requestFocus();
        locked.performClick();
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.ko_field_status_lock), toast());
        assertNull(shadowOf(lobby).peekNextStartedActivity());
    }

    @Test
    public void backLeavesTheLobbyAndItIsEnteredAgain() throws Exception {
        guideSeen();
        KoLobbyActivity lobby = enterLobby("token-1");
        until(() -> lobby.enterPending);
        lobby.handleBack();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lobby.isFinishing());
        assertFalse(BattleNetManager.isEnterLobby());
        assertFalse(CalviLioEngine.getInstance().isEnterLobby());
        // a while later, in again (the engine keeps the login stamp its first login left)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        KoLobbyActivity again = openLobby(GAME);
        until(() -> again.enterPending);
        assertTrue(again.enterPending);
        assertTrue(BattleNetManager.isEnterLobby());
    }

    @Test
    public void aLostConnectionShowsItsMessageAndClosesTheLobby() throws Exception {
        guideSeen();
        KoLobbyActivity lobby = enterLobby("token-1");
        until(() -> lobby.enterPending);
        LobbyServer.get().disconnect();
        until(() -> lobby.isFinishing());
        assertEquals(app.getString(R.string.ko_force_exit_game_tips), toast());
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void aRefusedLoginShowsItsMessage() throws Exception {
        guideSeen();
        KoLobbyActivity lobby = enterLobby("");
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.ko_bnet_room_or_player_unavailable), toast());
        assertFalse(lobby.enterPending);
    }

    /**
     * A remote key on the lobby's window, focused as a box's screen is: the window moves the focus where no view
     * takes the key.
     */
    private void pressOnFocusedWindow(KoLobbyActivity lobby, int key) {
        pressOnFocusedWindow(opened.get(opened.size() - 1), key);
    }

    private static void pressOnFocusedWindow(ActivityController<?> screen, int key) {
        screen.windowFocusChanged(true);
        long now = SystemClock.uptimeMillis();
        ViewRootImpl window = screen.get().getWindow().getDecorView().getViewRootImpl();
        window.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, key, 0));
        window.dispatchInputEvent(new KeyEvent(now, now + 80, KeyEvent.ACTION_UP, key, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void theRemoteOverTheFieldsItemReachesThePlayerPanel() throws Exception {
        guideSeen();
        KoLobbyActivity lobby = enterLobby("token-1");
        until(() -> lobby.enterPending);
        lobby.navViews[0].requestFocus(); // the fields item, where the lobby puts the focus back
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_DOWN);
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_UP);
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(lobby.userItemView.isFocused());
        UserInfoFragment player = (UserInfoFragment) lobby.fragments.get(0);
        assertTrue(player.isResumed());
        assertEquals("me", text(player.getView().findViewById(R.id.nickname)));
        assertFalse(lobby.isFinishing());

        // into the panel: its K-code button (labelled so) opens the K-code screen
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_RIGHT);
        View kCode = player.getView().findViewById(R.id.k_code_btn);
        assertTrue(kCode.isFocused());
        assertEquals(app.getString(R.string.ko_kcode_title), text(kCode.findViewById(R.id.ko_scan_animation_button)));
        View modify = player.getView().findViewById(R.id.modify_userinfo_btn);
        assertEquals(app.getString(R.string.ko_modify_userinfo), text(modify.findViewById(R.id.ko_scan_animation_button)));
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_CENTER);
        until(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        assertEquals(KCodeRechargeActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePanelsModifyButtonShowsTheUserMenuAndBackHidesIt() throws Exception {
        guideSeen();
        KoLobbyActivity lobby = enterLobby("token-1");
        until(() -> lobby.enterPending);
        lobby.navViews[0].requestFocus(); // the fields item; the player item is above it
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_UP);
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_RIGHT);
        UserInfoFragment player = (UserInfoFragment) lobby.fragments.get(0);
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(player.modifyInfoButton.isFocused());
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(lobby.menuShowing);
        assertEquals(View.VISIBLE, lobby.userInfoMenu.getVisibility());
        assertTrue(lobby.modifyNicknameView.isFocused());
        // back into the panel and left off its modify button: the focus returns to the menu
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_RIGHT);
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_DOWN);
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(lobby.modifyNicknameView.isFocused());
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_BACK);
        assertFalse(lobby.menuShowing);
        assertEquals(View.GONE, lobby.userInfoMenu.getVisibility());
        assertTrue(lobby.userItemView.isFocused());
        assertFalse(lobby.isFinishing());
    }

    @Test
    public void theRankingItemShowsTheDaysRanking() throws Exception {
        LoopbackServer.register("getdayrank.do", request -> LoopbackServer.Reply.ok("[{\"userid\":\"9100\","
                + "\"nickname\":\"player1\",\"rank\":1,\"gameid\":" + GAME + ",\"a\":3,\"b\":1}]"));
        guideSeen();
        KoLobbyActivity lobby = enterLobby("token-1");
        until(() -> lobby.enterPending);
        lobby.navViews[0].requestFocus(); // the fields item; the ranking item is the one below it
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_DOWN);
        RankingListFragment ranking = (RankingListFragment) lobby.fragments.get(2);
        View first = ranking.getView().findViewById(R.id.ranking_list_lyt_top_one);
        TextView name = first.findViewById(R.id.ranking_top_item_tv_nickname);
        until(() -> "player1".equals(name.getText().toString()));
        assertEquals("player1", name.getText().toString());
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi") // the box's screen, where the three rows have room
    public void theVideosItemsTagIsReachedFromThePopularVideoAndOpensItsVideos() throws Exception {
        guideSeen();
        KoLobbyActivity lobby = enterLobby("token-1");
        until(() -> lobby.enterPending);
        lobby.navViews[0].requestFocus(); // the fields item; the videos item is two below it
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_DOWN);
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_DOWN);
        ViewGroup popular = lobby.findViewById(R.id.horizontalGridView1);
        ViewGroup tags = lobby.findViewById(R.id.horizontalGridView2);
        until(() -> popular.getChildCount() > 0 && tags.getChildCount() > 0);
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(popular, lobby.getWindow().getCurrentFocus().getParent());
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_DOWN); // to the tags below the popular videos
        assertEquals(tags, lobby.getWindow().getCurrentFocus().getParent());
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_RIGHT); // the second tag
        pressOnFocusedWindow(lobby, KeyEvent.KEYCODE_DPAD_CENTER);
        until(() -> shadowOf(lobby).peekNextStartedActivity() != null);
        Intent wall = shadowOf(lobby).getNextStartedActivity();
        assertEquals(VideosShowActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("Perfect rounds", VideoTag.fromJson2(wall.getStringExtra("video_tag")).tagName);
        ActivityController<VideosShowActivity> wallScreen = Robolectric.buildActivity(VideosShowActivity.class, wall).setup();
        VideosShowActivity videos = wallScreen.get();
        ViewGroup grid = videos.findViewById(R.id.videos_show_vgv_video_list);
        until(() -> grid.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the screen's entry animation
        // the videos come after the screen's first layout: DOWN on its focused window reaches the first video
        pressOnFocusedWindow(wallScreen, KeyEvent.KEYCODE_DPAD_DOWN);
        pressOnFocusedWindow(wallScreen, KeyEvent.KEYCODE_DPAD_CENTER); // the first video played
        assertEquals("ko.intent.action.GAME_VIDEO_PLAYER", shadowOf(videos).getNextStartedActivity().getAction());
    }
}
