/*
 * Two-player result screen for the pass-all mode. onResume ranks the scores held by
 * BattleNetManager, binds player slots 1 and 2 to the two item views, records the first-ranked one
 * as winner and posts ResultDelayedStartRunnable 500 ms later, which calls delayedStart to slide
 * the first item in and post further runnables. The rest of the motion is a chain of listener
 * classes that each call back into the static methods here: the header drops in, settles, and the
 * title scales 3.0 to 0.8 to 1.0, while the bottom bar rises, settles and then becomes visible
 * with focus on the back button. Every step touches views created in onCreateView, so that must
 * have run first.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.bnet.BattleNetManager;
import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.views.BNetPassAllItemView;
import cn.elreza.ko.tv.views.ScanAnimationButton;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.VersionUtils;

/**
 * 显示“通关大作战”的对战结算界面
 */
public class PassAllResultFragment extends SearchBaseFragment {
    private static final Logger logger = Logger.getLogger(PassAllResultFragment.class);

    /**
     * These package-private views, like the other package-private fields below, are also read by
     * the listener and runnable classes of this package that animate them.
     */
    RelativeLayout topLayout;
    ImageView titleImage;
    private ImageView successIconImage;
    private LinearLayout titleLayout;
    private GameInfo gameInfo;
    /**
     * 各个结果Item
     */
    BNetPassAllItemView[] itemViews;
    /**
     * 返回大厅点击事件
     */
    private View.OnClickListener backListener;
    /**
     * 返回大厅
     */
    ScanAnimationButton backToLobbyButton;
    /**
     * 消息处理器
     */
    Handler handler;
    /**
     * 底部按钮容器
     */
    LinearLayout buttonLayout;
    /**
     * Pass线
     */
    ImageView topLineImage;
    /**
     * Pass线
     */
    ImageView bottomLineImage;

    /**
     * 胜利的角标
     */
    int winnerIndex = 0;

    /**
     * 每个玩家的分数的颜色。顺序与位置对应
     */
    private static final int[] playerScoreColors = {
            R.color.ko_player1_score_color,
            R.color.ko_player2_score_color,
            R.color.ko_player3_score_color,
            R.color.ko_player4_score_color
    };

    /**
     * This constructor leaves gameInfo null. The items then get a null game, and mode 0 in
     * onDetach skips the game entered notice.
     */
    public PassAllResultFragment() {
    }

    /**
     * The gameInfo given here goes to both item views in onCreateView and to notifyGameEntered
     * when the fragment detaches.
     */
    public PassAllResultFragment(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * 设置手柄模式，模式0时通知进入游戏，否则通知退出游戏
     */
    private void setGamePadMode(int mode) {
        GamePadManager.getInstance(getActivity()).setMode(mode);
        if (mode == 0) {
            if (gameInfo != null && GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger() != null) {
                GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger().notifyGameEntered(gameInfo.name, gameInfo.id, gameInfo.type);
            }
        } else {
            if (GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger() != null) {
                GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger().notifyGameExited();
            }
        }
    }

    /**
     * 第一个玩家条目入场，并延迟启动后续动画
     */
    static void delayedStart(PassAllResultFragment fragment) {
        // 第一个差异元素平移入场
        final int[] location = new int[2];
        // The position is read on screen, so the item must already be laid out when this runs.
        fragment.itemViews[0].getLocationOnScreen(location);
        // slideOffset is the distance from the item's left edge to the screen's right edge: with a
        // 1920 px wide screen and the item at x = 400 it is 1520, so the item starts just past the
        // right edge and slides left into place.
        final int slideOffset = DeviceUtils.getScreenWidth() - location[0];
        showWithSlideIn(slideOffset, fragment.itemViews[0]);
        // Both delays count from this call, which itself runs 500 ms after onResume, so these
        // runnables fire about 650 ms and 800 ms after the resume.
        fragment.handler.postDelayed(new AlignSecondItemRunnable(fragment), 150);
        // 延迟开始
        fragment.handler.postDelayed(new ResultStartRunnable(fragment), 300);
    }

    /**
     * 平移并淡入，结束后再滑出
     */
    static void fadeSlideIn(PassAllResultFragment fragment, View view, float offset) {
        // 移动动画
        Animation translateAnimation = new TranslateAnimation(0, offset, 0, 0);
        // Moves from 0 to offset over 250 ms while fading in, then SlideOutAnimationListener
        // continues with the same offset and view. A positive offset moves right and a negative
        // one left.
        translateAnimation.setDuration(250);
        // 透明度动画
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250);
        // 组合动画
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatCount(0);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setFillAfter(true);
        // The listener fades the view out while moving it from offset to 2 * offset, and
        // ChainedFadeInListener then calls this method again, so the view keeps cycling for as
        // long as the fragment stays attached.
        animationSet.setAnimationListener(new SlideOutAnimationListener(fragment, offset, view));
        // 如果Fragment没有被Detach，则开始动画
        if (!fragment.isDetached()) {
            // When the fragment is detached the set is never started, so no listener fires and the
            // loop ends here.
            view.startAnimation(animationSet);
        }
    }

    /**
     * 展现出来
     */
    static void showWithSlideIn(float slideOffset, View view) {
        // Items are INVISIBLE after onCreateView, so the view is made visible before its entry
        // animation starts.
        view.setVisibility(View.VISIBLE);
        // 移动动画
        Animation translateAnimation = new TranslateAnimation(slideOffset, 0, 0, 0);
        translateAnimation.setDuration(300);

        // 透明度动画
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        // 组合动画
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatCount(0);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);
    }

    /**
     * 展示标题文字并缩放
     */
    static void scaleInResult(PassAllResultFragment fragment) {
        // 先展示文字
        fragment.titleImage.setVisibility(View.VISIBLE);
        // 缩放结果ImageView
        // 图片由起始尺寸缩小到原图的0.8倍，之后再放大到1.0倍
        ScaleAnimation scaleAnimation = new ScaleAnimation(3.0f, 0.8f, 3.0f, 0.8f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(250); // 动画持续250ms

        // 透明度动画
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250);
        // 组合动画
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatCount(0);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setFillAfter(true);
        // 监听动画
        animationSet.setAnimationListener(new HeaderScaleOutListener(fragment));
        // When this set ends, HeaderScaleOutListener calls scaleOutResult, which takes the title
        // from 0.8 on to 1.0, so the title shrinks from three times its size, undershoots and then
        // settles over 500 ms in total.
        fragment.titleImage.startAnimation(animationSet);
    }

    /**
     * 标题由0.8倍放大到1.0倍
     */
    static void scaleOutResult(PassAllResultFragment fragment) {
        // 缩放结果ImageView
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.8f, 1.0f, 0.8f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF,
                0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f
        );
        scaleAnimation.setDuration(250);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setFillAfter(true);
        // ResultSlideEndListener receives control once the title reaches full size.
        scaleAnimation.setAnimationListener(new ResultSlideEndListener(fragment));
        fragment.titleImage.startAnimation(scaleAnimation);
    }

    /**
     * 播放赢家动画
     */
    static void playWinnerItem(PassAllResultFragment fragment) {
        // winnerIndex is 0 by default and is set in onResume to the item whose score ranks first.
        fragment.itemViews[fragment.winnerIndex].playWinnerAnimation();
    }

    /**
     * 顶部栏从上方滑入
     */
    static void slideInTopLayout(PassAllResultFragment fragment) {
        // Starting at minus the layout's own height puts it fully above its place; it ends at the
        // ko_dimen_f30px offset, after which HeaderSlideInListener settles it.
        float fromYOffset = -fragment.topLayout.getHeight();
        float toYOffset = fragment.getResources().getDimension(R.dimen.ko_dimen_f30px);
        Animation translateAnimation = new TranslateAnimation(0f, 0f, fromYOffset, toYOffset);
        translateAnimation.setDuration(250);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatCount(0);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new HeaderSlideInListener(fragment));
        fragment.topLayout.startAnimation(animationSet);
    }

    /**
     * 底部按钮容器从下方滑入
     */
    static void slideInBottomLayout(PassAllResultFragment fragment) {
        // Starts ko_dimen_70px below its place and ends 30px above it, then
        // BottomBarSlideListener continues.
        float fromYOffset = fragment.getResources().getDimension(R.dimen.ko_dimen_70px);
        float toYOffset = -fragment.getResources().getDimension(R.dimen.ko_dimen_30px);
        Animation translateAnimation = new TranslateAnimation(0f, 0f, fromYOffset, toYOffset);
        translateAnimation.setDuration(250);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatCount(0);
        animationSet.setRepeatMode(Animation.RESTART);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new BottomBarSlideListener(fragment));
        fragment.buttonLayout.startAnimation(animationSet);
    }

    @Override
    public final void setClickHandler(View.OnClickListener clickHandler) {
        // The listener is attached only in onCreateView, so it must be set before the view is
        // built.
        this.backListener = clickHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Screen info is loaded right after inflating, ahead of delayedStart later reading
        // DeviceUtils.getScreenWidth().
        View rootView = inflater.inflate(R.layout.ko_pass_all_two_man_result, container, false);
        // 先加载
        DeviceUtils.loadScreenInfo(getActivity());
        topLayout = (RelativeLayout) rootView.findViewById(R.id.ko_pass_all_rly_top);
        titleImage = (ImageView) rootView.findViewById(R.id.ko_pass_all_iv_title);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.ko_pass_all_ll_title);
        // 初始化数据
        itemViews = new BNetPassAllItemView[2];
        // Both items start INVISIBLE; showWithSlideIn makes each one visible when its entry
        // begins.
        itemViews[0] = (BNetPassAllItemView) rootView.findViewById(R.id.ko_pass_all_item_p1);
        itemViews[0].setVisibility(View.INVISIBLE);
        itemViews[1] = (BNetPassAllItemView) rootView.findViewById(R.id.ko_pass_all_item_p2);
        itemViews[1].setVisibility(View.INVISIBLE);
        // Index i doubles as the player position: it picks the background and the score color, so
        // playerScoreColors must have at least as many entries as itemViews, here 4 against 2.
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i].setGame(gameInfo);
            itemViews[i].setPlayerIndexBg(i); // 设置底图
            itemViews[i].setScoreColor(playerScoreColors [i]);
        }
        // 处理按钮事件
        backToLobbyButton = (ScanAnimationButton) rootView.findViewById(R.id.bnet_result_btn_back_to_lobby);
        if (backListener != null) {
            backToLobbyButton.setOnClickListener(backListener);
        }
        // 消息处理器
        handler = new Handler();
        // 底部容器
        buttonLayout = (LinearLayout) rootView.findViewById(R.id.bnet_result_bottom_ll_button_parament);
        // The bar stays INVISIBLE until BottomBarRevealListener shows it at the end of its entry
        // chain.
        buttonLayout.setVisibility(View.INVISIBLE);
        // 初始化PASS线
        topLineImage = (ImageView) rootView.findViewById(R.id.ko_pass_all_pass_line_top);
        ImageUtils.getInstance().showImageFromLazyRes("ko_pass_bg_light.png", topLineImage);
        bottomLineImage = (ImageView) rootView.findViewById(R.id.ko_pass_all_pass_line_bottom);
        ImageUtils.getInstance().showImageFromLazyRes("ko_pass_bg_light.png", bottomLineImage);
        //闯关成功icon
        successIconImage = (ImageView) rootView.findViewById(R.id.ko_pass_all_iv_success_icon);
        ApkResourceManager.getInstance().setBackground(successIconImage, "ko_stage_mode_pass_success_icon");
        ApkResourceManager.getInstance().setBackground(titleLayout, "ko_stage_mode_pass_bg_top");

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 页面销毁时切换手柄模式
        if (VersionUtils.isShouldUseGamePadSdk()) {
            setGamePadMode(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Header and title are hidden on every resume, so they reappear only through the slide and
        // scale chain.
        topLayout.setVisibility(View.INVISIBLE);
        titleImage.setVisibility(View.INVISIBLE);
        // 先计算出最高分到底是谁
        final SparseArray<PlayerStats> playerStatsSparseArray = BattleNetManager.getInstance().copyPlayerInfos();
        final SparseArray<PlayerRoundScore> userScores = BattleNetManager.getInstance().scoreByUser;
        BattleNetManager.getInstance().getMyBattlePlayer();
        // 所有的分数从第一个玩家开始收集
        int[] scores = new int[playerStatsSparseArray.size()];
        // A missing key gives a score of 0. For example, with players at keys 1 and 2 scoring 5
        // and 8, scores becomes {5, 8}.
        for (int i = 0; i < playerStatsSparseArray.size(); i++) {
            PlayerStats stats = playerStatsSparseArray.get((i + 1));
            if (stats != null) {
                scores[i] = userScores.get(stats.userID.getValue()).scoreA.getValue();
            } else {
                scores[i] = 0;
            }
        }
        // 排序
        int[] sortedScores = new int[scores.length];
        System.arraycopy(scores, 0, sortedScores, 0, scores.length);
        // Descending sort that swaps each later, larger value forward: {5, 8} becomes {8, 5}, and
        // {1, 3, 2, 2} becomes {3, 2, 2, 1}.
        for (int i = 0; i < sortedScores.length - 1; i++) {
            for (int j = i + 1; j < sortedScores.length; j++) {
                if (sortedScores[i] < sortedScores[j]) {
                    int temp = sortedScores[i];
                    sortedScores[i] = sortedScores[j];
                    sortedScores[j] = temp;
                }
            }
        }
        // 填充数据
        for (int i = 0; i < 2; i++) {
            // Only player keys 1 and 2 are shown, one per item view; any further players still
            // count in the ranking through sortedScores.
            PlayerStats playerStats = playerStatsSparseArray.get((i + 1));
            if (playerStats != null) {
                PlayerRoundScore roundScore = userScores.get(playerStats.userID.getValue());
                // 判断当前分数
                int currentScore = roundScore.scoreA.getValue();
                int currentRank = 0;
                // A score of 0 keeps rank 0, so a player who scored nothing is never the winner,
                // even when every score is 0.
                if (currentScore != 0) {
                    // 规则为分数一样的，取第一个的排名，如（3，2，2，1）中，两个2的排名取第一个，即2，排名为2,后面再有一个2不再排名了
                    for (int j = 0; j < sortedScores.length; j++) {
                        if (currentScore == sortedScores[j]) {
                            currentRank = j + 1;
                            break;
                        }
                    }
                }
                // 排名第一的为赢家
                boolean winner = (currentRank == 1);
                // If both shown players share the top score, both rank 1 and the later index wins
                // because winnerIndex is overwritten; if neither ranks 1, winnerIndex keeps its
                // earlier value.
                if (winner) {
                    winnerIndex = i;
                }
                // 设置数据
                itemViews[i].bind(playerStats, roundScore);
            } else {
                // 没有玩家
                itemViews[i].bind(null, null);
            }
        }
        // 页面显示时切换手柄模式
        if (VersionUtils.isShouldUseGamePadSdk()) {
            // The gamepad mode is set after the items are bound; the entry animation is then
            // posted 500 ms later through ResultDelayedStartRunnable, which checks the room state
            // again before starting.
            setGamePadMode(1);
        }

        // 延迟开始
        handler.postDelayed(new ResultDelayedStartRunnable(this), 500);
    }
}
