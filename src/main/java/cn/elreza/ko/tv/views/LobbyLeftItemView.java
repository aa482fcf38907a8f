/*
 * Focusable item of the lobby's left-hand list, showing one game entry's navigation images and
 * icons. setEntry loads all seven drawables from ApkResourceManager by the entry's resource ids.
 * setZoomWidth must run before setItemSelected, because it creates the zoom animator that
 * selection starts. Deselecting cancels any running slide and zoom and plays the reset animator.
 * restartSlideAnimation cancels the reset and replays the slide-in, whose listener makes
 * navSelectedImage visible when it ends.
 */
package cn.elreza.ko.tv.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.data2.ButtonResources;

/**
 * 主界面 游戏左侧列表项
 */
public class LobbyLeftItemView extends LinearLayout {

    /**
     * Package-visible so LobbyLeftItemZoomListener logs through the same logger.
     */
    static final Logger logger = Logger.getLogger(LobbyLeftItemView.class);

    /**
     * Entry from the last setEntry call; while it is null, getEntryType reports -1.
     */
    private ButtonResources mEntry;

    private ImageView mSelectedIcon;//选中显示的icon

    private ImageView mNormalIcon;//未选中显示的icon

    public ImageView navNormalImage, firstAnimImage;

    ImageView navSelectedImage, userSelectedImage;

    /**
     * Whether this item was selected last; setIconVisible reads it to choose between the selected
     * and the normal icon.
     */
    private boolean mLastSelected = false;

    private ImageView mSelectedImage;//点击前显示的图标

    /**
     * Created by setZoomWidth and null until then, so setZoomWidth must be called before
     * setItemSelected.
     */
    private Animator mAnimZoom;

    /**
     * List position set through setIndex; LobbyLeftItemZoomListener includes it in its log lines.
     */
    int index;

    public int zoomWidth;

    //第一组动画
    AnimatorSet slideAnimator;
    //navSelectedImage是否显示 动画
    ObjectAnimator fadeAnimator;

    private AnimatorSet selectedAnimator;

    public LobbyLeftItemView(Context context) {
        super(context);

        // In a layout editor's preview nothing is inflated and no animators are built, so the
        // child fields stay null there.
        if (!isInEditMode()) {
            setItemCanFocus(true);
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(R.layout.ko_lobby_left_item_view, this);
            firstAnimImage = (ImageView) findViewById(R.id.ko_lobby_left_item_first_anim);
            mSelectedImage = (ImageView) findViewById(R.id.ko_lobby_left_item_icon_selected_img);
            mNormalIcon = (ImageView) findViewById(R.id.ko_lobby_left_item_icon_normal);
            mSelectedIcon = (ImageView) findViewById(R.id.ko_lobby_left_item_icon_selected);
            navNormalImage = (ImageView) findViewById(R.id.ko_lobby_left_item_nav_normal);
            navSelectedImage = (ImageView) findViewById(R.id.ko_lobby_left_item_nav_selected);
            userSelectedImage = (ImageView) findViewById(R.id.ko_lobby_left_user_iv_selected_img);

            // Both animators act on navSelectedImage: slideAnimator is the slide-in, and
            // fadeAnimator is the reset that deselection plays.
            slideAnimator = AnimationHelper.slideXFadeIn(navSelectedImage, 100, 0, 80);
            fadeAnimator = AnimationHelper.slideX(navSelectedImage, 0);

            // The slide listener makes navSelectedImage visible and clears
            // KoLobbyActivity.lobbyReady when the slide ends.
            slideAnimator.addListener(new LobbyLeftItemZoomListener(this));
            fadeAnimator.addListener(new NavResetAnimListener(this));
        }
    }

    //停止复位动画并重新播放滑入动画
    static void restartSlideAnimation(LobbyLeftItemView view) {
        // Cancelling the reset first keeps two animators from driving navSelectedImage at the same
        // time.
        if (view.fadeAnimator.isRunning()) {
            view.fadeAnimator.cancel();
        }
        view.slideAnimator.start();
    }

    //这里只获取游戏的id
    public int getEntryType() {
        // -1 means setEntry has not been called yet.
        return mEntry != null ? mEntry.id : -1;
    }

    public int getIndex() {
        return index;
    }

    public float getTextX() {
        // The integer division happens before conversion to float, so a width of 100 gives 33.0,
        // not 33.33.
        return navNormalImage.getWidth() / 3;
    }


    /**
     * firstAnim is used twice, as the background of both firstAnimImage and userSelectedImage.
     * entry must be non-null because it is logged before anything else.
     */
    @SuppressLint("NewApi")
    public void setEntry(ButtonResources entry) {
        logger.d(" setEntry " + entry.toString());
        mEntry = entry;

        Drawable navNormal = ApkResourceManager.getInstance().getDrawable(entry.normalResid);
        Drawable navSelected = ApkResourceManager.getInstance().getDrawable(entry.selectedResid);
        Drawable firstAnim = ApkResourceManager.getInstance().getDrawable(entry.selectedBgResid);
        Drawable normalIcon = ApkResourceManager.getInstance().getDrawable(entry.normalIconResid);
        Drawable selectedIcon = ApkResourceManager.getInstance().getDrawable(entry.selectedIconResid);
        Drawable clickIcon = ApkResourceManager.getInstance().getDrawable(entry.selectedIconBgResid);

        int buildVersion = Build.VERSION.SDK_INT;
        // setBackground exists from API 16 on; older versions use setBackgroundDrawable.
        // SuppressLint silences the newer-API warning for the else branch.
        if (buildVersion < 16) {
            firstAnimImage.setBackgroundDrawable(firstAnim);
            navNormalImage.setBackgroundDrawable(navNormal);
            navSelectedImage.setBackgroundDrawable(navSelected);
            userSelectedImage.setBackgroundDrawable(firstAnim);
            mNormalIcon.setBackgroundDrawable(normalIcon);
            mSelectedIcon.setBackgroundDrawable(selectedIcon);
            mSelectedImage.setBackgroundDrawable(clickIcon);

        } else {
            firstAnimImage.setBackground(firstAnim);
            navNormalImage.setBackground(navNormal);
            navSelectedImage.setBackground(navSelected);
            userSelectedImage.setBackground(firstAnim);
            mNormalIcon.setBackground(normalIcon);
            mSelectedIcon.setBackground(selectedIcon);
            mSelectedImage.setBackground(clickIcon);

        }
    }

    /**
     * true hides the nav images and shows the icon that matches mLastSelected: the selected icon
     * with its click background, or the normal icon. The icon not chosen keeps its current
     * visibility. false shows the normal nav image and hides all three icon images.
     */
    public void setIconVisible(boolean visiable) {
        if (visiable) {
            navNormalImage.setVisibility(GONE);
            navSelectedImage.setVisibility(GONE);
            mSelectedImage.setVisibility(GONE);

            if (mLastSelected) {
                mSelectedImage.setVisibility(VISIBLE);
                mSelectedIcon.setVisibility(VISIBLE);
            } else {
                mNormalIcon.setVisibility(VISIBLE);
            }
        } else {
            navNormalImage.setVisibility(VISIBLE);
            mSelectedImage.setVisibility(GONE);
            mNormalIcon.setVisibility(INVISIBLE);
            mSelectedIcon.setVisibility(INVISIBLE);
            // This later call overrides the GONE set above, so mSelectedImage ends INVISIBLE and
            // keeps its space in the layout.
            mSelectedImage.setVisibility(INVISIBLE);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }


    /**
     * Only records the flag; the icons change on the next setIconVisible call.
     */
    public void setIsLastSelected(boolean isSelected) {
        mLastSelected = isSelected;
    }

    /**
     * One flag sets clickable, focusable and focusable-in-touch-mode together, so key focus and
     * touch stay in step.
     */
    public void setItemCanFocus(boolean canFocus) {
        setClickable(canFocus);
        setFocusable(canFocus);
        setFocusableInTouchMode(canFocus);
    }

    /**
     * Selecting shows userSelectedImage and starts the zoom. Deselecting hides both selection
     * images and cancels the zoom and slide only if either is running. It then always starts the
     * reset animator.
     */
    public void setItemSelected(boolean selected) {
        mLastSelected = selected;
        if (selected) {
            userSelectedImage.setVisibility(View.VISIBLE);
            mAnimZoom.start();
        } else {
            if (selectedAnimator != null) {
                selectedAnimator.cancel();
            }

            userSelectedImage.setVisibility(View.INVISIBLE);
            navSelectedImage.setVisibility(View.INVISIBLE);
            if (slideAnimator.isRunning() || mAnimZoom.isRunning()) {
                mAnimZoom.cancel();
                slideAnimator.cancel();
            }
            fadeAnimator.start();
        }
    }

    /**
     * Each call builds a new zoom animator on userSelectedImage with a CancelableAnimListener and
     * replaces the previous one. The width is only stored in zoomWidth.
     */
    public void setZoomWidth(int width) {
        zoomWidth = width;
        final ValueAnimator animator = AnimationHelper.slideX(userSelectedImage, 300);
        animator.addListener(new CancelableAnimListener(this));
        mAnimZoom = animator;
    }

}
