/*
 * A focusable gamepad tile showing a name, a rounded image and a tips line taken from a GameIntro.
 * setGamePadEntry fills the views and skips any text or URL that matches the last one applied.
 * setSelected drives the focus look: the tile scales to focusScale around its center, the tips
 * slide in or out vertically, and a focus background shows or hides. All four animations are built
 * once in the constructor and reused on every focus change.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.GameIntro;
import cn.elreza.ko.util.ImageUtils;

public class GamepadItemView extends RelativeLayout {
    private static final Logger LOG = Logger.getLogger(GamepadItemView.class);
    private GameIntro gamepadEntry;
    private String nameText;
    private String imageUrl;
    /**
     * Last tips string applied. Like nameText and imageUrl, it lets setGamePadEntry skip unchanged
     * updates.
     */
    private String tipsText;
    private TextView nameView;

    private View focusBackground;

    private ImageView iconView;
    private TextView tipsView;
    private RelativeLayout focusLayout;
    private Animation tipsShowAnim;
    private Animation tipsHideAnim;



    private Animation focusInAnim;
    private Animation focusOutAnim;
    private float focusScale = 1.1f;
    /**
     * The state used by setSelected to ignore repeated calls with the same value.
     */
    private boolean selected = false;

    public GamepadItemView(Context context) {
        super(context);
        final int layoutResId = R.layout.ko_gamepads_item;
        setFocusable(true);
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        nameView = (TextView) findViewById(R.id.gamepad_item_tv_name);
        iconView = (ImageView) findViewById(R.id.gamepad_item_iv_icon);
        tipsView = (TextView)findViewById(R.id.gamepad_tv_tips);

        focusLayout = (RelativeLayout)findViewById(R.id.game_item_lyt_focus);
        focusBackground = (View)findViewById(R.id.game_item_focus_bg);

        // Tips slide over this distance. The show animation moves from this offset below back to
        // place, and the hide animation moves the other way. Both take 200 ms, accelerate, and
        // hold their end position with fillAfter.
        float value = getResources().getDimension(R.dimen.ko_dimen_140px);

        tipsShowAnim = new TranslateAnimation(0.0f, 0.0f, value, 0.0f);
        tipsHideAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, value);
        tipsShowAnim.setDuration(200);
        tipsHideAnim.setDuration(200);
        tipsShowAnim.setInterpolator(new AccelerateInterpolator());
        tipsHideAnim.setInterpolator(new AccelerateInterpolator());
        tipsShowAnim.setFillAfter(true);
        tipsHideAnim.setFillAfter(true);


        // Scales from 1.0 to 1.1 around the tile's center, using pivots at 0.5 relative to itself.
        // setFillEnabled with setFillAfter keeps the enlarged size after the animation ends.
        focusInAnim = new ScaleAnimation(1.0f, focusScale, 1.0f, focusScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        focusInAnim.setInterpolator(new AccelerateInterpolator());
        focusInAnim.setFillAfter(true);
        focusInAnim.setDuration(200);
        focusInAnim.setFillEnabled(true);
        focusOutAnim = new ScaleAnimation(focusScale, 1.0f, focusScale, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        focusOutAnim.setInterpolator(new AccelerateInterpolator());
        focusOutAnim.setFillAfter(true);
        focusOutAnim.setDuration(200);
        focusOutAnim.setFillEnabled(true);
    }

    public void setGamePadEntry(GameIntro gamepadEntry) {
        this.gamepadEntry = gamepadEntry;
        // The check uses endsWith, not equals, so a new name that is a suffix of the cached one
        // counts as unchanged. The image URL check below works the same way.
        if (this.nameText == null || !this.nameText.endsWith(this.gamepadEntry.name)) {
            this.nameText = this.gamepadEntry.name;
            this.nameView.setText(this.nameText);
        }

        if (this.imageUrl == null || !this.imageUrl.endsWith(this.gamepadEntry.img)) {
            this.imageUrl = this.gamepadEntry.img;
            ImageUtils.getInstance().showImageRounded(this.imageUrl, iconView, R.drawable.ko_item_default_bg_big_shape, getContext().getResources().getDimensionPixelSize(R.dimen.radius8px));
        }

        if(this.tipsText == null || !this.tipsText.equals(this.gamepadEntry.info)) {
            this.tipsText = this.gamepadEntry.info;
            // Every space is removed before display, so "Press A" shows as "PressA".
            this.tipsView.setText(this.tipsText.replaceAll(" ", "").trim());
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Acts only when the state actually changes. Selecting clears the running animation first,
        // so focusInAnim starts from normal size. Deselecting plays focusOutAnim from 1.1 back to
        // 1.0, or just clears the animation if it is missing.
        if (this.selected != selected) {
            if (selected) {
                clearAnimation();
                if (focusInAnim != null) {
                    startAnimation(focusInAnim);
                }
                tipsView.startAnimation(tipsShowAnim);
                tipsView.setVisibility(View.VISIBLE);
                focusBackground.setVisibility(View.VISIBLE);
            } else {
                if (focusOutAnim != null) {
                    startAnimation(focusOutAnim);
                } else {
                    clearAnimation();
                }
                tipsView.startAnimation(tipsHideAnim);
                tipsView.setVisibility(View.GONE);
                focusBackground.setVisibility(View.INVISIBLE);
            }
            this.selected = selected;
        }
    }
}
