/*
 * Runs a lobby broadcast bar: a top slot alternating between round statuses and yesterday's
 * rankings, a tip text line, and a bottom line cycling through online players. setGame must run
 * first: it records the game id and mode, shows only the matching status layout, creates that
 * mode's request callback and builds five HandlerTimers without starting them. start launches
 * them, requests yesterday's ranking if none is held and sets active, which gates both update
 * methods; stop clears active and halts the timers, and destroy drops them. The status, ranking
 * and player arrays are only read here, by update methods that step wrap-around indices through
 * them.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elreza.ko.bnet.RankManager;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.bnet.request.BnetRequest;
import cn.elreza.ko.bnet.model.RoundUserList;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.RankEntry;
import cn.elreza.ko.bnet.model.RoundResult;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.HandlerTimer;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.data.GameDataStore;
import cn.elreza.ko.tv.novice.GameInfo;

/**
 * 大厅公告广播控件，用于显示全局播报信息.
 */

public class LobbyBroadcastView extends RelativeLayout {

    final static Logger log = Logger.getLogger(LobbyBroadcastView.class);
    /**
     * Filled from the ko_lobby_broadcast_tips string array in initView; the array must hold at
     * least one entry because tips[0] is shown at once.
     */
    String[] tips;
    int tipIndex;
    int gameId;
    /**
     * Only logged in this class.
     */
    int requestCount = 1;
    /**
     * Index of the next online player for the bottom line; it wraps to 0 once it reaches
     * onlinePlayers.length.
     */
    int bottomPlayerIndex;
    /**
     * Shared by the battle and level-mode arrays, so each use first resets it to 0 if it is past
     * the current array's end.
     */
    int statusIndex;
    /**
     * Steps through yesterdayRankings but wraps at the smaller of the array length and 5.
     */
    int rankingIndex;
    /**
     * Set by start and cleared by stop; it gates onUpdateGUI, onUpdateBottomBroadcast and
     * fadeOutTips, and isShown returns it.
     */
    boolean active = false;
    boolean destroyed = false;
    /**
     * Lets onUpdateBottomBroadcast run before start, and stops fadeOutTips from running while it
     * is true.
     */
    boolean firstShow = true;
    Animation fadeLeftOut;

    /**
     * Chosen in setGame; it selects the battle or level-mode layout, the status callback and the
     * bottom text format.
     */
    boolean kofMode;
    boolean bottomPaused = false;
    /**
     * Receives message 3 200 ms after each bottom-line update.
     */
    LobbyBroadcastHandler bottomHandler = new LobbyBroadcastHandler(this, (byte) 0);

    BattleBroadcastRequestCallback battleCallback;
    LevelmodelBroadcastRequestCallback levelModeCallback;
    DefaultRankingTop5Listener rankingCallback;

    LobbyBattleBroadcastView battleFront;
    LobbyBattleBroadcastView battleBack;
    LobbyLevelModeBroadcastView levelModeFront;
    LobbyLevelModeBroadcastView levelModeBack;

    Animation fadeBottomIn1;
    Animation fadeBottomOut1;
    Animation fadeBottomIn2;
    Animation fadeBottomOut2;
    Animation fadeRightIn;

    /**
     * Tells which view of the front/back pair receives the next status entry; it flips on each
     * swap and is shared by the battle and level-mode pairs.
     */
    boolean isFront = true;
    boolean yesterdayFront = true;
    /**
     * Flipped at the end of every active onUpdateGUI call, so successive calls alternate between a
     * status entry and a ranking entry.
     */
    boolean showingTopBroadcast = true;

    RoundResult[] battleStatuses;
    RoundResult[] levelModeStatuses;

    PlayerStats[] onlinePlayers;
    RankEntry[] yesterdayRankings;

    // ====================== 初始化 ======================

    public LobbyBroadcastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LobbyBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LobbyBroadcastView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Its alpha is set to 0 in initView, so the group starts transparent whatever its visibility.
     */
    public LinearLayout topBroadcastGroup;

    public LinearLayout topBroadcastContainer1;

    public LinearLayout topBroadcastContainer2;

    public LinearLayout topTextLayout;

    private FrameLayout battleLayout;
    private FrameLayout levelModeLayout;

    YesterdayRankingBroadcastView yesterdayView1;
    YesterdayRankingBroadcastView yesterdayView2;

    private ImageView todayScoreIcon;
    private ImageView yesterdayRankingIcon;
    private ImageView noticeIcon;
    OuterStrokeTextView topText;

    LinearLayout bottomContainer;
    UserAvatarView avatarView;
    OuterStrokeTextView bottomContentText;

    /**
     * Inflates the layout into this view, binds its children, shows the first tip and loads the
     * shared animations. Each Animation object is reused for every run, so a listener attached
     * here fires whenever that animation is played, on whichever view.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ko_lobby_broadcast_view, this);
        topBroadcastGroup = (LinearLayout) findViewById(R.id.ko_lobby_top_broadcast_group);
        topBroadcastGroup.setAlpha(0);
        topBroadcastContainer1 = (LinearLayout) findViewById(R.id.ko_lobby_top_broadcast_container1);
        topBroadcastContainer2 = (LinearLayout) findViewById(R.id.ko_lobby_top_broadcast_container2);

        battleLayout = (FrameLayout) findViewById(R.id.ko_lobby_broadcast_lyt_battle);
        levelModeLayout = (FrameLayout) findViewById(R.id.ko_lobby_broadcast_lyt_levelmode);
        battleFront = (LobbyBattleBroadcastView) findViewById(R.id.ko_lobby_broadcast_battle_front);
        battleBack = (LobbyBattleBroadcastView) findViewById(R.id.ko_lobby_broadcast_battle_back);
        levelModeFront = (LobbyLevelModeBroadcastView) findViewById(R.id.ko_lobby_broadcast_levelmode_front);
        levelModeBack = (LobbyLevelModeBroadcastView) findViewById(R.id.ko_lobby_broadcast_levelmode_back);

        yesterdayView1 = (YesterdayRankingBroadcastView) findViewById(R.id.ko_lobby_yesterday_broadcastView1);
        yesterdayView2 = (YesterdayRankingBroadcastView) findViewById(R.id.ko_lobby_yesterday_broadcastView2);
        todayScoreIcon = (ImageView) findViewById(R.id.ko_lobby_top_broadcast_iv_today_score_icon);
        yesterdayRankingIcon = (ImageView) findViewById(R.id.ko_lobby_top_broadcast_iv_yday_ranking_icon);
        topTextLayout = (LinearLayout) findViewById(R.id.ko_lobby_top_text_lyt_broadcast);
        noticeIcon = (ImageView) findViewById(R.id.ko_lobby_top_text_broadcast_iv_notice);
        topText = (OuterStrokeTextView) findViewById(R.id.ko_lobby_top_text_broadcast_tv_text);

        bottomContainer = (LinearLayout) findViewById(R.id.ko_lobby_bottom_broadcast_container);
        avatarView = (UserAvatarView) findViewById(R.id.ko_lobby_bottom_broadcast_avatar_iv);
        bottomContentText = (OuterStrokeTextView) findViewById(R.id.ko_lobby_bottom_broadcast_content_tv);

        tips = getResources().getStringArray(R.array.ko_lobby_broadcast_tips);
        // Starts at 1 because tips[0] is displayed immediately below.
        tipIndex = 1;
        topText.setText(tips[0]);
        fadeRightIn = AnimationUtils.loadAnimation(context, R.anim.ko_lobby_fade_right_in);
        fadeLeftOut = AnimationUtils.loadAnimation(context, R.anim.ko_lobby_fade_left_out);
        fadeBottomIn1 = AnimationUtils.loadAnimation(context, R.anim.ko_lobby_fade_bottom_in_1);
        fadeBottomOut1 = AnimationUtils.loadAnimation(context, R.anim.ko_lobby_fade_bottom_out_1);
        fadeBottomOut1.setAnimationListener(new LobbyTipsAnimListener(this));
        fadeBottomIn2 = AnimationUtils.loadAnimation(context, R.anim.ko_lobby_fade_bottom_in_2);
        fadeBottomOut2 = AnimationUtils.loadAnimation(context, R.anim.ko_lobby_fade_bottom_out_2);
        fadeBottomIn2.setAnimationListener(new LobbyBroadcastShowListener(this));
        fadeBottomOut2.setAnimationListener(new LobbyBroadcastToggleListener(this));

        // 资源加载
        ApkResourceManager.getInstance().setBackground(topBroadcastContainer1,"ko_broadcast_bg_top");
        // Backgrounds are looked up by name through ApkResourceManager rather than taken from R.
        ApkResourceManager.getInstance().setBackground(topBroadcastContainer2,"ko_broadcast_bg_top");
        ApkResourceManager.getInstance().setBackground(todayScoreIcon,"ko_broadcast_title_today_icon");
        ApkResourceManager.getInstance().setBackground(yesterdayRankingIcon,"ko_broadcast_title_yesterday_icon");
        ApkResourceManager.getInstance().setBackground(noticeIcon,"ko_notice_icon");

        avatarView.setPhoteFrameBg_apk("ko_avatar_bg");
        ApkResourceManager.getInstance().setBackground(bottomContainer,"ko_broadcast_bg_bottom");
    }

    /**
     * Passed to RankManager on each of the first three ranking requests; stop removes it as a
     * listener.
     */
    private LobbyBroadcastDataListener yesterdayCallback = new LobbyBroadcastDataListener(this, (byte) 0);
    LobbyRankingRequestCallback onlinePlayersCallback = new LobbyRankingRequestCallback(this, (byte) 0);

    /**
     * Counts calls to requestYesterdayRanking and is never reset here, so the switch to
     * GameDataStore is permanent.
     */
    int yesterdayRequestCount = 0;
    RankingTop5Comparator rankingComparator = new RankingTop5Comparator((byte) 0);

    /**
     * Picks the data source by attempt count: calls 1, 2 and 3 ask RankManager.requestTopRank with
     * arguments 5 and 1, while call 4 and every later call builds a new DefaultRankingTop5Listener
     * and asks GameDataStore, passing the AssetManager of ApkResourceManager's resources.
     */
    final void requestYesterdayRanking() {
        yesterdayRequestCount++;
        if (yesterdayRequestCount > 3) {
            rankingCallback = new DefaultRankingTop5Listener(this);
            GameDataStore.getInstance().requestData(gameId, ApkResourceManager.getInstance().resources.getAssets(), rankingCallback);
        } else {
            RankManager.getInstance().requestTopRank(getContext(), gameId, yesterdayCallback, 5, 1);
        }
    }

    // 顶部播报在今日战况与昨日排行之间轮流切换
    void onUpdateGUI() {
        if (active) {
            log.dd("onUpdateGUI isFront%s , current: %s, time: %s", isFront, requestCount, System.currentTimeMillis());
            if (showingTopBroadcast) {
                if (kofMode) {
                    if (battleStatuses != null && battleStatuses.length != 0) {
                        // The arrays can be replaced between calls, so a shorter new array would
                        // otherwise be indexed out of bounds.
                        if (statusIndex >= battleStatuses.length) {
                            statusIndex = 0;
                        }
                        if (isFront) {
                            battleFront.setVisibility(VISIBLE);
                            battleBack.setVisibility(INVISIBLE);
                            // Clearing both animations first cancels the previous swap before the
                            // same animation objects are started again.
                            battleFront.clearAnimation();
                            battleBack.clearAnimation();
                            battleFront.bindBattleInfo(battleStatuses[statusIndex]);
                            battleFront.startAnimation(fadeRightIn);
                            battleBack.startAnimation(fadeLeftOut);
                            isFront = false;
                        } else {
                            battleFront.setVisibility(INVISIBLE);
                            battleBack.setVisibility(VISIBLE);
                            battleFront.clearAnimation();
                            battleBack.clearAnimation();
                            battleBack.bindBattleInfo(battleStatuses[statusIndex]);
                            battleFront.startAnimation(fadeLeftOut);
                            battleBack.startAnimation(fadeRightIn);
                            isFront = true;
                        }
                        statusIndex++;
                        if (statusIndex >= battleStatuses.length) {
                            statusIndex = 0;
                        }
                    }
                } else if (levelModeStatuses != null && levelModeStatuses.length != 0) {
                    if (statusIndex >= levelModeStatuses.length) {
                        statusIndex = 0;
                    }
                    if (isFront) {
                        levelModeFront.setVisibility(VISIBLE);
                        levelModeBack.setVisibility(INVISIBLE);
                        levelModeFront.clearAnimation();
                        levelModeBack.clearAnimation();
                        levelModeFront.setBroadcastInfo(levelModeStatuses[statusIndex]);
                        levelModeFront.startAnimation(fadeRightIn);
                        levelModeBack.startAnimation(fadeLeftOut);
                        isFront = false;
                    } else {
                        levelModeFront.setVisibility(INVISIBLE);
                        levelModeBack.setVisibility(VISIBLE);
                        levelModeFront.clearAnimation();
                        levelModeBack.clearAnimation();
                        levelModeBack.setBroadcastInfo(levelModeStatuses[statusIndex]);
                        levelModeFront.startAnimation(fadeLeftOut);
                        levelModeBack.startAnimation(fadeRightIn);
                        isFront = true;
                    }
                    statusIndex++;
                    if (statusIndex >= levelModeStatuses.length) {
                        statusIndex = 0;
                    }
                }
            } else if (yesterdayRankings != null && yesterdayRankings.length != 0) {
                if (rankingIndex >= yesterdayRankings.length) {
                    rankingIndex = 0;
                }
                if (yesterdayFront) {
                    yesterdayView1.setVisibility(VISIBLE);
                    yesterdayView2.setVisibility(INVISIBLE);
                    yesterdayView1.clearAnimation();
                    yesterdayView2.clearAnimation();
                    yesterdayView1.bindEntry(yesterdayRankings[rankingIndex], kofMode);
                    yesterdayView1.startAnimation(fadeRightIn);
                    yesterdayView2.startAnimation(fadeLeftOut);
                    yesterdayFront = false;
                } else {
                    yesterdayView1.setVisibility(INVISIBLE);
                    yesterdayView2.setVisibility(VISIBLE);
                    yesterdayView1.clearAnimation();
                    yesterdayView2.clearAnimation();
                    yesterdayView2.bindEntry(yesterdayRankings[rankingIndex], kofMode);
                    yesterdayView1.startAnimation(fadeLeftOut);
                    yesterdayView2.startAnimation(fadeRightIn);
                    yesterdayFront = true;
                }
                rankingIndex++;
                // 昨日排行最多轮播前5名
                int limit = yesterdayRankings.length <= 5 ? yesterdayRankings.length : 5;
                if (rankingIndex >= limit) {
                    rankingIndex = 0;
                }
            }
            showingTopBroadcast = !showingTopBroadcast;
        }
    }

    /**
     * Runs when active or still on first show. Example with two players and index 0: player 0's
     * avatar and text appear and the index becomes 1; the next call shows player 1 and wraps the
     * index to 0. A null or empty list hides the bottom container instead.
     */
    void onUpdateBottomBroadcast() {
        if (active || firstShow) {
            if (onlinePlayers != null && onlinePlayers.length != 0) {
                avatarView.setAvatar(onlinePlayers[bottomPlayerIndex].headUrl);
                PlayerStats player = onlinePlayers[bottomPlayerIndex];
                // Both format strings receive the nickname and scoreA's value as a string; only
                // the resource differs between kof and level mode.
                bottomContentText.setText(kofMode
                        ? getResources().getString(R.string.ko_lobby_broadcast_online_player_desc_kof,
                                player.nickName, String.valueOf(player.scoreA.getValue()))
                        : getResources().getString(R.string.ko_lobby_broadcast_online_player_desc_levelmode,
                                player.nickName, String.valueOf(player.scoreA.getValue())));
                bottomContentText.invalidate();
                bottomPlayerIndex++;
                if (bottomPlayerIndex >= onlinePlayers.length) {
                    bottomPlayerIndex = 0;
                }
                bottomHandler.sendEmptyMessageDelayed(3, 200L);
            } else {
                bottomContainer.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Both branches send the same getgamestatus.do request with user id, token and game id, parsed
     * as RoundResult[]; only the callback differs, and only the current mode's callback is created
     * by setGame.
     */
    void requestGameStatus() {
        log.dd("request count: = >%s  , time :%s ", requestCount, System.currentTimeMillis());
        if (kofMode) {
            BnetRequest request = new BnetRequest("getgamestatus.do");
            request.put("userid", BnetUserManager.getInstance().getLoginUserId());
            request.put("token", BnetUserManager.getInstance().getLoginUserToken());
            request.put("gameid", gameId);
            new KORequestWorker().doGetRequest(getContext(), request, RoundResult[].class, battleCallback);
        } else {
            BnetRequest request = new BnetRequest("getgamestatus.do");
            request.put("userid", BnetUserManager.getInstance().getLoginUserId());
            request.put("token", BnetUserManager.getInstance().getLoginUserToken());
            request.put("gameid", gameId);
            new KORequestWorker().doGetRequest(getContext(), request, RoundResult[].class, levelModeCallback);
        }
    }

    /**
     * Requests getonlinelist.do for the current game, parsed as RoundUserList and delivered to
     * onlinePlayersCallback.
     */
    void requestOnlinePlayers() {
        log.dd("requestOnlinePlayers for game: %s", gameId);
        BnetRequest request = new BnetRequest("getonlinelist.do");
        request.put("userid", BnetUserManager.getInstance().getLoginUserId());
        request.put("token", BnetUserManager.getInstance().getLoginUserToken());
        request.put("gameid", gameId);
        new KORequestWorker().doGetRequest(getContext(), request, RoundUserList.class, onlinePlayersCallback);
    }

    // 淡出当前提示文字，首次显示时不执行
    /** Shows the battle status slot again after the whole bar has faded in (kof mode only, as setGame chose). */
    static void showBattleBroadcast(LobbyBroadcastView view) {
        if (view.kofMode) {
            view.battleLayout.setVisibility(VISIBLE);
        }
    }

    /** Shows the level-mode status slot again after the whole bar has faded in (level mode only). */
    static void showLevelModeBroadcast(LobbyBroadcastView view) {
        if (!view.kofMode) {
            view.levelModeLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Restarts fadeBottomOut1 on the tip layout, whose listener was attached in initView; it is
     * skipped until the view is active and past its first show.
     */
    void fadeOutTips() {
        if (active && !firstShow) {
            topTextLayout.clearAnimation();
            topTextLayout.startAnimation(fadeBottomOut1);
        }
    }

    /**
     * Logs both flags but decides on destroyed alone, so a stopped view that is not destroyed
     * still returns true.
     */
    boolean canUpdate() {
        log.dd("isShown=>%s , isDestroy=>%s", active, destroyed);
        return !destroyed;
    }

    /**
     * Guards on broadcastTimer only: when it is stopped, both it and onlineTimer are started.
     * Needs setGame first, since the timers are null before it.
     */
    void startBroadcastTimers() {
        if (!broadcastTimer.running) {
            broadcastTimer.start();
            onlineTimer.start();
        }
    }

    /**
     * Created in setGame and set to null by destroy.
     */
    protected HandlerTimer rankingTimer, broadcastTimer, onlineTimer, statusTimer, refreshTimer;

    // ====================== 对外方法 ======================
    public final void setGame(int _gameId, boolean _kofMode) {
        gameId = _gameId;
        kofMode = _kofMode;
        if (kofMode) {
            battleCallback = new BattleBroadcastRequestCallback(this, (byte) 0);
            battleLayout.setVisibility(VISIBLE);
            levelModeLayout.setVisibility(GONE);
        } else {
            levelModeCallback = new LevelmodelBroadcastRequestCallback(this, (byte) 0);
            battleLayout.setVisibility(GONE);
            levelModeLayout.setVisibility(VISIBLE);
            // Both level-mode views get the same value from GameInfo.getGroupType for this game.
            levelModeFront.setPlayerCount(GameInfo.getGroupType(gameId));
            levelModeBack.setPlayerCount(GameInfo.getGroupType(gameId));
        }
        LobbyBroadcastStartTask startTask = new LobbyBroadcastStartTask(this, (byte) 0);
        LobbyBroadcastPrepareTask prepareTask = new LobbyBroadcastPrepareTask(this, (byte) 0);
        LobbyBroadcastUpdateTask updateTask = new LobbyBroadcastUpdateTask(this, (byte) 0);
        LobbyBroadcastRestartTask restartTask = new LobbyBroadcastRestartTask(this, (byte) 0);
        LobbyBroadcastRefreshTask refreshTask = new LobbyBroadcastRefreshTask(this, (byte) 0);
        rankingTimer = new HandlerTimer(30000, prepareTask);
        broadcastTimer = new HandlerTimer(5000, updateTask);
        onlineTimer = new HandlerTimer(5000, restartTask);
        statusTimer = new HandlerTimer(8000, refreshTask);
        refreshTimer = new HandlerTimer(2 * 60 * 1000, startTask);
    }

    /**
     * Guarded by rankingTimer.running, so a second call while running changes nothing; active is
     * set only after the timers start. Requires setGame first.
     */
    public final void start() {
        if (!rankingTimer.running) {
            rankingTimer.start();
            broadcastTimer.start();
            onlineTimer.start();
            statusTimer.start();
            refreshTimer.start();
            if (yesterdayRankings == null || yesterdayRankings.length == 0) {
                requestYesterdayRanking();
            }
            active = true;
        }
    }

    /**
     * Clears active before stopping, so update calls that arrive meanwhile do nothing. Timer
     * errors are logged, not thrown, and the bottom line is hidden.
     */
    public final void stop() {
        active = false;
        RankManager.getInstance().removeListener(yesterdayCallback);
        try {
            rankingTimer.stop();
            broadcastTimer.stop();
            onlineTimer.stop();
            statusTimer.stop();
            refreshTimer.stop();
        } catch (Exception e) {
            log.e(e);
        }
        bottomContainer.setVisibility(INVISIBLE);
    }

    /**
     * Does not stop the timers; it clears four tasks and nulls all five timers, so start, stop and
     * startBroadcastTimers must not be called afterwards.
     */
    public final void destroy() {
        destroyed = true;
        rankingTimer.task = null;
        broadcastTimer.task = null;
        onlineTimer.task = null;
        statusTimer.task = null;
        rankingTimer = null;
        broadcastTimer = null;
        onlineTimer = null;
        statusTimer = null;
        refreshTimer = null;
    }

    @Override
    public boolean isShown() {
        return this.active;
    }

    /**
     * An overload of the View int version: it toggles only the four child groups, using INVISIBLE
     * so they keep their layout space, and leaves this view's own visibility unchanged.
     */
    public void setVisibility(boolean flag) {
        if (flag) {
            topBroadcastContainer2.setVisibility(VISIBLE);
            topBroadcastContainer1.setVisibility(VISIBLE);
            bottomContainer.setVisibility(VISIBLE);
            topTextLayout.setVisibility(VISIBLE);
        } else {
            topBroadcastContainer2.setVisibility(INVISIBLE);
            topBroadcastContainer1.setVisibility(INVISIBLE);
            bottomContainer.setVisibility(INVISIBLE);
            topTextLayout.setVisibility(INVISIBLE);
        }
    }
}
