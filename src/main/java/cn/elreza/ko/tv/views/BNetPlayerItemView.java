/*
 * Shows one player slot of a battle-prepare room. It inflates a fixed layout of child views, and
 * bindPlayer then either fills them from a PlayerStats record or switches to an empty-slot layout.
 * bindPlayer also stores the player, the host id and the viewer's own user id, and onFocusChanged
 * compares these later to pick the highlight and hint rows. Call setGame before binding a player
 * whose products array is non-empty, because the coin lookup reads the game id. Descendant focus
 * is blocked, so the whole slot takes focus as one unit, and getFocusedContent hands the player
 * layout to the focus framework.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.bnet.model.ProductUsage;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ImageLoader;
import cn.elreza.ko.tv.animation.ImageUrlUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.focus.FocusedContentHolder;
import cn.elreza.ko.widget.text.KoTextView;

public class BNetPlayerItemView extends RelativeLayout implements FocusedContentHolder {
    private static final Logger logger = Logger.getLogger(BNetPlayerItemView.class);
    private KoTextView diamondView;
    private KoTextView coinView;
    private ImageView indexIcon;
    private PlayerStats playerInfo;
    private TextView meTag;
    private RelativeLayout noPlayerLayout;
    private RelativeLayout playerLayout;
    private ImageView playerAvatar;
    private RelativeLayout focusLayout;
    private TextView nicknameView;
    private TextView battleInfoView;
    private TextView highestScoreView;
    private ImageView hostTagIcon;
    private TextView kickOutView;
    private TextView notifyHostView;
    private LinearLayout hostHintLayout;
    private LinearLayout playerHintLayout;
    private ImageView sexIcon;
    /**
     * setReady toggles this between VISIBLE and INVISIBLE.
     */
    ImageView readyIcon;
    TextView waitingTiredHint;
    /**
     * Holds the last value given to setPlayerIndex; bindPlayer sets it from the player's
     * roundStatus.
     */
    private int playerIndex;
    /**
     * hostUserId and myUserId are both stored by bindPlayer and read together in onFocusChanged to
     * decide which hint to reveal.
     */
    private int hostUserId;
    private int myUserId;
    /**
     * Stays null until setGame runs; only bindPlayer's coin lookup reads it.
     */
    private GameInfo game;

    public BNetPlayerItemView(Context context) {
        super(context);
        initViews(context, this);
    }

    public BNetPlayerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, this);
    }

    public BNetPlayerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, this);
    }

    private void initViews(Context context, ViewGroup parent) {
        // attachToRoot is true, so the inflated children become direct children of this
        // RelativeLayout rather than being returned for a caller to add.
        LayoutInflater.from(context).inflate(R.layout.ko_battle_prepare_item_view, parent, true);
        // Children can never take focus, so focus changes arrive only at this view and
        // onFocusChanged alone drives the highlight.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // In the layout editor preview every lookup and image load is skipped, so all view fields
        // stay null there.
        if (!isInEditMode()) {
            diamondView = (KoTextView) findViewById(R.id.battle_prepare_item_view_tv_diamond);
            // Nothing in this class shows the diamond count again, so it stays hidden for the life
            // of the view.
            diamondView.setVisibility(View.GONE);
            coinView = (KoTextView) findViewById(R.id.battle_prepare_item_view_tv_coin);
            sexIcon = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_sex);
            meTag = (TextView) findViewById(R.id.battle_prepare_item_view_tv_me_tag);
            indexIcon = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_index);
            noPlayerLayout = (RelativeLayout) findViewById(R.id.battle_prepare_item_view_lyt_no_player);
            playerLayout = (RelativeLayout) findViewById(R.id.battle_prepare_item_view_lyt_player);
            playerAvatar = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_player_avatar);
            hostTagIcon = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_host_tag);
            // The host badge image is loaded once here; bindPlayer only flips its visibility on
            // each bind.
            ImageUtils.getInstance().showImageFromLazyRes("ko_master_icon.png", hostTagIcon);
            readyIcon = (ImageView) findViewById(R.id.battle_prepare_item_view_iv_ready);
            ImageUtils.getInstance().showImageFromLazyRes("ko_ready_icon.png", readyIcon, new PlayerItemImageListener(this));
            nicknameView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_player_nickname);
            battleInfoView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_battle_info);
            highestScoreView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_highest_score);
            focusLayout = (RelativeLayout) findViewById(R.id.battle_prepare_item_view_lyt_focus);
            kickOutView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_kick_out);
            notifyHostView = (TextView) findViewById(R.id.battle_prepare_item_view_tv_notify_host);
            hostHintLayout = (LinearLayout) findViewById(R.id.battle_prepare_item_view_lyt_host_hint);
            playerHintLayout = (LinearLayout) findViewById(R.id.battle_prepare_item_view_lyt_player_hint);
            waitingTiredHint = (TextView) findViewById(R.id.battle_prepare_item_view_tv_waiting_tired_hint);
            findViewById(R.id.battle_prepare_item_iv_wait_join_gray);
        }
    }

    /**
     * Fades the tired hint from opaque to transparent over 200 ms, easing out with a decelerate
     * curve; when the hint is not VISIBLE the call does nothing.
     */
    public final void fadeOutTiredHint() {
        if (waitingTiredHint.getVisibility() == VISIBLE) {
            AlphaAnimation alphaAniamtion = new AlphaAnimation(1f, 0f);
            alphaAniamtion.setDuration(200);
            alphaAniamtion.setInterpolator(new DecelerateInterpolator());
            alphaAniamtion.setAnimationListener(new PlayerItemAnimationListener(this));
            waitingTiredHint.startAnimation(alphaAniamtion);
        }
    }

    /**
     * Values 1 to 4 select a numbered drawable; anything else, including 0 or a negative value,
     * falls back to a lazily loaded image. For example, 3 shows ko_player_3 and 7 shows the
     * fallback.
     */
    public final void setPlayerIndex(int index) {
        playerIndex = index;
        switch (playerIndex) {
            case 1:
                indexIcon.setImageResource(R.drawable.ko_player_1);
                break;
            case 2:
                indexIcon.setImageResource(R.drawable.ko_player_2);
                break;
            case 3:
                indexIcon.setImageResource(R.drawable.ko_player_3);
                break;
            case 4:
                indexIcon.setImageResource(R.drawable.ko_player_4);
                break;
            default:
                ImageUtils.getInstance().showImageFromLazyRes("vs_ico_signal_none.png", indexIcon);
        }
    }

    /**
     * Binding null turns the slot into an empty, non-focusable placeholder; binding a player fills
     * every field. Rebinding the same view overwrites the earlier state, including the stored host
     * and user ids.
     */
    public final void bindPlayer(PlayerStats playerInfo, int hostUserId, int userId) {
        this.playerInfo = playerInfo;
        this.hostUserId = hostUserId;
        this.myUserId = userId;
        int totalCoin = 0;
        if (this.playerInfo != null) {
            setFocusable(true);
            setClickable(true);
            ImageLoader.getInstance();
            ImageLoader.setSexIcon(this.sexIcon, this.playerInfo.sex);
            // The avatar URL is turned into its thumbnail form and fades in, with
            // ko_avatar_default used as the placeholder image.
            String headUrl = ImageUrlUtils.toThumbnailUrl(this.playerInfo.headUrl);
            ImageUtils.getInstance().showImageFadeIn(headUrl, this.playerAvatar, R.drawable.ko_avatar_default);
            this.nicknameView.setText(this.playerInfo.nickName);
            // Joins the finish count from scoreB and the play count from totalRound with " / ",
            // each formatted through its own string resource.
            this.battleInfoView.setText(getResources().getString(R.string.ko_bnet_finish_times, this.playerInfo.scoreB.getValue()) + " / " + getResources().getString(R.string.ko_bnet_play_times, this.playerInfo.totalRound.getValue()));
            this.highestScoreView.setText(getResources().getString(R.string.ko_bnet_highest_score, this.playerInfo.scoreA.getValue()));
            // The host badge shows only when this player's userID equals the host id passed to
            // this bind.
            if (this.playerInfo == null || this.playerInfo.userID.getValue() != hostUserId) {
                this.hostTagIcon.setVisibility(GONE);
            } else {
                this.hostTagIcon.setVisibility(VISIBLE);
            }
            if (this.playerInfo.userID.getValue() == userId) {
                this.meTag.setVisibility(VISIBLE);
            } else {
                this.meTag.setVisibility(GONE);
            }
            // The index icon follows the player's roundStatus, not the slot's position in the
            // room.
            setPlayerIndex(playerInfo.roundStatus);
            this.noPlayerLayout.setVisibility(GONE);
            this.playerLayout.setVisibility(VISIBLE);
            // Coin count is the count of the product matching the current game
            ProductUsage[] products = playerInfo.products;
            // If several products match, the last one's count wins; with a null array or no match
            // the coin text stays "0". Example: if toProductType returns 7 and products hold ids 5
            // (count 3) and 7 (count 9), the view shows "9".
            if (products != null) {
                int i = 0;
                while (i < products.length) {
                    int coinType = ProductUsage.toProductType(this.game.id);
                    if (products[i].productId.getValue() == coinType) {
                        totalCoin = products[i].count.getValue();
                    } else {
                        products[i].productId.getValue();
                    }
                    i++;
                }
            }
            this.coinView.setText(String.valueOf(totalCoin));
        } else {
            // Making the slot non-focusable and non-clickable lets focus navigation pass over
            // empty slots.
            setFocusable(false);
            setClickable(false);
            this.noPlayerLayout.setVisibility(VISIBLE);
            this.playerLayout.setVisibility(GONE);
            this.meTag.setVisibility(GONE);
        }
    }

    @Override
    public View getFocusedContent() {
        // Returns the player layout even when the slot is empty and that layout is hidden.
        return this.playerLayout;
    }

    public int getPlayerUserID() {
        // Returns 0 when no player is bound, so 0 is the empty-slot value.
        if (this.playerInfo != null) {
            return this.playerInfo.userID.getValue();
        }
        return 0;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // On gaining focus the background is always switched to the selected drawable. The host
        // hint appears only when the focused player is both the host and the viewer; the player
        // hint appears only when the focused player is the viewer and the viewer is not host.
        // Example: host 10, viewer 20, focused player 20 gives the player hint.
        if (gainFocus) {
            this.focusLayout.setVisibility(VISIBLE);
            if (this.playerInfo.userID.getValue() == this.hostUserId) {
                if (this.playerInfo.userID.getValue() == this.myUserId) {
                    this.hostHintLayout.setVisibility(VISIBLE);
                    this.playerLayout.setBackgroundResource(R.drawable.ko_item_wrap_bg_selected);
                } else {
                    this.playerLayout.setBackgroundResource(R.drawable.ko_item_wrap_bg_selected);
                }
            } else if (this.hostUserId == this.myUserId) {
                this.playerLayout.setBackgroundResource(R.drawable.ko_item_wrap_bg_selected);
            } else if (this.playerInfo.userID.getValue() == this.myUserId) {
                this.playerHintLayout.setVisibility(VISIBLE);
                this.playerLayout.setBackgroundResource(R.drawable.ko_item_wrap_bg_selected);
            } else {
                this.playerLayout.setBackgroundResource(R.drawable.ko_item_wrap_bg_selected);
            }
            return;
        }
        // Losing focus restores the plain background and hides the focus frame and all four hint
        // or action views, undoing whatever the gain branch revealed.
        this.playerLayout.setBackgroundResource(R.drawable.ko_item_wrap_bg);
        this.focusLayout.setVisibility(GONE);
        this.kickOutView.setVisibility(GONE);
        this.notifyHostView.setVisibility(GONE);
        this.hostHintLayout.setVisibility(GONE);
        this.playerHintLayout.setVisibility(GONE);
    }

    public void setGame(GameInfo mBattleRoomInfo) {
        // Only stores the reference; the coin text is not recomputed until the next bindPlayer
        // call.
        this.game = mBattleRoomInfo;
    }

    public void setPlayerPing(int aLong) {
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space in the layout, so sibling views positioned
     * against it do not move when the ready state changes.
     */
    public void setReady(boolean ready) {
        if (ready) {
            this.readyIcon.setVisibility(VISIBLE);
        } else {
            this.readyIcon.setVisibility(INVISIBLE);
        }
    }
}
