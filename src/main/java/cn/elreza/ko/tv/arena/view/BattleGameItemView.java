/*
 * Focusable grid cell for one game, built from inflated child views that the constructor resizes.
 * On losing focus it hides the description strip with an exit animation, shrinks the light image
 * back and swaps the focus frame for the normal frame. The matching show steps live in
 * setFocusViewVisible and setDescTextViewSelected, which this class never calls itself. Key
 * presses go to an optional BattleItemKeyDownListener before default handling, and
 * refreshUpdateBadge compares the installed version with the one the entry offers.
 */
package cn.elreza.ko.tv.arena.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.arena.R;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.ko.util.AppBasicUtils;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.widget.focus.FocusedContentHolder;

public class BattleGameItemView extends FrameLayout implements FocusedContentHolder {
    private static final Logger LOG = Logger.getLogger(BattleGameItemView.class);
    public GameImages battleGameEntry;
    public TextView titleText;
    public ImageView focusIcon;
    public ImageView coverImage;
    public ImageView badgeImage;
    public ImageView lightImage;
    public TextView subtitleText;
    public boolean descVisible = false;
    public Animation scaleUpAnimation;
    public Animation scaleDownAnimation;
    /**
     * End scale of the focus animation. At 1.15 a 200 px wide light image grows to 230 px,
     * expanding evenly about its centre.
     */
    private float focusScale = 1.15f;
    private ImageView normalIcon;
    private FrameLayout iconContainer;
    private TextView descText;
    private LinearLayout descLayout;
    private ImageView updateBadge;
    private BattleItemKeyDownListener keyDownListener;

    public int tagIndex = -1;

    public BattleGameItemView(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }

        //附加初始化
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater.from(getContext()).inflate(2130903079, this);
        iconContainer = (FrameLayout) findViewById(R.id.ko_battle_main_list_item_content_fl);
        normalIcon = (ImageView) findViewById(R.id.ko_battle_main_list_item_iv_focus_bg);
        focusIcon = (ImageView) findViewById(R.id.ko_vs_main_list_item_iv_focus_bg);

        coverImage = (ImageView) findViewById(R.id.ko_battle_main_list_item_iv_bg);
        badgeImage = (ImageView) findViewById(R.id.ko_battle_main_list_item_iv_name);
        lightImage = (ImageView) findViewById(R.id.ko_battle_main_list_item_iv_icon);
        titleText = (TextView) findViewById(R.id.ko_battle_main_list_item_tv_name);
        subtitleText = (TextView) findViewById(R.id.ko_battle_main_list_item_tv_desc);
        descLayout = (LinearLayout) findViewById(R.id.ko_battle_main_list_item_tip_lyt);
        descText = (TextView) findViewById(R.id.ko_battle_main_list_item_tip_title);
        updateBadge = (ImageView) findViewById(R.id.ko_battle_main_list_item_iv_upgrade);


        // The cover view carries its owning item as a tag, so code that only receives the cover
        // can get back to this cell.
        coverImage.setTag(this);
        // Both frame images are made larger than the cover by the padding dimension in each
        // direction. For example, a 200x300 cover with a padding of 20 gives 220x320 frames
        // anchored to the bottom.
        int iconXPadding = getResources().getDimensionPixelSize(R.dimen.ko_dimen_56px);
        int width = coverImage.getLayoutParams().width + iconXPadding;
        int height = coverImage.getLayoutParams().height + iconXPadding;
        LayoutParams normalParams = new LayoutParams(width, height, Gravity.BOTTOM);
        normalIcon.setLayoutParams(normalParams);
        LayoutParams focusParams = new LayoutParams(width, height, Gravity.BOTTOM);
        focusIcon.setLayoutParams(focusParams);

        // Left and bottom margins are set to the same value so the content sits evenly inside the
        // enlarged frame.
        LayoutParams containerParams = (LayoutParams) iconContainer.getLayoutParams();
        containerParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.ko_dimen_28px);
        containerParams.bottomMargin = containerParams.leftMargin;
        iconContainer.setLayoutParams(containerParams);

        // Fill-after keeps the enlarged size once the 200 ms animation ends. Without it the image
        // would snap back to normal size while still focused.
        scaleUpAnimation = new ScaleAnimation(1, focusScale, 1, focusScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnimation.setInterpolator(new AccelerateInterpolator());
        scaleUpAnimation.setFillAfter(true);
        scaleUpAnimation.setDuration(200);
        scaleUpAnimation.setFillEnabled(true);
        scaleUpAnimation.setAnimationListener(getLayoutAnimationListener());
        // Exact reverse of scaleUpAnimation, so an unfocused image returns from the enlarged size
        // to its normal size.
        scaleDownAnimation = new ScaleAnimation(focusScale, 1, focusScale, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnimation.setInterpolator(new AccelerateInterpolator());
        scaleDownAnimation.setFillAfter(true);
        scaleDownAnimation.setDuration(200);
        scaleDownAnimation.setFillEnabled(true);
        scaleDownAnimation.setAnimationListener(getLayoutAnimationListener());

    }

    /**
     * battleGameEntry must be set before calling. The badge can only appear when the loader status
     * value is 7. The plugin version is tried first, and the installed app version is used when
     * that is not positive. The badge shows only for a positive installed version below
     * appVersion: installed 3 against 5 shows it, while 0 or 5 hides it.
     */
    public final void refreshUpdateBadge() {
        boolean showUpdateBadge = this.battleGameEntry.loaderStatus.getValue() == 7;
        if (showUpdateBadge) {
            int currentVersionCode = AppUtils.getInstalledPluginVersionCode(getContext(), this.battleGameEntry.packageName);
            if (currentVersionCode <= 0) {
                currentVersionCode = AppBasicUtils.getVersionCode(getContext(), this.battleGameEntry.packageName);
            }
            showUpdateBadge = currentVersionCode > 0 && currentVersionCode < this.battleGameEntry.appVersion;
        }
        updateBadge.setVisibility(showUpdateBadge ? View.VISIBLE : View.GONE);
    }

    public GameImages getBattleGameEntry() {
        return this.battleGameEntry;
    }

    @Override
    public View getFocusedContent() {
        return coverImage;
    }

    /**
     * Only loss of focus is handled here; on gain, this method does nothing beyond the superclass
     * call.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (!gainFocus) {
            // With no entry, the description counts as visible, so the exit animation also runs
            // for cells that were never given a game.
            if (battleGameEntry == null || !battleGameEntry.isDescHidden()) {
                if (descLayout != null && descLayout.getVisibility() == View.VISIBLE) {
                    descLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ko_bottom_out));
                    descLayout.setVisibility(View.INVISIBLE);
                }
            }
            setFocusViewVisible(false);
            setDescTextViewSelected(false);
            // Cancelling the pending enlargement first stops the two scale animations from
            // competing on the light image.
            scaleUpAnimation.cancel();
            lightImage.startAnimation(scaleDownAnimation);
            normalIcon.setVisibility(View.VISIBLE);
            focusIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        new StringBuilder("onKeyDown  item DPAD_DOWN ").append(keyDownListener == null);
        if (keyDownListener != null) {
            keyDownListener.onItemKeyDown(keyCode, event, this);
        }
        // The listener cannot consume the key; default handling always runs after it.
        return super.onKeyDown(keyCode, event);
    }

    public void setBattleItemKeyDownListener(BattleItemKeyDownListener keyDownListener) {
        this.keyDownListener = keyDownListener;
    }

    /**
     * Only true has an effect. Passing false does nothing, because hiding the strip is done in
     * onFocusChanged.
     */
    public void setDescTextViewSelected(boolean focus) {
        if (focus == true) {
            if (battleGameEntry == null || !battleGameEntry.isDescHidden()) {
                // The visibility check stops the entry animation from replaying when the strip is
                // already shown.
                if (descLayout != null && descLayout.getVisibility() != View.VISIBLE) {
                    descLayout.setVisibility(View.VISIBLE);
                    descLayout.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ko_bottom_in));
                }
            }
        }
    }

    public void setFocusViewVisible(boolean visible) {
        focusIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
