/*
 * Builds one row of a multiplayer result screen by inflating a fixed layout into itself and
 * caching its child views. Construction follows one path: store the context, inflate, then look up
 * the children and load the default player-index and winner background images. After that,
 * setLevelResultPlayerEmpty switches the row to its "no player" state for one player slot. The
 * cached child references are filled only outside layout-editor preview, so the other methods
 * assume a real runtime inflation.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageUtils;

public class BNetResultItemView extends RelativeLayout {
    private View playerIndexIcon;
    private TextView meTextView;
    private TextView idTextView;
    /**
     * Kept from the constructor; the activity field below is set only when this context is an
     * Activity, otherwise it stays null.
     */
    private android.content.Context context;
    private android.app.Activity activity;
    /**
     * Indexed by player slot 0 to 3 and resolved through ResourceLoader into a drawable URI for
     * the player-index icon.
     */
    private static final String[] avatarImageNames = {
            "vs_ico_p1_big.png",
            "vs_ico_p2_big.png",
            "vs_ico_p3_big.png",
            "vs_ico_p4_big.png"
    };
    private ImageView avatarImageView;
    private TextView scoreTextView;
    private TextView levelRankTextView;
    private TextView noPlayerTextView;
    private static final int[] playerFontColors = {
            R.color.ko_bnet_result_font_p1,
            R.color.ko_bnet_result_font_p2,
            R.color.ko_bnet_result_font_p3,
            R.color.ko_bnet_result_font_p4
    };
    private static final int[] playerFrameDrawables = {
            R.drawable.ko_bnet_result_item_frame_shap1,
            R.drawable.ko_bnet_result_item_frame_shap2,
            R.drawable.ko_bnet_result_item_frame_shap3,
            R.drawable.ko_bnet_result_item_frame_shap4
    };
    private View winnerBgView;
    private TextView highestScoreTextView;
    private View winnerBgSecondView;
    private RelativeLayout itemLayout;

    /**
     * All three constructors run the same two steps in the same order: store the context first,
     * then inflate and bind the children.
     */
    public BNetResultItemView(android.content.Context context) {
        super(context);
        setContext(context);
        initViews(context, this);
    }

    public BNetResultItemView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs, 0);
        setContext(context);
        initViews(context, this);
    }

    public BNetResultItemView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
        initViews(context, this);
    }

    private void setContext(android.content.Context context) {
        this.context = context;
        if (this.context instanceof android.app.Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * The layout is attached directly to this RelativeLayout (attachToRoot true), so findViewById
     * below searches the row itself.
     */
    private void initViews(android.content.Context context, android.view.ViewGroup view) {
        int bnetResultItem = R.layout.ko_bnet_result_item;
        android.view.LayoutInflater.from(context).inflate(bnetResultItem, view, true);
        // The layout editor returns here after inflation, so a preview shows the layout but skips
        // view binding and ImageUtils/ResourceLoader loading.
        if (isInEditMode()) {
            return;
        }
        meTextView = (TextView) findViewById(R.id.bnet_result_item_tv_me);
        idTextView = (TextView) findViewById(R.id.bnet_result_item_tv_id);
        scoreTextView = (TextView) findViewById(R.id.bnet_result_item_tv_score);
        levelRankTextView = (TextView) findViewById(R.id.bnet_result_item_tv_level_rank);
        avatarImageView = (ImageView) findViewById(R.id.bnet_result_item_iv_avatar);
        playerIndexIcon = findViewById(R.id.bnet_result_item_player_index_icon);
        // Starts with the first player's icon; setLevelResultPlayerEmpty replaces it with the icon
        // for the actual slot.
        ImageUtils.getInstance().showImageAsBackground(ResourceLoader.getDrawableUri("vs_ico_p1_big.png"), playerIndexIcon);
        noPlayerTextView = (TextView) findViewById(R.id.bnet_result_item_tv_no_player);
        winnerBgView = findViewById(R.id.bnet_result_item_player_winner_bg);
        ImageUtils.getInstance().showImageAsBackground(ResourceLoader.getDrawableUri("vs_pic_result_title_winner.png"), winnerBgView);
        highestScoreTextView = (TextView) findViewById(R.id.bnet_result_item_tv_hightest_score);
        winnerBgSecondView = findViewById(R.id.bnet_result_item_player_winner_bg);
        ImageUtils.getInstance().showImageAsBackground(ResourceLoader.getDrawableUri("vs_pic_result_title_winner.png"), winnerBgSecondView);
        itemLayout = (RelativeLayout) findViewById(R.id.bnet_result_item_rlt);
    }

    /**
     * The level value indexes avatarImageNames directly, so only 0 to 3 work; any other value
     * throws ArrayIndexOutOfBoundsException before any visibility changes. For example, level 2
     * loads "vs_ico_p3_big.png".
     */
    public void setLevelResultPlayerEmpty(int level) {
        ImageUtils.getInstance().showImageAsBackground(ResourceLoader.getDrawableUri(avatarImageNames[level]), playerIndexIcon);
        // INVISIBLE rather than GONE keeps the hidden content's space, so the row keeps its size
        // while the "no player" text shows in its place.
        itemLayout.setVisibility(View.INVISIBLE);
        noPlayerTextView.setVisibility(View.VISIBLE);

        // GONE removes the winner backgrounds from layout completely, so an empty slot never shows
        // a winner frame.
        winnerBgView.setVisibility(View.GONE);
        winnerBgSecondView.setVisibility(View.GONE);
    }
}
