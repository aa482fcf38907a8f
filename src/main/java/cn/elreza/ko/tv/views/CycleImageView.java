/*
 * Avatar view with two stacked images inflated from ko_cycleimage_view. setAvatar fades the avatar
 * into centerImage, or in stop mode loads it into topImage with a CycleImageLoadListener.
 * slideCenterDown and slideTopDown each move their image down by ko_dimen_156px over 150 ms and
 * hold it there. slideTopDown also attaches a CycleAnimationEndListener. The package-private flags
 * avatarReady, stopMode and pendingStop are the state shared with those two listeners, and both
 * listeners receive this view.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ImageUtils;

/**
 * 循环切换的头像View
 */
public class CycleImageView extends RelativeLayout {

    private static final Logger logger = Logger.getLogger(CycleImageView.class);

    public CycleImageView(Context context) {
        super(context);
        initViews(context, this);
    }

    public CycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, this);
    }

    public CycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, this);
    }

    ImageView centerImage;
    ImageView topImage;
    /**
     * Set only by onImageLoadFinished and not cleared in this class; slideTopDown reads it to
     * decide on pendingStop.
     */
    boolean avatarReady = false; // 头像是否已准备完毕
    boolean stopMode = false; // 是否是停止动画模式
    boolean pendingStop = false; // 在这一轮动画结束后是否进入停止模式

    private void initViews(Context context, CycleImageView cycleImageView) {
        // Inflated with attachToRoot true, so the layout's children become children of this view
        // and findViewById finds both images. Every constructor runs this before anything else
        // touches them.
        LayoutInflater.from(context).inflate(R.layout.ko_cycleimage_view, cycleImageView, true);
        centerImage = (ImageView) findViewById(R.id.iv_center);
        topImage = (ImageView) findViewById(R.id.iv_top);
    }

    /**
     * 设置头像并且显示
     */
    private void setStopAvatar(String url) {

        ImageUtils.getInstance().showImage(url, topImage, R.drawable.ko_avatar_default, false, 0, new CycleImageLoadListener(this));

    }

    /**
     * 设置头像并且显示
     */
    public void setAvatar(String url) {
        // stopMode picks the target: topImage through setStopAvatar, otherwise centerImage with a
        // fade-in.
        if (stopMode) {
            setStopAvatar(url);
        } else {
            // 淡入显示头像
            ImageUtils.getInstance().showImageFadeIn(url, centerImage, R.drawable.ko_avatar_default);
        }
    }

    /**
     * 设置头像并且显示
     */
    public void setAvatarFromLazyRes(String url) {
        // Always targets centerImage, whatever stopMode is.
        ImageUtils.getInstance().showImageFromLazyRes(url, centerImage);
    }

    /** 头像加载结束(成功或失败), 动画在下一次平移时停下 */
    final void onImageLoadFinished() {
        avatarReady = true;
    }

    /**
     * centerImage往下面平移一个图片位置
     */
    final void slideCenterDown() {
        float toY = getResources().getDimension(R.dimen.ko_dimen_156px);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, toY);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(150);
        animation.setRepeatCount(0);
        // fillAfter keeps the image at its moved position after the 150 ms instead of snapping
        // back. A view animation changes only the drawing, so the layout bounds stay put.
        animation.setFillAfter(true);// 不会回到开头
        animation.setRepeatMode(Animation.RESTART);
        centerImage.startAnimation(animation);
    }

    /**
     * 将topImage往下方平移
     */
    final void slideTopDown() {
        float toY = getResources().getDimension(R.dimen.ko_dimen_156px);
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, toY);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(150);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);// 不会回到开头
        animation.setRepeatMode(Animation.RESTART);
        animation.setAnimationListener(new CycleAnimationEndListener(this));

        // 如果头像已经准备好, 但是动画还没有停下来, 那么就先保留状态, 在移动的时候根据标记位停下来
        if (avatarReady) {
            // Raised before the animation starts, so the flag is already set when this round's end
            // listener runs.
            pendingStop = true;
        }

        topImage.startAnimation(animation);
    }
}
