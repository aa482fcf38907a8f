/*
 * Builds and runs the end-of-battle result screen. onResume first hides the animated parts. It
 * then reads the round scores and player stats from the BattleNetManager singleton and fills each
 * seat's score, name, avatar, result icon and level progress. Win, lose or draw images and gold
 * text are chosen from the local player's own round entry, and entrance animations start with
 * listener objects built around this fragment. Static helpers take the fragment as a parameter,
 * run later stages (stars, result card, coin, room layout) and reach its package-private views
 * directly. Gamepad mode is 1 while resumed and returns to 0 on detach.
 */
package cn.elreza.ko.tv.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.stats.Level;
import cn.elreza.ko.bnet.stats.LevelTable;
import cn.elreza.ko.bnet.stats.ValueFormatter;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.tv.app.BaseFragment;
import cn.elreza.ko.tv.views.ScanAnimationButton;
import cn.elreza.ko.tv.views.UserLevelProgessBar;
import cn.elreza.ko.tv.views.UserLevelView;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.VersionUtils;
import cn.elreza.ko.widget.text.KoTextView;
import cn.elreza.ko.widget.views.NumberView;

/**
 * Silences the lint check on passing color resource ids where a color value is expected, as at the
 * level view background, which takes R.color.ko_black_per80 through setBackgroundResource.
 */
@SuppressLint("ResourceAsColor")
public class BattleResultFragment extends BaseFragment {
    static final Logger LOG = Logger.getLogger(BattleResultFragment.class);
    private TextView rankText;
    private TextView rankStatusView;
    /**
     * Left package-private, like the other unmodified view fields, so code in this package holding
     * the fragment can reach it without accessors.
     */
    ScanAnimationButton continueButton;
    ScanAnimationButton backToLobbyButton;
    /**
     * Seat arrays are indexed by a player's position minus one, so position 1 maps to slot 0 and
     * position 2 to slot 1.
     */
    private ImageView[] resultIcons;
    private RelativeLayout[] playerInfoLayouts;
    private RelativeLayout[] playerIconLayouts;
    private ImageView[] meLogos;
    LinearLayout roomLayout;
    private UserLevelView[] levelViews;
    private ImageView colonView;
    private ImageView[] readyViews;
    private Animation stampInAnimation;
    private KoTextView winLoseTitle;
    private KoTextView winLoseNumber;
    private GameInfo gameInfo;
    /**
     * onCreateView attaches this to the continue button only when it is already non-null at that
     * moment.
     */
    private View.OnClickListener continueClickListener;
    private View.OnClickListener backClickListener;
    /**
     * Stake read in onResume. A win shows twice this value and a loss or draw shows it once as a
     * deduction; with a stake of 50 the texts read "+100" and "-50".
     */
    private int goldAmount;
    ImageView radarLight;
    RelativeLayout topLayout;
    ImageView starTop;
    ImageView starLeft;
    ImageView starRight;
    ImageView topStatusResult;
    RelativeLayout scoreLayout;
    LinearLayout rankingLayout;
    LinearLayout buttonLayout;
    RelativeLayout lightLayout;
    ImageView coinBgView;
    ImageView coinShow;
    LinearLayout resultCard;
    /**
     * A FragmentHandler made in onCreateView; showResultCard posts message 0 to it with a 2000 ms
     * delay.
     */
    Handler handler;
    View translucentBg;
    /**
     * True only when the local player's round entry has its win flag at 1; draws count as not
     * winning. hideResultCard, showStarLeft, showCoin and showResultCard branch on it.
     */
    boolean isWin;
    private TextView[] coinTexts;
    private TextView[] diamondTexts;
    private UserLevelProgessBar[] levelProgressBars;
    private ImageView topStatusBg;
    private NumberView[] scoreNumbers;
    private TextView[] playerNames;
    private ImageView[] avatars;

    /** Lets the result card drop out when lost, otherwise bursts the light layer. */
    static void hideResultCard(BattleResultFragment fragment) {
        // On a loss or draw the card slides down by its own height while fading. If the card has
        // not been laid out yet, getHeight is 0, so only the fade shows.
        if (!fragment.isWin) {
            float height = fragment.resultCard.getHeight();
            TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, 0.0f, height);
            Animation alpha = new AlphaAnimation(1.0f, 0.0f);
            // Delays the fade by 300 ms so the card starts moving before it begins to vanish.
            alpha.setStartOffset(300);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(translate);
            set.addAnimation(alpha);
            set.setRepeatCount(0);
            // An AnimationSet pushes its duration down to every child, so both the slide and the
            // delayed fade each run for 500 ms.
            set.setDuration(500);
            // Repeat mode 1 is Animation.RESTART; with a repeat count of 0 the set plays once.
            set.setRepeatMode(1);
            // Keeps the card at its end state, moved and fully transparent, after the animation
            // stops.
            set.setFillAfter(true);
            set.setAnimationListener(new ResultCardHideListener(fragment));
            fragment.resultCard.startAnimation(set);
        } else {
            fragment.expandFadeOut(fragment.lightLayout);
        }
    }

    /**
     * Sets the mode on the GamePadManager, then reports to the virtual game manager if one exists.
     * Mode 0 sends a game-entered notice with gameInfo's name, id and type, skipped while gameInfo
     * is null. Any other mode sends a game-exited notice.
     */
    private void updateGamePadMode(int mode) {
        GamePadManager.getInstance(getActivity()).setMode(mode);
        if (mode == 0) {
            if (this.gameInfo != null && GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger() != null) {
                GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger().notifyGameEntered(this.gameInfo.name, this.gameInfo.id, this.gameInfo.type);
            }
        } else if (GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger() != null) {
            GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger().notifyGameExited();
        }
    }

    /**
     * Resolves both color resources to color values once and applies the same gradient to the
     * title and the number, so the two texts match.
     */
    private void setTitleGradient(int startColor, int endColor) {
        int start = getResources().getColor(startColor);
        int end = getResources().getColor(endColor);
        this.winLoseTitle.setTextGradient(start, end);
        this.winLoseNumber.setTextGradient(start, end);
    }

    /** Shows the view, then scales it up while fading it out. */
    private void expandFadeOut(View view) {
        view.setVisibility(0);
        // Pivot type 1 is RELATIVE_TO_SELF, so 0.5 on both axes grows the view to double size
        // about its own center.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f, 1, 0.5f, 1, 0.5f);
        scale.setDuration(350);
        Animation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(350);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.setFillAfter(true);
        set.setAnimationListener(new ExpandFadeOutListener(this));
        view.startAnimation(set);
    }

    /**
     * Direction 0 slides from the left and any other value from the right. The panel travels from
     * 250px-dimension outside to 70px-dimension past its layout spot and stays there because
     * fillAfter is set. If the dimensions resolve to 250 and 70 pixels, a left panel moves 320
     * pixels.
     */
    private void slideIn(View view, int direction) {
        Animation slide;
        if (direction == 0) {
            slide = new TranslateAnimation(-getResources().getDimension(R.dimen.ko_dimen_250px), getResources().getDimension(R.dimen.ko_dimen_70px), 0.0f, 0.0f);
        } else {
            slide = new TranslateAnimation(getResources().getDimension(R.dimen.ko_dimen_250px), -getResources().getDimension(R.dimen.ko_dimen_70px), 0.0f, 0.0f);
        }
        slide.setInterpolator(new DecelerateInterpolator());
        slide.setDuration(250);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(250);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(slide);
        set.addAnimation(alpha);
        set.setRepeatCount(0);
        set.setRepeatMode(1);
        set.setFillAfter(true);
        set.setAnimationListener(new SlideInAnimListener(this, direction, view));
        // Attached with setAnimation rather than started, so it runs from the view's next draw.
        view.setAnimation(set);
    }

    /**
     * Static entry point so code holding only the fragment can run the private expandFadeOut.
     */
    static void startExpandFadeOut(BattleResultFragment fragment, View view) {
        fragment.expandFadeOut(view);
    }

    private void setResultTexts(String result, String gold) {
        this.winLoseTitle.setText(result);
        this.winLoseNumber.setText(gold);
    }

    static void scaleUpStatusResult(BattleResultFragment fragment) {
        // Pops the result badge from nothing to 1.3 times size about its center.
        // scaleDownStatusResult starts at this 1.3 and settles at 1.0.
        ScaleAnimation scale = new ScaleAnimation(0.0f, 1.3f, 0.0f, 1.3f, 1, 0.5f, 1, 0.5f);
        scale.setDuration(250);
        scale.setRepeatCount(0);
        scale.setRepeatMode(1);
        scale.setFillAfter(true);
        scale.setAnimationListener(new StatusScaleUpListener(fragment));
        fragment.topStatusResult.startAnimation(scale);
    }

    static void scaleDownStatusResult(BattleResultFragment fragment) {
        ScaleAnimation scale = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, 1, 0.5f, 1, 0.5f);
        scale.setDuration(150);
        scale.setRepeatCount(0);
        scale.setRepeatMode(1);
        scale.setFillAfter(true);
        scale.setAnimationListener(new StatusScaleDownListener(fragment));
        // Attached with setAnimation, so the shrink begins on the badge's next draw rather than at
        // once.
        fragment.topStatusResult.setAnimation(scale);
    }

    static void showStarLeft(BattleResultFragment fragment) {
        // Only a win swaps in the colored left star; otherwise the gray star set in onCreateView
        // stays. showStarTop and showStarRight do not check isWin.
        if (fragment.isWin) {
            ImageUtils.getInstance().showImageFromLazyRes("ko_result_star_left.png", fragment.starLeft, new StarLeftLoadListener(fragment));
        }
    }

    static void showCoin(BattleResultFragment fragment) {
        // Visibility 0 is VISIBLE and 4 is INVISIBLE; the coin shows while the radar light is
        // hidden but keeps its layout space.
        fragment.coinShow.setVisibility(0);
        fragment.radarLight.setVisibility(4);
        Animation bgAlpha = new AlphaAnimation(0.0f, 1.0f);
        bgAlpha.setDuration(200);
        bgAlpha.setRepeatCount(0);
        bgAlpha.setRepeatMode(1);
        bgAlpha.setFillAfter(true);
        fragment.translucentBg.startAnimation(bgAlpha);
        Animation coinAnim;
        // A win pops the coin from its center up to 1.3 times size. Otherwise it drops from one
        // coin height above its spot to 30px-dimension below it. Both are combined with a 250 ms
        // fade-in.
        if (fragment.isWin) {
            coinAnim = new ScaleAnimation(0.0f, 1.3f, 0.0f, 1.3f, 1, 0.5f, 1, 0.5f);
            coinAnim.setDuration(250);
        } else {
            float fromY = -fragment.coinShow.getHeight();
            float toY = fragment.getActivity().getResources().getDimension(R.dimen.ko_dimen_30px);
            coinAnim = new TranslateAnimation(0.0f, 0.0f, fromY, toY);
            coinAnim.setDuration(250);
        }
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(250);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(coinAnim);
        set.addAnimation(alpha);
        set.setRepeatCount(0);
        set.setRepeatMode(1);
        set.setFillAfter(true);
        set.setAnimationListener(new CoinShowListener(fragment));
        fragment.coinShow.startAnimation(set);
    }

    static void showStarTop(BattleResultFragment fragment) {
        ImageUtils.getInstance().showImageFromLazyRes("ko_result_star_top.png", fragment.starTop, new StarTopLoadListener(fragment));
    }

    static void showStarRight(BattleResultFragment fragment) {
        ImageUtils.getInstance().showImageFromLazyRes("ko_result_star_right.png", fragment.starRight, new StarRightLoadListener(fragment));
    }

    /**
     * Mirrors showCoin for the result card: a pop when winning, otherwise a drop from one card
     * height above to 30px-dimension below.
     */
    static void showResultCard(BattleResultFragment fragment) {
        Animation cardAnim;
        if (fragment.isWin) {
            cardAnim = new ScaleAnimation(0.0f, 1.3f, 0.0f, 1.3f, 1, 0.5f, 1, 0.5f);
            cardAnim.setDuration(250);
        } else {
            float fromY = -fragment.resultCard.getHeight();
            float toY = fragment.getActivity().getResources().getDimension(R.dimen.ko_dimen_30px);
            cardAnim = new TranslateAnimation(0.0f, 0.0f, fromY, toY);
            cardAnim.setDuration(250);
        }
        // This fade gets no duration of its own; the set's setDuration(250) below is pushed down
        // to it.
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(cardAnim);
        set.addAnimation(alpha);
        set.setRepeatCount(0);
        set.setDuration(250);
        set.setRepeatMode(1);
        set.setFillAfter(true);
        set.setAnimationListener(new ResultCardShowListener(fragment));
        fragment.resultCard.startAnimation(set);
        // Queues message 0 to the fragment's handler 2000 ms after the card animation starts.
        fragment.handler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Fades the coin in over 250 ms after a 100 ms delay, with no movement or scaling.
     */
    static void fadeInCoin(BattleResultFragment fragment) {
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(250);
        alpha.setStartOffset(100);
        alpha.setRepeatCount(0);
        alpha.setRepeatMode(1);
        alpha.setFillAfter(true);
        fragment.coinShow.startAnimation(alpha);
    }

    static void showRoomLayout(BattleResultFragment fragment) {
        // The layout rises from one own height below its place while fading in. Its height is read
        // before the animation, so an unmeasured layout only fades.
        float height = fragment.roomLayout.getHeight();
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(250);
        Animation translate = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
        translate.setDuration(250);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        set.setFillAfter(true);
        fragment.roomLayout.startAnimation(set);
    }

    /**
     * Enlarges the view to 1.5 times about its center in 150 ms and keeps that size. The listener
     * receives both the callback and the view, and the animation begins on the view's next draw.
     */
    public final void pulseView(View v, ReadyCallback readyCallback) {
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, 1, 0.5f, 1, 0.5f);
        scaleAnim.setDuration(150);
        scaleAnim.setRepeatCount(0);
        scaleAnim.setRepeatMode(1);
        scaleAnim.setFillAfter(true);
        scaleAnim.setAnimationListener(new ScaleStepAnimationListener(this, readyCallback, v));
        v.setAnimation(scaleAnim);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.ko_battle_result_fragment, container, false);
        // The seat arrays hold four slots, but only slots 0 and 1 are bound to views here; the
        // diamond array holds two.
        this.scoreNumbers = new NumberView[4];
        this.scoreNumbers[0] = (NumberView) root.findViewById(R.id.bnet_result_number_p1);
        this.scoreNumbers[1] = (NumberView) root.findViewById(R.id.bnet_result_number_p2);
        this.playerNames = new TextView[4];
        this.playerNames[0] = (TextView) root.findViewById(R.id.bnet_result_tv_player_1_name);
        this.playerNames[1] = (TextView) root.findViewById(R.id.bnet_result_tv_player_2_name);
        this.avatars = new ImageView[4];
        this.avatars[0] = (ImageView) root.findViewById(R.id.bnet_result_iv_player_1_icon);
        this.avatars[1] = (ImageView) root.findViewById(R.id.bnet_result_iv_player_2_icon);
        this.levelProgressBars = new UserLevelProgessBar[4];
        this.levelProgressBars[0] = (UserLevelProgessBar) root.findViewById(R.id.rating_progress_bar_p1);
        this.levelProgressBars[1] = (UserLevelProgessBar) root.findViewById(R.id.rating_progress_bar_p2);
        this.resultIcons = new ImageView[4];
        this.resultIcons[0] = (ImageView) root.findViewById(R.id.bnet_result_iv_player_1_result_icon);
        this.resultIcons[1] = (ImageView) root.findViewById(R.id.bnet_result_iv_player_2_result_icon);
        this.playerInfoLayouts = new RelativeLayout[4];
        this.playerInfoLayouts[0] = (RelativeLayout) root.findViewById(R.id.bnet_result_rl_player1_info);
        this.playerInfoLayouts[1] = (RelativeLayout) root.findViewById(R.id.bnet_result_rl_player2_info);
        this.playerIconLayouts = new RelativeLayout[4];
        this.playerIconLayouts[0] = (RelativeLayout) root.findViewById(R.id.bnet_result_lyt_player_1_icon);
        this.playerIconLayouts[1] = (RelativeLayout) root.findViewById(R.id.bnet_result_lyt_player_1_icon);
        this.coinTexts = new TextView[4];
        this.coinTexts[0] = (TextView) root.findViewById(R.id.bnet_result_tv_player_1_coin);
        this.coinTexts[1] = (TextView) root.findViewById(R.id.bnet_result_tv_player_2_coin);
        this.diamondTexts = new TextView[2];
        this.diamondTexts[0] = (TextView) root.findViewById(R.id.bnet_result_tv_player_1_diamond);
        this.diamondTexts[1] = (TextView) root.findViewById(R.id.bnet_result_tv_player_1_diamond);
        this.meLogos = new ImageView[4];
        this.meLogos[0] = (ImageView) root.findViewById(R.id.bnet_result_iv_me_logo_p1);
        this.meLogos[1] = (ImageView) root.findViewById(R.id.bnet_result_iv_me_logo_p2);
        this.levelViews = new UserLevelView[4];
        this.levelViews[0] = (UserLevelView) root.findViewById(R.id.bnet_result_ulv_player_1_level);
        this.levelViews[1] = (UserLevelView) root.findViewById(R.id.bnet_result_ulv_player_2_level);
        this.topLayout = (RelativeLayout) root.findViewById(R.id.bnet_result_rl_top);
        this.radarLight = (ImageView) root.findViewById(R.id.bnet_result_iv_radar_light);
        this.topStatusBg = (ImageView) root.findViewById(R.id.bnet_result_iv_top_status_bg);
        this.starTop = (ImageView) root.findViewById(R.id.bnet_result_iv_star_top);
        // Gray star images act as placeholders until the showStar helpers load the colored ones.
        ImageUtils.getInstance().showImageFromLazyRes("ko_result_star_gray_top.png", this.starTop);
        this.starLeft = (ImageView) root.findViewById(R.id.bnet_result_iv_star_left);
        ImageUtils.getInstance().showImageFromLazyRes("ko_result_star_gray_left.png", this.starLeft);
        this.starRight = (ImageView) root.findViewById(R.id.bnet_result_iv_star_right);
        ImageUtils.getInstance().showImageFromLazyRes("ko_result_star_gray_right.png", this.starRight);
        this.scoreLayout = (RelativeLayout) root.findViewById(R.id.bnet_result_lyt_score);
        this.topStatusResult = (ImageView) root.findViewById(R.id.bnet_result_iv_top_status_result);
        this.rankingLayout = (LinearLayout) root.findViewById(R.id.bnet_player_ll_ranking);
        this.buttonLayout = (LinearLayout) root.findViewById(R.id.bnet_result_ll_button);
        this.lightLayout = (RelativeLayout) root.findViewById(R.id.bnet_result_rl_light);
        this.coinBgView = (ImageView) root.findViewById(R.id.bnet_result_iv_end_bg_big);
        this.coinShow = (ImageView) root.findViewById(R.id.bnet_result_iv_coin_show);
        this.resultCard = (LinearLayout) root.findViewById(R.id.bnet_result_ll_result_card);
        this.translucentBg = root.findViewById(R.id.bnet_result_bg_translucent);
        this.winLoseTitle = (KoTextView) root.findViewById(R.id.bnet_result_ktv_win_lose_title);
        this.winLoseNumber = (KoTextView) root.findViewById(R.id.bnet_result_ktv_win_lose_number);
        this.rankText = (TextView) root.findViewById(R.id.bnet_result_tv_rank);
        this.rankStatusView = (TextView) root.findViewById(R.id.bnet_result_iv_rank_status);
        this.continueButton = (ScanAnimationButton) root.findViewById(R.id.bnet_result_btn_continue);
        // The click listener is applied only if it was set before the view was created.
        if (this.continueClickListener != null) {
            this.continueButton.setOnClickListener(this.continueClickListener);
        }
        this.readyViews = new ImageView[4];
        this.readyViews[0] = (ImageView) root.findViewById(R.id.bnet_result_player1_ready_iv);
        // Both ready markers load the same image; onResume hides them again each time.
        ImageUtils.getInstance().showImageFromLazyRes("vs_ready.png", this.readyViews[0]);
        this.readyViews[1] = (ImageView) root.findViewById(R.id.bnet_result_player2_ready_iv);
        ImageUtils.getInstance().showImageFromLazyRes("vs_ready.png", this.readyViews[1]);
        this.continueButton.setOnFocusChangeListener(new ContinueFocusListener(this));
        this.backToLobbyButton = (ScanAnimationButton) root.findViewById(R.id.bnet_result_btn_back_to_lobby);
        if (this.backClickListener != null) {
            this.backToLobbyButton.setOnClickListener(this.backClickListener);
        }
        this.roomLayout = (LinearLayout) root.findViewById(R.id.bnet_result_ll_room);
        this.colonView = (ImageView) root.findViewById(R.id.bnet_result_iv_colon);
        // Loaded once per view creation from the ko_stamp_in animation resource.
        this.stampInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ko_stamp_in);
        // Created per view, so the delayed message sent from showResultCard reaches the handler
        // for the current view.
        this.handler = new FragmentHandler(this);
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The gamepad SDK check gates both this reset and the mode switch in onResume.
        if (VersionUtils.isShouldUseGamePadSdk()) {
            updateGamePadMode(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides every animated part so the entrance sequence replays from the start.
        // The light layer alone is made visible, since it is the starting layer.
        this.scoreLayout.setVisibility(4);
        this.topLayout.setVisibility(4);
        this.topStatusResult.setVisibility(4);
        this.radarLight.setVisibility(4);
        this.rankingLayout.setVisibility(4);
        this.buttonLayout.setVisibility(4);
        this.coinBgView.setVisibility(4);
        this.coinShow.setVisibility(4);
        this.resultCard.setVisibility(4);
        this.translucentBg.setVisibility(4);
        this.playerInfoLayouts[0].setVisibility(4);
        this.playerInfoLayouts[1].setVisibility(4);
        this.roomLayout.setVisibility(4);
        this.lightLayout.setVisibility(0);
        // The null check covers slots 2 and 3, which onCreateView leaves unassigned.
        for (int pos = 0; pos < 4; pos++) {
            if (this.readyViews[pos] != null) {
                this.readyViews[pos].setVisibility(4);
                this.readyViews[pos].clearAnimation();
            }
        }
        if (VersionUtils.isShouldUseGamePadSdk()) {
            updateGamePadMode(1);
        }
        // Layout resets and the gamepad mode run first; data binding and animation stop here when
        // the fragment has no activity or is detached.
        if (getActivity() == null || isDetached()) {
            return;
        }
        BattleNetManager manager = BattleNetManager.getInstance();
        int roomId = manager.roomId;
        PlayerStats myStat = manager.getMyBattlePlayer();
        PlayerRoundScore[] roundScores = manager.roundScores;
        // If the manager has no local player, no seat data or result visuals are filled, but the
        // entrance animations below still start.
        if (myStat != null) {
            // 0 = win, 1 = lose, 3 = draw
            int resultType = 1;
            for (int i2 = 0; i2 < roundScores.length; i2++) {
                PlayerRoundScore roundScore = roundScores[i2];
                // Looks up each entry's player by user id and falls back to the local player when
                // the lookup returns null.
                PlayerStats pInfo = manager.getPlayerInfo(roundScores[i2].userId.getValue());
                if (pInfo == null) {
                    pInfo = manager.getMyBattlePlayer();
                }
                if (pInfo != null) {
                    // position is 1-based; position 2 gives seat index 1. Indexes outside 0 to 3
                    // skip the score, name and icon updates.
                    int roomPos = pInfo.position - 1;
                    int userId = roundScore.userId.getValue();
                    if (roomPos >= 0 && roomPos < 4) {
                        this.scoreNumbers[roomPos].setNumber(manager.getScore(userId));
                    }
                    boolean isMe = myStat.equals(pInfo);
                    if (roomPos >= 0 && roomPos < 4) {
                        if (pInfo != null) {
                            // Defaults to a loss and checks the flags in the order win, lose,
                            // draw, so the first flag set to 1 wins. With win 0, lose 0 and draw
                            // 1, res becomes 3.
                            int res = 1;
                            if (roundScore.win.getValue() == 1) {
                                res = 0;
                            } else if (roundScore.lose.getValue() == 1) {
                                res = 1;
                            } else if (roundScore.draw.getValue() == 1) {
                                res = 3;
                            }
                            // The local player's name is formatted from the logged-in nickname
                            // through a string resource; others show their stats nickname.
                            this.playerNames[roomPos].setText(isMe ? String.format(getActivity().getString(R.string.ko_bnet_player_me_name), BnetUserManager.getInstance().getLoginUserNickName()) : pInfo.nickName);
                            if (isMe) {
                                this.meLogos[roomPos].setVisibility(0);
                            }
                            String url = pInfo.headUrl;
                            if (roomPos >= 0 && roomPos < 4 && !TextUtils.isEmpty(url)) {
                                // Builds the avatar address from the full original URL plus the
                                // "_200-200" suffix and the extension FileSystemUtils derives from
                                // that URL. The default avatar drawable covers empty URLs and the
                                // loading gap.
                                StringBuffer sb = new StringBuffer(url);
                                sb.append("_200-200").append(FileSystemUtils.getExtension(url));
                                ImageUtils.getInstance().showImageFadeIn(sb.toString(), this.avatars[roomPos], R.drawable.ko_avatar_default);
                            }
                            if (res == 0) {
                                this.resultIcons[roomPos].setVisibility(0);
                                ImageUtils.getInstance().showImageFromLazyRes("ko_result_win_small.png", this.resultIcons[roomPos]);
                            } else if (res == 1) {
                                this.resultIcons[roomPos].setVisibility(0);
                                ImageUtils.getInstance().showImageFromLazyRes("ko_result_lose_small.png", this.resultIcons[roomPos]);
                            } else if (res == 3) {
                                // A draw makes the icon invisible, so the seat keeps its space but
                                // shows no badge.
                                this.resultIcons[roomPos].setVisibility(4);
                            }
                        } else if (roomPos >= 0 && roomPos < 4) {
                            this.playerIconLayouts[roomPos].setVisibility(8);
                            this.playerInfoLayouts[roomPos].setVisibility(8);
                            this.resultIcons[roomPos].setVisibility(8);
                        }
                    }
                    // Experience is converted through KOInteger and mapped to a Level; when
                    // LevelTable finds none, the level view and progress bar keep their current
                    // state.
                    int exp = KOInteger.valueOf(pInfo.experience);
                    Level levelInfo = LevelTable.findLevel(exp);
                    if (levelInfo != null) {
                        this.levelViews[roomPos].setBackgroundResource(R.color.ko_black_per80);
                        this.levelViews[roomPos].setLvIconBg(R.drawable.ko_level_number_lv);
                        this.levelViews[roomPos].setLevel_drawable(levelInfo.levelDrawable);
                        if (exp > 0) {
                            int range = levelInfo.maxExp - levelInfo.minExp;
                            // Progress is the percent of the level's span already earned,
                            // truncated to an int. With minExp 100, maxExp 300 and exp 250: (250 -
                            // 100) * 100 / 200 = 75.
                            float progress = (exp - levelInfo.minExp) * 100.0f / range;
                            this.levelProgressBars[roomPos].setProgress((int) progress);
                        } else {
                            this.levelProgressBars[roomPos].setProgress(0);
                        }
                    }
                    // The overall result comes only from the local player's own entry; if that
                    // entry is absent, resultType stays 1 and the screen shows a loss.
                    if (myStat.equals(pInfo)) {
                        if (roundScore.win.getValue() == 1) {
                            resultType = 0;
                        } else if (roundScore.lose.getValue() == 1) {
                            resultType = 1;
                        } else if (roundScore.draw.getValue() == 1) {
                            resultType = 3;
                        }
                    }
                }
            }
            if (resultType == 0) {
                this.isWin = true;
            } else {
                this.isWin = false;
            }
            String resStatus;
            String topStatusBgRes;
            String coinBg;
            // The draw case does not set coinImg, so a draw uses this lose-coin default.
            String coinImg = "ko_result_lose_coins_big.png";
            // A win keeps the default score number style and uses the big colon. Lose and draw
            // switch both score numbers to style 3 and the white colon.
            switch (resultType) {
                case 0:
                    topStatusBgRes = "ko_result_win_top_bg.png";
                    resStatus = "ko_result_win.png";
                    coinBg = "ko_result_win_coin_bg.png";
                    coinImg = "ko_result_win_coin.png";
                    this.colonView.setBackgroundResource(R.drawable.ko_vs_ico_number_big_colon);
                    break;
                case 1:
                    topStatusBgRes = "ko_result_lose_top_bg.png";
                    resStatus = "ko_result_lose.png";
                    coinBg = "ko_result_lose_coin_bg.png";
                    coinImg = "ko_result_lose_coins_big.png";
                    this.colonView.setBackgroundResource(R.drawable.ko_vs_ico_number_big_white_colon);
                    this.scoreNumbers[0].setNumberStyle(3);
                    this.scoreNumbers[1].setNumberStyle(3);
                    this.colonView.setBackgroundResource(R.drawable.ko_vs_ico_number_big_white_colon);
                    break;
                case 3:
                    this.colonView.setBackgroundResource(R.drawable.ko_vs_ico_number_big_white_colon);
                    this.scoreNumbers[0].setNumberStyle(3);
                    this.scoreNumbers[1].setNumberStyle(3);
                    this.colonView.setBackgroundResource(R.drawable.ko_vs_ico_number_big_white_colon);
                    topStatusBgRes = "ko_result_lose_top_bg.png";
                    coinBg = "ko_result_lose_coin_bg.png";
                    resStatus = "ko_result_draw.png";
                    break;
                // The default branch assigns every local used after the switch, which Java's
                // definite-assignment rule requires even though resultType is only set to 0, 1 or
                // 3 above.
                default:
                    coinBg = "ko_result_lose_coin_bg.png";
                    resStatus = "ko_result_lose.png";
                    topStatusBgRes = "ko_result_lose_top_bg.png";
                    break;
            }
            // Starts four image loads, each with its own listener object built around this
            // fragment: top background, result badge, coin background and coin.
            ImageUtils.getInstance().showImageFromLazyRes(topStatusBgRes, this.topStatusBg, new TopStatusBgLoadListener(this));
            ImageUtils.getInstance().showImageFromLazyRes(resStatus, this.topStatusResult, new TopStatusResultLoadListener(this));
            ImageUtils.getInstance().showImageFromLazyRes(coinBg, this.coinBgView, new CoinBgLoadListener(this));
            ImageUtils.getInstance().showImageFromLazyRes(coinImg, this.coinShow, new CoinImageLoadListener(this));
            // goldAmount is the field's stake, the count of its first cost entry; a free field
            // keeps 0.
            if (!manager.isFreeBattle()) {
                this.goldAmount = manager.getBattleFieldsInfo().cost.get(0).count;
            }
            // A draw takes the loss branch, so it shows the deduction text and the lose gradient.
            if (this.isWin) {
                setResultTexts(getString(R.string.ko_bnet_congratulations_to_get_gold), "+" + (this.goldAmount * 2));
                setTitleGradient(R.color.ko_result_win_text_start, R.color.ko_result_win_text_end);
            } else {
                setResultTexts(getString(R.string.ko_bnet_deduction_gold), "-" + this.goldAmount);
                setTitleGradient(R.color.ko_result_lose_text_start, R.color.ko_result_lose_text_end);
            }
            // Fills the rank line from the formatted win count, lose count and current ranking
            // through a string resource.
            this.rankText.setText(getActivity().getString(R.string.ko_bnet_result_my_top_info, new Object[]{ValueFormatter.formatValue(myStat.winCount), ValueFormatter.formatValue(myStat.loseCount), ValueFormatter.formatValue(myStat.ranking)}));
            int nowRanking = myStat.ranking.getValue();
            int preRanking = myStat.lastRanking.getValue();
            // Compares raw ranking values. Last 10 and now 12 shows the up icon, last 12 and now
            // 10 shows the down icon, and equal values remove the icon with visibility 8 (GONE).
            if (nowRanking > preRanking) {
                this.rankStatusView.setBackgroundResource(R.drawable.ko_vs_ico_ranking_up);
                this.rankStatusView.setVisibility(0);
            } else if (nowRanking < preRanking) {
                this.rankStatusView.setBackgroundResource(R.drawable.ko_vs_ico_ranking_down);
                this.rankStatusView.setVisibility(0);
            } else {
                this.rankStatusView.setVisibility(8);
            }
        }
        // The entrance animations run whether or not the local player was found.
        slideIn(this.playerInfoLayouts[0], 0);
        slideIn(this.playerInfoLayouts[1], 1);
        // The score layout shrinks from three times to 0.6 times size about its center while
        // fading in over 250 ms.
        ScaleAnimation scale = new ScaleAnimation(3.0f, 0.6f, 3.0f, 0.6f, 1, 0.5f, 1, 0.5f);
        scale.setDuration(250);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(250);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.setRepeatCount(0);
        set.setRepeatMode(1);
        set.setFillAfter(true);
        // The listener is set on the scale child, not on the set that is started.
        scale.setAnimationListener(new ScaleInAnimListener(this));
        this.scoreLayout.startAnimation(set);
        // The top layout drops from 70px-dimension above to 30px-dimension below its place,
        // slowing at the end through the decelerate interpolator.
        TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, -getResources().getDimension(R.dimen.ko_dimen_70px), getResources().getDimension(R.dimen.ko_dimen_30px));
        translate.setInterpolator(new DecelerateInterpolator());
        translate.setDuration(250);
        AlphaAnimation alpha2 = new AlphaAnimation(0.0f, 1.0f);
        alpha2.setDuration(250);
        AnimationSet slideSet = new AnimationSet(true);
        slideSet.addAnimation(translate);
        slideSet.addAnimation(alpha2);
        slideSet.setRepeatCount(0);
        slideSet.setRepeatMode(1);
        slideSet.setFillAfter(true);
        slideSet.setAnimationListener(new SlideUpAnimListener(this));
        this.topLayout.startAnimation(slideSet);
        // The ranking layout moves the opposite way, from 70px-dimension below to 30px-dimension
        // above, with no fade; it is attached with setAnimation and runs from its next draw.
        TranslateAnimation transAnim = new TranslateAnimation(0.0f, 0.0f, getResources().getDimension(R.dimen.ko_dimen_70px), -getResources().getDimension(R.dimen.ko_dimen_30px));
        transAnim.setDuration(250);
        transAnim.setRepeatCount(0);
        transAnim.setRepeatMode(1);
        transAnim.setFillAfter(true);
        transAnim.setAnimationListener(new SlideAnimationListener(this));
        this.rankingLayout.setAnimation(transAnim);
        // The button row follows the same path and fade as the top layout and is attached with
        // setAnimation.
        TranslateAnimation translate2 = new TranslateAnimation(0.0f, 0.0f, -getResources().getDimension(R.dimen.ko_dimen_70px), getResources().getDimension(R.dimen.ko_dimen_30px));
        translate2.setDuration(250);
        AlphaAnimation alpha3 = new AlphaAnimation(0.0f, 1.0f);
        alpha3.setDuration(250);
        AnimationSet resultSet = new AnimationSet(true);
        resultSet.addAnimation(translate2);
        resultSet.addAnimation(alpha3);
        resultSet.setRepeatCount(0);
        resultSet.setRepeatMode(1);
        resultSet.setFillAfter(true);
        resultSet.setAnimationListener(new TranslateEndListener(this));
        this.buttonLayout.setAnimation(resultSet);
    }
}
