/*
 * Shows the two players of a matchmaking round side by side, with avatar, name, coins, diamonds,
 * level, experience bar, sex icon, win rate and ready stamp, plus a shared hint banner, a loading
 * spinner and a coin-collection view. setPlayers stores a copy of the player map, resets both
 * slots from it, and slides the two player panels in from opposite sides. Later data arrives
 * through updatePlayerStatus or updatePlayerStatusDelayed, and ready stamps appear through
 * setReadyIfNeeded or showPendingReadyIcons. The phase passed to setPlayers decides whether
 * pending ready icons and coin collection are shown. The active flag is set by setPlayers and
 * cleared whenever the view is hidden through setVisibility.
 */
package cn.elreza.ko.tv.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.stats.Level;
import cn.elreza.ko.bnet.stats.LevelTable;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.tv.animation.ImageUrlUtils;
import cn.elreza.ko.tv.fragments.OnFinishCallback;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.image.ImageLoader;
import cn.elreza.ko.widget.text.KoTextView;

import java.text.DecimalFormat;

@SuppressLint("NewApi")
public class BNetPlayerStatusView extends RelativeLayout {

    /**
     * Shared by every instance; used for the debug traces in updatePlayerStatus and
     * getJBFKRandomTips and for the error logs in updatePlayerStatusDelayed.
     */
    public static final Logger logger = Logger.getLogger(BNetPlayerStatusView.class);
    /**
     * 左边和右边的指示状态框
     */
    private RelativeLayout[] playerLayouts;
    /**
     * 玩家信息界面
     */
    RelativeLayout[] playerInfoLayouts;
    private ImageView[] logoImages;
    /**
     * 玩家头像
     */
    CycleImageView[] avatars;
    /**
     * 左边和右边的玩家名称
     */
    private TextView[] nameTexts;
    /**
     * 玩家游戏币
     */
    private KoTextView[] coinTexts;
    /**
     * 玩家钻石
     */
    private KoTextView[] diamondTexts;
    /**
     * 玩家等级
     */
    private UserLevelView[] levelViews;

    /**
     * 玩家的经验进度条提示
     */
    private UserLevelProgessBar[] progressBars;
    /**
     * 玩家的性别指示图标
     */
    private ImageView[] sexIcons;

    /**
     * 加载动画
     */
    ImageView loadingIcon;
    private ImageView contentIcon;
    /**
     * 玩家初始化状态(准备中)
     */
    RelativeLayout[] statusLayouts;
    private Context context;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the view; delayed player updates run on that thread.
     */
    Handler handler = new Handler();
    /**
     * "准备中"或者"准备就绪"的突出显示文字
     */
    TextView hintText;
    /**
     * "准备中"或者"准备就绪"的背景
     */
    LinearLayout hintBackground;
    /**
     * Match phase given to setPlayers. showPendingReadyIcons does nothing while it is 1, and
     * showCollectCoins acts only when it is 2.
     */
    int phase = 0;
    /**
     * 默认的初始化
     */
    int initialPhase = 1;
    /**
     * 胜率
     */

    private TextView[] winRateTexts;

    /**
     * Time in milliseconds at which the latest setPlayers call started the enter animations.
     */
    private long startTime = 0;
    /**
     * 准备好的图标提示
     */
    ImageView[] readyIcons;
    /**
     * Loaded once in initViews; the same Animation instance is started on whichever ready icon is
     * stamped.
     */
    private Animation stampInAnimation;
    /**
     * Set true by setPlayers and reset to false by setVisibility when the view becomes INVISIBLE
     * or GONE.
     */
    public boolean active = false;
    /**
     * 金币收集
     */
    private CollectCoinsView collectCoinsView;

    /**
     * Becomes true when setPlayers is called with phase 1. Nothing in this class sets it back, so
     * it stays true for later calls with other phases. While it is true, setReadyIfNeeded shows a
     * stamp only when ready is passed as true.
     */
    boolean inSearchAnimation = false;


    public LinearLayout tipsBackground;
    public OuterStrokeTextView tipsPrefix;
    public OuterStrokeTextView tipsContent;

    /**
     * Keys are roundStatus values (1 for the left slot, 2 for the right), not array indexes.
     */
    private SparseArray<PlayerStats> players = new SparseArray<PlayerStats>();
    /**
     * Cleared by every setPlayers call; setReadyIfNeeded never shows a stamp while it is false.
     */
    boolean needSetReady = false;
    /**
     * Static, so the "don't repeat the last tip" rule of getJBFKRandomTips holds across all
     * instances.
     */
    private static int lastTipIndex = -1;// 上一次展示给用户的提示
    private int tipIndex;
    public FrameLayout loadingLayout;
    /**
     * Guards setLoading and stopLoading so the spinner animation is started or stopped only once
     * per state change.
     */
    public boolean loading = false;

    public BNetPlayerStatusView(Context context) {
        super(context);
        this.context = context;
        // Each of the three constructors stores the context and builds the child views in the same
        // way.
        initViews(context, this);
    }

    public BNetPlayerStatusView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        initViews(context, this);
    }

    public BNetPlayerStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context, this);

    }

    void showReadyIcon(final int pPlayerIndex) {
        // Only slots 0 and 1 are accepted, and the array must already exist, so a call made before
        // initViews or in edit mode does nothing.
        if ((pPlayerIndex >= 0) && (pPlayerIndex < 2) && readyIcons != null
                && readyIcons[pPlayerIndex] != null) {
            readyIcons[pPlayerIndex].setVisibility(View.VISIBLE);
            readyIcons[pPlayerIndex].startAnimation(stampInAnimation);
        }

    }

    /**
     * 加载头像
     *
     */
    void loadAvatar(int playerIndex, String userIcon) {
        // Slot indexes outside 0..1 are ignored. An empty or null URL leaves the current avatar
        // unchanged, which resetPlayers relies on to keep its "unknown" placeholder.
        if ((playerIndex < 0) || (playerIndex >= 2)) {
            return;
        }

        if (!TextUtils.isEmpty(userIcon)) {
            avatars[playerIndex].setAvatar(ImageUrlUtils.toThumbnailUrl(userIcon));
        }

    }

    private void initViews(Context context, ViewGroup parent) {
        // attachToRoot is true, so the layout's children become direct children of this view and
        // findViewById below searches them.
        LayoutInflater.from(context).inflate(R.layout.ko_battle_player_status_view, parent, true);
        setBackgroundColor(getResources().getColor(R.color.ko_transparent));
        // In the layout editor no child is looked up, so every array and view field stays null and
        // most methods would fail if called there.
        if (!isInEditMode()) {
            hintText = (TextView) findViewById(R.id.bnet_player_status_tv_hint);
            loadingIcon = (ImageView) findViewById(R.id.bnet_player_status_iv_loading);
            contentIcon = (ImageView) findViewById(R.id.bnet_player_status_iv_content);
            ImageUtils.getInstance().showImageFromLazyRes("ko_find_countdown_vs.png", contentIcon);
            ImageUtils.getInstance().showImageFromLazyRes("ko_find_countdown_loading.png", loadingIcon);

            tipsBackground = (LinearLayout) findViewById(R.id.bnet_player_status_lyt_bottom_tips_bg);
            tipsPrefix = (OuterStrokeTextView) findViewById(R.id.bnet_player_status_tv_bottom_tips_prefix);
            tipsContent = (OuterStrokeTextView) findViewById(R.id.bnet_player_status_tv_bottom_tips_content);

            // Every per-player array has two entries: index 0 is the left player and index 1 is
            // the right player.
            playerLayouts = new RelativeLayout[2];
            logoImages = new ImageView[2];
            avatars = new CycleImageView[2];
            nameTexts = new TextView[2];
            coinTexts = new KoTextView[2];
            diamondTexts = new KoTextView[2];
            levelViews = new UserLevelView[2];
            statusLayouts = new RelativeLayout[2];
            playerInfoLayouts = new RelativeLayout[2];

            playerInfoLayouts[0] = (RelativeLayout) findViewById(R.id.bnet_status_rl_player1_info);

            playerInfoLayouts[1] = (RelativeLayout) findViewById(R.id.bnet_status_rl_player2_info);

            playerLayouts[0] = (RelativeLayout) findViewById(R.id.bnet_status_rl_player1);
            playerLayouts[1] = (RelativeLayout) findViewById(R.id.bnet_status_rl_player2);
            // Both panels start hidden; setPlayers makes them visible right before their enter
            // animation.
            playerLayouts[0].setVisibility(View.INVISIBLE);
            playerLayouts[1].setVisibility(View.INVISIBLE);

            logoImages[0] = (ImageView) findViewById(R.id.bnet_player_status_iv_player_1_logo);
            logoImages[1] = (ImageView) findViewById(R.id.bnet_player_status_iv_player_2_logo);
            sexIcons = new ImageView[2];
            sexIcons[0] = (ImageView) findViewById(R.id.bnet_player_status_iv_player_1_sex);
            sexIcons[0].setVisibility(View.INVISIBLE);
            sexIcons[1] = (ImageView) findViewById(R.id.bnet_player_status_iv_player_2_sex);
            sexIcons[1].setVisibility(View.INVISIBLE);

            readyIcons = new ImageView[2];

            readyIcons[0] = (ImageView) findViewById(R.id.bnet_player_status_iv_player_1_ready);
            ImageUtils.getInstance().showImageFromLazyRes("ko_ready.png", readyIcons[0], new PlayerStatusImageListener(this));
            readyIcons[1] = (ImageView) findViewById(R.id.bnet_player_status_iv_player_2_ready);
            readyIcons[1].setVisibility(View.INVISIBLE);
            ImageUtils.getInstance().showImageFromLazyRes("ko_ready.png", readyIcons[1], new PlayerStatusSecondImageListener(this));
            winRateTexts = new TextView[2];
            winRateTexts[0] = (TextView) findViewById(R.id.bnet_player_status_wingate_player1);
            winRateTexts[1] = (TextView) findViewById(R.id.bnet_player_status_wingate_player2);
            statusLayouts[0] = (RelativeLayout) findViewById(R.id.bnet_status_lyt_player_1_status);
            statusLayouts[1] = (RelativeLayout) findViewById(R.id.bnet_status_lyt_player_2_status);

            avatars[0] = (CycleImageView) findViewById(R.id.bnet_player_status_iv_player_1_icon);
            avatars[1] = (CycleImageView) findViewById(R.id.bnet_player_status_iv_player_2_icon);
            nameTexts[0] = (TextView) findViewById(R.id.bnet_status_tv_player_1_name);
            nameTexts[1] = (TextView) findViewById(R.id.bnet_status_tv_player_2_name);
            coinTexts[0] = (KoTextView) findViewById(R.id.bnet_status_tv_player_1_coin);
            coinTexts[1] = (KoTextView) findViewById(R.id.bnet_status_tv_player_2_coin);
            diamondTexts[0] = (KoTextView) findViewById(R.id.bnet_status_tv_player_1_diamond);
            diamondTexts[0].setVisibility(View.INVISIBLE);
            diamondTexts[1] = (KoTextView) findViewById(R.id.bnet_status_tv_player_2_diamond);
            diamondTexts[1].setVisibility(View.INVISIBLE);

            levelViews[0] = (UserLevelView) findViewById(R.id.bnet_status_ulv_player_1_level);
            levelViews[1] = (UserLevelView) findViewById(R.id.bnet_status_ulv_player_2_level);
            progressBars = new UserLevelProgessBar[2];
            progressBars[0] = (UserLevelProgessBar) findViewById(R.id.rating_progress_bar_p1);
            progressBars[1] = (UserLevelProgessBar) findViewById(R.id.rating_progress_bar_p2);
            collectCoinsView = (CollectCoinsView) findViewById(R.id.bnet_player_status_collectcoin);

            hintBackground = (LinearLayout) findViewById(R.id.bnet_player_status_lyt_hint_bg);
            ImageUtils.getInstance().showBackgroundFromLazyRes("ko_result_ranking_bg.png", hintBackground);
            hintBackground.setVisibility(View.INVISIBLE);

            loadingLayout =(FrameLayout) findViewById(R.id.bnet_player_status_lyt_loading);
            loadingLayout.setVisibility(View.INVISIBLE);
            // 准备就绪的按钮的动画
            stampInAnimation = AnimationUtils.loadAnimation(context, R.anim.ko_stamp_in);
        }
    }
    /**
     * For each slot, clears any old ready stamp and resets the avatar to the unknown image, then
     * fills the slot from the map or hides its details. The map key is the slot index plus one, so
     * key 1 fills the left slot and key 2 fills the right.
     */
    private void resetPlayers(SparseArray<PlayerStats> pPlayers) {
        if (pPlayers == null) {
            return;
        }

        for (int i = 0; i < 2; i++) {
            statusLayouts[i].setVisibility(VISIBLE);
            readyIcons[i].clearAnimation();
            readyIcons[i].setVisibility(INVISIBLE);
            PlayerStats playStats = pPlayers.get(i + 1);
            CycleImageView headView = avatars[i];
            // Both avatar layers are reset so a previous player's face never shows while the new
            // image loads.
            headView.centerImage.setImageResource(R.drawable.ko_find_countdown_avatar_unknown);
            headView.topImage.setImageResource(R.drawable.ko_find_countdown_avatar_unknown);
            if (playStats != null) {
                // updatePlayerStatus picks its slot from playStats.roundStatus, not from i, so an
                // entry stored under key 1 whose roundStatus is 2 updates the right slot.
                updatePlayerStatus(playStats);
            } else {
                // With no data for the slot, every detail is hidden, including the status frame
                // that was made visible a few lines above.
                statusLayouts[i].setVisibility(INVISIBLE);
                nameTexts[i].setVisibility(INVISIBLE);
                diamondTexts[i].setVisibility(INVISIBLE);
                coinTexts[i].setVisibility(INVISIBLE);
                levelViews[i].setVisibility(INVISIBLE);
                progressBars[i].setVisibility(INVISIBLE);
                winRateTexts[i].setVisibility(INVISIBLE);
                avatars[i].setAvatarFromLazyRes("ko_find_countdown_avatar_unknown.png");

            }
        }
    }


    /**
     * 播放玩家状态界面进入动画
     *
     * @param playerIndex 0：左 1：右
     * @param callback    动画结束回调
     */
    private void playEnterAnimation(View view, int playerIndex, OnFinishCallback callback) {
        Animation trainslation = null;
        // The left panel moves from a negative offset to a positive one and the right panel
        // mirrors it, so both end inward of their layout positions. With fill-after set, they stay
        // at that end offset until clearAnimation is called, as hidePlayers does.
        if (playerIndex == 0) {
            /**
             * 从左边进入 先是左边入场动画，带出右边出现入场动画，模拟连续的动画效果
             */
            float go = -getResources().getDimension(
                    R.dimen.ko_dimen_250px);

            float back = getResources().getDimension(
                    R.dimen.ko_dimen_70px);

            trainslation = new TranslateAnimation(go, back, 0, 0);
        } else {
            /**
             * 从右边进入
             */
            float go = getResources().getDimension(
                    R.dimen.ko_dimen_250px);

            float back = -getResources().getDimension(
                    R.dimen.ko_dimen_70px);

            trainslation = new TranslateAnimation(go, back, 0,
                    0);
        }

        trainslation.setInterpolator(new DecelerateInterpolator());
        trainslation.setDuration(250);

        Animation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(250);
        // Translation and fade both last 250 ms, so the panel fades in while it slides.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(trainslation);
        set.addAnimation(alpha);

        set.setRepeatCount(0);
        set.setRepeatMode(Animation.RESTART);
        set.setFillAfter(true);
        // The listener is given the slot, the optional finish callback and the animated view.
        // setPlayers passes a callback only for the right panel.
        set.setAnimationListener(new SlideInAnimationListener(this,
                playerIndex, callback,view));
        view.startAnimation(set);
    }

    /**
     * 玩家状态框从上方滑入
     */
    void slideStatusIn(int playerIndex) {

        float go = -getResources().getDimension(
                R.dimen.ko_dimen_70px);

        Animation trainslation = new TranslateAnimation(0, 0, go, 0);
        trainslation.setDuration(150);
        trainslation.setDuration(150);
        trainslation.setRepeatCount(0);
        trainslation.setRepeatMode(Animation.RESTART);
        trainslation.setFillAfter(true);
        // The listener receives the slot index, so work that runs after the slide is tied to the
        // same player.
        trainslation.setAnimationListener(new PlayerStatusDelayListener(this, playerIndex));

        statusLayouts[playerIndex].startAnimation(trainslation);
    }

    /**
     * 设置提示文字并让提示背景从上方淡入
     */
    void showHintWithSlideIn(String pHint, int pColor) {
        if (hintText != null) {
            hintText.setText(pHint);
            hintText.setTextColor(getResources().getColor(pColor));
            hintText.setVisibility(View.VISIBLE);
        }
        if (hintBackground != null) {
            // Starts one background height above its place. If the background has not been laid
            // out yet, getHeight returns 0 and only the fade is visible.
            float fromYDelta = -hintBackground.getHeight();
            Animation translation = new TranslateAnimation(0, 0, fromYDelta, 0);
            Animation alpha = new AlphaAnimation(0, 1);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(translation);
            set.addAnimation(alpha);
            // Duration is set on the set, so the slide and the fade both last 150 ms.
            set.setDuration(150);
            set.setRepeatCount(0);
            set.setRepeatMode(Animation.RESTART);
            set.setFillAfter(true);

            hintBackground.startAnimation(set);
        }
    }

    /**
     * 玩家信息放大后还原
     */
    void pulsePlayerInfo(int playerIndex) {
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(250);
        scale.setRepeatCount(1);
        scale.setRepeatMode(Animation.REVERSE);
        scale.setFillAfter(false);
        scale.setAnimationListener(new PlayerStatusEndListener(this));

        playerInfoLayouts[playerIndex].startAnimation(scale);
    }

    /**
     * Slides the hint background from above its place to a point ko_dimen_30px below it and keeps
     * that offset through fill-after. The hint text and color must already be set, as showHint
     * does before calling this.
     */
    final void slideHintIn() {

        float go = -getResources().getDimension(
                R.dimen.ko_dimen_70px);

        float back = getResources().getDimension(
                R.dimen.ko_dimen_30px);

        Animation trainslation = new TranslateAnimation(0, 0, go, back);
        trainslation.setDuration(250);
        trainslation.setDuration(150);
        trainslation.setRepeatCount(0);
        trainslation.setRepeatMode(Animation.RESTART);
        trainslation.setFillAfter(true);
        trainslation.setAnimationListener(new SlideDownAnimationListener(this));

        hintBackground.startAnimation(trainslation);
    }

    /**
     * 提示文字淡入
     */
    void fadeInHint() {
        hintText.setVisibility(View.VISIBLE);
        Animation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(100);
        alpha.setRepeatCount(0);
        alpha.setRepeatMode(Animation.RESTART);
        alpha.setFillAfter(true);
        alpha.setAnimationListener(new NoopAnimationListener(this));

        hintText.startAnimation(alpha);
    }

    /**
     * 状态框回到布局位置(去掉滑入动画保留的偏移)
     */
    final void clearStatusLayouts() {
        for (int i = 0; i < 2; i++) {
            statusLayouts[i].clearAnimation();
        }
    }

    /**
     * 隐藏界面
     */
    public final void hidePlayers() {
        // clearAnimation drops the fill-after offset of the enter animation, so panels shown again
        // by setPlayers start from their layout positions.
        for (int i = 0; i < 2; i++) {
            playerLayouts[i].clearAnimation();
            playerLayouts[i].setVisibility(INVISIBLE);
        }

        collectCoinsView.setVisibility(INVISIBLE);

    }

    /**
     * Shows the stamp only when needSetReady is true, and then either ready is true or no search
     * animation is running. For example, with needSetReady true and inSearchAnimation true,
     * passing ready = false shows nothing, while ready = true shows the stamp.
     */
    public final void setReadyIfNeeded(int player, boolean ready) {
        if (ready && needSetReady || (needSetReady && !inSearchAnimation)) {
            showReadyIcon(player);
        }

    }
    /**
     * 显示玩家状态界面
     *
     * @param pPlayers 玩家状态
     * @param pPhase   比赛阶段
     */
    public final void setPlayers(final SparseArray<PlayerStats> pPlayers, int pPhase) {
        // pPlayers must not be null. Every entry is copied under its own key, so a map holding
        // only key 2 yields only the right player.
        this.active = true;
        // Stamps are held back until something sets needSetReady again.
        needSetReady = false;
        this.phase = pPhase;
        // Copied into a new SparseArray, so later appends in updatePlayerStatusDelayed change this
        // view's map and not the caller's.
        players = new SparseArray<PlayerStats>();
        for (int i = 0; i < pPlayers.size(); i++) {
            players.append(pPlayers.keyAt(i), pPlayers.valueAt(i));
        }

        if (pPhase == 1) {
            inSearchAnimation = true;
        }

        // resetPlayers reads the caller's map directly; the copy above is not used here.
        resetPlayers(pPlayers);
        startTime = System.currentTimeMillis();

        // Panels must be visible before startAnimation, or the enter animation would not be seen.
        playerLayouts[0].setVisibility(View.VISIBLE);
        playerLayouts[1].setVisibility(View.VISIBLE);
        playEnterAnimation(playerLayouts[0], 0, null);
        playEnterAnimation(playerLayouts[1], 1, new PlayerStatusResetCallback(
                this));

    }

    /**
     * 更新玩家状态
     *
     * @param pPlayer 玩家状态
     */
    public final void updatePlayerStatus(PlayerStats pPlayer) {
        logger.dd("updatePlayerStatus, player[%s]: %s", pPlayer.roundStatus, pPlayer.nickName);
        final boolean self = pPlayer.isMe;
        final int pPlayerIndex = pPlayer.roundStatus - 1;
        nameTexts[pPlayerIndex].setVisibility(View.VISIBLE);
        coinTexts[pPlayerIndex].setVisibility(View.VISIBLE);
        levelViews[pPlayerIndex].setVisibility(View.VISIBLE);
        progressBars[pPlayerIndex].setVisibility(View.VISIBLE);
        winRateTexts[pPlayerIndex].setVisibility(View.VISIBLE);
        //设置玩家性别
        String pSex = pPlayer.sex;
        // Null hides the icon. "0" sets a drawable but keeps the icon hidden. "1" and "2" show
        // different drawables. Any other value leaves the icon as it was.
        if (pSex == null) {
            sexIcons[pPlayerIndex].setVisibility(INVISIBLE);
        } else if (pSex.equals("0")) {//保密
            sexIcons[pPlayerIndex].setBackgroundResource(R.drawable.ko_user_ico_sex_3);
            sexIcons[pPlayerIndex].setVisibility(INVISIBLE);
        } else if (pSex.equals("1")) {
            sexIcons[pPlayerIndex].setBackgroundResource(R.drawable.ko_user_ico_sex_2);
            sexIcons[pPlayerIndex].setVisibility(VISIBLE);
        } else if (pSex.equals("2")) {
            sexIcons[pPlayerIndex].setBackgroundResource(R.drawable.ko_user_ico_sex_1);
            sexIcons[pPlayerIndex].setVisibility(VISIBLE);
        }
        //设置玩家性别结束

        if ((pPlayerIndex < 0) || (pPlayerIndex >= 2)) {
            return;
        }
        String loginNickName = BnetUserManager.loadCachedAccount().getLoginUserNickName();
        // Your own slot shows the nickname of the cached login account, formatted with a string
        // resource, instead of pPlayer.nickName.
        nameTexts[pPlayerIndex].setText(self ? String.format(context.getString(R.string.ko_bnet_player_me_name), loginNickName) : pPlayer.nickName);


        // Without a product list, both the coin and the diamond counts show "--".
        if (pPlayer.products != null) {
            coinTexts[pPlayerIndex].setText(String.valueOf(PlayerStats.getProductCount(pPlayer.products, 133)));
            diamondTexts[pPlayerIndex].setText(String.valueOf(PlayerStats.getProductCount(pPlayer.products, 100)));
        } else {
            coinTexts[pPlayerIndex].setText("--");
            diamondTexts[pPlayerIndex].setText("--");
        }

        // ext0 is parsed as the player's score; LevelTable.findLevel maps it to a level, and if no
        // level is found the level view and progress bar keep their previous state.
        int _rank = KOInteger.valueOf(pPlayer.ext0);

        {
            Level level = LevelTable.findLevel(_rank);
            if (level != null) {
                levelViews[pPlayerIndex].setBackgroundResource(R.color.ko_black_per80);
                levelViews[pPlayerIndex].setLvIconBg(R.drawable.ko_level_number_lv);
                levelViews[pPlayerIndex].setLevel_drawable(level.levelId);
                if (_rank > 0) {
                    // The progress is the share of the current level's span already covered. For
                    // example, prevScore 100, maxScore 300 and score 150 give _max = 200 and
                    // percent = 50 × 100 / 200 = 25, so the bar is set to 25.
                    int _max = level.maxScore - level.prevScore;
                    float percent = (_rank - level.prevScore) * 100f / _max;
                    progressBars[pPlayerIndex].setProgress((int)percent);
                } else{
                    progressBars[pPlayerIndex].setProgress(0);
                }
            }
        }
        loadAvatar(pPlayerIndex, pPlayer.headUrl);
        float winCount = 0;
        // Win rate is scoreA over totalRound as a percentage. For example, 3 of 8 gives 37.5,
        // which the "0.00" pattern shows as "37.50". A scoreA of 0 or less shows "0.00".
        if (pPlayer.scoreA.getValue() > 0) {
            winCount = pPlayer.scoreA.getValue() * 100f / pPlayer.totalRound.getValue();
        }
        DecimalFormat format=new DecimalFormat("0.00");
        winRateTexts[pPlayerIndex].setText(getResources().getString(R.string.ko_wins_total_rate,format.format(winCount)));

    }

    public final void updatePlayerStatusDelayed(PlayerStats pPlayer, long millis) {
        // players is only replaced by setPlayers, so this check rarely triggers; a null pPlayer is
        // logged and dropped.
        if (players == null) {
            logger.e("players is null!!");
            return;
        }

        if (pPlayer == null) {
            logger.e("pPlayer is null!!");
            return;
        }

        // An existing entry for the same roundStatus is kept, not replaced; the delayed update is
        // still posted with the new data.
        if (players.get(pPlayer.roundStatus) == null) {
            players.append(pPlayer.roundStatus, pPlayer);
        }

        if (pPlayer != null) {
            // Runs on the handler's thread after millis milliseconds; a view that is hidden in
            // between still receives the update.
            handler.postDelayed(new PlayerStatusUpdateRunnable(this,pPlayer), millis);
        }
    }

    /**
     * 显示提示 是否需要动画
     *
     */
    public final void showHint(String pHint, int pColor, boolean pNeedAnimation) {
        // With animation, the text and color change first and then the background slides in.
        // Without animation, the background slides up by its height and fades out in 150 ms, and
        // the hint and color are handed to a PlayerStatusCallback that goes to the animation
        // listener.
        if (pNeedAnimation) {
            hintText.setTextColor(getResources().getColor(pColor));
            hintText.setText(pHint);
            slideHintIn();
        } else {
            PlayerStatusCallback callback = new PlayerStatusCallback(this,
                    pHint, pColor);

            float toYDelta = -hintBackground.getHeight();
            Animation translation = new TranslateAnimation(0, 0, 0, toYDelta);
            Animation alpha = new AlphaAnimation(1, 0);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(translation);
            set.addAnimation(alpha);
            set.setDuration(150);
            set.setRepeatCount(0);
            set.setRepeatMode(Animation.RESTART);
            set.setFillAfter(true);
            set.setAnimationListener(new CallbackAnimationListener(this,
                    callback));

            hintBackground.startAnimation(set);
        }

    }

    /**
     * The layout is made visible on every call, but the spinner animation starts only on the
     * change from not loading to loading. needAnimation picks which of two images the center icon
     * shows.
     */
    public final synchronized void setLoading(boolean needAnimation) {
        loadingLayout.setVisibility(VISIBLE);
        if (!loading) {
            loading = true;
            loadingIcon.setVisibility(VISIBLE);
            ImageLoader.startLoadingAnimation(context, loadingIcon);
        }
        if (needAnimation) {
            ImageUtils.getInstance().showImageFromLazyRes("vs_ico_countdown_text_vs.png", contentIcon);
        } else {
            ImageUtils.getInstance().showImageFromLazyRes("vs_ico_countdown_text_6.png", contentIcon);
        }
    }

    public final synchronized void startLoading() {
        setLoading(true);
    }

    /**
     * Only the spinner animation stops; loadingLayout and loadingIcon keep their current
     * visibility.
     */
    public final synchronized void stopLoading() {

        if (loading) {
            loading = false;
            ImageLoader.stopLoadingAnimation(loadingIcon);
        }
    }

    public final void showPendingReadyIcons() {
        // In phase 1 no pending stamps are shown. Otherwise, each ready player in
        // BattleNetManager's player map whose stamp is not on screen gets one. isShown also counts
        // hidden parent views, so a stamp inside a hidden panel is stamped again.
        if (phase != 1) {
            SparseArray<PlayerStats> playerStatsArray = BattleNetManager.getInstance().playerInfos;
            if (playerStatsArray != null) {
                for (int i = 0; i < playerStatsArray.size(); i++) {
                    PlayerStats ps = playerStatsArray.valueAt(i);
                    if (ps != null && ps.ready) {
                        ImageView readyIcon = readyIcons[ps.roundStatus - 1];
                        if (readyIcon != null && !readyIcon.isShown()) {
                            showReadyIcon(ps.roundStatus - 1);
                        }
                    }
                }
            }
        }

    }

    public final void showCollectCoins() {

        // Coins are collected only in phase 2, and only when the view reports ready; otherwise it
        // is just made visible.
        if (phase == 2 && collectCoinsView != null) {
            collectCoinsView.setVisibility(View.VISIBLE);
            CollectCoinsView coinsView = collectCoinsView;
            if (coinsView.ready) {
                coinsView.collect(coinsView.leftCoins, coinsView.leftTarget);
                coinsView.collect(coinsView.rightCoins, coinsView.rightTarget);
            }
        }
    }

    public String getJBFKRandomTips() {
        String[] totalTips = getResources().getStringArray(R.array.ko_bnet_prepare_jbfk_bottom_tips);
        int randomCount = totalTips.length;
        // Math.random() × count truncated gives an index from 0 to count − 1. The loop draws again
        // until the index differs from the one returned last time, so two calls in a row never
        // give the same tip.
        while (true) {
            tipIndex = (int) (Math.random() * randomCount);
            if (tipIndex != lastTipIndex) {
                break;
            }
        }
        lastTipIndex = tipIndex;
        logger.dd("getJBFKRandomTips count = %s, index = %s", randomCount, tipIndex);
        return totalTips[tipIndex];
    }

    /**
     * The green variants set text and color but leave visibility as it is.
     */
    public void setHintGreen(int resId) {
        hintText.setText(context.getString(resId));
        hintText.setTextColor(getResources().getColor(R.color.ko_bnet_status_highint_text_color_green));
    }

    public void setHintGreen(String str) {
        hintText.setText(str);
        hintText.setTextColor(getResources().getColor(R.color.ko_bnet_status_highint_text_color_green));
    }

    /**
     * The orange and yellow variants do not set a text color, so the hint keeps whatever color it
     * had before.
     */
    public void setHintOrange(int resId) {
        hintText.setText(context.getString(resId));
        hintText.setVisibility(View.VISIBLE);
    }

    public void setHintOrange(String str) {
        hintText.setText(str);
        hintText.setVisibility(View.VISIBLE);
    }

    public void setHintRed(int resId) {
        hintText.setText(context.getString(resId));
        hintText.setTextColor(getResources().getColor(R.color.ko_bnet_status_highint_text_color_red));
        hintText.setVisibility(View.VISIBLE);
    }

    public void setHintRed(String str) {
        hintText.setText(str);
        hintText.setTextColor(getResources().getColor(R.color.ko_bnet_status_highint_text_color_red));
        hintText.setVisibility(View.VISIBLE);
    }

    public void setHintYellow(int resId) {
        hintText.setText(context.getString(resId));
        hintText.setVisibility(View.VISIBLE);
    }

    public void setHintYellow(String str) {
        // Only this String variant changes the hint's background drawable; the resource-id variant
        // does not.
        hintText.setBackgroundResource(R.drawable.ko_bnet_shape_yellow_green);
        hintText.setText(str);
        hintText.setVisibility(View.VISIBLE);
    }

    /**
     * The same drawable is placed to the left of both players' coin counts.
     */
    public void setIconDrawable(Drawable drawable) {
        coinTexts[0].setLeftDrawable(drawable);
        coinTexts[1].setLeftDrawable(drawable);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // VISIBLE does not set active back to true; only setPlayers does that.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            active = false;
        }
    }
}
