/*
 * Shows the logged-in user's profile and battle statistics for one game, identified by gameId.
 * onCreate registers an account-change listener, which onDestroy unregisters. createContentView
 * inflates the layout, binds views, applies skinned backgrounds and wires both buttons to one
 * UserInfoClickListener. onResume fills in the profile, coin count, ranks and per-game statistics
 * from cached PlayerStats, then plays a slide-in when the fragment is hidden. onPause stops the
 * buttons' scan timers.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.ProductUsage;
import cn.elreza.ko.bnet.stats.Level;
import cn.elreza.ko.bnet.stats.LevelTable;
import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.animation.ImageLoader;
import cn.elreza.ko.tv.novice.GameInfo;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.ScanAnimationButton;
import cn.elreza.ko.tv.views.UserAvatarLevelView;
import cn.elreza.ko.tv.views.UserLevelProgessBar;
import cn.elreza.ko.util.FormatUtils;

import com.calvilio.user.sdk.bean.UserInfoEntry;

public class UserInfoFragment extends LobbyFragment {


    static final Logger logger = Logger.getLogger(UserInfoFragment.class);
    /**
     * The default of 100011 is kept by the no-argument constructor and for invalid ids. The id
     * picks the coin icon, the product counted as coins and the statistics layout.
     */
    int gameId = 100011;
    private OuterStrokeTextView battleInfo1Text;
    private OuterStrokeTextView battleInfo2Text;
    RelativeLayout bgLayout;
    private ImageView coinImage;
    private OuterStrokeTextView coinText;
    private ImageView diamondImage;
    private OuterStrokeTextView diamondText;
    ScanAnimationButton kCodeButton;
    public ScanAnimationButton modifyInfoButton;
    private ImageView rank1Image;
    private ImageView rank2Image;
    private ImageView rank3Image;
    private OuterStrokeTextView rank1Text;
    private OuterStrokeTextView rank2Text;
    private OuterStrokeTextView rank3Text;
    private ImageView sexImage;
    private OuterStrokeTextView todayBattleInfo1Text;
    private OuterStrokeTextView todayBattleInfo2Text;
    /**
     * 用户头像+等级
     */
    private UserAvatarLevelView avatarView;
    /**
     * 等级经验条
     */
    private UserLevelProgessBar levelBar;
    /**
     * 等级经验条文字
     */
    private OuterStrokeTextView levelScoreText;
    /**
     * 昵称
     */
    private OuterStrokeTextView nicknameText;
    /**
     * ID
     */
    private OuterStrokeTextView idText;

    private UserInfoAnimatorListener animatorListener;
    private String overallValue = "0";

    /**
     * Text for the coin count; it stays "0" until a product matching gameId is found.
     */
    private String gameValue = "0";

    private UserInfoChangeListener userInfoChangeListener;

    private UserInfoEntry userInfo;

    public UserInfoFragment() {
    }

    /**
     * A non-positive id is only logged, and the default is kept, e.g. new UserInfoFragment(0)
     * still shows game 100011.
     */
    public UserInfoFragment(int gameId) {
        if (gameId <= 0) {
            logger.ee("GameID should be more than 0! gameID:%d", gameId);
        } else {
            this.gameId = gameId;
            logger.dd("gameID:%d", gameId);
        }
    }

    /**
     * Turns a value into display text, with "--" for empty, "0" or "0%", e.g. 0 gives "--" and 42
     * gives "42". String.valueOf turns a null value into "null", so null is not mapped to "--".
     */
    private static String formatValue(Object value) {
        String str = String.valueOf(value);
        if (str == null || str.equals("") || str.equals("0") || str.equals("0%")) {
            return "--";
        }
        return str;
    }

    /**
     * Same test as formatValue, but empty, "0" and "0%" all display as "0", e.g. "0%" gives "0".
     */
    private static String formatValueOrZero(Object value) {
        String str = String.valueOf(value);
        if (str == null || str.equals("") || str.equals("0") || str.equals("0%")) {
            return "0";
        }
        return str;
    }

    /**
     * Scans every product of the player. A product whose gameId value is 0 sets overallValue, and
     * one whose productId equals ProductUsage.toProductType(gameId) sets gameValue; one product
     * can set both. When several match, the last wins. When none match, the previous values stay.
     */
    private void updateGameValues(PlayerStats player) {

        if (player == null || player.products == null || player.products.length <= 0) {
            return;
        }

        for (ProductUsage product : player.products) {
            if (product.gameId.getValue() == 0) {
                overallValue = String.valueOf(product.count.getValue());
            }
            if (ProductUsage.toProductType(gameId) == product.productId.getValue()) {
                gameValue = String.valueOf(product.count.getValue());
            }
        }
    }

    /**
     * 刷新用户等信息
     */
    final void refreshUserInfo() {
        // With no cached login user, onDestroy() is called, which unregisters the change listener,
        // and no view is touched.
        userInfo = BnetUserManager.loadCachedAccount().getLoginUserInfo();
        if (userInfo == null) {
            onDestroy();
            return;
        }
        // 设置头像
        avatarView.setAvatar(userInfo.headUrl);
        // 设置昵称
        nicknameText.setText(userInfo.nickName);
        // 设置id
        idText.setText(getResources().getString(R.string.ko_user_id, userInfo.userID.getValue()));
        // 设置性别
        ImageLoader.getInstance().setSexIcon(sexImage, userInfo.sex);
    }

    @Override
    public final View createContentView(final LayoutInflater inflater, final ViewGroup container) {
        // Inflated without attaching to container; the caller adds the returned view.
        final ViewGroup relativeLayout = (ViewGroup) inflater.inflate(R.layout.ko_user_info_fragment, container, false);
        //背景图片
        bgLayout = (RelativeLayout) relativeLayout.findViewById(R.id.lyt_bg);
        ApkResourceManager.getInstance().setBackground(bgLayout, "ko_user_info_bg");
        //用户头像
        avatarView = (UserAvatarLevelView) relativeLayout.findViewById(R.id.avatar);
        ApkResourceManager.getInstance().setBackground(avatarView, "ko_avatar_bg");

        //等级经验条背景
        levelBar = (UserLevelProgessBar) relativeLayout.findViewById(R.id.level_bar);
        ApkResourceManager.getInstance().setBackground(levelBar, "ko_exp_progress_bg");
        //设置经验条前景
        levelBar.setForegroundDrawable(ApkResourceManager.getInstance().getDrawable("ko_exp_progress"));

        //用户等级经验条文字
        levelScoreText = (OuterStrokeTextView) relativeLayout.findViewById(R.id.level_score);
        //昵称
        nicknameText = (OuterStrokeTextView) relativeLayout.findViewById(R.id.nickname);
        //性别图标
        sexImage = (ImageView) relativeLayout.findViewById(R.id.user_sex);
        //钻石图标
        diamondImage = (ImageView) relativeLayout.findViewById(R.id.img_diamond);
        // Diamond icon and count are always hidden on this page.
        diamondImage.setVisibility(View.GONE);
        //钻石数量
        diamondText = (OuterStrokeTextView) relativeLayout.findViewById(R.id.diamond_num);
        diamondText.setVisibility(View.GONE);
        //游戏币图标
        coinImage = (ImageView) relativeLayout.findViewById(R.id.coin_img);
        // Group type 0 shows the gold icon; any other group shows the coin icon.
        if (GameInfo.getGroupType(gameId) == 0) {
            coinImage.setBackgroundResource(R.drawable.ko_vs_gold_icon);
        } else {
            coinImage.setBackgroundResource(R.drawable.ko_vs_coin_icon);
        }
        //游戏币数量
        coinText = (OuterStrokeTextView) relativeLayout.findViewById(R.id.coin_num);
        //id
        idText = (OuterStrokeTextView) relativeLayout.findViewById(R.id.id);
        //用户战斗信息
        battleInfo1Text = (OuterStrokeTextView) relativeLayout.findViewById(R.id.battle_info1);
        // All four battle text views are set to left alignment through their gravity field.
        battleInfo1Text.gravity = Gravity.LEFT;
        battleInfo2Text = (OuterStrokeTextView) relativeLayout.findViewById(R.id.battle_info2);
        battleInfo2Text.gravity = Gravity.LEFT;
        todayBattleInfo1Text = (OuterStrokeTextView) relativeLayout.findViewById(R.id.battle_info_today1);
        todayBattleInfo1Text.gravity = Gravity.LEFT;
        todayBattleInfo2Text = (OuterStrokeTextView) relativeLayout.findViewById(R.id.battle_info_today2);
        todayBattleInfo2Text.gravity = Gravity.LEFT;
        //排名1图标
        rank1Image = (ImageView) relativeLayout.findViewById(R.id.img_rank1);
        ApkResourceManager.getInstance().setBackground(rank1Image, "ko_honor_ranking_number_1");
        //排名2图标
        rank2Image = (ImageView) relativeLayout.findViewById(R.id.img_rank2);
        ApkResourceManager.getInstance().setBackground(rank2Image, "ko_honor_ranking_number_2");
        //排名3图标
        rank3Image = (ImageView) relativeLayout.findViewById(R.id.img_rank3);
        ApkResourceManager.getInstance().setBackground(rank3Image, "ko_honor_ranking_number_3");
        //排名1
        rank1Text = (OuterStrokeTextView) relativeLayout.findViewById(R.id.tv_rank1);
        //排名2
        rank2Text = (OuterStrokeTextView) relativeLayout.findViewById(R.id.tv_rank2);
        //排名3
        rank3Text = (OuterStrokeTextView) relativeLayout.findViewById(R.id.tv_rank3);
        //充值按钮
        kCodeButton = (ScanAnimationButton) relativeLayout.findViewById(R.id.k_code_btn);
        //修改按钮
        modifyInfoButton = (ScanAnimationButton) relativeLayout.findViewById(R.id.modify_userinfo_btn);
        ApkResourceManager.getInstance().setBackground(kCodeButton, "ko_btn_selector");
        ApkResourceManager.getInstance().setBackground(modifyInfoButton, "ko_btn_selector");
        // One listener serves both buttons for clicks and focus; it is built after both buttons
        // are found because it compares views against these fields.
        UserInfoClickListener l = new UserInfoClickListener(this);
        kCodeButton.setOnClickListener(l);
        kCodeButton.setOnFocusChangeListener(l);
        modifyInfoButton.setOnClickListener(l);
        modifyInfoButton.setOnFocusChangeListener(l);
        return relativeLayout;
    }

    /**
     * override:poped/pushed后的操作，如动画
     */
    @Override
    public final void onShown() {
        // Clearing first ensures enterAnimation starts fresh instead of competing with one still
        // running on bgLayout.
        super.onShown();
        bgLayout.clearAnimation();
        bgLayout.startAnimation(enterAnimation);
    }

    /**
     * 更新游戏币数量
     *
     * @param player 玩家数据
     */
    public final void setGameData(PlayerStats player) {
        // A null player leaves the coin text unchanged. If no product matches, the text shows the
        // gameValue kept from earlier.
        if (player != null) {
            updateGameValues(player);
            coinText.setText(formatValueOrZero(gameValue));
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners are created before any view exists; registration here pairs with the
        // unregister in onDestroy.
        animatorListener = new UserInfoAnimatorListener(this);
        userInfoChangeListener = new UserInfoChangeListener(this);
        BnetUserManager.loadCachedAccount().registerOnUserInfoChangeListener(userInfoChangeListener);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy(), so no change callback arrives during teardown.
        BnetUserManager.loadCachedAccount().unregisterOnUserInfoChangeListener(userInfoChangeListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Requires createContentView to have run, since both buttons are read directly.
        modifyInfoButton.scanTimer.stop();
        kCodeButton.scanTimer.stop();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Profile fields are refreshed first; if no user is cached, the statistics below are still
        // filled from the cache.
        refreshUserInfo();
        // With no statistics for this gameId, the coin, rank and battle texts keep their previous
        // contents, but the slide-in below still runs.
        PlayerStats player = BnetUserManager.loadCachedAccount().getGeneralAccountFileName(this.gameId);
        if (player != null) {
            updateGameValues(player);
            //游戏币
            coinText.setText(formatValueOrZero(gameValue));
            // Ranks show "0" rather than "--" when empty.
            rank1Text.setText(formatValueOrZero(player.rankFirst.getValue()));
            rank2Text.setText(formatValueOrZero(player.rankSecond.getValue()));
            rank3Text.setText(formatValueOrZero(player.rankThird.getValue()));
            //97系列等级系数
            switch (gameId) {
                // Games 100011 and 100680 share this layout with a level bar.
                case 100011:
                case 100680:
                    logger.dd("mGameID %s", gameId);
                    // The win rate is scoreA divided by totalRound, e.g. 30 wins in 40 rounds
                    // gives 0.75. With no rounds it is 0, which avoids dividing by zero.
                    float winningPercentage = player.totalRound.getValue() > 0 ? (player.scoreA.getValue() * 1.0f / player.totalRound.getValue()) : 0;
                    battleInfo1Text.setText(getResources().getString(R.string.ko_battle_info_97_1, formatValueOrZero(player.totalRound.getValue()), formatValueOrZero(player.scoreA.getValue()), formatValueOrZero(player.defeatCount.getValue())));
                    // When rounds have been played but none won, the fixed text "0.00%" is shown.
                    // With no rounds at all, the 0 rate goes through formatValue.
                    if (player.totalRound.getValue() > 0 && player.scoreA.getValue() == 0) {
                        battleInfo2Text.setText(getResources().getString(R.string.ko_battle_info_97_2, "0.00%"));
                    } else {
                        battleInfo2Text.setText(getResources().getString(R.string.ko_battle_info_97_2, formatValue(FormatUtils.toPercentage(winningPercentage))));
                    }
                    todayBattleInfo1Text.setText(getResources().getString(R.string.ko_battle_info_today_97_1, formatValueOrZero(player.dayScoreA.getValue()), formatValueOrZero(player.dayScoreB.getValue())));
                    todayBattleInfo2Text.setText(getResources().getString(R.string.ko_battle_info_today_97_2, formatValue(player.rank.getValue())));
                    // The level table is loaded from the array resource on every resume, before
                    // ext0 is looked up.
                    LevelTable.loadLevels(getActivity(), R.array.ko_kof97_level_info_configs);
                    final Level info = LevelTable.findLevel(player.ext0.getValue());
                    levelBar.setProgress(info.progress);
                    int score = player.ext0.getValue();
                    // The text reads score over maxScore minus 1, e.g. score 120 with maxScore 200
                    // shows "120 / 199".
                    levelScoreText.setText(new StringBuilder().append(score).append(" / ").append(info.maxScore - 1)
                            .toString());
                    //97系列的等级
                    avatarView.setLevel("ko_level_number_lv", "ko_level_bg");
                    avatarView.setLevelView(info.levelId);
                    logger.dd("score:%s; levelProgress:%s; levelCode:%s ", player.ext0.getValue(), info.progress, info.levelId);
                    // The level views are shown only when hidden, since the other game group hides
                    // them.
                    if (levelBar.getVisibility() != View.VISIBLE) {
                        levelBar.setVisibility(View.VISIBLE);
                        levelScoreText.setVisibility(View.VISIBLE);
                        avatarView.setLevelVisibility(View.VISIBLE);
                    }
                    break;
                // These four ids share a layout without levels; any other gameId matches no case,
                // so only coins and ranks are updated.
                case 101919:
                case 101923:
                case 101926:
                case 101946:
                    //全胜场
                    battleInfo1Text.setText(getResources().getString(R.string.ko_battle_info_sgxy_1, formatValueOrZero(player.totalRound.getValue()), formatValueOrZero(player.scoreB.getValue())));
                    //当前胜率
                    int value = player.ext9.getValue();
                    // ext9 is divided by 100 with integer division before a percent sign is added,
                    // e.g. 6543 gives "65%". Values below 100 become 0 and show "--" without a
                    // sign.
                    value = value / 100;
                    String winningRatio = "--".equals(formatValue(value)) ? "--" : new StringBuilder().append(formatValue(value)).append("%").toString();
                    battleInfo2Text.setText(getResources().getString(R.string.ko_battle_info_sgxy_2, formatValue(player.scoreA.getValue()), winningRatio));
                    //今日
                    todayBattleInfo1Text.setText(getResources().getString(R.string.ko_battle_info_today_sgxy_1, formatValueOrZero(player.dayScoreA.getValue()), formatValueOrZero(player.dayScoreB.getValue())));
                    todayBattleInfo2Text.setText(getResources().getString(R.string.ko_battle_info_today_sgxy_2, formatValue(player.rank.getValue())));
                    // Level bar, score text and avatar level are hidden for this group, and only
                    // when currently visible.
                    if (levelBar.getVisibility() == View.VISIBLE) {
                        levelBar.setVisibility(View.GONE);
                        levelScoreText.setVisibility(View.GONE);
                        avatarView.setLevelVisibility(View.GONE);
                    }
                    break;
            }
        }
        // When hidden is set, the panel slides in from the left with a fade. animatorListener
        // shows bgLayout at start and clears animating at end.
        if (hidden) {
            bgLayout.clearAnimation();
            final AnimatorSet enter = AnimationHelper.slideLeftFadeIn(bgLayout, 400, 750, 50);
            enter.addListener(animatorListener);
            enter.start();
        }
    }
}
