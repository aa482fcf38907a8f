/*
 * Builds the post-battle result screen for a two-player match: it shows each player's name,
 * avatar, score, coins, win rate and level, then plays the entry and win/lose animations.
 * onCreateView inflates the layout and binds the views into arrays where index 0 is player 1 and
 * index 1 is player 2. It also reads the battle field's name, commission and stake. onResume must
 * run after that: it hides every animated part, fills the per-player data from BattleNetManager's
 * round scores, picks win, lose or draw art, and starts the entry animations. The package-level
 * static helpers take the fragment as an argument and read its shared state (isWin, the views,
 * delayHandler) to chain further animations through the listener objects they attach.
 */
package cn.elreza.ko.tv.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import cn.elreza.ko.tv.animation.ImageUrlUtils;
import cn.elreza.ko.tv.app.BaseFragment;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.ScanAnimationButton;
import cn.elreza.ko.tv.views.UserLevelProgessBar;
import cn.elreza.ko.tv.views.UserLevelView;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.VersionUtils;
import cn.elreza.ko.widget.text.KoTextView;
import cn.elreza.ko.widget.views.NumberView;

import com.calvilio.currency.sdk.bean.BattleFields;

import java.text.DecimalFormat;

/**
 * 游戏结算页面
 */
@SuppressLint("ResourceAsColor")
public class BattleResultFragment2 extends BaseFragment {

    static final Logger logger = Logger.getLogger(BattleResultFragment2.class);

    /**
     * 0:player1信息，1：player2信息
     */
    private RelativeLayout playerInfoLayouts[];

    /**
     * 0:player1图标，1：player2图标
     */
    private RelativeLayout playerIconLayouts[];

    /**
     * 0:player1 icon，1：player2 icon
     */
    private ImageView[] playerResultIcons;

    /**
     * 0:player1 me logo，1：player2 me logo
     */
    private ImageView[] meLogos;
    /**
     * 0:player1，1：player2<br/>
     * 用户名
     */
    private TextView[] playerNames;

    /**
     * 0:player1，1：player2<br/>
     * 用户头像Icon
     */
    private ImageView[] playerIcons;

    /**
     * 0:player1，1：player2<br/>
     * 用户性别Icon
     */
    private ImageView[] playerSexIcons;

    /**
     * 0:player1，1：player2<br/>
     * 用户等级
     */
    private UserLevelView[] playerLevelViews;

    /**
     * 0:player1，1：player2<br/>
     * 等级进度条
     */
    private UserLevelProgessBar[] levelBars;

    /**
     * 0:player1，1：player2<br/>
     * 场次比分
     */
    private NumberView[] scoreNumbers;

    /**
     * 0:player1，1：player2<br/>
     * 胜率
     */
    private TextView[] winRateTexts;

    /**
     * 0:player1，1：player2<br/>
     * 金币
     */
    private KoTextView[] coinTexts;

    /**
     * 0:player1，1：player2<br/>
     * 钻石
     */
    private TextView[] diamondTexts;

    /**
     * 金币文本左侧图标
     */
    private Drawable coinDrawable;

    /**
     * 排名
     */
    private TextView rankText;

    /**
     * 上升 or 下降 状态
     */
    private TextView rankStatus;

    /**
     * 胜利—失败—平局
     */
    private KoTextView resultTitle;

    /**
     * 获得—扣除金币数
     */
    private KoTextView resultNumber;

    /**
     * 房间信息
     */
    private OuterStrokeTextView fieldText;

    /**
     * 手续费金币数
     */
    private KoTextView coinNumberText;

    /**
     * Player 是否on ready
     */
    public ImageView[] readyIcons;

    /**
     * 返回游戏大厅
     */
    private ScanAnimationButton backToLobbyButton;

    /**
     * 继续游戏
     */
    public ScanAnimationButton continueButton;

    /**
     * Assigned from outside the fragment and attached to continueButton only inside onCreateView,
     * so it must be set before the view is created; a later assignment is not picked up by the
     * existing button.
     */
    public View.OnClickListener continueClickListener;
    /**
     * Same rule as continueClickListener: it is attached to backToLobbyButton only when
     * onCreateView runs and this field is non-null at that moment.
     */
    public View.OnClickListener backToLobbyClickListener;

    /**
     * ko_stamp_in 动画
     */
    public Animation stampAnimation;

    RelativeLayout topLayout;
    ImageView radarLight;
    private ImageView topStatusBg;
    ImageView starTop;
    ImageView starLeft;
    ImageView starRight;
    RelativeLayout scoreLayout;
    ImageView topStatusResult;
    LinearLayout rankingLayout;
    LinearLayout buttonLayout;
    RelativeLayout lightLayout;
    ImageView endBgBig;
    ImageView coinShow;
    LinearLayout resultCardLayout;
    LinearLayout roomLayout;
    private ImageView colonIcon;
    /**
     * Created in onCreateView as a ResultCardHandler bound to this fragment; showResultCard posts
     * message 0 to it with a 2000 ms delay, so that helper must not run before the view exists.
     */
    Handler delayHandler;
    View bgTranslucent;
    /**
     * 是否是赢了
     */
    boolean isWin = false;

    /**
     * 投注个数
     */
    private int stakeCount = 0;

    /**
     * 手续费
     */
    private int commission = 0;

    /**
     * 是否是金币场
     */
    boolean isCoinMode = true;

    /**
     * Only read when the game pad mode is switched to 0, to report the entered game's name, id and
     * type; the no-argument constructor leaves it null, and that report is then skipped.
     */
    private GameInfo gameInfo;

    public BattleResultFragment2(GameInfo pGameInfo) {
        gameInfo = pGameInfo;
    }

    /**
     * Leaves gameInfo null, so updateGamePadMode(0) reports nothing on entering and only the exit
     * notice for other modes still goes out.
     */
    public BattleResultFragment2() {
    }

    /********************************** 界面逻辑 *******************************************************************/

    private void updateGamePadMode(int pMode) {
        // Sets the pad manager mode first, then informs the virtual game manager: mode 0 reports
        // entering the game described by gameInfo, any other mode reports leaving. onResume passes
        // 1 and onDetach passes 0, so the screen is bracketed by an exit notice on show and an
        // enter notice on detach.
        GamePadManager.getInstance(getActivity()).setMode(pMode);
        if (pMode == 0) {
            // Entering needs both gameInfo and a virtual manager; leaving below needs only the
            // manager, so a null manager makes either call a no-op.
            if (gameInfo != null && GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger() != null) {
                GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger().notifyGameEntered(gameInfo.name,
                        gameInfo.id, gameInfo.type);
            }
        } else {
            if (GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger() != null) {
                GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger().notifyGameExited();
            }
        }
    }

    /**
     * Resolves both color resource ids once and applies the same gradient to the result title and
     * the amount text, so the two always match for a given outcome.
     */
    private void setResultColors(int pResStart, int pResEnd) {
        int startColor = getResources().getColor(pResStart);
        int endColor = getResources().getColor(pResEnd);
        resultTitle.setGradientColors(startColor, endColor);
        resultNumber.setGradientColors(startColor, endColor);
    }

    /**
     * Slides a player panel in horizontally with a fade. Index 0 moves from the negative
     * ko_dimen_250px value to ko_dimen_70px; any other index mirrors this, e.g. index 1 goes from
     * +250 to -70 in those dimension units. Because fill-after keeps the end offset, both panels
     * finish shifted inward by the 70 value. The index and view are handed to
     * DirectionalSlideAnimationListener.
     */
    private void slideInPlayerInfo(final View pView, int pIndex) {
        Animation translateAnimation = null;
        if (pIndex == 0) {
            float offsetX = -getResources().getDimension(R.dimen.ko_dimen_250px);
            float endX = getResources().getDimension(R.dimen.ko_dimen_70px);
            translateAnimation = new TranslateAnimation(offsetX, endX, 0, 0);
        } else {
            float offsetX = getResources().getDimension(R.dimen.ko_dimen_250px);
            float endX = -getResources().getDimension(R.dimen.ko_dimen_70px);
            translateAnimation = new TranslateAnimation(offsetX, endX, 0, 0);
        }

        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(250);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(250);
        // The set shares one interpolator and both children run 250 ms, so the slide and the fade
        // start and end together.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatCount(0);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setFillAfter(true);

        Animation.AnimationListener animationListener = new DirectionalSlideAnimationListener(this, pIndex, pView);
        animationSet.setAnimationListener(animationListener);
        pView.startAnimation(animationSet);
    }

    /**
     * Sets the outcome title and the signed amount; colors are applied separately by
     * setResultColors.
     */
    private void setWinLoseTexts(String pTitle, String pNumber) {
        resultTitle.setText(pTitle);
        resultNumber.setText(pNumber);
    }

    /**
     * Despite the name, this makes the view visible and then grows it from normal to twice its
     * size around its centre while fading it from opaque to transparent over 350 ms; fill-after
     * leaves it enlarged and fully transparent. hideResultCard uses it for lightLayout on a win.
     */
    final void showWithScaleIn(final View pView) {
        pView.setVisibility(View.VISIBLE);
        Animation scaleAnimation = new ScaleAnimation(1, 2, 1, 2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(350);
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(350);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillAfter(true);
        // The same listener class is used by the losing slide-out in hideResultCard, so both
        // outcomes finish through one kind of callback.
        Animation.AnimationListener animationListener = new HideResultViewsAnimationListener(this);
        animationSet.setAnimationListener(animationListener);
        pView.startAnimation(animationSet);
    }

    /**
     * 未赢时结果卡片下滑淡出,赢了则放大淡出光效
     */
    static void hideResultCard(BattleResultFragment2 pFragment) {
        // On a loss the card drops by its own measured height while fading; the set's 500 ms
        // duration is pushed to both children, and the fade starts 300 ms later. If the card has
        // not been laid out, its height is 0 and it only fades in place. On a win the light layout
        // scales out instead.
        if (!pFragment.isWin) {
            float offsetY = pFragment.resultCardLayout.getHeight();
            Animation translateAnimation = new TranslateAnimation(0, 0, 0, offsetY);
            Animation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setStartOffset(300);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setRepeatCount(0);
            animationSet.setDuration(500);
            animationSet.setRepeatMode(Animation.RESTART);
            animationSet.setFillAfter(true);
            animationSet.setAnimationListener(new HideResultViewsAnimationListener(pFragment));
            pFragment.resultCardLayout.startAnimation(animationSet);
        } else {
            pFragment.showWithScaleIn(pFragment.lightLayout);
        }
    }

    /**
     * The view is made focusable first because requestFocus has no effect on a view that cannot
     * take focus.
     */
    static void requestViewFocus(View pView) {
        pView.setFocusable(true);
        pView.requestFocus();
    }

    /**
     * 赢了时点亮左侧星星
     */
    static void lightUpLeftStar(BattleResultFragment2 pFragment) {
        if (pFragment.isWin) {
            // Replaces the gray left star loaded in onCreateView with the lit one, and only on a
            // win; a loss or draw keeps the gray star.
            ImageUtils.getInstance().showImageFromLazyRes("ko_result_star_left.png", pFragment.starLeft, new ImageLoadedListener(pFragment));
        }
    }

    /**
     * 赢了时点亮顶部星星
     */
    static void lightUpTopStar(BattleResultFragment2 pFragment) {
        if (pFragment.isWin) {
            // Same rule for the top star: lit only when isWin, with its own load listener.
            ImageUtils.getInstance().showImageFromLazyRes("ko_result_star_top.png", pFragment.starTop, new TopStarLoadedListener(pFragment));
        }
    }

    /**
     * 赢了时点亮右侧星星
     */
    static void lightUpRightStar(BattleResultFragment2 pFragment) {
        if (pFragment.isWin) {
            // Same rule for the right star: lit only when isWin, with its own load listener.
            ImageUtils.getInstance().showImageFromLazyRes("ko_result_star_right.png", pFragment.starRight, new ImageLoadedCallback(pFragment));
        }
    }

    /**
     * 胜负图片由大缩小
     */
    static void stampResultImage(BattleResultFragment2 pFragment) {
        // Shrinks the result image from three times its size to 0.7 over 250 ms about its centre;
        // fill-after holds it at 0.7. bounceResultImage starts from that same 0.7, so running it
        // next continues without a visible jump.
        Animation scaleAnimation = new ScaleAnimation(3, 0.7f, 3, 0.7f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(250);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new ResultStampAnimationListener(pFragment));
        pFragment.topStatusResult.startAnimation(scaleAnimation);
    }

    /**
     * 胜负图片恢复原大小
     */
    static void bounceResultImage(BattleResultFragment2 pFragment) {
        // Grows the result image from 0.7 back to full size in 150 ms, finishing the stamp effect
        // started at 3x in stampResultImage.
        Animation scaleAnimation = new ScaleAnimation(0.7f, 1, 0.7f, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(150);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new ResultAnimationListener(pFragment));
        pFragment.topStatusResult.startAnimation(scaleAnimation);
    }

    /**
     * 房间信息由下向上淡入
     */
    static void showRoomLayout(BattleResultFragment2 pFragment) {
        // The start offset is the room layout's current measured height, so it rises from exactly
        // one height below its place; an unmeasured layout (height 0) only fades in.
        float offsetY = pFragment.roomLayout.getHeight();
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(250);
        Animation translateAnimation = new TranslateAnimation(0, 0, offsetY, 0);
        translateAnimation.setDuration(250);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setFillAfter(true);
        pFragment.roomLayout.startAnimation(animationSet);
    }

    /**
     * 隐藏雷达光,淡入半透明背景并显示金币图片
     */
    static void showCoinAnimation(BattleResultFragment2 pFragment) {
        // Each part is checked for null on its own, so a layout missing one of these views still
        // runs the rest.
        if (pFragment.radarLight != null) {
            pFragment.radarLight.setVisibility(View.INVISIBLE);
        }
        if (pFragment.bgTranslucent != null) {
            Animation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(200);
            alphaAnimation.setRepeatCount(0);
            alphaAnimation.setRepeatMode(Animation.RESTART);
            alphaAnimation.setFillAfter(true);
            pFragment.bgTranslucent.startAnimation(alphaAnimation);
        }
        if (pFragment.coinShow != null) {
            pFragment.coinShow.setVisibility(View.VISIBLE);
            Animation animation;
            // On a win the coin image pops from nothing to 1.3x about its centre. On a loss it
            // drops from one image height above to the ko_dimen_30px value below its place, e.g. a
            // 100-unit-tall image travels from -100 to +30.
            if (pFragment.isWin) {
                animation = new ScaleAnimation(0, 1.3f, 0, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(250);
            } else {
                float offsetY = -pFragment.coinShow.getHeight();
                float endY = pFragment.getActivity().getResources().getDimension(R.dimen.ko_dimen_30px);
                animation = new TranslateAnimation(0, 0, offsetY, endY);
                animation.setDuration(250);
            }
            Animation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(250);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(animation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setRepeatCount(0);
            animationSet.setRepeatMode(Animation.RESTART);
            animationSet.setFillAfter(true);
            animationSet.setAnimationListener(new WinnerAnimationListener(pFragment));
            pFragment.coinShow.startAnimation(animationSet);
        }
    }

    /**
     * 显示结果卡片,并在2秒后发送消息
     */
    static void showResultCard(BattleResultFragment2 pFragment) {
        // Uses the same win-pop / loss-drop motion as showCoinAnimation, but on the result card.
        // The set's 250 ms duration overrides both children, including the fade, which sets no
        // duration of its own. The delayed message is queued at the same moment the animation
        // starts, so it arrives 2000 ms after the card begins to appear.
        Animation animation;
        if (pFragment.isWin) {
            animation = new ScaleAnimation(0, 1.3f, 0, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(250);
        } else {
            float offsetY = -pFragment.resultCardLayout.getHeight();
            float endY = pFragment.getActivity().getResources().getDimension(R.dimen.ko_dimen_30px);
            animation = new TranslateAnimation(0, 0, offsetY, endY);
            animation.setDuration(250);
        }
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatCount(0);
        animationSet.setDuration(250);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new ScaleOrSlideAnimationListener(pFragment));
        pFragment.resultCardLayout.startAnimation(animationSet);
        pFragment.delayHandler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * 金币图片淡入
     */
    static void fadeInCoinShow(BattleResultFragment2 pFragment) {
        // Fade-in of the coin image with a 100 ms delay and a 250 ms run; fill-after keeps it
        // opaque afterwards.
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(250);
        alphaAnimation.setStartOffset(100);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setFillAfter(true);
        pFragment.coinShow.startAnimation(alphaAnimation);
    }

    /**
     * 执行缩放动画,由原大小放大到1.5倍;动画事件交由pCallback对应的监听处理
     */
    public final void playClickScale(View pView, OnFinishCallback pCallback) {
        // The 1.5x enlargement is held by fill-after. Passing the caller's view and callback to
        // ScaleInAnimationListener lets each click site react to the end of this animation in its
        // own way.
        Animation scaleAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(150);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setFillAfter(true);
        Animation.AnimationListener animationListener = new ScaleInAnimationListener(this, pCallback, pView);
        scaleAnimation.setAnimationListener(animationListener);
        pView.startAnimation(scaleAnimation);
    }

    /**************************************** UI 逻辑部分 *****************************************************/

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.ko_battle_result_fragment, container, false);
        // Every per-player array is sized 2, with index 0 for player 1 and index 1 for player 2;
        // onResume indexes them with roundStatus - 1, so only seats 1 and 2 are written.
        scoreNumbers = new NumberView[2];
        scoreNumbers[0] = (NumberView) view.findViewById(R.id.bnet_result_number_p1);
        scoreNumbers[1] = (NumberView) view.findViewById(R.id.bnet_result_number_p2);

        playerNames = new TextView[2];
        playerNames[0] = (TextView) view.findViewById(R.id.bnet_result_tv_player_1_name);
        playerNames[1] = (TextView) view.findViewById(R.id.bnet_result_tv_player_2_name);
        playerIcons = new ImageView[2];
        playerIcons[0] = (ImageView) view.findViewById(R.id.bnet_result_iv_player_1_icon);
        playerIcons[1] = (ImageView) view.findViewById(R.id.bnet_result_iv_player_2_icon);
        playerSexIcons = new ImageView[2];
        playerSexIcons[0] = (ImageView) view.findViewById(R.id.bnet_player_status_iv_player_1_sex);
        playerSexIcons[1] = (ImageView) view.findViewById(R.id.bnet_player_status_iv_player_2_sex);
        levelBars = new UserLevelProgessBar[2];
        levelBars[0] = (UserLevelProgessBar) view.findViewById(R.id.rating_progress_bar_p1);
        levelBars[1] = (UserLevelProgessBar) view.findViewById(R.id.rating_progress_bar_p2);

        playerResultIcons = new ImageView[2];
        playerResultIcons[0] = (ImageView) view.findViewById(R.id.bnet_result_iv_player_1_result_icon);
        playerResultIcons[1] = (ImageView) view.findViewById(R.id.bnet_result_iv_player_2_result_icon);

        playerInfoLayouts = new RelativeLayout[2];
        playerInfoLayouts[0] = (RelativeLayout) view.findViewById(R.id.bnet_result_rl_player1_info);
        playerInfoLayouts[1] = (RelativeLayout) view.findViewById(R.id.bnet_result_rl_player2_info);
        playerIconLayouts = new RelativeLayout[2];
        playerIconLayouts[0] = (RelativeLayout) view.findViewById(R.id.bnet_result_lyt_player_1_icon);
        playerIconLayouts[1] = (RelativeLayout) view.findViewById(R.id.bnet_result_lyt_player_1_icon);

        coinTexts = new KoTextView[2];
        coinTexts[0] = (KoTextView) view.findViewById(R.id.bnet_result_tv_player_1_coin);
        coinTexts[1] = (KoTextView) view.findViewById(R.id.bnet_result_tv_player_2_coin);

        // Bounds must be set before setCompoundDrawables, because that call draws the icon at the
        // bounds the drawable already has. When coinDrawable is null, the coin texts get no icon.
        // The same drawable instance is shared by both texts.
        if (coinDrawable != null) {
            coinDrawable.setBounds(0, 0, coinDrawable.getMinimumWidth(), coinDrawable.getMinimumHeight());
            coinTexts[0].setCompoundDrawables(coinDrawable, null, null, null);
            coinTexts[1].setCompoundDrawables(coinDrawable, null, null, null);
        }

        // Both diamond texts are hidden at creation, and the code here never shows them again.
        diamondTexts = new TextView[2];
        diamondTexts[0] = (TextView) view.findViewById(R.id.bnet_result_tv_player_1_diamond);
        diamondTexts[0].setVisibility(View.INVISIBLE);
        diamondTexts[1] = (TextView) view.findViewById(R.id.bnet_result_tv_player_2_diamond);
        diamondTexts[1].setVisibility(View.INVISIBLE);

        meLogos = new ImageView[2];
        meLogos[0] = (ImageView) view.findViewById(R.id.bnet_result_iv_me_logo_p1);
        meLogos[1] = (ImageView) view.findViewById(R.id.bnet_result_iv_me_logo_p2);

        playerLevelViews = new UserLevelView[2];
        playerLevelViews[0] = (UserLevelView) view.findViewById(R.id.bnet_result_ulv_player_1_level);
        playerLevelViews[1] = (UserLevelView) view.findViewById(R.id.bnet_result_ulv_player_2_level);

        winRateTexts = new TextView[2];
        winRateTexts[0] = (TextView) view.findViewById(R.id.bnet_player_status_wingate_player1);
        winRateTexts[1] = (TextView) view.findViewById(R.id.bnet_player_status_wingate_player2);

        topLayout = (RelativeLayout) view.findViewById(R.id.bnet_result_rl_top);
        radarLight = (ImageView) view.findViewById(R.id.bnet_result_iv_radar_light);
        // The stars start as gray images; lightUpTopStar, lightUpLeftStar and lightUpRightStar
        // swap in lit ones only on a win.
        ImageUtils.getInstance().showImageFromLazyRes("ko_result_win_top_light_bg.png", radarLight);
        topStatusBg = (ImageView) view.findViewById(R.id.bnet_result_iv_top_status_bg);
        starTop = (ImageView) view.findViewById(R.id.bnet_result_iv_star_top);
        ImageUtils.getInstance().showImageFromLazyRes("ko_result_star_gray_top.png", starTop);
        starLeft = (ImageView) view.findViewById(R.id.bnet_result_iv_star_left);
        ImageUtils.getInstance().showImageFromLazyRes("ko_result_star_gray_left.png", starLeft);
        starRight = (ImageView) view.findViewById(R.id.bnet_result_iv_star_right);
        ImageUtils.getInstance().showImageFromLazyRes("ko_result_star_gray_right.png", starRight);
        scoreLayout = (RelativeLayout) view.findViewById(R.id.bnet_result_lyt_score);
        topStatusResult = (ImageView) view.findViewById(R.id.bnet_result_iv_top_status_result);
        rankingLayout = (LinearLayout) view.findViewById(R.id.bnet_player_ll_ranking);
        buttonLayout = (LinearLayout) view.findViewById(R.id.bnet_result_ll_button);
        lightLayout = (RelativeLayout) view.findViewById(R.id.bnet_result_rl_light);
        endBgBig = (ImageView) view.findViewById(R.id.bnet_result_iv_end_bg_big);
        coinShow = (ImageView) view.findViewById(R.id.bnet_result_iv_coin_show);
        resultCardLayout = (LinearLayout) view.findViewById(R.id.bnet_result_ll_result_card);
        bgTranslucent = view.findViewById(R.id.bnet_result_bg_translucent);

        resultTitle = (KoTextView) view.findViewById(R.id.bnet_result_ktv_win_lose_title);
        resultNumber = (KoTextView) view.findViewById(R.id.bnet_result_ktv_win_lose_number);
        rankText = (TextView) view.findViewById(R.id.bnet_result_tv_rank);
        rankStatus = (TextView) view.findViewById(R.id.bnet_result_iv_rank_status);
        // 继续游戏
        continueButton = (ScanAnimationButton) view.findViewById(R.id.bnet_result_btn_continue);
        // The listener is attached only when it was set before this point; otherwise the button
        // keeps no click handler from this fragment.
        if (continueClickListener != null) {
            continueButton.setOnClickListener(continueClickListener);
        }

        // 获取房间对象
        BattleFields pBattleFields = BattleNetManager.getInstance().getBattleFieldsInfo();
        // 房间赛事
        fieldText = (OuterStrokeTextView) view.findViewById(R.id.bnet_result_field_text);
        coinNumberText = (KoTextView) view.findViewById(R.id.bnet_result_mtv_coin_number);
        if (pBattleFields != null) {
            String field = pBattleFields.fieldName;
            if (field != null) {
                // The format string receives the field name and the field ID as text; the text is
                // set only when the name is non-null.
                fieldText.setText(getResources().getString(R.string.ko_result_field_text, field, String.valueOf(pBattleFields.fieldID)));
            }
            // 非免费场显示手续费
            if (!BattleNetManager.getInstance().isFreeBattle()) {
                // Paid battles read only the first cost entry, so cost must hold at least one
                // entry here, otherwise get(0) throws. The commission is shown at once, and the
                // stake is kept for the amount computed in onResume.
                commission = pBattleFields.cost.get(0).commission;
                coinNumberText.setText(String.valueOf(commission));
                isCoinMode = true;
                stakeCount = pBattleFields.cost.get(0).count;
            } else {
                // Free battles show a zero fee and turn coin mode off; stakeCount stays 0, so the
                // later amount reads "+0" or "-0".
                coinNumberText.setText("0");
                isCoinMode = false;
            }

        }

        // Both ready icons get the same image, each with its own load listener; onResume hides
        // them and clears their animations every time.
        readyIcons = new ImageView[2];
        readyIcons[0] = (ImageView) view.findViewById(R.id.bnet_result_player1_ready_iv);
        ImageUtils.getInstance().showImageFromLazyRes("vs_ready.png", readyIcons[0], new ImageLoadListener(this));

        readyIcons[1] = (ImageView) view.findViewById(R.id.bnet_result_player2_ready_iv);
        ImageUtils.getInstance().showImageFromLazyRes("vs_ready.png", readyIcons[1], new ImageLoadingCallbackListener(this));

        // 返回到游戏大厅
        backToLobbyButton = (ScanAnimationButton) view.findViewById(R.id.bnet_result_btn_back_to_lobby);
        if (backToLobbyClickListener != null) {
            backToLobbyButton.setOnClickListener(backToLobbyClickListener);
        }

        // 房间号
        roomLayout = (LinearLayout) view.findViewById(R.id.bnet_result_ll_room);
        colonIcon = (ImageView) view.findViewById(R.id.bnet_result_iv_colon);

        // The stamp animation is loaded only while attached to an activity; otherwise the field
        // stays null.
        if (getActivity() != null) {
            stampAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.ko_stamp_in);
        }
        // The handler is created after every view is bound, so a message it receives can rely on
        // the fields being set.
        delayHandler = new ResultCardHandler(this);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reverses the mode set in onResume, but only when the version check says the pad SDK is
        // in use, the same condition onResume checks.
        if (VersionUtils.isShouldUseGamePadSdk()) {
            updateGamePadMode(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重置状态，避免视图错乱
        scoreLayout.setVisibility(View.INVISIBLE);
        topLayout.setVisibility(View.INVISIBLE);
        topStatusResult.setVisibility(View.INVISIBLE);
        radarLight.setVisibility(View.INVISIBLE);
        rankingLayout.setVisibility(View.INVISIBLE);
        buttonLayout.setVisibility(View.INVISIBLE);
        endBgBig.setVisibility(View.INVISIBLE);
        coinShow.setVisibility(View.INVISIBLE);
        resultCardLayout.setVisibility(View.INVISIBLE);
        bgTranslucent.setVisibility(View.INVISIBLE);

        // 恢复位置
        playerInfoLayouts[0].setVisibility(View.INVISIBLE);
        playerInfoLayouts[1].setVisibility(View.INVISIBLE);
        roomLayout.setVisibility(View.INVISIBLE);

        // 恢复 ready icon
        lightLayout.setVisibility(View.VISIBLE);
        // Clearing the animation also drops any fill-after transform left from a previous showing.
        for (int i = 0; i < 2; i++) {
            if (readyIcons[i] != null) {
                readyIcons[i].setVisibility(View.INVISIBLE);
                readyIcons[i].clearAnimation();
            }
        }

        if (VersionUtils.isShouldUseGamePadSdk()) {
            updateGamePadMode(1);
        }

        // This return comes after the reset but before any data or animation, so a detached
        // fragment stays fully hidden.
        if (getActivity() == null || isDetached()) {
            return;
        }

        int pRoomId = BattleNetManager.getInstance().roomId;
        PlayerStats pMyStats = BattleNetManager.getInstance().getMyBattlePlayer();
        PlayerRoundScore[] pPlayerRoundScores = BattleNetManager.getInstance().roundScores;
        // Without my own stats no player data is filled, but the entry animations after this block
        // still run over the reset views. When my stats exist, roundScores is expected to be
        // non-null.
        if (pMyStats != null) {

            // 设置比分
            int result = 1;
            for (int i = 0; i < pPlayerRoundScores.length; i++) {
                PlayerRoundScore pPlayerRoundScore = pPlayerRoundScores[i];
                // Players are looked up by user id, falling back to BattleNetManager's current
                // player; when both are null, the entry is skipped entirely.
                PlayerStats pPlayer = BattleNetManager.getInstance().getPlayerInfo(pPlayerRoundScores[i].userId.getValue());
                if (pPlayer == null) {
                    pPlayer = BattleNetManager.getInstance().currentPlayer;
                }
                if (pPlayer == null) {
                    continue;
                }
                // roundStatus picks the seat: 1 goes to index 0, 2 goes to index 1. Any other
                // value skips all per-seat views but still takes part in the sex, level and
                // overall-result steps below, which check the seat themselves.
                int pPlayerIndex = pPlayer.roundStatus - 1;
                int uid = pPlayerRoundScore.userId.getValue();
                if (pPlayerIndex >= 0 && pPlayerIndex < 2) {
                    // The big score per seat is the win count the manager keeps for that user id,
                    // not a field of the round score.
                    scoreNumbers[pPlayerIndex].setNumber(BattleNetManager.getInstance().getWinCount(uid));
                }

                boolean ismyself = pMyStats.equals(pPlayer);

                if (pPlayerIndex >= 0 && pPlayerIndex < 2) {

                    if (pPlayer != null) {
                        int playerResult = 1;
                        // The per-player result is decided in the order scoreA, scoreB, scoreC: A
                        // = 1 gives 0 (win), B = 1 gives 1 (loss), C = 1 gives 3 (draw). If none
                        // is 1 it stays 1, and if several are 1 the first match wins.
                        if (pPlayerRoundScore.scoreA.getValue() == 1) {
                            playerResult = 0;
                        } else if (pPlayerRoundScore.scoreB.getValue() == 1) {
                            playerResult = 1;
                        } else if (pPlayerRoundScore.scoreC.getValue() == 1) {
                            playerResult = 3;
                        }
                        // For my own seat the name is built from the cached login account's
                        // nickname through the "me" format string; other players show the nickName
                        // from their stats.
                        String nick = BnetUserManager.loadCachedAccount().getLoginUserNickName();
                        playerNames[pPlayerIndex].setText(ismyself ? String.format(getActivity().getString(R.string.ko_bnet_player_me_name), nick)
                                                                   : pPlayer.nickName);
                        if (ismyself) {
                            // 标记自己的头像
                            meLogos[pPlayerIndex].setVisibility(View.VISIBLE);

                        }
                        String url = pPlayer.headUrl;
                        // 设置头像
                        if (pPlayerIndex >= 0 && pPlayerIndex < 2 && !TextUtils.isEmpty(url)) {
                            ImageUtils.getInstance().showImageFadeIn(ImageUrlUtils.toThumbnailUrl(url), playerIcons[pPlayerIndex],
                                    R.drawable.ko_avatar_default);
                        }

                        // Players with sdkVersion below 3 show "--"; otherwise the text shows the
                        // count that PlayerStats.getProductCount returns for code 133 from that
                        // player's products.
                        if (pPlayer.sdkVersion < 3) {
                            coinTexts[pPlayerIndex].setText("--");
                        } else {
                            int pCoinCount = PlayerStats.getProductCount(pPlayer.products, 133);
                            coinTexts[pPlayerIndex].setText(String.valueOf(pCoinCount));
                        }
                        // 设置结果图标
                        if (playerResult == 0) {
                            playerResultIcons[pPlayerIndex].setVisibility(View.VISIBLE);
                            ImageUtils.getInstance().showImageFromLazyRes("ko_result_win_small.png", playerResultIcons[pPlayerIndex]);
                        } else if (playerResult == 1) {
                            playerResultIcons[pPlayerIndex].setVisibility(View.VISIBLE);
                            ImageUtils.getInstance().showImageFromLazyRes("ko_result_lose_small.png", playerResultIcons[pPlayerIndex]);
                        } else if (playerResult == 3) {
                            playerResultIcons[pPlayerIndex].setVisibility(View.INVISIBLE);
                        }
                        // 设置胜率
                        float wingate = 0;
                        if (pPlayer.scoreA.getValue() > 0) {
                            wingate = pPlayer.scoreA.getValue() * 100f / pPlayer.totalRound.getValue();
                        }
                        DecimalFormat df = new DecimalFormat("0.00");
                        winRateTexts[pPlayerIndex].setText(getResources().getString(R.string.ko_wins_total_rate, df.format(wingate)));
                    } else {
                        if (pPlayerIndex >= 0 && pPlayerIndex < 2) {
                            playerIconLayouts[pPlayerIndex].setVisibility(View.GONE);
                            playerInfoLayouts[pPlayerIndex].setVisibility(View.GONE);
                            playerResultIcons[pPlayerIndex].setVisibility(View.GONE);
                        }
                    }
                }
                new StringBuilder("-------player------:").append(pPlayer);
                // 设置用户性别
                String pSex = pPlayer.sex;
                new StringBuilder("setUserSex, pSex:").append(pSex).append(" pPlayerIndex:").append(pPlayerIndex);
                if (pPlayerIndex < 0 || pPlayerIndex >= 2) {
                    // No seat for this player, so there is no sex icon to update.
                } else if (pSex == null) {
                    playerSexIcons[pPlayerIndex].setVisibility(View.INVISIBLE);
                } else if (pSex.equals("0")) {
                    playerSexIcons[pPlayerIndex].setBackgroundResource(R.drawable.ko_user_ico_sex_3);
                    playerSexIcons[pPlayerIndex].setVisibility(View.INVISIBLE);
                } else if (pSex.equals("1")) {
                    playerSexIcons[pPlayerIndex].setBackgroundResource(R.drawable.ko_user_ico_sex_2);
                    playerSexIcons[pPlayerIndex].setVisibility(View.VISIBLE);
                } else if (pSex.equals("2")) {
                    playerSexIcons[pPlayerIndex].setBackgroundResource(R.drawable.ko_user_ico_sex_1);
                    playerSexIcons[pPlayerIndex].setVisibility(View.VISIBLE);
                }
                //设置等级图标
                int playerScore = KOInteger.valueOf(pPlayer.ext0);
                Level pLevel = LevelTable.findLevel(playerScore);
                // The level view and bar are updated only when the seat is valid and a level is
                // found for the score. Otherwise they keep their previous content.
                if (pLevel != null && pPlayerIndex >= 0 && pPlayerIndex < 2) {
                    playerLevelViews[pPlayerIndex].setBackgroundResource(R.color.ko_black_per80);
                    playerLevelViews[pPlayerIndex].setLvIconBg(R.drawable.ko_level_number_lv);
                    playerLevelViews[pPlayerIndex].setLevel_drawable(pLevel.levelId);

                    if (playerScore > 0) {

                        // Progress is the share of the current level already earned: (score -
                        // prevScore) * 100 / (maxScore - prevScore). For example prevScore 100,
                        // maxScore 300 and score 250 give 150 * 100 / 200 = 75. The int cast
                        // truncates, e.g. 74.9 becomes 74.
                        int levelRange = pLevel.maxScore - pLevel.prevScore;
                        float value = (playerScore - pLevel.prevScore) * 100f / levelRange;
                        levelBars[pPlayerIndex].setProgress((int) value);
                    } else {
                        levelBars[pPlayerIndex].setProgress(0);
                    }
                }

                // 设置TopBg
                if (pMyStats.equals(pPlayer)) {
                    if (pPlayerRoundScore.scoreA.getValue() == 1) { // win
                        result = 0;
                    } else if (pPlayerRoundScore.scoreB.getValue() == 1) { // lost
                        result = 1;
                    } else if (pPlayerRoundScore.scoreC.getValue() == 1) { // peace
                        result = 3;
                        isCoinMode = false;
                    }
                }
            }
            String topBg, centerPic, coinBg, coinCharacter;
            // isWin is fixed here, after the loop, and is what the star, card and coin helpers
            // read later.
            isWin = (result == 0);
            // 根据胜负状态改动预制的文件，视图效果
            switch (result) {
                case 0: { // 胜利
                    topBg = "ko_result_win_top_bg.png";
                    centerPic = "ko_result_win.png";
                    coinBg = "ko_result_win_coin_bg.png";
                    coinCharacter = "ko_result_win_coin.png";
                    colonIcon.setBackgroundResource(R.drawable.ko_vs_ico_number_big_colon);
                }

                break;
                case 1: { // 失败
                    topBg = "ko_result_lose_top_bg.png";
                    centerPic = "ko_result_lose.png";
                    coinBg = "ko_result_lose_coin_bg.png";
                    coinCharacter = "ko_result_lose_coins_big.png";
                    // Loss and draw switch both score numbers to style 3 and use the white colon;
                    // a win keeps the layout's number style and uses the plain big colon.
                    scoreNumbers[0].setNumberStyle(3);
                    scoreNumbers[1].setNumberStyle(3);
                    colonIcon.setBackgroundResource(R.drawable.ko_vs_ico_number_big_white_colon);
                }

                break;
                case 3: { // 平局
                    scoreNumbers[0].setNumberStyle(3);
                    scoreNumbers[1].setNumberStyle(3);
                    colonIcon.setBackgroundResource(R.drawable.ko_vs_ico_number_big_white_colon);
                    topBg = "ko_result_lose_top_bg.png";
                    centerPic = "ko_result_draw.png";
                    coinBg = "ko_result_lose_coin_bg.png";
                    coinCharacter = "ko_result_lose_coins_big.png";
                }

                break;

                default: // 当战绩值有误时，默认失败的视图
                {
                    topBg = "ko_result_lose_top_bg.png";
                    centerPic = "ko_result_lose.png";
                    coinBg = "ko_result_lose_coin_bg.png";
                    coinCharacter = "ko_result_lose_coins_big.png";
                }
                break;
            }

            // Each image is loaded with its own listener instance bound to this fragment, so the
            // four load results can be handled separately.
            ImageUtils.getInstance().showImageFromLazyRes(topBg, topStatusBg, new EmptyImageLoadListener(this));
            ImageUtils.getInstance().showImageFromLazyRes(centerPic, topStatusResult, new HideStatusResultListener(this));
            ImageUtils.getInstance().showImageFromLazyRes(coinBg, endBgBig, new HideEndBgListener(this));
            ImageUtils.getInstance().showImageFromLazyRes(coinCharacter, coinShow, new HideCoinShowListener(this));

            if (isWin) {
                // A win shows the gain as "+" (stakeCount - commission) * 2, e.g. stake 100 and
                // commission 10 give "+180". Any other result, a draw included, shows the
                // deduction text with "-" and the stake, e.g. "-100", and uses the losing colors.
                setWinLoseTexts(getString(R.string.ko_bnet_congratulations_to_get_gold), "+" + (stakeCount - commission) * 2);
                setResultColors(R.color.ko_result_win_text_start, R.color.ko_result_win_text_end);
            } else {
                setWinLoseTexts(getString(R.string.ko_bnet_deduction_gold), "-" + stakeCount);
                setResultColors(R.color.ko_result_lose_text_start, R.color.ko_result_lose_text_end);
            }

            // 设置排名
            String str = getActivity()
                    .getString(R.string.ko_bnet_result_my_top_info, ValueFormatter.formatValue(pMyStats.dayScoreA),
                            ValueFormatter.formatValue(pMyStats.dayScoreB), ValueFormatter.formatValue(pMyStats.rank));
            rankText.setText(str);
            // 判断排名升降
            int currentRank = pMyStats.rank.getValue();
            int originalRank = pMyStats.lastRank.getValue();
            if (currentRank > originalRank) {
                rankStatus.setBackgroundResource(R.drawable.ko_vs_ico_ranking_up);
                rankStatus.setVisibility(View.VISIBLE);
            } else if (currentRank < originalRank) {
                rankStatus.setBackgroundResource(R.drawable.ko_vs_ico_ranking_down);
                rankStatus.setVisibility(View.VISIBLE);
            } else {
                rankStatus.setVisibility(View.GONE);
            }

        }
        // The entry animations start whether or not player data was filled above; each panel gets
        // its own direction from its index.
        slideInPlayerInfo(playerInfoLayouts[0], 0);
        slideInPlayerInfo(playerInfoLayouts[1], 1);

        // The score block shrinks from 3x to 0.6x while fading in. ScoreScaleInListener is
        // attached to the scale child rather than to the set, so its callbacks follow that child's
        // timing.
        Animation scaleAnimation = new ScaleAnimation(3, 0.6f, 3, 0.6f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(250);
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(250);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatCount(0);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setFillAfter(true);

        Animation.AnimationListener animationListener = new ScoreScaleInListener(this);
        scaleAnimation.setAnimationListener(animationListener);
        scoreLayout.startAnimation(animationSet);

        // The top block drops from the negative ko_dimen_70px value to ko_dimen_30px below its
        // place and fades in; fill-after keeps it 30 units lower than the layout position.
        float topOffsetY = -getResources().getDimension(R.dimen.ko_dimen_70px);
        float topEndY = getResources().getDimension(R.dimen.ko_dimen_30px);
        Animation translateAnimation = new TranslateAnimation(0, 0, topOffsetY, topEndY);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(250);
        Animation alphaAnimation2 = new AlphaAnimation(0, 1);
        alphaAnimation2.setDuration(250);
        AnimationSet animationSet2 = new AnimationSet(true);
        animationSet2.addAnimation(translateAnimation);
        animationSet2.addAnimation(alphaAnimation2);
        animationSet2.setRepeatCount(0);
        animationSet2.setRepeatMode(Animation.RESTART);
        animationSet2.setFillAfter(true);
        Animation.AnimationListener animationListener2 = new TopLayoutSettleListener(this);
        animationSet2.setAnimationListener(animationListener2);
        topLayout.startAnimation(animationSet2);

        // The ranking block moves the opposite way, rising from +70 to -30, without a fade, and
        // fill-after leaves it 30 units above its layout position.
        float rankingOffsetY = getResources().getDimension(R.dimen.ko_dimen_70px);
        float rankingEndY = -getResources().getDimension(R.dimen.ko_dimen_30px);
        Animation translateAnimation2 = new TranslateAnimation(0, 0, rankingOffsetY, rankingEndY);
        translateAnimation2.setDuration(250);
        translateAnimation2.setRepeatCount(0);
        translateAnimation2.setRepeatMode(Animation.RESTART);
        translateAnimation2.setFillAfter(true);
        Animation.AnimationListener animationListener6 = new SlideUpAnimationListener(this);
        translateAnimation2.setAnimationListener(animationListener6);
        rankingLayout.startAnimation(translateAnimation2);

        // The button row uses the same -70 to +30 drop and fade as the top block, finishing
        // through SlideInAnimationListener.
        float buttonOffsetY = -getResources().getDimension(R.dimen.ko_dimen_70px);
        float buttonEndY = getResources().getDimension(R.dimen.ko_dimen_30px);
        Animation translateAnimation3 = new TranslateAnimation(0, 0, buttonOffsetY, buttonEndY);
        translateAnimation3.setDuration(250);
        Animation alphaAnimation3 = new AlphaAnimation(0, 1);
        alphaAnimation3.setDuration(250);
        AnimationSet animationSet3 = new AnimationSet(true);
        animationSet3.addAnimation(translateAnimation3);
        animationSet3.addAnimation(alphaAnimation3);
        animationSet3.setRepeatCount(0);
        animationSet3.setRepeatMode(Animation.RESTART);
        animationSet3.setFillAfter(true);
        Animation.AnimationListener animationListener3 = new SlideInAnimationListener(this);
        animationSet3.setAnimationListener(animationListener3);
        buttonLayout.startAnimation(animationSet3);
    }

}
