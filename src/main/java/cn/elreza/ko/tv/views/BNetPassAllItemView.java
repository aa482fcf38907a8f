/*
 * Shows one player's result card, or a no-player placeholder when bind gets null stats. The card
 * holds the avatar, sex icon, nickname, coin count, round score and highest score. setGame must
 * run before bind whenever the stats carry products, because the coin count matches each product
 * against a type derived from the game id. playWinnerAnimation scales the winner icon from 3x down
 * to 0.8x while fading it in, then hands the end to a listener built with this view.
 * playWinnerBounce grows the icon from 0.8x back to full size.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.model.PlayerRoundScore;
import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.ProductUsage;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ImageLoader;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.text.KoTextView;

/**
 * 结果界面
 */
public class BNetPassAllItemView extends RelativeLayout {
    private static final Logger logger = Logger.getLogger(BNetPassAllItemView.class);
    private RelativeLayout playerLayout;
    private RelativeLayout noPlayerLayout;
    private ImageView playerIndexIv;
    private ImageView avatarIv;
    private ImageView sexIv;
    private TextView nicknameText;
    private KoTextView diamondText;
    private KoTextView coinText;
    private TextView scoreText;
    private TextView highestScoreText;
    ImageView winnerIv;
    private GameInfo game;
    public BNetPassAllItemView(Context context) {
        this(context, null);
    }

    public BNetPassAllItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BNetPassAllItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, this);
    }

    /**
     * Inflates into this view; child lookups are skipped in edit mode, so every child field stays
     * null in an IDE preview.
     */
    private void init(Context context, ViewGroup parent) {
        LayoutInflater.from(context).inflate(R.layout.ko_pass_all_player_item, parent, true);
        if (!isInEditMode()) {

            noPlayerLayout = (RelativeLayout) findViewById(R.id.level_result_item_view_lyt_no_player);
            playerLayout = (RelativeLayout) findViewById(R.id.level_result_item_view_lyt_player);

            playerIndexIv = (ImageView) findViewById(R.id.level_result_item_player_index);
            avatarIv = (ImageView) findViewById(R.id.level_result_item_view_iv_player_avatar);
            nicknameText = (TextView) findViewById(R.id.level_result_item_view_tv_player_nickname);
            diamondText = (KoTextView) findViewById(R.id.level_result_item_view_tv_diamond);
            diamondText.setVisibility(GONE);
            coinText = (KoTextView) findViewById(R.id.level_result_item_view_tv_coin);
            highestScoreText = (TextView) findViewById(R.id.level_result_item_view_tv_highest_score);
            scoreText = (TextView) findViewById(R.id.level_result_item_view_tv_score);
            winnerIv = (ImageView) findViewById(R.id.level_result_item_view_iv_winner);
            // The winner icon image is loaded here once, so the animations only change its
            // visibility, scale and alpha.
            ImageUtils.getInstance().showImageFromLazyRes("ko_winner_icon.png", winnerIv);
            sexIv = (ImageView) findViewById(R.id.level_result_item_view_iv_sex);
        }
    }

    // 胜利图标从 0.8 倍缩放回原尺寸
    static void playWinnerBounce(BNetPassAllItemView view) {
        // Both axes scale about the icon's centre (pivot 0.5 of its own size), so the icon grows
        // in place.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(250);
        scaleAnimation.setRepeatCount(0);
        // With a repeat count of 0 the icon plays once.
        scaleAnimation.setRepeatMode(Animation.RESTART);
        // Fill-after keeps the final full size after the animation ends instead of snapping back.
        scaleAnimation.setFillAfter(true);
        view.winnerIv.startAnimation(scaleAnimation);
    }

    public final void playWinnerAnimation() {
        winnerIv.setVisibility(VISIBLE);
        // The animation ends at 0.8, the scale playWinnerBounce starts from, so a bounce started
        // after it continues without a jump.
        ScaleAnimation scaleAnimation = new ScaleAnimation(3.0f, 0.8f, 3.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(250);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250);
        // The set shares one interpolator, so the scale and the fade run in step over the same 250
        // ms.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setRepeatCount(0);
        animationSet.setRepeatMode(Animation.RESTART);
        // Fill-after holds the icon at 0.8 scale and full opacity until another animation starts.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new BNetPassAnimEndListener(this));
        winnerIv.startAnimation(animationSet);
    }

    /**
     * roundScore is read only when playerStats is non-null, and in that case it must be non-null
     * too.
     */
    public final void bind(final PlayerStats playerStats, PlayerRoundScore roundScore) {
        if (playerStats != null) {
            ImageLoader.getInstance().setSexIcon(sexIv,playerStats.sex);
            ImageUtils.getInstance().showImage(playerStats.headUrl, avatarIv, R.drawable.ko_avatar_default);
            nicknameText.setText(playerStats.nickName);
            ProductUsage[] productUsages = playerStats.products;
            setProducts(productUsages);
            highestScoreText.setText(getResources().getString(R.string.ko_my_account_level_mode_battle_highest_score, playerStats.scoreA.getValue()));
            scoreText.setText(getResources().getString(R.string.ko_bnet_result_score, roundScore.scoreA.getValue()));
            noPlayerLayout.setVisibility(GONE);
            playerLayout.setVisibility(VISIBLE);
        } else {
            noPlayerLayout.setVisibility(VISIBLE);
            playerLayout.setVisibility(GONE);
        }
    }

    /**
     * Each entry is compared against the product type for the current game. The count of the last
     * match wins, and no match shows 0; for example, entries (X, 3) and (Y, 5) with game type X
     * show "3".
     */
    private void setProducts(ProductUsage[] productUsages) {
        int coinCount = 0;
        if (productUsages != null) {
            for (int i = 0; i < productUsages.length; i++) {
                // This reads this.game, so setGame must already have run; the type is the same on
                // every pass.
                int productType = ProductUsage.toProductType(this.game.id);
                if (productUsages[i].productId.getValue() == productType) {
                    coinCount = productUsages[i].count.getValue();
                } else {
                    productUsages[i].productId.getValue();
                }
            }
        }
        coinText.setText(String.valueOf(coinCount));
    }

    public void setGame(GameInfo game) {
        this.game = game;
    }

    /**
     * Indexes 0 to 3 pick the P1 to P4 badges; any other index passes resource id 0 to the image
     * view.
     */
    public void setPlayerIndexBg(int player_index) {
        int id = 0;
        switch (player_index) {
            case 0:
                id = R.drawable.ko_player_1;
                break;
            case 1:
                id = R.drawable.ko_player_2;
                break;
            case 2:
                id = R.drawable.ko_player_3;
                break;
            case 3:
                id = R.drawable.ko_player_4;
                break;
        }
        playerIndexIv.setImageResource(id);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through the resources.
     */
    public void setScoreColor(final int colorId) {
        this.scoreText.setTextColor(getResources().getColor(colorId));
    }

}
