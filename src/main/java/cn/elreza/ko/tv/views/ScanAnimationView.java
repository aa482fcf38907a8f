/*
 * A frame that plays a focus scan effect with two stacked ImageViews. setupAnimations sets their
 * backgrounds and builds four AnimationSets that chain through listeners: the first set's listener
 * gets sets two and three, set two's listener gets set four, and set three's listener gets this
 * view. startAnimation clears running animations, makes the frame visible and starts the first set
 * on imageView1. setupAnimations must run first, because animationSet is only built there.
 */
package cn.elreza.ko.tv.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

public class ScanAnimationView extends FrameLayout {

    private static final Logger log = Logger.getLogger(ScanAnimationView.class);

    // 上下2个ImageView来显示聚焦动画
    ImageView imageView1;
    ImageView imageView2;
    // 聚焦动画
    private AnimationSet animationSet;
    // 聚焦动画第一阶段时间
    private int firstDuration = 1000;
    // 聚焦动画第二阶段时间
    private int secondDuration = 1000;
    // 移动位移距离
    private float offset = 0.5f;

    public ScanAnimationView(Context context) {
        this(context, null);
    }

    public ScanAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.ko_scan_animation_view, this, true);

        imageView1 = (ImageView) this.findViewById(R.id.anim_img_1);
        imageView2 = (ImageView) this.findViewById(R.id.anim_img_2);

    }

    /**
     * 开始动画</br>
     * 此ImageView的背景通过setupAnimations进行设置。
     */
    public final void startAnimation() {
        // The clearAnimation override cancels both image views, so a restart drops whatever stage
        // was still running.
        clearAnimation();

        setVisibility(View.VISIBLE);
        imageView1.startAnimation(animationSet);
    }

    /**
     * 设置动画背景</br>
     * 此ImageView仅用于显示动画
     * @param drawable1 聚焦动画初始框画面
     * @param drawable2 聚焦动画中间框画面
     */
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void setupAnimations(Drawable drawable1, Drawable drawable2) {
        // Each stage lasts 300 ms, so a fade-in stage plus its fade-out stage take 600 ms.
        firstDuration = 300;
        secondDuration = 300;
        offset = 0.5f;
        // 初始设置背景
        if (null != drawable1) imageView1.setBackgroundDrawable(drawable1);
        if (null != drawable2) imageView2.setBackgroundDrawable(drawable2);

        // Y values are fractions of the view's own height. With offset 0.5 on a 100px image: move1
        // goes -100 to -50, move2 -50 to 0, move3 +100 to +50, and move4 +50 to 0.
        TranslateAnimation move1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, -offset);
        TranslateAnimation move2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -offset, Animation.RELATIVE_TO_SELF, 0);
        TranslateAnimation move3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, offset);
        TranslateAnimation move4 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, offset, Animation.RELATIVE_TO_SELF, 0);

        // The same two alpha instances are added to two sets each, and each set applies its own
        // duration to its children.
        AlphaAnimation in = new AlphaAnimation(0, 1);
        AlphaAnimation out = new AlphaAnimation(1, 0);


        //=====================================
        //==========聚焦环移动动画================
        //=====================================
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(in);
        animationSet.addAnimation(move1);
        animationSet.setDuration(firstDuration);
        //
        AnimationSet animationSet3 = new AnimationSet(true);
        animationSet3.addAnimation(out);
        animationSet3.addAnimation(move2);
        animationSet3.setDuration(secondDuration);
        //
        AnimationSet animationSet2 = new AnimationSet(true);
        animationSet2.addAnimation(move3);
        animationSet2.addAnimation(in);
        animationSet2.setDuration(firstDuration);
        //
        AnimationSet animationSet4 = new AnimationSet(true);
        animationSet4.addAnimation(out);
        animationSet4.addAnimation(move4);
        animationSet4.setDuration(secondDuration);

        //=====================================
        //===========AnimationListener===========
        //=====================================
        animationSet.setAnimationListener(new ScanStartAnimListener(this, animationSet2, animationSet3));
        animationSet3.setAnimationListener(new ScanEndAnimListener(this));
        animationSet2.setAnimationListener(new ScanShowAnimListener(this, animationSet4));

        // getBackground() is called on both image views, so each needs a background by now, either
        // from the drawables passed in or from the layout.
        new StringBuilder().append(firstDuration).append(" ").append(secondDuration).append(" ").append(offset).append(" ")
                .append(imageView1.getBackground().toString()).append(" ").append(imageView2.getBackground().toString());
    }

    @Override
    public void clearAnimation() {
        // Only the two children are cleared. super is not called, so an animation on the frame
        // itself keeps running.
        imageView1.clearAnimation();
        imageView2.clearAnimation();
    }

}
