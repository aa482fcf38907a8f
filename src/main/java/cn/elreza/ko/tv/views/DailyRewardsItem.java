/*
 * Card for one stage of a daily-login reward list, inflated from ko_daily_login_item_view into
 * itself. bind fills the card from a StageReward compared with the current stage: it sets a
 * background by stage number, the mask and select-icon visibility, the label and the gold/coin
 * text. Each time a card not flagged selected is attached to a window, it is shrunk to 76% around
 * its centre.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.task.model.StageReward;
import cn.elreza.ko.util.ImageUtils;

public class DailyRewardsItem extends RelativeLayout{
    private static final Logger logger = Logger.getLogger(DailyRewardsItem.class);

    private View itemView;
    /**
     * Seven backgrounds cycled by stage number.
     */
    private final int[] backgroundIds = { R.drawable.ko_register_bg_1, R.drawable.ko_register_bg_2,
                                          R.drawable.ko_register_bg_3, R.drawable.ko_register_bg_4,
                                          R.drawable.ko_register_bg_5, R.drawable.ko_register_bg_6,
                                          R.drawable.ko_register_bg_7};

    private ImageView rootBg;
    private ImageView rewardIcon;
    public ImageView selectIcon;
    private TextView dataText;
    private TextView rewardText;
    public View translucentMask;
    private Animation scaleAnimation;
    /**
     * Read only in onAttachedToWindow, so setIsSelected must run before the card is attached to
     * affect that attach.
     */
    private boolean selected = false;

    private StageReward entry;

    public DailyRewardsItem(Context context) {
        // Built in code; sets up the child views the same way as the attribute constructors.
        super(context);
        initViews(context, this);
    }

    public DailyRewardsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, this);
    }

    public DailyRewardsItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, this);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void draw (Canvas canvas){
        super.draw(canvas);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Applied to the inflated child as well as to this layout.
        itemView.setVisibility(visibility);
    }

    public void setIsSelected(boolean isSelected){
        selected = isSelected;
    }

    public final void bind(StageReward pRewardInfo, int currentStage) {
        entry = pRewardInfo;

        // Stages 1 to 6 use entries 0 to 5, and stage 7 and its multiples use entry 6. Stage 8
        // starts over at entry 0, and stage 0 also takes entry 6. A negative stage that is not a
        // multiple of 7 gives a negative index and throws.
        String backgroundUrl = pRewardInfo.stage % 7 == 0 ? "drawable://" + backgroundIds[6]
            : "drawable://" + backgroundIds[pRewardInfo.stage % 7 - 1];

        ImageUtils.getInstance().showImageRounded(backgroundUrl, rootBg, 0,
            (int) getResources().getDimension(R.dimen.ko_dimen_12px));

        // The mask is only hidden here, for the current and later stages; earlier stages keep
        // whatever visibility the mask already had.
        if (pRewardInfo.stage >= currentStage) {
            translucentMask.setVisibility(View.GONE);
        }

        // The select icon shows for status 3 or above; the check below then hides it for the
        // current stage whatever its status.
        if(pRewardInfo.taskStageStatus >= 3){
        	selectIcon.setVisibility(View.VISIBLE);
        }else{
        	selectIcon.setVisibility(View.GONE);
        }

        if(pRewardInfo.stage == currentStage)
            selectIcon.setVisibility(View.GONE);

        if(pRewardInfo.stage == 1){
            // The first card gets a 50-pixel left margin. The cast needs
            // LinearLayout.LayoutParams, so the card must already sit in a LinearLayout when
            // bound.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            params.setMargins(50,0,0,0);
            setLayoutParams(params);
        }

        dataText.setText(pRewardInfo.stageName);

        // For gold 100 and coin 5 the text is 100, the gold label, a plus sign, 5 and the coin
        // label. If only one amount is non-zero, only that part appears. If both are zero, the
        // text is empty.
        String goldAndCoin = "";
        if (pRewardInfo.gold != 0 && pRewardInfo.coin != 0) {
            goldAndCoin = pRewardInfo.gold + getResources().getString(R.string.ko_rewards_gold)
                + " + " + pRewardInfo.coin + getResources().getString(R.string.ko_rewards_coin);
        }
        else if (pRewardInfo.gold != 0) {
            goldAndCoin = pRewardInfo.gold + getResources().getString(R.string.ko_rewards_gold);
        }
        else if (pRewardInfo.coin != 0) {
            goldAndCoin = pRewardInfo.coin + getResources().getString(R.string.ko_rewards_coin);
        }
        rewardText.setText(goldAndCoin);

        // With no icon URL the icon view is left unchanged and keeps any earlier background.
        if (!TextUtils.isEmpty(pRewardInfo.goldLevelIconUrl)) {
            ImageUtils.getInstance().showUiImageAsBackground(pRewardInfo.goldLevelIconUrl, rewardIcon);
        }

    }

    private void initViews(Context context, ViewGroup vGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated root is added as the card's single child. In the layout editor the method
        // stops right after adding it, so no lookups or animation are set up there.
        itemView = inflater.inflate(R.layout.ko_daily_login_item_view, vGroup, false);
        addView(itemView);
        if (isInEditMode()) {
            return;
        }
        rootBg = (ImageView) itemView.findViewById(R.id.rootbg);
        rewardIcon = (ImageView) itemView.findViewById(R.id.daily_login_item_iv_reward);
        selectIcon = (ImageView) itemView.findViewById(R.id.daily_login_item_iv_select);
        dataText = (TextView)itemView.findViewById(R.id.daily_login_item_tv_data);
        rewardText = (TextView) itemView.findViewById(R.id.daily_login_item_tv_reward_products);
        translucentMask = itemView.findViewById(R.id.daily_login_item_translucent);
        // Scaling to 0.76 around the centre with zero duration and fill-after shrinks the card at
        // once, and it stays shrunk.
        scaleAnimation = new ScaleAnimation(1, 0.76f, 1, 0.76f , Animation.RELATIVE_TO_SELF , 0.5f , Animation.RELATIVE_TO_SELF , 0.5f );
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(0);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setAnimationListener(getLayoutAnimationListener());
    }

    public StageReward getEntry(){
        return entry;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Unselected cards get the shrink again on every attach, after any previous animation is
        // cleared.
        if(!selected) {
            clearAnimation();
            setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }
}
