/*
 * Base activity for online arcade battles, built on the emulator activity. It builds the overlay
 * around the game: side-bar web view, player status and signal icons, chat panel and the scrolling
 * comment layer. It also links BattleNetManager, the emulator, TaskManager and AudioSessionManager
 * through listeners. selectedPlayer holds the run mode: 6 runs a networked battle through
 * runBattle, while 7 or 0 start the native game directly, and updateGameMode moves between 6 and 7
 * as the room fills or empties. onCreate registers the room listener and reads the intent.
 * onResume requires roomId > 0 and registers emulator listeners once. onDestroy clears those
 * registrations. Subclasses supply applyScaling, isLoading and prepareGame, and override the empty
 * callback hooks.
 */
package cn.elreza.ko.tv.emu.bnet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.emulator.arcade.CountListener;
import cn.elreza.emulator.arcade.Emulator;
import cn.elreza.emulator.arcade.FBAEmulatorActivity;
import cn.elreza.emulator.arcade.PadListener;
import cn.elreza.emulator.arcade.SceneListener;
import cn.elreza.emulator.arcade.SceneState;
import cn.elreza.emulator.arc.media.AudioPlayer;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.gp.input.GamePad2;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.report.ReportEvent;
import cn.elreza.ko.report.StatReporter;
import cn.elreza.ko.resource.IntentExtras;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.tv.data2.ItemInfo;
import cn.elreza.ko.tv.dialogs.PromptDialog;
import cn.elreza.ko.tv.emu.EmuMenuDialog;
import cn.elreza.ko.tv.emu.FbaSettingActivity;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.tv.animation.SoundPlayer;
import cn.elreza.ko.tv.views.BNetPlayerStatusView;
import cn.elreza.ko.tv.views.ChatAdapter;
import cn.elreza.ko.tv.views.ChatPopView;
import cn.elreza.ko.tv.views.ChatView;
import cn.elreza.ko.tv.views.ChatViewAnimationListener;
import cn.elreza.ko.tv.views.ChatViewSmall;
import cn.elreza.ko.tv.data.AudioSessionManager;
import cn.elreza.ko.tv.data.PlayQueueThread;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.image.ImageLoader;

import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;

import java.util.HashMap;

/**
 * Abstract, so only subclasses are launched; they provide the layout whose view ids initView looks
 * up.
 */
public abstract class FbaBNetBaseActivity extends FBAEmulatorActivity {
    static final Logger log = Logger.getLogger(FbaBNetBaseActivity.class);
    boolean danmakuShown;
    /**
     * Only cleared here: onDestroy drops all its pending callbacks and nulls it.
     */
    protected Handler handler3;
    protected BattleRoomListener roomListener;
    protected EmulatorInputListener emulatorInputListener;
    protected CountListener emulatorEventListener;
    protected EmulatorStateListener emulatorStateListener;
    protected String pendingUrl;
    /**
     * Read from the intent extra "battle_matched_room_id", 0 when absent.
     */
    protected int matchedRoomId;
    /** 自己的座位(1..4)，0为观战 */
    protected int playerSeat;
    /** 网络状态提示已显示 */
    boolean hintShown;
    /** 1: 网络超时，已退出房间 */
    int timeoutState;
    /**
     * While true, onGameRunning does nothing at all: no chat cue, no super call and no start
     * report.
     */
    protected boolean startCueDisabled;
    protected int battleResult;
    protected boolean battleOver;
    public boolean resultReported;
    protected BNetPlayerStatusView playerStatusView;
    protected ImageView effectImage;
    protected View gameSidesBarLayout;
    protected View topBarLayout;
    protected WebView sideBarWebView;
    protected LinearLayout buttonContainer;
    protected TextView bottomTipsView;
    protected ImageView[] playerSignalIcons;
    protected ChatView chatView;
    protected ImageView[] speakerIcons;
    protected ChatPopView chatPopView;
    /**
     * Sizes playerSignalIcons in initView and is the room size that updateGameMode treats as full;
     * onCreate resets it to 2 through resetPlayerCount.
     */
    protected int maxPlayerCount = 2;
    protected int currentRound = 0;
    protected boolean roundSuccess = true;// 当前回合是否胜利
    protected boolean chatHidden;
    /**
     * Saved as "isInit" in onSaveInstanceState; a recreated activity that finds it true leaves the
     * room and finishes instead of starting again.
     */
    protected boolean initialized = false;
    protected boolean restarting = false;
    /**
     * Carries two message codes: what 0 is posted 3000 ms after fatal battle errors, and what 1 is
     * removed by clearExitMessages and sendExtraData.
     */
    ExitHandler exitHandler;
    private SubsidyTaskListener networkListener;
    private KeyEventHandler gamepadHandler;
    private MatchEventListener matchEventListener;
    // 弹幕对象
    master.flame.danmaku.a.ab danmakuView;
    // 弹幕解析器 根据实际需求定制
    private master.flame.danmaku.b.c.a danmakuParser;
    // 弹幕配置 这里只是简单配置了一下
    master.flame.danmaku.b.b.a.d danmakuContext;
    /**
     * Set by showSwitchCue to true when the chat panel was not visible at that moment; onToggleKey
     * then opens the panel in its closed branch.
     */
    private boolean chatWasOpen = false;
    /**
     * Set by requestExtraData and reset in onCreate; while true, requestBattle sends nothing.
     */
    private boolean exiting = false;
    /**
     * Handed to the cache stuffer created in initView, so it must exist before initView runs,
     * which field initialisation guarantees.
     */
    private master.flame.danmaku.b.b.a.c danmakuListener = new DanmakuImageCallback(this);

    private boolean isChatVisible() {
        // A hidden overlay (chatHidden, toggled by onBackTriggered) counts as not visible,
        // whatever the panel's own visible flag says.
        return !chatHidden ? chatView.visible : false;
    }

    private void updateGameMode() {
        // Switches modes from the current room size. Example with maxPlayerCount 2: in mode 7 with
        // two player entries it becomes 6. In mode 6 with one entry it falls back to 7, prepares a
        // local game and shows the waiting state. A null map changes nothing.
        SparseArray<PlayerStats> playerInfos = BattleNetManager.getInstance().playerInfos;
        if (playerInfos != null) {
            if (selectedPlayer == 7 && playerInfos.size() == maxPlayerCount) {
                selectedPlayer = 6;
            } else if (selectedPlayer == 6 && playerInfos.size() < maxPlayerCount) {
                selectedPlayer = 7;
                prepareGame();
                showDefaultLoading();
                playerStatusView.hidePlayers();
                playerStatusView.setHintYellow(R.string.ko_bnet_match_ready_to_single_play);
            }
        }
    }

    // "bitmap" placeholder replaced by the image, followed by text on a translucent background
    static SpannableStringBuilder buildImageText(Drawable drawable) {
        // The ImageSpan covers exactly the six placeholder characters, so the drawable replaces
        // them on screen; the background span is applied last over the whole builder, placeholder
        // included.
        SpannableStringBuilder builder = new SpannableStringBuilder("bitmap");
        builder.setSpan(new ImageSpan(drawable), 0, "bitmap".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("\u56fe\u6587\u6df7\u6392");
        builder.setSpan(new BackgroundColorSpan(Color.parseColor("#8A2233B1")), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Builds a confirm/cancel prompt whose confirm listener receives the activity, context and
     * game id; cancel just closes it.
     */
    static void showBrokeSubsidyDialog(FbaBNetBaseActivity activity, Context context, int gameId) {
        PromptDialog dialog = new PromptDialog(context);
        dialog.setMessage(R.string.ko_broke_subsidy_dialog_tips);
        dialog.addConfirmButton(R.string.ko_broke_subsidy_dialog_btn_ok, new SubsidyConfirmListener(activity, context, gameId));
        dialog.addCancelButton(R.string.ko_cancel, null);
        // The window type is set before show(), since a window's type cannot change once it has
        // been added; initView is called only after show().
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
        dialog.initView();
    }

    static void addRedDanmaku(FbaBNetBaseActivity activity, String text) {
        // Takes a fresh item from danmakuContext.A and does nothing if that item or danmakuView is
        // null. The item appears 1200 ms after the view's current time, uses the 42px dimension,
        // and differs from addWhiteDanmaku only in its two colours (red and white here).
        master.flame.danmaku.b.b.c danmaku = activity.danmakuContext.A.b();
        if (danmaku != null && activity.danmakuView != null) {
            danmaku.b = text;
            danmaku.l = 10;
            danmaku.m = 0;
            danmaku.u = true;
            danmaku.a = activity.danmakuView.getCurrentTime() + 1200L;
            danmaku.j = activity.getResources().getDimension(R.dimen.ko_dimen_42px);
            danmaku.e = Color.RED;
            danmaku.h = Color.WHITE;
            activity.danmakuView.a(danmaku);
        }
    }

    /**
     * A false flag resets every icon to the closed-speaker image and shows it. A true flag makes
     * every icon INVISIBLE, so the icons keep their layout space.
     */
    static void updateSpeakerIcons(FbaBNetBaseActivity activity, boolean hidden) {
        if (!hidden) {
            for (int i = 0; i < activity.speakerIcons.length; i++) {
                activity.speakerIcons[i].setImageResource(R.drawable.ko_speaker_close);
                activity.speakerIcons[i].setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < activity.speakerIcons.length; i++) {
                activity.speakerIcons[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    static void addWhiteDanmaku(FbaBNetBaseActivity activity, String text) {
        // Same settings as addRedDanmaku, with white and black as the two colours.
        master.flame.danmaku.b.b.c danmaku = activity.danmakuContext.A.b();
        if (danmaku != null && activity.danmakuView != null) {
            danmaku.b = text;
            danmaku.l = 10;
            danmaku.m = 0;
            danmaku.u = true;
            danmaku.a = activity.danmakuView.getCurrentTime() + 1200L;
            danmaku.j = activity.getResources().getDimension(R.dimen.ko_dimen_42px);
            danmaku.e = Color.WHITE;
            danmaku.h = Color.BLACK;
            activity.danmakuView.a(danmaku);
        }
    }

    /**
     * Called first in initView, before any view is looked up.
     */
    protected abstract void applyScaling();

    /**
     * Any true result counts as an overlay in isOverlayShown, which blocks game input.
     */
    protected abstract boolean isLoading();

    /**
     * May run several times per session: from updateGameMode, runBattle and every onResume while a
     * room exists.
     */
    protected abstract void prepareGame();

    protected boolean isChatSupported() {
        // Evaluated on every call. chatView is assigned only when this is true, so every chat
        // access below is guarded by it.
        return GameInfo.getGroupType(gameInfo.id) != 0;
    }

    @Override
    protected final void onGameReady() {
        // Each game-ready event replaces the menu dialog with a new EmuMenuDialog bound to this
        // activity.
        gameDialog = new EmuMenuDialog(this);
    }

    public void onPlayerReady() {
    }

    protected void clearExitMessages() {
        // Only what 1 is removed; a delayed what 0 exit posted by onBattleError still fires.
        exitHandler.removeMessages(1);
    }

    public void onRoomEvent() {
    }

    protected void onBattleCleanup() {
    }

    public final void showControlBars() {
        // Reverses the hiding done by onBackTriggered; the chat panel is restored only for games
        // with chat.
        gameSidesBarLayout.setVisibility(View.VISIBLE);
        topBarLayout.setVisibility(View.VISIBLE);
        if (isChatSupported()) {
            chatView.setVisibility(View.VISIBLE);
        }
    }

    protected void resetPlayerCount() {
        maxPlayerCount = 2;
    }

    @Override
    protected final void initView() {
        // Order matters: initWebView dereferences sideBarWebView, so the lookup must come first.
        applyScaling();
        sideBarWebView = (WebView) findViewById(R.id.emu_fba_game_sides_bar_wb);
        buttonContainer = (LinearLayout) findViewById(R.id.emu_fba_game_sides_lyt_btn_container);
        bottomTipsView = (TextView) findViewById(R.id.ko_emu_fba_bottom_tips_tv);
        initWebView();

        // This one game id hides the button column and swaps the bottom tip text.
        if (gameInfo.id == 100680) {
            buttonContainer.setVisibility(View.INVISIBLE);
            bottomTipsView.setText(R.string.ko_press_start_r1_or_select_or_menu_to_fullscreen);
        }

        playerStatusView = (BNetPlayerStatusView) findViewById(R.id.fba_bnet_lyt_player_status);
        effectImage = (ImageView) findViewById(R.id.fba_bnet_iv_effect);
        gameSidesBarLayout = findViewById(R.id.emu_fba_game_sides_bar_layout);
        topBarLayout = findViewById(R.id.emu_fba_bnet_top_bar_layout);
        // Created with maxPlayerCount empty slots at this moment; updateSignalIcons indexes it by
        // seat - 1, so seats must stay in 1..maxPlayerCount.
        playerSignalIcons = new ImageView[maxPlayerCount];
        new StringBuilder("initChatView:").append(isChatSupported());
        if (isChatSupported()) {
            // Only here is chatView assigned, after which the player count and QR code request can
            // use it.
            chatView = (ChatViewSmall) findViewById(R.id.ko_chat_view_small);
            updatePlayerCount();
            chatView.requestQrCode(this, gameInfo.id);
        }

        chatPopView = (ChatPopView) findViewById(R.id.chat_pop_view);
        danmakuView = (master.flame.danmaku.a.ab) findViewById(R.id.sv_danmaku);
        danmakuView.a(getApplication());

        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, 5); // 滚动弹幕最大显示5行

        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);

        danmakuContext = new master.flame.danmaku.b.b.a.d();
        master.flame.danmaku.b.b.a.d context = danmakuContext;
        float[] styleParams = {3.0F};
        context.x.a(styleParams);
        context.a(master.flame.danmaku.b.b.a.g.DANMAKU_STYLE, Integer.valueOf(2), styleParams);
        // This block runs only while flag s is set; it clears the flag and reports
        // DUPLICATE_MERGING_ENABLED as false.
        if (context.s) {
            context.s = false;
            context.y.c();
            context.a(master.flame.danmaku.b.b.a.g.DUPLICATE_MERGING_ENABLED, Boolean.valueOf(false));
        }
        // Scroll speed and text scale are each set to 1.2 only if they differ, so the dependent
        // refresh calls and notifications run only on a real change.
        if (context.k != 1.2F) {
            context.k = 1.2F;
            master.flame.danmaku.b.b.a.h factory = context.A;
            // The factory is updated only when both its e and f members are non-null.
            if (factory.e != null && factory.f != null) {
                factory.e.a(1.2F);
                factory.c();
            }
            context.y.b();
            context.y.a();
            context.a(master.flame.danmaku.b.b.a.g.SCROLL_SPEED_FACTOR, Float.valueOf(1.2F));
        }
        if (context.c != 1.2F) {
            context.c = 1.2F;
            context.x.c();
            context.x.d();
            context.y.b();
            context.y.a();
            context.a(master.flame.danmaku.b.b.a.g.SCALE_TEXTSIZE, Float.valueOf(1.2F));
        }
        // The stuffer gets the danmakuListener proxy before it is handed to context.x, so it is
        // fully wired when first used.
        master.flame.danmaku.b.b.a.s cacheStuffer = new master.flame.danmaku.b.b.a.s();
        master.flame.danmaku.b.b.a.c proxy = danmakuListener;
        context.u = cacheStuffer;
        if (context.u != null) {
            context.u.a(proxy);
            context.x.a(context.u);
        }
        context.v = true;
        // Each filter map is stored twice: once under its filter key and once under its setting
        // enum, with context.y.c() called between them.
        context.a("1018_Filter", maxLinesPair);
        context.y.c();
        context.a(master.flame.danmaku.b.b.a.g.MAXIMUN_LINES, maxLinesPair);
        context.w = true;
        context.a("1019_Filter", overlappingEnablePair);
        context.y.c();
        context.a(master.flame.danmaku.b.b.a.g.OVERLAPPING_ENABLE, overlappingEnablePair);

        // The context is fully configured above before being passed with the parser; then the
        // callback, the click listeners and the two start calls follow.
        if (danmakuView != null) {
            danmakuParser = new DanmakuParserFactory(this);
            danmakuView.setCallback(new DanmakuStartListener(this));
            danmakuView.setOnDanmakuClickListener(new DanmakuClickListener(this));
            danmakuView.a(danmakuParser, danmakuContext);
            danmakuView.c();
            danmakuView.b();
            ((View) danmakuView).setOnClickListener(new DanmakuTouchListener(this));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected final void initWebView() {
        WebView view = sideBarWebView;
        // A fixed dark grey background; not focusable, so key focus never moves into the side bar.
        view.setBackgroundColor(0xFF222222);
        view.setFocusable(false);
        // JavaScript is enabled for the local HTML pages that loadHtmlPage opens.
        sideBarWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Same as showStatus but takes a string resource; the third showHint argument is false while
     * the status view is in loading mode and true otherwise.
     */
    protected final void showStatusRes(int resId, int color) {
        playerStatusView.setVisibility(View.VISIBLE);
        if (playerStatusView.loading) {
            playerStatusView.showHint(getResources().getString(resId), color, false);
        } else {
            playerStatusView.showHint(getResources().getString(resId), color, true);
        }
    }

    protected final void showStatus(String s, int color) {
        playerStatusView.setVisibility(View.VISIBLE);
        if (playerStatusView.loading) {
            playerStatusView.showHint(s, color, false);
        } else {
            playerStatusView.showHint(s, color, true);
        }
    }

    /**
     * Lowers game audio to 0.2 even when the user is unknown. Seat is roundStatus - 1: roundStatus
     * 2 animates speakerIcons[1], while 0 (a spectator) gives -1 and shows nothing. When the
     * overlay is hidden, the pop view is filled instead and slides down from one own height above
     * over 500 ms.
     */
    public final void showPlayerChat(int userId) {
        PlayerStats player = BattleNetManager.getInstance().getPlayerInfo(userId);
        AudioPlayer.setVolume(0.2F);
        if (player != null) {
            int seat = player.roundStatus - 1;
            if (seat >= 0) {
                if (!chatHidden) {
                    if (speakerIcons[seat] != null)
                        ImageLoader.startAnimation(speakerIcons[seat], 0, this);
                } else {
                    chatPopView.setContent(player);
                    if (chatPopView.speakerView != null) {
                        ImageLoader.startAnimation(chatPopView.speakerView, 0, this);
                    }
                    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                    translateAnimation.setDuration(500L);
                    translateAnimation.setInterpolator(decelerateInterpolator);
                    chatPopView.startAnimation(translateAnimation);
                    chatPopView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Game audio returns to 1.0 only when the player is found. The pop view slides up by its own
     * height over 300 ms, and fillAfter keeps it there without changing its visibility.
     */
    public final void hidePlayerChat(int userId) {
        PlayerStats player = BattleNetManager.getInstance().getPlayerInfo(userId);
        if (player != null) {
            AudioPlayer.setVolume(1.0f);
            int seat = player.roundStatus - 1;
            if (seat >= 0) {
                if (!chatHidden) {
                    if (speakerIcons[seat] != null)
                        ImageLoader.stopAnimation(speakerIcons[seat]);
                } else {
                    if (chatPopView.speakerView != null) {
                        ImageLoader.stopAnimation(chatPopView.speakerView);
                    }
                    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                    translateAnimation.setDuration(300L);
                    translateAnimation.setFillAfter(true);
                    translateAnimation.setInterpolator(decelerateInterpolator);
                    chatPopView.startAnimation(translateAnimation);
                }
            }
        }
    }

    protected final void setStartCueDisabled(boolean disabled) {
        this.startCueDisabled = disabled;
    }

    protected void updateRoundOnUi(final boolean isGame, final int gameId, final int currentRound) {
        // Posts to the UI thread, so network and emulator callbacks may call it from any thread.
        runOnUiThread(new UpdateTextTask(this, isGame, gameId, currentRound));
    }

    @Override
    protected final void sendExtraData(String buttonKeyConfig) {
        super.sendExtraData(buttonKeyConfig);
        // Cancels a pending what 1 exit message once super has sent the data.
        exitHandler.removeMessages(1);
    }

    protected void showErrorStatus(int resId) {
        // Stops the effect animation and hides the players, then shows the red hint.
        // showDefaultLoading then restarts the effect animation and puts the status view back into
        // its loading state.
        ImageLoader.stopAnimation(effectImage);
        playerStatusView.hidePlayers();
        showStatusRes(resId, R.color.ko_bnet_status_highint_text_color_red);
        showDefaultLoading();
    }

    protected final void showSwitchCue(int rawResId, String str) {
        if (isChatSupported()) {
            // Records the panel state before the cue is added: true means it was not visible.
            if (!isChatVisible()) {
                chatWasOpen = true;
            } else {
                chatWasOpen = false;
            }
            ChatView chat = chatView;
            // The cue reuses ItemInfo fields: path holds the text, type 0, state the cue drawable
            // and size the identity icon drawable.
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.path = str;
            itemInfo.type = 0;
            itemInfo.state = rawResId;
            itemInfo.size = R.drawable.ko_vs_identity_icon;
            // The message light blinks only when the panel is closed: a 350 ms fade-in with
            // repeatCount 2, so it plays three times.
            if (!chat.visible) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(350L);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setRepeatCount(2);
                alphaAnimation.setAnimationListener(new ChatViewAnimationListener(chat));
                chat.messageLight.startAnimation(alphaAnimation);
            }
            chat.messages.add(itemInfo);
            // A new adapter is set for every added message. The list then scrolls to the last
            // index, for example index 4 when there are five messages.
            ChatAdapter chatAdapter = new ChatAdapter(chat.messages, chat.context);
            chat.chatList.setAdapter(chatAdapter);
            chat.chatList.scrollToPosition(chat.messages.size() - 1);
        }
    }

    @Override
    protected void onGameRunning(int mode) {
        // For chat games the panel is shown and the switch cue added before super starts the game;
        // the start is then reported with game id and logged-in user id.
        if (!this.startCueDisabled) {
            if (isChatSupported()) {
                chatView.setVisibility(View.VISIBLE);
                showSwitchCue(R.drawable.ko_vs_game_switch_cue, "");
            }
            super.onGameRunning(mode);
            ReportEvent event = new ReportEvent();
            event.setEventId("BattleGameStartSuccess");
            event.addParam("gameid", String.valueOf(this.gameInfo.id));
            event.addParam("id", String.valueOf(BnetUserManager.loadCachedAccount().getLoginUserId()));
            StatReporter.report(this, event);
        }
    }

    @Override
    public final void showDefaultLoading() {
        ImageLoader.startAnimation(effectImage, 0, this);
        playerStatusView.setVisibility(View.VISIBLE);
        // Loading mode is on only for networked battles (selectedPlayer 6).
        playerStatusView.setLoading(selectedPlayer == 6);
    }

    @Override
    protected final void initLogic() {
    }

    @Override
    protected final void pauseEmulator() {
        // Pausing here only pauses audio; startGame2 resumes it.
        AudioPlayer.pause();
    }

    @Override
    public final void openPreferences() {
        // launch Settings Activity
        startActivity(new Intent(this, FbaSettingActivity.class));
    }

    @Override
    protected final void requestExtraData() {
        super.requestExtraData();
        // Set after super, so from now on requestBattle is ignored until the next onCreate.
        exiting = true;
    }

    protected final void loadHtmlPage(String filename) {
        log.dd("startLoadUrl FileName=%s", filename);
        // Builds a file URL from the resource path of the html folder and always appends the query
        // id=2.
        sideBarWebView.loadUrl("file:///" + ResourceLoader.getFilePath("html", filename) + "?id=" + 2);
    }

    @Override
    protected final GamePad2 createKeyHandler() {
        // Returns the handler built in onCreate; it is null if asked for before onCreate has run.
        return this.gamepadHandler;
    }

    @Override
    public final void onToggleKey() {
        // The toggle is reported first, even for games without chat.
        ReportEvent event = new ReportEvent();
        event.setEventId("ChatViewOpenCloseEvent");
        event.addParam("gameid", String.valueOf(gameInfo.id));
        StatReporter.report(this, event);

        if (isChatSupported()) {
            // An open panel slides closed, unless the overlay is hidden by chatHidden.
            if (isChatVisible()) {
                if (!this.chatHidden)
                    chatView.animateSlide(false);
            } else {
                // Closed branch: the message light is always hidden, and the final slide-open runs
                // even when chatHidden is set.
                if (chatWasOpen) {
                    if (!this.chatHidden)
                        chatView.animateSlide(true);
                    chatView.hideMessageLight();
                } else {
                    chatView.hideMessageLight();
                }
                chatView.animateSlide(true);
            }
        }
    }

    @Override
    public final void dismissLoading() {
        // Runs on the UI thread, so it may be called from emulator or network threads.
        runOnUiThread(new ClearEffectRunnable(this));
    }

    public final void updatePlayerCount() {
        if (isChatSupported()) {
            // Shows the current size of playerInfos in the room-count string, for example "2" when
            // two entries exist.
            int size = BattleNetManager.getInstance().playerInfos.size();
            ChatView chatView = this.chatView;
            chatView.playerCountView.setText(chatView.context.getString(R.string.ko_room_player_count, size));
        }
    }

    /**
     * 刷新信号强度展示
     *
     * @param delays 信号强度数据
     */
    public final void updateSignalIcons(CalviLioRoomDelay[] delays) {
        // Only networked battles show signal bars. Seats 1..maxPlayerCount are read from a copy of
        // the player map. Each ping is the last delay entry whose user_id matches, or 0 when none
        // does. Example: ping 40 gives vs_ico_signal_4, 64 gives vs_ico_signal_3, and 97 or any
        // negative value falls through to vs_ico_signal_1.
        if (selectedPlayer == 6) {
            CalviLioRoomDelay delay = null;
            SparseArray<PlayerStats> playerInfo = BattleNetManager.getInstance().copyPlayerInfos();
            for (int i = 0; i < maxPlayerCount; ++i) {
                PlayerStats playerStats = playerInfo.get(i + 1);
                int seat = i + 1;
                if (playerStats != null) {
                    int ping = 0;
                    for (int j = 0; j < delays.length; j++) {
                        delay = delays[j];
                        if (playerStats.userID.getValue() == delay.user_id) {
                            ping = delay.ping;
                        }
                    }
                    if ((seat > 0 && seat <= maxPlayerCount)) {
                        String signalIcon;
                        if (ping >= 0 && ping <= 32) {
                            signalIcon = "vs_ico_signal_5.png";
                        } else if (ping > 32 && ping <= 48) {
                            signalIcon = "vs_ico_signal_4.png";
                        } else if (ping > 48 && ping <= 64) {
                            signalIcon = "vs_ico_signal_3.png";
                        } else if (ping > 64 && ping <= 96) {
                            signalIcon = "vs_ico_signal_2.png";
                        } else {
                            signalIcon = "vs_ico_signal_1.png"; // 高于96ping都是1条（弱）
                        }
                        String drawableUri = ResourceLoader.getDrawableUri(signalIcon);
                        ImageUtils.getInstance().showImage(drawableUri, playerSignalIcons[seat - 1], 0);
                        playerSignalIcons[seat - 1].setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public final void showGameUnavailable() {
        // Shows the red failure hint, then leaves the room, unregisters and finishes.
        showStatus(getString(R.string.ko_bnet_result_failed), R.color.ko_bnet_status_highint_text_color_red);
        exitRoomAndUnregister();
        finish();
    }

    @Override
    protected void startGame2() {
        // The mode is updated first, so a room that emptied or filled since the last start picks
        // the right mode. Starting is skipped once gameStarted is set, while audio always resumes.
        log.dd("resumeProcess()mRunGameExecuted:%s,mGameRunType:%s", gameStarted, selectedPlayer);
        updateGameMode();
        if (!gameStarted) {
            if (selectedPlayer == 6) {
                runBattle();
                chatView.scheduleHide();
            } else if (selectedPlayer == 7 || selectedPlayer == 0) {
                // Local and mode 0 runs pass zeros for every battle parameter.
                Emulator.nativeRunGame(selectedPlayer, 0L, 0, 0, 0, 0, 0);
                chatView.scheduleHide();
            }
        }
        AudioPlayer.resume();
    }

    protected void finishBattle() {
        // Leaves the room before the base class exits, so no room listener stays registered.
        exitRoomAndUnregister();
        super.exitGame();
    }

    protected final void exitRoomAndUnregister() {
        // Leaves the room only if currently in one. Nulling the listener means repeated calls do
        // nothing further.
        if (BattleNetManager.getInstance().isInRoom()) {
            BattleNetManager.getInstance().exitRoom();
        }
        if (roomListener != null) {
            BattleNetManager.getInstance().unregisterListener(roomListener);
            roomListener = null;
        }
    }

    /**
     * Same unregistering as exitRoomAndUnregister but stays in the room.
     */
    protected final void unregisterRoomListener() {
        if (roomListener != null) {
            BattleNetManager.getInstance().unregisterListener(roomListener);
            roomListener = null;
        }
    }

    /**
     * Empty hooks that BattleRoomListener and the emulator listeners call; subclasses override the
     * ones they need.
     */
    public void onEmulatorEvent(int id, int param, int[] data) {
    }

    public void onPlayerRemoved(int count) {
    }

    public void onPlayerJoined(PlayerStats player) {
    }

    public void onPlayerLeft(PlayerStats player) {
    }

    public void onPlayerStateChanged(PlayerStats player) {
    }

    /** 对战网错误码（BattleRoomListener.onRetry），子类处理 */
    public void onRoomError(int errorCode) {
    }

    public void onPlayerUpdated(PlayerStats player) {
    }

    protected void runBattle() {
        // Leaves early once gameStarted is set. With the battle started, a room id > 0 and our own
        // player present, it prepares the game and starts the native run. If players are still
        // joining, mode 12 is used and the opponent's level is passed. Otherwise the player count,
        // own seat, frame rate and user id are passed. Only that branch sets gameStarted; before
        // the battle starts it just prepares and animates the waiting effect.
        boolean isBattleStarted = BattleNetManager.getInstance().isBattleStarted();
        new StringBuilder("runBattle():mRunGameExecuted:").append(gameStarted).append(" isBattleStarted:").append(isBattleStarted);
        PlayerStats myBattlePlayer = BattleNetManager.getInstance().getMyBattlePlayer();
        updateGameMode();
        if (!gameStarted) {
            int roomId = BattleNetManager.getInstance().roomId;
            if (isBattleStarted) {
                if (roomId > 0 && myBattlePlayer != null) {
                    prepareGame();
                    ImageLoader.stopAnimation(effectImage);
                    if (BattleNetManager.getInstance().playersJoinPending) {
                        PlayerStats opponent = BattleNetManager.getInstance().getOpponentPlayer();
                        selectedPlayer = 12;
                        Emulator.nativeRunGame(selectedPlayer, opponent.level, 0, 0, 0, 0, 0);
                    } else {
                        int roomStatus = BattleNetManager.getInstance().roomStatus;
                        // Example: roomStatus 0 gives 30, and roomStatus 60 passes 60 unchanged.
                        int frameRate = roomStatus == 0 ? 30 : roomStatus; // status 0也认为是帧率30
                        Emulator.nativeRunGame(selectedPlayer, 0L, 0, maxPlayerCount, myBattlePlayer.roundStatus, frameRate, myBattlePlayer.userID.getValue());
                    }
                    gameStarted = true;
                }
            } else {
                if (roomId > 0 && myBattlePlayer != null) {
                    prepareGame();
                    ImageLoader.startAnimation(effectImage, 0, this);
                }
            }
        }
    }

    /**
     * Picks the character index for our own seat. For any roundStatus outside 1..4 the index of
     * player one is used, and only roundStatus 0 still matches n and continues.
     */
    public void onSceneChanged(SceneState sceneState) {
        PlayerStats myBattlePlayer = BattleNetManager.getInstance().getMyBattlePlayer();
        if (myBattlePlayer != null) {
            int roundStatus = myBattlePlayer.roundStatus;
            int scene;
            int n;
            switch (roundStatus) {
                case 1:// 1p
                    scene = sceneState.playerOneCharacterIdx;
                    n = 1;
                    break;
                case 2:// 2p
                    scene = sceneState.playerTwoCharacterIdx;
                    n = 2;
                    break;
                case 3:// 3p
                    scene = sceneState.playerThreeCharacterIdx;
                    n = 3;
                    break;
                case 4:// 4p
                    scene = sceneState.playerFourCharacterIdx;
                    n = 4;
                    break;
                default:
                    scene = sceneState.playerOneCharacterIdx;
                    n = 0;
                    break;
            }
            int currentScene = sceneState.scene;
            if (n == roundStatus) {
                // Stored values are one less than the scene index. Example: playerTwoCharacterIdx
                // 3 gives round 2. Scene 3 marks the round as lost, but currentRound and
                // roundSuccess change only outside a running battle.
                scene -= 1;
                // 只有在非战斗中才更新状态
                if (currentScene >= 0 && !BattleNetManager.getInstance().isBattleStarted()) {
                    currentRound = scene;
                    if (currentScene == 3) {
                        roundSuccess = false;
                    } else {
                        roundSuccess = true;
                    }
                }
                // A negative scene updates nothing. Scene 3 with a non-negative round sends false,
                // and any other non-negative scene sends true.
                if ((currentScene == 3) && (scene >= 0)) {
                    updateRoundOnUi(false, gameInfo.id, scene);
                } else if (currentScene >= 0) {
                    updateRoundOnUi(true, gameInfo.id, scene);
                }
            }
        }
    }

    public void onBattleError(int code) {
        log.ww("onError: %d", code);
        // Codes 1606 and 1607 mean a failed reconnect and code 107 means not enough coins. Both
        // paths leave the room and post an exit message 3000 ms later; other codes are only
        // logged.
        if (code == 1606 || code == 1606 || code == 1607) {
            showErrorStatus(R.string.ko_reconnect_failed_back_to_hall);
            exitRoomAndUnregister();
            exitHandler.sendEmptyMessageDelayed(0, 3000L);
        }
        if (code == 107) {
            ToastUtils.showToast(this, R.string.ko_coin_not_enough);
            exitRoomAndUnregister();
            exitHandler.sendEmptyMessageDelayed(0, 3000L);
        }
    }

    public void requestBattle(int curRunningGameId) {
        if (!exiting) {
            // Marks the game visible on the cached account before asking it for battle players.
            BnetUserManager.loadCachedAccount().putVisibility(gameInfo.id, true);
            BnetUserManager.loadCachedAccount().requestBattlePlayers(this, null, gameInfo.id);
        }
    }

    protected boolean isOverlayShown() {
        // Any one of the status view, subclass loading or effect image counts as an overlay.
        return playerStatusView.isShown() || isLoading() || effectImage.isShown();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // the game only takes input while no overlay is shown
        if (isOverlayShown()) {
            // Recomputed on every key event before dispatch, so input resumes as soon as all
            // overlays are gone.
            gameInputEnabled = false;
        } else {
            gameInputEnabled = true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onBackTriggered() {
        // Toggles the bars and chat panel. GONE removes them from layout, and the chatHidden flag
        // also routes chat popups to chatPopView.
        if (chatHidden) {
            showControlBars();
            chatHidden = false;
        } else {
            gameSidesBarLayout.setVisibility(View.GONE);
            topBarLayout.setVisibility(View.GONE);
            if (isChatSupported()) {
                chatView.setVisibility(View.GONE);
            }
            chatHidden = true;
        }
    }

    @Override
    protected final void notifyMessage(int gameId, String str) {
        // The status task runs only when we hold seat 0 with a pending player, or a battle has
        // started with more than one player.
        log.e("onUDPError:" + gameId);
        int size = BattleNetManager.getInstance().playerInfos.size();
        PlayerStats myBattlePlayer = BattleNetManager.getInstance().getMyBattlePlayer();
        if ((myBattlePlayer != null && myBattlePlayer.roundStatus == 0 && BattleNetManager.getInstance().hasPendingPlayer())
                || (BattleNetManager.getInstance().isBattleStarted() && size > 1)) {
            runOnUiThread(new NetStatusTask(this, gameId));
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        exiting = false;

        if (SoundPlayer.isAudioEnabled()) {
            SoundPlayer.stopAndReleaseAudio();
        }

        // A restored instance whose saved "isInit" was true is not restarted; it leaves the room
        // and finishes.
        if (state != null && state.getBoolean("isInit")) {
            exitRoomAndUnregister();
            finish();
        } else {
            restarting = false;
            // The room listener is registered before updateGameMode and before the intent is read,
            // so room events can already arrive during setup.
            roomListener = new BattleRoomListener(this);
            BattleNetManager.getInstance().registerListener(roomListener);
            updateGameMode();
            resetPlayerCount();
            // The run mode defaults to 7 when the intent carries no game run type.
            selectedPlayer = getIntent().getIntExtra(IntentExtras.gameRunTypeKey, 7);
            matchedRoomId = getIntent().getIntExtra("battle_matched_room_id", 0);
            new StringBuilder("processIntent() mGameRunType:").append(selectedPlayer).append("  mMatchedRoomId:").append(matchedRoomId);

            gamepadHandler = new KeyEventHandler(this, gameInfo);
            exitHandler = new ExitHandler(this);

            // The round display starts at round 0 as a running game.
            updateRoundOnUi(true, gameInfo.id, 0);
            TaskManager.getInstance().requestCategoryTask(gameInfo.id);
            // 初始化语音
            AudioSessionManager sessionManager = AudioSessionManager.getInstance();
            // The shared audio session gets this activity as context, a new play thread and the
            // match listener; onDestroy clears its listener and player.
            sessionManager.context = this;
            sessionManager.playThread = new PlayQueueThread(sessionManager, (byte) 0);
            sessionManager.playThread.run();
            matchEventListener = new MatchEventListener(this);
            AudioSessionManager.getInstance().stateListener = matchEventListener;
            if (isChatSupported()) {
                chatView.requestQrCode(this, gameInfo.id);
            }
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent closes any open game dialog.
        dismissGameDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The subsidy listener is dropped on every pause, and the comment layer is paused only
        // when its a() check returns true.
        if (networkListener != null) {
            TaskManager.getInstance().removeTaskListener(networkListener);
            networkListener = null;
        }
        // 暂停弹幕
        if (danmakuView != null && danmakuView.a()) {
            danmakuView.e();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears pending callbacks and the emulator's static listeners, so the emulator keeps no
        // link to this activity after destruction.
        if (handler3 != null) {
            handler3.removeCallbacksAndMessages(null);
            handler3 = null;
        }
        emulatorInputListener = null;
        emulatorEventListener = null;
        Emulator.setSceneListener((SceneListener) null);
        Emulator.setResultListener((PadListener) null);
        Emulator.setStageClearListener((CountListener) null);
        AudioSessionManager sessionManager = AudioSessionManager.getInstance();
        sessionManager.stateListener = null;
        // A live audio player loses its callback, then is stopped and released before the
        // reference is dropped.
        if (sessionManager.player != null) {
            sessionManager.player.callback = null;
            sessionManager.player.mediaPlayer.stop();
            sessionManager.player.mediaPlayer.release();
            sessionManager.player = null;
        }
        // Only unregisters; it does not leave the room.
        unregisterRoomListener();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume requires an active room: with roomId > 0 the game is prepared again,
        // otherwise a toast is shown and the activity leaves and finishes.
        if (BattleNetManager.getInstance().roomId > 0) {
            prepareGame();
        } else {
            ToastUtils.showToast(this, R.string.ko_bnet_room_or_player_unavailable);
            exitRoomAndUnregister();
            finish();
        }

        // The null checks keep repeated onResume calls from registering twice. onPause drops the
        // subsidy listener, so it is registered again here on every resume.
        if (networkListener == null) {
            networkListener = new SubsidyTaskListener(this);
            TaskManager.getInstance().addTaskListener(networkListener);
        }

        // Each emulator listener is created and registered once per instance; onDestroy clears the
        // registrations.
        if (emulatorInputListener == null) {
            emulatorInputListener = new EmulatorInputListener(this, (byte) 0);
            Emulator.setSceneListener(emulatorInputListener);
        }
        if (emulatorStateListener == null) {
            emulatorStateListener = new EmulatorStateListener(this);
            Emulator.setResultListener(emulatorStateListener);
        }
        if (emulatorEventListener == null) {
            emulatorEventListener = new EmulatorEventListener(this);
            Emulator.setStageClearListener(emulatorEventListener);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the initialized flag that onCreate checks when the activity is restored.
        outState.putBoolean("isInit", initialized);
    }
}
