/*
 * Drives the arena home screen on a TV. onCreate binds the header, menu and news views, builds the
 * shared scale animations and sends the arena home request, whose callback feeds updateGameList
 * and the grid adapter. Account data flows through refreshLoginInfo, which fills the nickname,
 * avatar and gender icon and requests the currency bag; it is rerun on resume, on auto login and
 * on reward dialog updates. Grid clicks reach onItemGameClick, which compares installed and server
 * version codes to choose between a detail screen and an update prompt. onResume posts a delayed
 * task on uiHandler and onPause removes it, so it only fires while the screen is in the
 * foreground.
 */
package cn.elreza.ko.tv.arena;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.elreza.ko.arena2.ArenaStatus;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.request.ResultWorker;
import cn.elreza.ko.bnet.request.UrlRequest;
import cn.elreza.ko.bnet.request.Wc3Request;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.database.GameDatabase2;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.NetWorkManager;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import cn.elreza.ko.task.TaskHandler;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.ImageLoader;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.arena.adapter.BattleListAdapter;
import cn.elreza.ko.tv.arena.model.NoticeEntry;
import cn.elreza.ko.tv.arena.prologue.BroadcastFragment;
import cn.elreza.ko.tv.arena.prologue.NoticeDetailDialogFragment;
import cn.elreza.ko.tv.arena.prologue.NoticeDialogFragment;
import cn.elreza.ko.tv.arena.view.BattleGameItemView;
import cn.elreza.ko.tv.arena.view.BattleItemKeyDownListener;
import cn.elreza.ko.tv.arena.view.MainArenaHorizontalGridView;
import cn.elreza.ko.tv.misc.GameTypeChecker;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.tv.dialogs.DailyLoginDialog;
import cn.elreza.ko.tv.dialogs.RewardsDialog;
import cn.elreza.ko.tv.dialogs.UpdateGradeDialog;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.util.ApkUtils;
import cn.elreza.ko.util.AppBasicUtils;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.DateTimeUtils;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.focus.FocusFrameController;
import cn.elreza.tv.gamebox.HasQuickDialogActivity;
import cn.elreza.tv.gamebox.NewGameDetailActivity;
import cn.elreza.tv.gamebox.SettingCopyrightActivity;

import com.calvilio.currency.sdk.CalviLioCurrency;
import com.calvilio.user.sdk.bean.UserInfoEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainFrameActivity extends HasQuickDialogActivity {

    static final Logger logger = Logger.getLogger(MainFrameActivity.class);

    // main views.
    LinearLayout                         mainContainer;
    private RelativeLayout               topBgLayout;
    private RelativeLayout               rightLayout;
    /**
     * Set to a single row in onCreate, so the games form one horizontal strip; focus and scrolling
     * are driven by the adapter listeners attached there.
     */
    MainArenaHorizontalGridView arenaGridView;

    private RelativeLayout bottomLayout;
    // left panel menus.
    private OuterStrokeTextView nickNameText;                               // 昵称
    ImageView                   avatarImage;                                // 头像
    private ImageView           genderImage;                                // 性别
    OuterStrokeTextView         coinCountText;
    OuterStrokeTextView         ticketCountText;
    ImageView                   leftArrowImage;
    ImageView                   rightArrowImage;
    private View firstMenuView;
    private View secondMenuView;
    private View thirdMenuView;
    private View fourthMenuView;
    private View                fifthMenuView;
    private ImageView           mailBadgeImage;
    private ImageView           activityTipImage;
    // bottom bar and right menus.
    private LinearLayout        newsBgLayout;                               // 新闻 背景
    private ImageView           bottomBgImage;                              // 底部背景
    private BroadcastFragment   newsFragment;
    View                        gameEntryView;

    private FragmentManager fragmentManager;

    /**
     * requestMailList only sends its request while this is still null, so once a list is stored no
     * further mail list requests go out.
     */
    List<NoticeEntry> announcementList;
    NoticeEntry[]     announcementArray;
    NoticeDialogFragment announcementDialog;
    /**
     * Shown and dismissed dialogs are tracked through announcementDialog; onPause dismisses it
     * when visible.
     */
    boolean           announcementShown = false;

    //  animation related.
    ObjectAnimator focusAnimator;

    ScaleAnimation scaleInAnimation;
    ScaleAnimation scaleOutAnimation;
    ObjectAnimator scaleUpAnimator;
    ObjectAnimator scaleDownAnimator;

    private GameImages[] cachedGames = null;
    /**
     * The adapter holds this same list instance, so updateGameList refills it in place instead of
     * replacing the reference.
     */
    ArrayList<GameImages> gameList;
    BattleListAdapter arenaAdapter;
    /**
     * onResume refreshes the grid's update badges only when this is non-null.
     */
    GameImages[] gameArray;
    BattleGameItemView gridItemView;
    BattleGameItemView focusedItemView;
    boolean gameListLoaded = false;

    private boolean hasNetWork;

    /**
     * Starts true; disableAutoRefresh is the only method here that turns it off.
     */
    boolean autoRefresh = true;
    GameImages selectedGame = null;
    /**
     * Set by markGridFocusPending, cleared by any DPAD_UP key-down in dispatchKeyEvent and when
     * onResume restores focus after a return from the game manager.
     */
    boolean gridFocusPending = false;

    private boolean firstResume2 = true;
    /**
     * While false, dispatchKeyEvent swallows every key event before any view sees it.
     */
    boolean keyEventEnabled = true;

    /**
     * Each listener is built once with a reference to this activity and reused across views.
     */
    private BattleItemKeyDownListener itemListener = new DpadKeyListener(this);
    private BattleItemClickListener    itemFocusListener = new BattleItemClickListener(this);
    private MainMenuClickListener      clickListener = new MainMenuClickListener(this);
    private MenuFocusListener          focusChangeListener = new MenuFocusListener(this);
    /**
     * Shared by the arrow image and the third and fourth menu views, while the second and fifth
     * menus get their own instances built with 0 and 2.
     */
    private NavigationKeyListener      keyListener = new NavigationKeyListener(this, 1);
    /**
     * Created lazily in onResume and removed and nulled in onPause, so a task posted for one
     * foreground period is never left queued after the screen pauses.
     */
    private MainFrameRunnable          delayedTask;
    UpdateGradeDialog quickDialog;

    /**
     * Holds the last seen login user id; refreshLoginInfo only writes it when the id changes.
     */
    private int userId;
    private int currentUserId;

    /**
     * Zero means no timestamp has been taken yet; the first onResume stamps it.
     */
    private long lastGcTime = 0L;
    /**
     * Created during construction on the activity's thread, so runnables posted through it run on
     * that same thread.
     */
    private Handler uiHandler = new Handler();

    /**
     * Visits only the child views currently attached to the grid, skipping any child that is not a
     * BattleGameItemView, and asks each item to refresh its update badge.
     */
    private void refreshGridItems() {
        int childCount = arenaGridView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = arenaGridView.getChildAt(i);
            if (child instanceof BattleGameItemView) {
                BattleGameItemView item = (BattleGameItemView) child;
                item.refreshUpdateBadge();
            }
        }
    }
    // ------------------------ Login State Methods ----------

    private FocusStateListener loginStateListener;

    /**
     * Idempotent: only the first call creates the listener and installs it on the focus frame, so
     * later calls such as each network return keep the same instance.
     */
    final void initLoginListener() {
        if (loginStateListener == null) {
            // create a new login state listener.
            loginStateListener = new FocusStateListener(this);
            focusFrame.focusStateListener = loginStateListener;
        }
    }

    /**
     * When the cached account is not logged in, userInfo stays null and none of the views below
     * change, so the previous nickname, avatar and gender remain on screen.
     */
    final void refreshLoginInfo() {
        UserInfoEntry userInfo = null;
        if (BnetUserManager.loadCachedAccount().isLogin()) {
            userInfo = BnetUserManager.loadCachedAccount().getLoginUserInfo();
            ReportEvent.setUser(String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()), BnetUserManager.loadCachedAccount().getLoginUserToken());
        }
        if (userInfo != null && userInfo.userID != null) {
            if (userInfo.userID.getValue() != this.userId) {
                this.userId = userInfo.userID.getValue();
            }
            ImageLoader.getInstance().setSexIcon(genderImage, userInfo.sex);
        }
        if (userInfo != null && userInfo.userID != null) {
            // The currency bag is requested only with a non-null user id; its result arrives
            // through CurrencyCallback, which carries this activity.
            CalviLioCurrency.getInstance().getMyBag(this, userInfo.userID.getValue(), userInfo.token, currentUserId, new CurrencyCallback(this));
        }
        if (userInfo != null) {
            nickNameText.setText(userInfo.nickName);
            ImageUtils.getInstance().showImageAsBackground(userInfo.headUrl, avatarImage);
        }
    }

    /**
     * Reads the timestamp stored under activity_tip_has_show, or -1 when the key is absent, and
     * returns whether DateTimeUtils.isToday accepts it.
     */
    private boolean isActivityTipShownToday(){
        long time_show = SharedPreferenceUtils.getLong(this, "activity_tip_has_show", -1L);
        boolean show = DateTimeUtils.isToday(time_show);
        return show;
    }

    /**
     * A notice with a non-empty image URL gets the image dialog, any other notice the plain one.
     * The dialog is built in either case but only shown while the activity is resumed.
     */
    void showAnnouncement(NoticeEntry notice) {
        if (notice != null) {
            // notices with an image use the image dialog
            if (notice.imagesUrl != null && !notice.imagesUrl.equals("")) {
                announcementDialog = NoticeDetailDialogFragment.newInstance(notice);
            } else {
                announcementDialog = NoticeDialogFragment.newInstance(notice);
            }
        }
        announcementDialog.setOnOkClickListener(new ArenaDialogClickListener(this, notice));
        if (resumed) {
            announcementDialog.show(getFragmentManager(), "Announcement");
        }
    }

    /**
     * Focused scales the right arrow and avatar up to 1.1, unfocused scales the left arrow and
     * avatar back to 1.0; both animations fill after, so the avatar holds its size between calls.
     */
    void animateAvatarFocus(boolean focused) {
        if (focused) {
            rightArrowImage.startAnimation(scaleInAnimation);
            avatarImage.startAnimation(scaleInAnimation);
        } else {
            leftArrowImage.startAnimation(scaleOutAnimation);
            avatarImage.startAnimation(scaleOutAnimation);
        }
    }

    /**
     * Does nothing when the game id is 0 or no account is logged in. Game type 7 goes through
     * install and version checks, multiplayer ids go straight to NewGameDetail2Activity, and
     * everything else opens NewGameDetailActivity.
     */
    void onItemGameClick(GameImages game) {
        int gameId = game.gameId.getValue();
        logger.dd("onItemGameClick gameID=%s", gameId);
        if (gameId != 0 && BnetUserManager.loadCachedAccount().isLogin()) {
            logger.dd("onResponseSucceed: gameId=%s", gameId);
            if (game.gameType.getValue() == 7) {
                int id = game.gameId.getValue();
                // Not installed as an APK, and not a pluggable game with its plugin installed,
                // means the game must be fetched first, so the install detail screen opens.
                if (!ApkUtils.isInstalled(this, game.packageName) && (!game.isPluggable() || !ApkUtils.isPluginInstalled(this, game.packageName))) {
                    NewGameDetailActivity.startFromDetail(this, game);
                } else {
                    GameInfo localGame = GameManager.getInstance().getGame(id);
                    int installedVersionCode;
                    // A plugin version is read only when the local record is flagged as a plugin;
                    // otherwise, or when that lookup yields -1, the package version code is used.
                    if (localGame != null && localGame.isPlugin) {
                        installedVersionCode = AppUtils.getInstalledPluginVersionCode(this, game.packageName);
                    } else {
                        installedVersionCode = -1;
                    }
                    if (installedVersionCode == -1) {
                        installedVersionCode = AppBasicUtils.getVersionCode(this, game.packageName);
                    }
                    // record an installed game that is not yet stored locally
                    if (!GameManager.getInstance().hasGame(id) && game.appVersion == installedVersionCode) {
                        GameInfo installedGame = game.toGameModel();
                        installedGame.status = 5;
                        GameDatabase2.getInstance().insertGame(installedGame);
                    }
                    // Example: installed 12 and server appVersion 15 opens the update dialog;
                    // installed 15 skips it and opens NewGameDetail2Activity.
                    if (installedVersionCode < game.appVersion) {
                        // forceUpdateFlag 0 labels the right button with the cancel text; any
                        // other value uses the back text.
                        String updateText = game.forceUpdateFlag == 0 ? getResources().getString(R.string.ko_setting_update_cancel)
                                : getResources().getString(R.string.ko_back);
                        // Falls back to the numeric version, so a missing name with appVersion 15
                        // shows as "15".
                        String versionName = game.appVersionName == null ? String.valueOf(game.appVersion) : game.appVersionName;
                        String description = game.updateDescription == null ? "" : game.updateDescription;
                        quickDialog = UpdateGradeDialog.newInstance(getResources().getString(R.string.ko_setting_update_new_version) + ":"
                                + versionName, description, getString(R.string.ko_upgrade), updateText);
                        // The left button handles the upgrade path and the right one the detail
                        // path, each bound to the clicked game.
                        quickDialog.leftClickListener = new GameEntryClickListener(this, game);
                        quickDialog.rightClickListener = new GameDetailClickListener(this, game);
                        quickDialog.leftKeyListener = new BackwardKeyListener(this);
                        quickDialog.rightKeyListener = new ForwardKeyListener(this);
                        quickDialog.setDismissListener(new UpdateDialogDismissListener(this));
                        quickDialog.show(getFragmentManager(), "");
                    } else {
                        Intent detailIntent = new Intent();
                        detailIntent.setClass(this, NewGameDetail2Activity.class);
                        detailIntent.putExtra("newGameDetail", game);
                        startActivity(detailIntent);
                    }
                }
            } else if (GameTypeChecker.isMultiplayerType(game.gameId.getValue())) {
                Intent detailIntent = new Intent();
                detailIntent.setClass(this, NewGameDetail2Activity.class);
                detailIntent.putExtra("newGameDetail", game);
                startActivity(detailIntent);
            } else {
                NewGameDetailActivity.startFromDetail(this, game);
            }
        }
    }

    /**
     * Stores the ids in array order under main_arena_game_id_list; a null array leaves the stored
     * list untouched.
     */
    void saveArenaGameIds(GameImages[] games) {
        if (games != null) {
            ArrayList<Integer> ids = new ArrayList<>();
            for (int i = 0; i < games.length; i++) {
                ids.add(Integer.valueOf(games[i].gameId.getValue()));
            }
            SharedPreferenceUtils.setObject(this, "main_arena_game_id_list", ids);
        }
    }

    /**
     * Expects a non-null array, since Arrays.asList needs one. After replacing the list contents
     * it writes each game's play type into the local game table, preloads three images per game
     * and only then notifies the adapter, so the grid redraws with the complete list.
     */
    void updateGameList(GameImages[] games) {
        gameList.clear();
        gameList.addAll(Arrays.asList(games));
        int length = games.length;
        for (int i = 0; i < length; i++) {
            GameManager gameManager = GameManager.getInstance();
            int gameId = games[i].gameId.getValue();
            int playType = games[i].playType.getValue();
            if (gameManager.gameDao != null) {
                GameDatabase2 gameDao = gameManager.gameDao;
                // Rows with id 0 or below are skipped, and the write is attempted only when the
                // DAO and its helper exist.
                if (gameDao.dbHelper != null && gameId > 0) {
                    SQLiteDatabase database = gameDao.dbHelper.getWritableDatabase();
                    try {
                        // Parameterised update keyed by game id; a failing row is logged and the
                        // loop moves on to the next game.
                        database.execSQL("update game set " + "playtype = ? " + "where id = ?",
                                new Object[]{Integer.valueOf(playType), Integer.valueOf(gameId)});
                    } catch (Exception e) {
                        GameDatabase2.LOG.e("updateGamePlayType.error : " + e.getMessage());
                    }
                }
            }
        }
        for (GameImages game : gameList) {
            ImageUtils.getInstance().loadImage(game.gameIcon);
            ImageUtils.getInstance().loadImage(game.posterUrl);
            ImageUtils.getInstance().loadImage(game.gameBgImg);
        }
        arenaAdapter.notifyDataSetChanged();
    }

    /**
     * Always returns true, unlike disableAutoRefresh, which always returns false.
     */
    boolean markGameListLoaded() {
        gameListLoaded = true;
        return true;
    }

    boolean disableAutoRefresh() {
        autoRefresh = false;
        return false;
    }

    boolean markGridFocusPending() {
        gridFocusPending = true;
        return true;
    }

    /**
     * Runs only while no announcement list is stored and a network is present. The login check
     * happens right after autoLogin is started, so the request goes out only if the cached account
     * already reports a login at that moment. The response is parsed as NoticeEntry[] and handed
     * to MainFrameRequestCallback.
     */
    void requestMailList() {
        if (announcementList == null && NetWorkManager.getInstance().hasNetwork()) {
            BnetUserManager.loadCachedAccount().autoLogin(new AccountOperateListener(this));
            if (BnetUserManager.loadCachedAccount().isLogin()) {
                String url = ServerConfigsManager.getServerConfigs().snsKoboxServer + "/getMailList.do";
                UrlRequest request = new UrlRequest(url, (byte) 0);
                // This request and its worker both skip encryption, so parameters and response
                // travel as plain values.
                request.isParamRequireEncrypt = false;
                request.put("pid", ArenaApplication.getInstance().getAppId());
                request.put("version", AppBasicUtils.getVersionCode(this));
                request.put("versionName", AppBasicUtils.getVersionName(this));
                request.put("deviceID", DeviceUtils.getDeviceId(this));
                request.put("userID", BnetUserManager.loadCachedAccount().getLoginUserId());
                ResultWorker worker = new ResultWorker<>();
                worker.isResponseEncrypted = false;
                worker.doPostRequest(this, request, NoticeEntry[].class, new MainFrameRequestCallback(this));
            }
        }
    }

    /**
     * Slides the container in from one full width to the right, waiting 1000 ms and running for
     * 1500 ms with an overshoot at the end; MainAnimationListener is told when it starts and ends.
     */
    void startMainContainerAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setInterpolator(new AnticipateOvershootInterpolator());
        animation.setStartOffset(1000);
        animation.setDuration(1500);
        animation.setAnimationListener(new MainAnimationListener(this));
        mainContainer.startAnimation(animation);
    }

    /**
     * Shows the loading indicator, then posts getArenaHome.do with templateID 3 under the tv/sns
     * prefix. inForeground is handed to BattleListCallback: onCreate passes true and a network
     * return passes false.
     */
    void requestArenaHome(boolean inForeground) {
        showLoadingIndicator();
        Wc3Request request = new Wc3Request("getArenaHome.do");
        request.host = ServerConfigsManager.getServerConfigs().snsKoboxServer;
        request.prefix = "tv/sns";
        request.put("templateID", "3");
        new StringBuilder("requestBattleList ").append(request);
        BattleListCallback callback = new BattleListCallback(this, inForeground);
        new ResultWorker<GameImages[]>('\0').doPostRequest(this, request, GameImages[].class, callback);
    }

    @Override
    protected final void onAutoLoginSuccess() {
        refreshLoginInfo();
    }

    @Override
    protected final void onConfigEvent(ArenaStatus arenaStatus) {
        // The mail badge shows whenever newRewardCount is above 0. The activity tip needs both a
        // positive newArenaEventCount and no tip shown today.
        super.onConfigEvent(arenaStatus);
        if (arenaStatus != null) {
            int activityBadgeCount = arenaStatus.newArenaEventCount.getValue();
            int mailBadgeCount = arenaStatus.newRewardCount.getValue();
            if (mailBadgeCount > 0) {
                mailBadgeImage.setVisibility(View.VISIBLE);
            } else {
                mailBadgeImage.setVisibility(View.GONE);
            }
            boolean isTipShownToday = isActivityTipShownToday();
            if (activityBadgeCount > 0 && !isTipShownToday) {
                activityTipImage.setVisibility(View.VISIBLE);
            } else {
                activityTipImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected final void onStatusUpdate(String token, boolean hasUpdate) {
        super.onStatusUpdate(token, hasUpdate);
        // Only tokens equal to the simple names of DailyLoginDialog or RewardsDialog reload the
        // account info and currency bag.
        if (DailyLoginDialog.class.getSimpleName().equals(token) || RewardsDialog.class.getSimpleName().equals(token)) {
            refreshLoginInfo();
        }
    }

    @Override
    protected final void onNetworkChanged(boolean networkAvailable) {
        new StringBuilder("handleNetWorkChange hasNetWork:").append(networkAvailable).append(" mIsHasNetWork:").append(hasNetWork);
        // Acts only on a change from offline to online: false then true reloads the arena list and
        // login listener, while true then true does nothing. The stored flag is updated on every
        // call, including going offline.
        if (networkAvailable && !hasNetWork) {
            super.onNetworkChanged(networkAvailable);
            requestArenaHome(false);
            initLoginListener();
        }
        hasNetWork = networkAvailable;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true marks the event as handled, so neither the views nor the base class
        // receive it.
        if (!keyEventEnabled) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only key-down events of DPAD_UP clear the flag; key-up events pass through
            // unchanged.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                gridFocusPending = false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isFromGameManager = false;

    @Override
    protected final boolean needsKeyboardTips() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // resultCode 0 hides the mail badge and any other result shows it.
            case 4097:
                if (resultCode == 0) {
                    mailBadgeImage.setVisibility(View.GONE);
                } else {
                    mailBadgeImage.setVisibility(View.VISIBLE);
                }
                break;
            // Hides both the activity tip and the mail badge, whatever the result code.
            case 4098:
                activityTipImage.setVisibility(View.GONE);
                mailBadgeImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Back never finishes directly; it always goes through the quit prompt.
        showQuitPrompt();
    }

    protected boolean fromKoBoxIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_frame_layout);
        Intent intent = getIntent();
        fromKoBoxIntent = intent.getBooleanExtra("isKOGameBoxIntent", false);
        hasNetWork = NetWorkManager.getInstance().hasNetwork();

        // init main views.
        topBgLayout = (RelativeLayout) findViewById(R.id.top_bg_layout);
        ImageUtils.getInstance().showUiImageAsBackground("ko_vs_home_top_bg.png", topBgLayout);

        newsBgLayout = (LinearLayout) findViewById(R.id.news_bg_layout);
        ImageUtils.getInstance().showUiImageAsBackground("ko_vs_news_bg.png", newsBgLayout);

        bottomBgImage = (ImageView) findViewById(R.id.bottom_bg_layout);
        ImageUtils.getInstance().showUiImage("ko_vs_home_bottom_bg.png", bottomBgImage);
        mainContainer = (LinearLayout) findViewById(R.id.main_container_lay);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        arenaGridView = (MainArenaHorizontalGridView) findViewById(R.id.main_main_grid);
        arenaGridView.setNumRows(1);

        // init game arena views.

        nickNameText = (OuterStrokeTextView) findViewById(R.id.nickname_tv);
        coinCountText = (OuterStrokeTextView) findViewById(R.id.coin_value_text);
        // Coin and ticket counts read 0 until account data arrives.
        coinCountText.setText("0");
        ticketCountText = (OuterStrokeTextView) findViewById(R.id.ticket_value_text);
        ticketCountText.setText("0");
        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        genderImage = (ImageView) findViewById(R.id.gender_image);
        leftArrowImage = (ImageView) findViewById(R.id.arena_main_account);
        rightArrowImage = (ImageView) findViewById(R.id.panel_arrow_right);
        leftArrowImage.setOnKeyListener(keyListener);
        leftArrowImage.setOnClickListener(clickListener);
        leftArrowImage.setOnFocusChangeListener(new MainFocusChangeListener(this));

        // main frame optional views.
        firstMenuView = findViewById(R.id.loop_msg_menu_root_view);
        secondMenuView = findViewById(R.id.arena_main_individual);
        thirdMenuView = findViewById(R.id.arena_main_task);
        fourthMenuView = findViewById(R.id.arena_main_activity);
        fifthMenuView = findViewById(R.id.arena_main_setting);
        gameEntryView = findViewById(R.id.game_entry_group_view);
        mailBadgeImage = (ImageView) findViewById(R.id.mail_badge_image);
        activityTipImage = (ImageView) findViewById(R.id.event_tip_image);
        // The first menu view gets only a focus listener; clicks and keys on it are not handled
        // here.
        secondMenuView.setOnClickListener(clickListener);
        thirdMenuView.setOnClickListener(clickListener);
        fourthMenuView.setOnClickListener(clickListener);
        fifthMenuView.setOnClickListener(clickListener);
        firstMenuView.setOnFocusChangeListener(focusChangeListener);
        secondMenuView.setOnFocusChangeListener(focusChangeListener);
        thirdMenuView.setOnFocusChangeListener(focusChangeListener);
        fourthMenuView.setOnFocusChangeListener(focusChangeListener);
        fifthMenuView.setOnFocusChangeListener(focusChangeListener);
        secondMenuView.setOnKeyListener(new NavigationKeyListener(this, 0));
        thirdMenuView.setOnKeyListener(keyListener);
        fourthMenuView.setOnKeyListener(keyListener);
        fifthMenuView.setOnKeyListener(new NavigationKeyListener(this, 2));

        ImageView newsIconImage = (ImageView) findViewById(R.id.news_forecast_image);
        ImageUtils.getInstance().showUiImageAsBackground("ko_vs_ico_news.png", newsIconImage);


        // init news fragment.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        newsFragment = new BroadcastFragment();
        transaction.replace(R.id.news_fragment_layout, newsFragment);
        // State loss is allowed so the commit does not throw if the activity state was already
        // saved.
        transaction.commitAllowingStateLoss();

        // init main frame animators.
        scaleInAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleInAnimation.setFillAfter(true);
        scaleInAnimation.setDuration(100);
        scaleOutAnimation = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleOutAnimation.setFillAfter(true);
        scaleOutAnimation.setDuration(100);

        // These animators are bound to gameEntryView and only built here.
        PropertyValuesHolder scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f);
        PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f);
        scaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder(gameEntryView, scaleX1, scaleY1);
        scaleUpAnimator.setDuration(100);
        PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 1.1f, 1f);
        PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 1.1f, 1f);
        scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(gameEntryView, scaleX2, scaleY2);
        scaleDownAnimator.setDuration(100);

        boolean debugMode = ArenaApplication.getInstance().debugMode;
        if (!debugMode) {
            ToastUtils.showToast(this, R.string.ko_app_loading_data_error, Toast.LENGTH_LONG);
            exitApp();
        }
        gameList = new ArrayList<GameImages>();
        arenaAdapter = new BattleListAdapter(this, gameList);
        // All three listeners are set before setAdapter so the first bound items already receive
        // them.
        arenaAdapter.itemKeyDownListener = itemListener;
        arenaAdapter.itemClickListener = itemFocusListener;
        arenaAdapter.selectionListener = new MainFrameListener(this);
        arenaGridView.setAdapter(arenaAdapter);
        arenaGridView.setFocusScrollStrategy(1);
        arenaGridView.setWindowAlignmentOffset(500);
        arenaGridView.setVerticalScrollBarEnabled(false);

        // First load of the game list; true marks it as a foreground request.
        requestArenaHome(true);

        TaskManager taskManager = TaskManager.getInstance();
        // The task handler is created lazily on first use and reused afterwards.
        if (taskManager.handler == null) {
            taskManager.handler = new TaskHandler(taskManager);
        }
        taskManager.handler.sendEmptyMessage(1001);
        focusDrawableRes = R.drawable.utils_app_bt_focus;

        // The top bar drops in from one own height above and the right panel rises from one height
        // below, each for 500 ms after the same 1000 ms delay used by the main container slide.
        TranslateAnimation topInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        topInAnim.setDuration(500);
        topInAnim.setStartOffset(1000);

        TranslateAnimation rightInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        rightInAnim.setDuration(500);
        rightInAnim.setStartOffset(1000);

        topBgLayout.startAnimation(topInAnim);
        rightLayout.startAnimation(rightInAnim);

        // Posted once, 5 s after creation; onPause does not remove it.
        uiHandler.postDelayed(new BatchGameStatusRunnable(this), 5000);

        ReportEvent event = new ReportEvent();
        event.setEventId("HomePageShow");
        // Reports the home page view with the cached login user id.
        event.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
        StatReporter.report(this, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Read from every new intent; when set, the game entry is hidden and the next onResume
        // refocuses focusedItemView and clears the flag again.
        isFromGameManager = intent.getBooleanExtra("from_game_manager_to_arena_main", false);
        new StringBuilder("isFromGameManagerAct ").append(isFromGameManager);
        if (isFromGameManager) {
            gameEntryView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // dismiss the notice dialog if it is visible.
        if (announcementDialog != null && announcementDialog.isVisible()) {
            announcementDialog.dismiss();
        }
        // Removing the task stops it firing while the screen is in the background; nulling it lets
        // onResume create a fresh one.
        if (delayedTask != null) {
            uiHandler.removeCallbacks(delayedTask);
            delayedTask = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only launches from the game box with a logged-in account enable the task manager and
        // refresh the gamepad state.
        if (fromKoBoxIntent && BnetUserManager.loadCachedAccount().isLogin()) {
            TaskManager.getInstance().enabled = true;
            refreshGamePadState();
        }

        // A pending room entry that is still in the lobby is taken out of the lobby when this
        // screen returns.
        if (BattleNetManager.getInstance().isEnteringRoom) {
            if (BattleNetManager.getInstance().isEnterLobby()){
                BattleNetManager.getInstance().exitLobby();
            }
        }
        if (firstResume2 && !SettingCopyrightActivity.isCopyrightShown(this) && !fromKoBoxIntent) {
            Intent copyrightIntent = new Intent(this, SettingCopyrightActivity.class);
            copyrightIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            copyrightIntent.putExtra("is_from_main", true);
            copyrightIntent.putExtra("is_from_arena_main", true);
            startActivityWithBlur(copyrightIntent);
            firstResume2 = false;
        } else {
            firstResume2 = false;
            if (!SettingCopyrightActivity.isCopyrightShown(this) && !fromKoBoxIntent) {
                finish();
                return;
            }
        }
        refreshLoginInfo();
        if (gameArray != null) {
            refreshGridItems();
        }
        if (isFromGameManager && focusedItemView != null) {
            focusedItemView.requestFocus();
            gridFocusPending = false;
            isFromGameManager = false;
        }
        long currentTime = System.currentTimeMillis();
        // Example: a first resume at time T stamps T; a later resume at T plus 130000 ms exceeds
        // the 120000 ms limit and requests a garbage collection.
        if (lastGcTime == 0) {
            lastGcTime = currentTime;
        } else if (currentTime - lastGcTime > 120000) {
            new StringBuilder("SYSTEM.GC , ").append(lastGcTime);
            System.gc();
        }
        // The same runnable is reused across resumes and posted again with a 2000 ms delay each
        // time.
        if (delayedTask == null) {
            delayedTask = new MainFrameRunnable(this);
        }
        uiHandler.postDelayed(delayedTask, 2000);
        // Audio is stopped and released when either sound or music is enabled.
        if (SoundPlayer.isAudioEnabled()||SoundPlayer.isMusicEnabled()) {
            SoundPlayer.stopAndReleaseAudio();

        }
        // An APK loaded through ApkResourceManager is unloaded on each return to this screen.
        if(ApkResourceManager.getInstance().isApkLoaded()){
            ApkResourceManager.getInstance().unloadApk();
        }

        // Only hides the tip; showing it is left to onConfigEvent.
        boolean isTipShownToday = isActivityTipShownToday();
        if (isTipShownToday) {
            activityTipImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the focus frame margin from resources, hides the floating focus view and
        // disables the frame, all only when a focus frame exists.
        if (focusFrame != null) {
            focusFrame.focusMargin = getResources().getDimensionPixelSize(R.dimen.ko_focus_frame_margin_48px_1280);
            FocusFrameController frame = focusFrame;
            if (frame.floatFocusView != null) {
                new StringBuilder().append(frame.hashCode()).append(" inVisibleFloatFocusView");
                frame.floatFocusView.setVisibility(View.INVISIBLE);
            }
            focusFrame.focusEnabled = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Tells the base activity that this screen uses the focus frame.
     */
    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

    @Override
    protected final boolean isFirstResume() {
        return firstResume2;
    }

    /**
     * Empty, so the base class's focus restore step does nothing on this screen.
     */
    @Override
    protected final void restoreFocus() { }

}
