/*
 * A focusable TV tile that shows a battle-type cover image and animates a frame of four edge
 * images when it is selected. The constructor inflates the layout, gives the edge images their
 * backgrounds and builds every animation once. bindEntry or setEntry then loads the cover, and
 * setItemSelected drives the selection sequence. Selecting scales the frame view from 0.85 to 1.0,
 * and when that run ends without being cancelled, RestartOnEndListener starts flashSet.
 * Deselecting stops both of these before scaling the frame back down.
 */
package cn.elreza.ko.tv.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.data2.BattleRecord;
import cn.elreza.ko.util.ImageUtils;

public class BattleTypeItemView extends LinearLayout {

    static final Logger logger = Logger.getLogger(BattleTypeItemView.class);

    /**
     * Constant factor 1.15 for callers to read; this class applies it nowhere itself.
     */
    public static float getScale() {
        return 1.15f;
    }

    /**
     * Pixel sizes read from dimension resources in the constructor and applied as the view's
     * minimum size; they stay 0 in edit mode.
     */
    private int itemWidth = 0;
    private int itemHeight = 0;

    private ImageView coverView;
    private RelativeLayout animView;

    ImageView topAnimView;
    ImageView leftAnimView;
    ImageView rightAnimView;
    ImageView bottomAnimView;

    /**
     * True when coverUrl names a packaged resource for ApkResourceManager, false when it is an
     * image address for ImageUtils; bindEntry sets it.
     */
    private boolean useDirectImage = false;

    private String coverUrl = "";

    public BattleTypeItemView(Context context) {
        super(context);
        // In the layout editor nothing below runs, so the child views and all animation fields
        // stay null and setItemSelected must not be called there.
        if (!isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.ko_battle_type_item_view, this);
            itemWidth = context.getResources().getDimensionPixelSize(R.dimen.ko_dimen_954px);
            itemHeight = context.getResources().getDimensionPixelSize(R.dimen.ko_dimen_634px);
            setMinimumHeight(itemHeight);
            setMinimumWidth(itemWidth);
            coverView = (ImageView) findViewById(R.id.ko_lobby_iv_center_item);
            animView = (RelativeLayout) findViewById(R.id.ko_battle_type_item_anim_view);
            topAnimView = (ImageView) findViewById(R.id.ko_lobby_iv_top_anim);
            leftAnimView = (ImageView) findViewById(R.id.ko_lobby_iv_left_anim);
            rightAnimView = (ImageView) findViewById(R.id.ko_lobby_iv_right_anim);
            bottomAnimView = (ImageView) findViewById(R.id.ko_lobby_iv_bottom_anim);
            ApkResourceManager.getInstance().setBackground(topAnimView, "ko_field_selected_focus_horizontal");
            ApkResourceManager.getInstance().setBackground(bottomAnimView, "ko_field_selected_focus_horizontal");
            ApkResourceManager.getInstance().setBackground(leftAnimView, "ko_field_selected_focus_vertical");
            ApkResourceManager.getInstance().setBackground(rightAnimView, "ko_field_selected_focus_vertical");
            // Chooses the loader by useDirectImage: resource names go through ApkResourceManager,
            // anything else through ImageUtils.
            if (!TextUtils.isEmpty(coverUrl)) {
                if (useDirectImage) {
                    ApkResourceManager.getInstance().setBackground(coverView, coverUrl);
                } else {
                    ImageUtils.getInstance().showImage(coverUrl, coverView);
                }
            }
            setFocusable(true);
            setFocusableInTouchMode(true);

            // Scales the whole item from 85% to full size around its centre in 200 ms and holds
            // the end state, because fill-after is set.
            scaleUpAnim = new ScaleAnimation(0.85f, 1.0f, 0.85f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleUpAnim.setInterpolator(new AccelerateInterpolator());
            scaleUpAnim.setFillAfter(true);
            scaleUpAnim.setDuration(200);
            scaleUpAnim.setFillEnabled(true);
            scaleUpAnim.setAnimationListener(getLayoutAnimationListener());

            scaleDownAnim = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleDownAnim.setInterpolator(new AccelerateInterpolator());
            scaleDownAnim.setFillAfter(true);
            scaleDownAnim.setDuration(200);
            scaleDownAnim.setFillEnabled(true);
            scaleDownAnim.setAnimationListener(getLayoutAnimationListener());

            // Zero-length shrink to 85%. Its listener hides the item as soon as it ends, which
            // snaps it small and invisible in one step.
            resetAnim = new ScaleAnimation(1.0f, 0.85f, 1.0f, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            resetAnim.setFillAfter(true);
            resetAnim.setDuration(0);
            resetAnim.setFillEnabled(true);
            resetAnim.setAnimationListener(new HideAfterAnimationListener(this));

            // Selection scale-up of the frame view only. When it ends without being cancelled, its
            // listener starts flashSet, so the edge flash always follows a completed scale-up.
            focusInSet = new AnimatorSet();
            final ObjectAnimator scaleInX = AnimationHelper.scaleXAnimator(animView, 200, 0.85f, 1.0f);
            final ObjectAnimator scaleInY = AnimationHelper.scaleYAnimator(animView, 200, 0.85f, 1.0f);
            focusInSet.playTogether(scaleInX, scaleInY);
            focusInSet.addListener(new RestartOnEndListener(this));

            focusOutSet = new AnimatorSet();
            final ObjectAnimator scaleOutX = AnimationHelper.scaleXAnimator(animView, 200, 1.0f, 0.85f);
            final ObjectAnimator scaleOutY = AnimationHelper.scaleYAnimator(animView, 200, 1.0f, 0.85f);
            focusOutSet.playTogether(scaleOutX, scaleOutY);

            // Zero-duration pair that sets the frame view straight to 85%, the resting size the
            // focus animators start from.
            idleSet = new AnimatorSet();
            final ObjectAnimator idleX = AnimationHelper.scaleXAnimator(animView, 0, 1.0f, 0.85f);
            final ObjectAnimator idleY = AnimationHelper.scaleYAnimator(animView, 0, 1.0f, 0.85f);
            idleSet.playTogether(idleX, idleY);
            idleSet.setDuration(0);

            final Animation alphaAlpha = new AlphaAnimation(0f, 1.0f);
            alphaAlpha.setRepeatCount(2);
            alphaAlpha.setRepeatMode(Animation.REVERSE);

            // Pixel offset shared by the loop animation and all four edge animations.
            final int shiftUnit = getResources().getDimensionPixelSize(R.dimen.ko_dimen_160px);
            final TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -shiftUnit, Animation.RELATIVE_TO_SELF, shiftUnit, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
            final AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(translateAnimation);
            // Each cycle lasts 1200 ms and restarts from its first frame, repeating up to 5000
            // times.
            animationSet.setRepeatCount(5000);
            animationSet.setRepeatMode(Animation.RESTART);
            animationSet.setDuration(1200);
            animationSet.setAnimationListener(new PassThroughAnimationListener(this));
            loopAnim = animationSet;

            // Each edge set plays its in-animator and then its out-animator once the first ends.
            // The offsets passed are ±shiftUnit and 0, with opposite signs on opposite edges.
            final AnimatorSet topHideSet = new AnimatorSet();
            AnimatorSet slideYFadeIn = AnimationHelper.slideYFadeIn(topAnimView, 200, -shiftUnit, 0);
            AnimatorSet slideYFadeOut1 = AnimationHelper.slideYFadeOut(topAnimView, 200, 0, shiftUnit);
            topHideSet.play(slideYFadeIn);
            topHideSet.play(slideYFadeOut1).after(slideYFadeIn);

            final AnimatorSet bottomHideSet = new AnimatorSet();
            AnimatorSet slideYFadeIn2 = AnimationHelper.slideYFadeIn(bottomAnimView, 200, shiftUnit, 0);
            AnimatorSet slideYFadeOut12 = AnimationHelper.slideYFadeOut(bottomAnimView, 200, 0, -shiftUnit);
            bottomHideSet.play(slideYFadeIn2);
            bottomHideSet.play(slideYFadeOut12).after(slideYFadeIn2);

            final AnimatorSet leftHideSet = new AnimatorSet();
            AnimatorSet slideXFadeIn = AnimationHelper.slideXFadeIn(leftAnimView, 200, shiftUnit, 0);
            AnimatorSet slideXFadeOut = AnimationHelper.slideXFadeOut(leftAnimView, 200, 0, -shiftUnit);
            leftHideSet.play(slideXFadeIn);
            leftHideSet.play(slideXFadeOut).after(slideXFadeIn);

            final AnimatorSet rightHideSet = new AnimatorSet();
            AnimatorSet slideXFadeIn2 = AnimationHelper.slideXFadeIn(rightAnimView, 200, -shiftUnit, 0);
            AnimatorSet slideXFadeOut2 = AnimationHelper.slideXFadeOut(rightAnimView, 200, 0, shiftUnit);
            rightHideSet.play(slideXFadeIn2);
            rightHideSet.play(slideXFadeOut2).after(slideXFadeIn2);

            // The top and bottom edges run together as one phase, and the left and right edges as
            // another.
            final AnimatorSet upDownHideSet = new AnimatorSet();
            upDownHideSet.playTogether(topHideSet, bottomHideSet);
            upDownHideSet.addListener(new FirstPairVisibilityListener(this));

            final AnimatorSet leftRightHideSet = new AnimatorSet();
            leftRightHideSet.playTogether(leftHideSet, rightHideSet);
            leftRightHideSet.addListener(new SecondPairVisibilityListener(this));

            // One flash pass runs the top/bottom phase, then the left/right phase. The
            // interpolator set here is applied to every child animator, so all edge motion is
            // linear.
            flashSet = new AnimatorSet();
            flashSet.play(upDownHideSet);
            flashSet.play(leftRightHideSet).after(upDownHideSet);
            flashSet.setInterpolator(new LinearInterpolator());
            flashSet.addListener(new RestartingAnimatorListener(this));
        }
    }

    /**
     * A recommended entry treats entry.value as a resource name and sets it directly. Any other
     * entry loads entry.fieldCover through setEntry. coverUrl records whichever source was used.
     */
    public final void bindEntry(BattleRecord entry, boolean recommend) {
        useDirectImage = recommend;
        if (recommend) {
            coverUrl = entry.value;
            ApkResourceManager.getInstance().setBackground(coverView, entry.value);
        } else {
            setEntry(entry);
        }
    }

    /**
     * Click, focus and touch-mode focus are toggled together, so a disabled item can be reached
     * neither by D-pad nor by touch.
     */
    public void setCanFocused(boolean focused) {
        setClickable(focused);
        setFocusable(focused);
        setFocusableInTouchMode(focused);
    }

    public void setEntry(BattleRecord entry) {
        // Only the address is recorded here; useDirectImage is left as it was, so callers outside
        // bindEntry keep the previous flag.
        coverUrl = entry.fieldCover;
        ImageUtils.getInstance().showImage(entry.fieldCover, coverView);
    }

    private Animation scaleUpAnim;
    private Animation scaleDownAnim;
    private Animation resetAnim;
    private AnimatorSet focusInSet;
    private AnimatorSet focusOutSet;
    AnimatorSet idleSet;
    private Animation loopAnim;
    AnimatorSet flashSet;

    /**
     * True starts the scale-up, which chains into flashSet on completion. False cancels focusInSet
     * first: an Animator cancel also fires onAnimationEnd, and the cancel flag in
     * RestartOnEndListener stops that end call from starting the flash again. flashSet is then
     * cancelled and the frame scales back to 85%.
     */
    public void setItemSelected(boolean tSelected) {
        if (tSelected) {
            focusInSet.start();
        } else {
            focusInSet.cancel();
            flashSet.cancel();
            focusOutSet.start();
        }
    }
}
