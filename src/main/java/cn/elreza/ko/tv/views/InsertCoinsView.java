/*
 * Stacks five image layers for a coin-insert effect, each background loaded lazily by file name,
 * and animates them in steps through static methods that take the view. Each step animates one or
 * two layers and attaches a listener or a delayed task built with the view to the end of its
 * animation. Steps show layers by setting visibility and keep end states with fillAfter; the hide
 * steps set GONE before animating. The shared helpers pivot scales on the view centre and give
 * animation sets a default 500 ms duration.
 */
package cn.elreza.ko.tv.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.tv.animation.ImageLoader;

/**
 * 投币动画View
 *
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class InsertCoinsView extends RelativeLayout {

    Context context;
    public ImageView topCoinView;
    ImageView topLightView;
    public ImageView bottomBgView;   // 卡槽背影
    ImageView bottomLightView;// 卡槽发光
    ImageView tipView;        // 投币成功提示
    public InsertCoinsCallback coinState;

    /**
     * API levels below 16 lack View.setBackground, so the older setBackgroundDrawable is used
     * there.
     */
    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public InsertCoinsView(Context context) {
        super(context);
        initViews(context, this);
    }

    public InsertCoinsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context, this);
    }

    public InsertCoinsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, this);
    }

    /**
     * Each layer gets its image through ImageUtils by file name rather than from the layout, so
     * the layer views must exist in ko_insert_coin under these ids.
     */
    @TargetApi(16)
    private void initViews(Context context, InsertCoinsView insertCoinsView) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.ko_insert_coin, insertCoinsView, true);
        topCoinView = (ImageView) findViewById(R.id.inCoin_Top_Coin);
        ImageUtils.getInstance().showBackgroundFromLazyRes("ko_put_in_copper_1.png",topCoinView);
        topLightView = (ImageView) findViewById(R.id.inCoin_Top_Light);
        ImageUtils.getInstance().showBackgroundFromLazyRes("ko_put_in_light_copper.png",topLightView);
        bottomBgView = (ImageView) findViewById(R.id.inCoin_Buttom_BG);
        ImageUtils.getInstance().showBackgroundFromLazyRes("ko_put_in_slit.png",bottomBgView);
        bottomLightView = (ImageView) findViewById(R.id.inCoin_Buttom_Light);
        ImageUtils.getInstance().showBackgroundFromLazyRes("ko_put_in_light_slit.png",bottomLightView);
        tipView = (ImageView) findViewById(R.id.inCoin_Tip);
        ImageUtils.getInstance().showBackgroundFromLazyRes("ko_put_in_success.png",tipView);
    }

    /**
     * Pivot values of 0.5 relative to the view scale each layer about its own centre.
     */
    static ScaleAnimation createScaleAnimation(float fromXScale, float toXScale, float fromYScale, float toYScale) {
        return new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }


    /**
     * Duration is left at the default; callers either set it or put the animation in a set that
     * supplies one. A null listener is skipped.
     */
    public static AlphaAnimation createAlphaAnimation(float fromAlpha, float toAlpha, Animation.AnimationListener animationListener) {
        AlphaAnimation animation = new AlphaAnimation(fromAlpha,toAlpha);
        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }
        return animation;
    }

    /**
     * The 500 ms given here applies to the set; AnimationSet pushes a duration set on it down to
     * every child, replacing the children's own values. Callers may still change it afterwards, as
     * the tip steps do.
     */
    public static AnimationSet createAnimationSet(boolean shareInterpolator, Animation.AnimationListener animationListener) {

        AnimationSet animationSet = new AnimationSet(shareInterpolator);
        animationSet.setDuration(500);
        if (animationListener != null) {
            animationSet.setAnimationListener(animationListener);
        }
        return animationSet;
    }

    // 顶部光效淡入、缩放
    static void startTopLightAnimation(InsertCoinsView view) {
        // Scale from half size, the ko_radar_light resource and the fade-in run together on the
        // top light layer; the set does not share an interpolator, so each keeps its own.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // The listener sits on the alpha part only; when it ends the coin frames start.
        alphaAnimation.setAnimationListener(new InsertCoinsStepListener(view));
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setDuration(300);
        ScaleAnimation scaleAnimation = createScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f);
        scaleAnimation.setDuration(300);
        Animation radarAnimation = AnimationUtils.loadAnimation(view.context, R.anim.ko_radar_light);
        radarAnimation.setDuration(300);
        AnimationSet animationSet = createAnimationSet(false, null);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(radarAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.topLightView.startAnimation(animationSet);
    }

    // 硬币帧动画，700ms后进入下一步
    static void startCoinFrameAnimation(InsertCoinsView view) {
        // Frames are loaded by name prefix through ImageLoader and installed as the coin layer's
        // background.
        AnimationDrawable drawable = ImageLoader.loadFrameAnimation(view.context, "ko_put_in_copper_", 175, 4);
        setBackgroundCompat(view.topCoinView, drawable);
        // The background is read back and started after it is set, since an AnimationDrawable only
        // plays once start is called.
        AnimationDrawable background = (AnimationDrawable) view.topCoinView.getBackground();
        background.start();
        // new Handler() binds to the calling thread's Looper, so this step must run on a thread
        // that has one, such as the UI thread; the task receives the running drawable.
        new Handler().postDelayed(new InsertCoinsResetTask(view, background), 700);
    }

    // 光效旋转消失，硬币下落
    static void startCoinDropAnimation(InsertCoinsView view) {
        // Unlike startAnimation, setAnimation does not invalidate the view, so the light set
        // begins once the view is next drawn; only its fade-out carries the finish listener.
        view.topLightView.setVisibility(View.INVISIBLE);
        AlphaAnimation alphaAnimation = createAlphaAnimation(1.0f, 0.0f, new InsertCoinsFinishListener(view));
        ScaleAnimation scaleAnimation = createScaleAnimation(1.0f, 3.0f, 1.0f, 3.0f);
        scaleAnimation.setDuration(300);
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatMode(0);
        rotateAnimation.setFillAfter(true);
        // Repeats without end at constant speed under the linear interpolator.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300);
        AnimationSet lightSet = createAnimationSet(false, null);
        lightSet.addAnimation(scaleAnimation);
        lightSet.addAnimation(rotateAnimation);
        lightSet.addAnimation(alphaAnimation);
        lightSet.setFillAfter(true);
        view.topLightView.setAnimation(lightSet);
        view.topCoinView.setVisibility(View.INVISIBLE);
        // The coin drops by ko_dimen_370px in 300 ms and fades over the last 50 ms, starting at
        // 250 ms; fillAfter keeps it moved and transparent after the set ends.
        float dimension = view.getResources().getDimension(R.dimen.ko_dimen_370px);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, dimension);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setDuration(50);
        fadeAnimation.setStartOffset(250);
        // Sharing the interpolator makes the drop and the fade follow the same timing curve.
        AnimationSet coinSet = new AnimationSet(true);
        coinSet.addAnimation(fadeAnimation);
        coinSet.addAnimation(translateAnimation);
        view.topCoinView.startAnimation(coinSet);
    }

    // 卡槽发光淡入
    static void startSlotLightAnimation(InsertCoinsView view) {
        // The slot light fades in over 300 ms and stays lit through fillAfter; SlotLightListener
        // gets its callbacks.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new SlotLightListener(view));
        view.bottomLightView.setAnimation(alphaAnimation);
    }

    // 提示从下方淡入
    static void showTipAnimation(InsertCoinsView view) {
        // The tip is made visible before its set runs, then rises from ko_dimen_200px below to its
        // place while fading in over 500 ms; InsertCoinsDelayListener gets the set's callbacks.
        view.tipView.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = createAlphaAnimation(0.0f, 1.0f, null);
        float dimension = view.getResources().getDimension(R.dimen.ko_dimen_200px);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, dimension, 0.0f);
        AnimationSet animationSet = createAnimationSet(true, new InsertCoinsDelayListener(view));
        animationSet.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        view.tipView.setAnimation(animationSet);
    }

    // 卡槽向下淡出
    static void hideSlotAnimation(InsertCoinsView view) {
        // Visibility is changed before the animation starts. The 200 ms set moves the slot down by
        // ko_dimen_400px while fading out, and InsertCoinsHideListener receives its callbacks.
        view.bottomBgView.setVisibility(View.GONE);
        float dimension = view.getResources().getDimension(R.dimen.ko_dimen_400px);
        AlphaAnimation alphaAnimation = createAlphaAnimation(1.0f, 0.0f, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, dimension);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new InsertCoinsHideListener(view));
        view.bottomBgView.startAnimation(animationSet);
    }

    // 提示向上淡出
    static void hideTipAnimation(InsertCoinsView view) {
        // Set GONE before animating, as in hideSlotAnimation; the negative offset moves the tip up
        // by ko_dimen_400px over 200 ms, and no listener is attached.
        view.tipView.setVisibility(View.GONE);
        float offset = -view.getResources().getDimension(R.dimen.ko_dimen_400px);
        AlphaAnimation alphaAnimation = createAlphaAnimation(1.0f, 0.0f, null);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, offset);
        AnimationSet animationSet = createAnimationSet(true, null);
        animationSet.setDuration(200);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        view.tipView.setAnimation(animationSet);
    }
}
