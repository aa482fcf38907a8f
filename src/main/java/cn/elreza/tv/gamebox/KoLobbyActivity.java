/*
 * Runs the lobby screen for one game taken from the intent's GameInfo2, with the user page at
 * index 0 and three navigation pages at indexes 1 to 3 (the game's battle type, ranking and
 * video). Pages are built lazily by createFragment and cached per index, and switchToFragment is
 * the single path that shows a page and sets the broadcast bar. onCreate registers a BattleNet
 * listener, a task listener and a user-info listener, which onDestroy removes, and it either
 * reports the lobby as already entered or queues the enter messages. The static helpers take the
 * activity and flip its flags or start animations for the listener and handler classes, and the
 * back key either closes the user menu or leaves the lobby.
 */
package cn.elreza.tv.gamebox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.user.BattleCallback;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.tv.data2.BattleRecord;
import cn.elreza.ko.tv.data2.ButtonResources;
import cn.elreza.ko.tv.data2.GameInfo2;
import cn.elreza.ko.tv.dialogs.NoviceGuideDialog;
import cn.elreza.ko.tv.fragments.BattleFragment;
import cn.elreza.ko.tv.fragments.BattleFragmentExtended;
import cn.elreza.ko.tv.fragments.BattleFragmentSimple;
import cn.elreza.ko.tv.fragments.LobbyFragment;
import cn.elreza.ko.tv.fragments.LobbySNSFragment;
import cn.elreza.ko.tv.fragments.RankingListFragment;
import cn.elreza.ko.tv.fragments.UserInfoFragment;
import cn.elreza.ko.tv.misc.ViewProvider;
import cn.elreza.ko.tv.views.LobbyBroadcastView;
import cn.elreza.ko.tv.views.LobbyContentFrameLayout;
import cn.elreza.ko.tv.views.LobbyLeftItemUserView;
import cn.elreza.ko.tv.views.LobbyLeftItemView;
import cn.elreza.ko.tv.views.LobbyLeftRelativeLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏大厅：左侧为用户与游戏模式导航，右侧为对应页面（对战场馆、排行、视频）。
 * 进入时登录对战大厅（BattleNetManager），返回键退出大厅。
 * Intent: newGameDetail (GameInfo2), field_list_json (场馆列表JSON), isKOGameBoxIntent.
 */
public class KoLobbyActivity extends KoLobbyHasQuitActivity {

    static final Logger LOG = Logger.getLogger(KoLobbyActivity.class);
    /**
     * Both names refer to the same logger instance.
     */
    static final Logger logger = LOG;

    /** 导航动画是否可以继续（导航项缩放时清除） */
    public static boolean lobbyReady = false;

    /** 进入大厅超时(ms)，超时未进入则提示并关闭 */
    static final long ENTER_LOBBY_TIMEOUT = 15000L;

    /** 大厅的游戏 */
    public static final class LobbyGame {
        public int gameId;
        /**
         * gameId is read from detail.gameId in onCreate, so the two always describe the same game.
         */
        public GameInfo2 detail;
    }

    /** 导航项：type/gameType 1..3 为对战页（显示广播条），4 排行，5 视频 */
    static final class NavItem {
        /**
         * initNavigation sets type, gameType and resources.id to the same value.
         */
        int type;
        int gameType;
        ButtonResources resources = new ButtonResources();
    }

    LobbyGame gameInfo;
    /**
     * Parsed only when a type-1 battle page is first created; null or empty gives no records.
     */
    String fieldListJson;
    boolean fromGameBox;

    // ---- views
    View root;
    LobbyLeftRelativeLayout leftLayout;
    LinearLayout navGroup;
    LobbyLeftItemView[] navViews;
    LobbyLeftItemUserView userItemView;
    TextView nameText;
    View selectedBackground;
    LobbyContentFrameLayout lobbyContentLayout;
    View alphaView;
    View userInfoMenu;
    TextView modifyNicknameView;
    TextView modifyAvatarView;
    LobbyBroadcastView broadcastView;
    Animator broadcastSlide;
    ViewProvider lobbyKeyHandler;
    View.OnFocusChangeListener rightKeyListenerA;

    // ---- state
    SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    /**
     * Last LobbyFragment shown; its show and hide listeners are set again on each switch.
     */
    LobbyFragment lobbyFragment;
    NavItem[] navItems;
    /**
     * Filled by prepareLeftMenuAnims and cancelled and emptied by clearMenuAnimation.
     */
    List<AnimatorSet> navAnimations = new ArrayList<AnimatorSet>();
    MenuAnimHandler uiHandler;
    LobbyHandler delayHandler;
    NoviceGuideDialog dialog;
    BattleCallback userInfoCallback;
    List<Object> pendingObjects = new ArrayList<Object>();
    KoLobbyBnetListener bnetListener;
    LobbyRoomEventListener roomEventListener;
    LobbyUserInfoListener userInfoListener;

    /**
     * Starts at 1, the first navigation item, so the battle page is shown on create.
     */
    int selectedNavIndex = 1;
    /**
     * -1 so the first switchToFragment call passes its already-shown guard.
     */
    int currentNavIndex = -1;
    /**
     * Written for every key event by dispatchKeyEvent and cleared to 0 by onLeftFocusLost.
     */
    public int lastKeyCode;
    int focusedIndex = -1;
    /**
     * Drives the item zoom width, the expanded and collapsed menu width and the user menu's start
     * offset.
     */
    int expandedWidth;
    int focusedMenuItem;

    boolean animationRunning;
    boolean destroyed;
    /** 已进入对战大厅 */
    boolean enterPending;
    boolean exiting;
    boolean firstNavIntro = true;
    boolean loginChecked;
    boolean menuExpanded = true;
    /**
     * Set when the user menu slides in; it makes refreshMenuFocus a no-op and makes back close the
     * menu.
     */
    public boolean menuShowing;
    boolean menuShown;
    boolean lobbyResumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_lobby_main_activity);
        Intent intent = getIntent();
        fromGameBox = intent.getBooleanExtra("isKOGameBoxIntent", false);
        fieldListJson = intent.getStringExtra("field_list_json");
        gameInfo = new LobbyGame();
        gameInfo.detail = (GameInfo2) intent.getSerializableExtra("newGameDetail");
        // Leaving here skips handlers, views and listener registration, which is why onDestroy
        // null-checks delayHandler, bnetListener and broadcastView.
        if (gameInfo.detail == null) {
            finish();
            return;
        }
        gameInfo.gameId = gameInfo.detail.gameId.getValue();
        uiHandler = new MenuAnimHandler(this);
        delayHandler = new LobbyHandler(this);
        initViews();
        initNavigation();

        // 登录对战大厅
        bnetListener = new KoLobbyBnetListener(this);
        // The three listeners registered here are removed together in onDestroy under the
        // bnetListener check.
        BattleNetManager.getInstance().registerListener(bnetListener);
        roomEventListener = new LobbyRoomEventListener(this);
        TaskManager.getInstance().addTaskListener(roomEventListener);
        userInfoListener = new LobbyUserInfoListener(this);
        BnetUserManager.loadCachedAccount().registerOnUserInfoChangeListener(userInfoListener);
        userInfoCallback = new PlayerBattleDetailsCallback(this);
        // When the lobby was already entered, code 200 goes straight to the listener's onError and
        // no enter messages are queued.
        if (BattleNetManager.isEnterLobby()) {
            bnetListener.onError(200);
        } else {
            // 257 is handled at once and 259 fires ENTER_LOBBY_TIMEOUT ms later; onDestroy drops
            // both via removeCallbacksAndMessages(null).
            delayHandler.sendEmptyMessage(257);
            delayHandler.sendEmptyMessageDelayed(259, ENTER_LOBBY_TIMEOUT);
        }
        // currentNavIndex is still -1 here, so index 1 is shown.
        switchToFragment(selectedNavIndex);
    }

    private void initViews() {
        root = findViewById(R.id.ko_lobby_lyt_root);
        leftLayout = (LobbyLeftRelativeLayout) findViewById(R.id.ko_lobby_lyt_left_root);
        navGroup = (LinearLayout) findViewById(R.id.ko_lobby_lyt_navgroup);
        userItemView = (LobbyLeftItemUserView) findViewById(R.id.ko_lobby_lyt_userinfo);
        nameText = (TextView) findViewById(R.id.ko_lobby_user_tv_name);
        selectedBackground = findViewById(R.id.ko_lobby_left_iv_bg);
        lobbyContentLayout = (LobbyContentFrameLayout) findViewById(R.id.ko_lobby_lyt_content_framelayout);
        alphaView = findViewById(R.id.ko_lobby_alpha_view);
        userInfoMenu = findViewById(R.id.ko_lobby_user_info_menu);
        modifyNicknameView = (TextView) findViewById(R.id.ko_lobby_modify_nickname);
        modifyAvatarView = (TextView) findViewById(R.id.ko_lobby_modify_avatar);
        broadcastView = (LobbyBroadcastView) findViewById(R.id.ko_lobby_broadcstview);
        // The nickname comes from the cached account, not from the BattleNet login.
        nameText.setText(BnetUserManager.loadCachedAccount().getLoginUserNickName());

        lobbyKeyHandler = new LeftItemViewProvider(this);
        rightKeyListenerA = new LeftIndexFocusListener(this, (byte) 0);
        lobbyContentLayout.setNextFocusViewCallback(lobbyKeyHandler);
        leftLayout.setLeftValidUpListener(new ItemFocusGuard(this, (byte) 0));
        leftLayout.setRightKeyListener(new LeftRightKeyCallback(this, (byte) 0));
        userItemView.setOnFocusChangeListener(new LeftNavFocusListener(this));
        userItemView.setOnKeyListener(new KeyCodeRecordListener(this));
        MenuItemListener menuListener = new MenuItemListener(this, (byte) 0);
        modifyNicknameView.setOnClickListener(menuListener);
        modifyNicknameView.setOnFocusChangeListener(menuListener);
        modifyAvatarView.setOnClickListener(menuListener);
        modifyAvatarView.setOnFocusChangeListener(menuListener);
        // Must be set before initNavigation, which passes it to every item's setZoomWidth.
        expandedWidth = getResources().getDimensionPixelSize(R.dimen.ko_dimen_500px);

        // One fade-in animator, restarted each time a battle page is shown.
        broadcastSlide = ObjectAnimator.ofFloat(broadcastView, "alpha", 0f, 1f).setDuration(300L);
        broadcastSlide.addListener(new TabIndicatorAnimListener(this));
    }

    /** 导航：对战页（按游戏类型）、排行、视频 */
    private void initNavigation() {
        int battleType = gameInfo.detail.gameType.getValue();
        // Types outside 1..3 fall back to 1; for example gameType 7 gives items {1, 4, 5}.
        if (battleType < 1 || battleType > 3) {
            battleType = 1;
        }
        int[] types = {battleType, 4, 5};
        navItems = new NavItem[types.length];
        navViews = new LobbyLeftItemView[types.length];
        for (int i = 0; i < types.length; i++) {
            NavItem item = new NavItem();
            item.type = types[i];
            item.gameType = types[i];
            item.resources.id = types[i];
            // Resource names come from the type; type 4 gives ko_nav_4_normal and
            // ko_nav_4_icon_selected.
            item.resources.normalResid = "ko_nav_" + types[i] + "_normal";
            item.resources.selectedResid = "ko_nav_" + types[i] + "_selected";
            item.resources.selectedBgResid = "ko_nav_bg_selected";
            item.resources.normalIconResid = "ko_nav_" + types[i] + "_icon_normal";
            item.resources.selectedIconResid = "ko_nav_" + types[i] + "_icon_selected";
            item.resources.selectedIconBgResid = "ko_nav_icon_bg_selected";
            navItems[i] = item;
            LobbyLeftItemView view = new LobbyLeftItemView(this);
            // i + 1 keeps view indexes equal to page indexes, since 0 belongs to the user item.
            view.setIndex(i + 1);
            view.setEntry(item.resources);
            view.setZoomWidth(expandedWidth);
            view.setOnFocusChangeListener(rightKeyListenerA);
            // Only the first item gets FirstChildKeyListener; the others share the
            // FragmentKeyListener behaviour.
            view.setOnKeyListener(i == 0 ? new FirstChildKeyListener(this) : new FragmentKeyListener(this));
            navGroup.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            navViews[i] = view;
        }
    }

    /**
     * index must be 0 to navItems.length; 0 gives the user page, any other index maps to
     * navItems[index - 1].
     */
    private Fragment createFragment(int index) {
        if (index == 0) {
            return new UserInfoFragment(gameInfo.gameId);
        }
        // Both widths read the same dimension, so battle pages receive equal normal and zoom
        // widths.
        int normalWidth = getResources().getDimensionPixelSize(R.dimen.ko_dimen_500px);
        int zoomWidth = getResources().getDimensionPixelSize(R.dimen.ko_dimen_500px);
        switch (navItems[index - 1].type) {
            case 1:
                // Null or empty JSON yields an empty array; otherwise Gson reads it with the
                // token's array type.
                BattleRecord[] records = TextUtils.isEmpty(fieldListJson) ? new BattleRecord[0]
                        : (BattleRecord[]) new Gson().fromJson(fieldListJson, new ServerArrayTypeToken(this).getType());
                return BattleFragment.newInstance(normalWidth, zoomWidth, gameInfo.gameId, records, gameInfo.detail);
            case 2:
                return BattleFragmentSimple.newInstance(normalWidth, zoomWidth, gameInfo.gameId);
            case 3:
                return BattleFragmentExtended.newInstance(normalWidth, zoomWidth, gameInfo.gameId);
            case 4:
                return RankingListFragment.newInstance(gameInfo.gameId);
            // Type 5 lands here, as would any other unmatched type.
            default:
                return LobbySNSFragment.newInstance(gameInfo.detail.gameName, gameInfo.gameId);
        }
    }

    // ======================= 页面 =======================

    boolean isAnyFragmentBusy() {
        // handleBack and setFocusLocked treat a running lobby animation as busy.
        return animationRunning;
    }

    /** 显示导航项对应的页面 */
    void switchToFragment(int index) {
        // Makes repeated calls, such as onDelayedRun, harmless once the page is shown.
        if (destroyed || index == currentNavIndex) {
            return;
        }
        Fragment fragment = fragments.get(index);
        if (fragment == null) {
            fragment = createFragment(index);
            fragments.put(index, fragment);
        }
        if (fragment instanceof LobbyFragment) {
            lobbyFragment = (LobbyFragment) fragment;
            lobbyFragment.setShowListener(new PageChangeCallback(this, (byte) 0));
            lobbyFragment.setHideListener(lobbyKeyHandler);
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.ko_lobby_lyt_content_framelayout, fragment);
        // commitAllowingStateLoss lets the switch happen after the state was saved, at the cost
        // that it may be lost on restore.
        transaction.commitAllowingStateLoss();
        currentNavIndex = index;
        selectedNavIndex = index;
        // Example: index 2 maps to navItems[1].type, which is 4, so the bar is stopped and hidden.
        int type = index == 0 ? 0 : navItems[index - 1].type;
        if (broadcastView != null) {
            if (type >= 1 && type <= 3) {
                // Only type 1 passes true to the broadcast view.
                broadcastView.setGame(gameInfo.gameId, type == 1);
                broadcastSlide.start();
            } else {
                broadcastView.stop();
                broadcastView.setVisibility(View.INVISIBLE);
            }
        }
    }

    static void loadFragment(KoLobbyActivity activity, int index) {
        activity.switchToFragment(index);
    }

    /** 左侧导航展开或收起 */
    void animateLeftMenu(boolean expand) {
        menuExpanded = expand;
        int from = leftLayout.getWidth();
        // Collapsing uses a third of expandedWidth by integer division; 500 gives 166.
        int to = expand ? expandedWidth : expandedWidth / 3;
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(300L);
        animator.addUpdateListener(new LayoutWidthUpdateListener(this));
        animator.addListener(new TransitionBusyFlagListener(this));
        animator.start();
    }

    void startSelectedIconAnimation(boolean show) {
        // Fades the selected background in (0 to 1) or out (1 to 0) over 200 ms.
        ObjectAnimator.ofFloat(selectedBackground, "alpha", show ? 0f : 1f, show ? 1f : 0f).setDuration(200L).start();
    }

    void updateActionButtons(boolean visible) {
        // Affects only the navigation items, not the user item.
        for (LobbyLeftItemView view : navViews) {
            view.setIconVisible(visible);
        }
    }

    /** 页面退场：导航渐隐后调用listener */
    public void playExitAnimation(AnimatorListenerAdapter listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(leftLayout, "alpha", 1f, 0.5f).setDuration(200L);
        // ViewAlphaEndListener is added first, so the caller's listener is notified after it at
        // the end.
        animator.addListener(new ViewAlphaEndListener(this));
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    static void setFocusLocked(KoLobbyActivity activity, boolean locked) {
        // Blocks keys only if locking is asked for while an animation runs; passing false always
        // unblocks.
        activity.keyEventBlocked = locked && activity.isAnyFragmentBusy();
    }

    static void clearMenuAnimation(KoLobbyActivity activity) {
        for (AnimatorSet set : activity.navAnimations) {
            set.cancel();
        }
        activity.navAnimations.clear();
        // Removing message 1 also stops a staged reveal that prepareLeftMenuAnims queued but has
        // not yet begun.
        activity.uiHandler.removeMessages(1);
    }

    /** 导航项依次出现 */
    static void prepareLeftMenuAnims(KoLobbyActivity activity) {
        activity.firstNavIntro = false;
        activity.navAnimations.clear();
        // Builds one fade-in set per item without starting it; message 1, posted 100 ms later, is
        // left to uiHandler.
        for (LobbyLeftItemView view : activity.navViews) {
            AnimatorSet set = new AnimatorSet();
            set.play(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(200L));
            set.addListener(new AnimationBusyFlagListener(activity));
            activity.navAnimations.add(set);
        }
        activity.focusedIndex = -1;
        activity.uiHandler.sendEmptyMessageDelayed(1, 100);
    }

    /** 修改资料：遮罩与用户信息菜单滑入，开始时焦点到修改昵称 */
    static void refreshMenuFocus(KoLobbyActivity activity) {
        // Repeat calls while the menu is already showing do nothing.
        if (activity.menuShowing) {
            return;
        }
        activity.menuShowing = true;
        activity.alphaView.setVisibility(View.VISIBLE);
        // The menu slides in from -expandedWidth to 0 over 400 ms.
        Animator animator = ObjectAnimator.ofFloat(activity.userInfoMenu, "translationX", -activity.expandedWidth, 0f)
                .setDuration(400L);
        animator.addListener(new MenuAnimStartListener(activity));
        animator.start();
    }

    /** 用户信息菜单滑出，结束时隐藏遮罩与菜单 */
    void hideUserInfoMenu() {
        // Slides out by the menu's current width, not by expandedWidth.
        Animator animator = ObjectAnimator.ofFloat(userInfoMenu, "translationX", 0f, -userInfoMenu.getWidth())
                .setDuration(400L);
        animator.addListener(new HideViewsAnimatorListener(this));
        animator.start();
    }

    static void onDelayedRun(KoLobbyActivity activity) {
        activity.switchToFragment(activity.selectedNavIndex);
    }

    static void onDialogDismissed(KoLobbyActivity activity) {
        // Clearing exiting lets the back key leave the lobby again.
        activity.exiting = false;
        activity.dialog = null;
    }

    static void dismissLoadingState(KoLobbyActivity activity) {
        activity.hideLoading();
    }

    static void resetLoginFlags(KoLobbyActivity activity) {
        activity.loginChecked = false;
        activity.menuShown = false;
    }

    /**
     * onFocusRestored and onNavRevealedExtra both just clear keyEventBlocked.
     */
    static void onFocusRestored(KoLobbyActivity activity) {
        activity.keyEventBlocked = false;
    }

    static void onLeftFocusLost(KoLobbyActivity activity) {
        activity.lastKeyCode = 0;
    }

    static void onMenuAnimDone(KoLobbyActivity activity) {
        activity.menuShown = false;
    }

    static void onNavRevealed(KoLobbyActivity activity) {
        activity.animationRunning = false;
    }

    static void onNavRevealedExtra(KoLobbyActivity activity) {
        activity.keyEventBlocked = false;
    }

    static void onViewsHidden(KoLobbyActivity activity) {
        // Focus returns to the user item once the menu and overlay are hidden.
        activity.userItemView.requestFocus();
    }

    /** 新手引导关闭后继续登录展示（无展示内容） */
    static void startLoginPresent() {
    }

    // ======================= 大厅 =======================

    /** 已进入对战大厅 */
    void onEnterLobbySucceed() {
        enterPending = true;
        loginChecked = true;
        // lobbyReady is static, so it is shared by every instance and cleared again in onDestroy.
        lobbyReady = true;
    }

    void onConfigEvent(PlayerStats stats) {
        // The account cache is always updated; the user page is updated only if it was created and
        // is attached.
        BnetUserManager.loadCachedAccount().putBattleDetails(gameInfo.gameId, stats);
        Fragment fragment = fragments.get(0);
        if (fragment instanceof UserInfoFragment && fragment.isAdded()) {
            ((UserInfoFragment) fragment).setGameData(stats);
        }
    }

    public void updatePlayerStats(PlayerStats stats) {
        onConfigEvent(stats);
    }

    void applyBackground() {
        showBackground();
    }

    public void showLoading() {
        showLoadingIndicator();
    }

    /** 返回：菜单显示时收起菜单，否则退出对战大厅 */
    @Override
    public void handleBack() {
        if (menuShowing) {
            hideUserInfoMenu();
            return;
        }
        // Ignoring back while exiting keeps exitLobby from being called twice by a second press.
        if (exiting || isAnyFragmentBusy()) {
            return;
        }
        exiting = true;
        BattleNetManager.getInstance().exitLobby();
        finish();
    }

    /** 记下最近的按键（离开修改资料按钮、导航项获得焦点时读取） */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Records every key event, down and up, before normal dispatch; the result is unchanged.
        lastKeyCode = event.getKeyCode();
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        lobbyResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        lobbyResumed = false;
    }

    @Override
    public void onDestroy() {
        // Set first so switchToFragment calls from late callbacks return at once.
        destroyed = true;
        lobbyReady = false;
        // delayHandler is null only after the early finish in onCreate, and uiHandler is created
        // just before it, so one check covers both.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (bnetListener != null) {
            BattleNetManager.getInstance().unregisterListener(bnetListener);
            TaskManager.getInstance().removeTaskListener(roomEventListener);
            BnetUserManager.loadCachedAccount().unregisterOnUserInfoChangeListener(userInfoListener);
        }
        if (broadcastView != null) {
            broadcastView.stop();
        }
        super.onDestroy();
    }
}
