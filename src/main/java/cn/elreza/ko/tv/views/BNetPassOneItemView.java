/*
 * Shows one player's single-round result card, or a placeholder when bind gets null stats. The
 * card carries winner, room-owner and "me" markers, a coin count, and a round score tinted by
 * player slot. bindWithIds runs bind, then sets the "me" and owner markers by comparing the
 * player's user id with the two ids passed in. setGame must run before binding stats that carry
 * products, because the coin count matches products against a type derived from the game id.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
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
public class BNetPassOneItemView extends RelativeLayout {
    private static final Logger logger = Logger.getLogger(BNetPassOneItemView.class);
    private RelativeLayout playerLayout;
    private RelativeLayout noPlayerLayout;
    private ImageView playerIndexIv;
    private ImageView avatarIv;
    private ImageView sexIv;
    private ImageView roomOwnerIv;
    private TextView nicknameText;
    private KoTextView diamondText;
    private KoTextView coinText;
    private TextView scoreText;
    private ImageView winnerIv;
    private ImageView meIv;
    private GameInfo game;

    public BNetPassOneItemView(Context context) {
        this(context, null);
    }

    public BNetPassOneItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BNetPassOneItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, this);
    }

    /**
     * Inflates into this view and skips child lookups in edit mode, which leaves the fields null
     * in previews. The owner and winner icons are loaded once here and are later only shown or
     * hidden.
     */
    private void init(Context context, ViewGroup parent) {
        LayoutInflater.from(context).inflate(R.layout.ko_pass_one_player_item, parent, true);
        if (!isInEditMode()) {

            noPlayerLayout = (RelativeLayout) findViewById(R.id.level_result_item_view_lyt_no_player);
            playerLayout = (RelativeLayout) findViewById(R.id.level_result_item_view_lyt_player);
            playerIndexIv = (ImageView) findViewById(R.id.level_result_item_player_index);
            avatarIv = (ImageView) findViewById(R.id.level_result_item_view_iv_player_avatar);
            roomOwnerIv = (ImageView) findViewById(R.id.level_result_item_view_iv_room_ownner);
            ImageUtils.getInstance().showImageFromLazyRes("ko_master_icon.png", roomOwnerIv);
            winnerIv = (ImageView) findViewById(R.id.level_result_item_view_iv_winner);
            ImageUtils.getInstance().showImageFromLazyRes("ko_winner_icon.png", winnerIv);
            nicknameText = (TextView) findViewById(R.id.level_result_item_view_tv_player_nickname);
            diamondText = (KoTextView) findViewById(R.id.level_result_item_view_tv_diamond);
            diamondText.setVisibility(GONE);
            coinText = (KoTextView) findViewById(R.id.level_result_item_view_tv_coin);
            scoreText = (TextView) findViewById(R.id.level_result_item_view_tv_score);
            meIv = ((ImageView) findViewById(R.id.level_result_item_view_iv_me));
            sexIv = (ImageView) findViewById(R.id.level_result_item_view_iv_sex);
        }
    }

    /**
     * Indexes 0 to 3 pick the P1 to P4 score colours; any other index falls back to white.
     */
    private void setPlayerScoreColor(final int player_index){
        int colorId = R.color.ko_white;
        switch (player_index) {
            case 0:
                colorId = R.color.ko_bnet_result_font_p1;
                break;
            case 1:
                colorId = R.color.ko_bnet_result_font_p2;
                break;
            case 2:
                colorId = R.color.ko_bnet_result_font_p3;
                break;
            case 3:
                colorId = R.color.ko_bnet_result_font_p4;
                break;
        }
        scoreText.setTextColor(getResources().getColor(colorId));
    }

    /**
     * The last product whose id equals the game's product type sets the count; with no products or
     * no match, the text is "0".
     */
    private void setProducts(ProductUsage[] productUsages) {
        int coinCount = 0;
        if(productUsages != null) {
            for(int i = 0; i < productUsages.length; ++i) {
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

    /**
     * roundScore is read only when playerStats is non-null, and in that case it must be non-null
     * as well.
     */
    public final void bind(final PlayerStats playerStats, PlayerRoundScore roundScore, boolean isWinner) {
        if (playerStats != null) {
            ImageLoader.getInstance().setSexIcon(sexIv,playerStats.sex);
            ImageUtils.getInstance().showImage(playerStats.headUrl, avatarIv, R.drawable.ko_avatar_default);
            if(isWinner){
                winnerIv.setVisibility(VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                winnerIv.setVisibility(INVISIBLE);
            }
            nicknameText.setText(playerStats.nickName);
            ProductUsage[] productUsages = playerStats.products;
            // roundStatus is one-based here: 1 gives index 0 and the P1 colour, while 0 or
            // anything above 4 gives white.
            setPlayerScoreColor(playerStats.roundStatus-1);
            setProducts(productUsages);
            scoreText.setText(getResources().getString(R.string.ko_bnet_result_score, roundScore.scoreA.getValue()));
            noPlayerLayout.setVisibility(GONE);
            playerLayout.setVisibility(VISIBLE);
        } else {
            noPlayerLayout.setVisibility(VISIBLE);
            playerLayout.setVisibility(GONE);
        }
    }

    /**
     * playerStats must be non-null here, because its user id is read after bind. The two markers
     * are independent, so a player whose id equals both myUserId and ownerUserId shows both.
     */
    public final void bindWithIds(final PlayerStats playerStats, PlayerRoundScore roundScore, boolean isWinner,
                                  final int myUserId, final int ownerUserId) {
        this.bind(playerStats,roundScore,isWinner);

        if(playerStats.userID.getValue() == myUserId){
            meIv.setVisibility(VISIBLE);
        }else{
            meIv.setVisibility(GONE);
        }

        if(playerStats.userID.getValue() == ownerUserId){
            roomOwnerIv.setVisibility(VISIBLE);
        }else{
            roomOwnerIv.setVisibility(GONE);
        }
    }

    /**
     * Must be set before bind or bindWithIds when the stats carry products, because setProducts
     * reads the game id.
     */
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
}
