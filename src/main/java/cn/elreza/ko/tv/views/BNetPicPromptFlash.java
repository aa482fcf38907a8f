/*
 * Sets up an inflated image view with 400 ms fade-in and fade-out animations, plus a HandlerTimer
 * that drives a PromptFlashRunnable built with this view. The four corner prompt image names, the
 * flash limit and the current index are kept alongside them. Every constructor stores the context
 * before calling initView.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.HandlerTimer;

public class BNetPicPromptFlash  extends LinearLayout {
    private Activity activity;
    private Context context;
    private void setContext(Context context){
        this.context = context;
        // activity is set only for an Activity context; initView loads both animations through
        // the given context.
        if(context instanceof Activity){
            this.activity = (Activity) context;
        }
    }
    public BNetPicPromptFlash(Context context) {
        super(context);
        setContext(context);
        initView(context, this);
    }

    public BNetPicPromptFlash(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        initView(context, this);
    }

    public BNetPicPromptFlash(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
        initView(context, this);
    }

    //  图片动画、切换相关变量、资源定义
    // -------------------------------------------------------------------------------------------------------------
    private static final String[] promptImages = new String[]{
            "pic_prompt_leftup.png",
            "pic_prompt_rightup.png",
            "pic_prompt_leftdown.png",
            "pic_prompt_rightdown.png"
    };

    //定义需要绑定的view 变量
    ImageView promptImageIv;
    /**
     * The timer gets 1600 / 2 = 800, which equals the 400 fade-in plus the 400 fade-out; it is
     * only created here, not started.
     */
    HandlerTimer flasher;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * These fields are package-private, so same-package classes such as the runnable can read and
     * change them.
     */
    int maxFlashes = 6;
    int currentIndex = 0;
    //    定义view 的初始化方法
    private void initView(final Context context, final ViewGroup parent) {
        LayoutInflater.from(context).inflate(R.layout.ko_bnet_pic_prompt_view, parent, true);
        setOrientation(VERTICAL);
        // In edit mode the image view, animations and timer are not created, so they stay null in
        // previews.
        if (!isInEditMode()) {

            promptImageIv = (ImageView) findViewById(R.id.animationIV);
            fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.ko_alpha_in);
            fadeInAnimation.setDuration(400);
            fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.ko_alpha_out);
            fadeOutAnimation.setDuration(400);

            flasher = new HandlerTimer(1600 / 2, new PromptFlashRunnable(this));
        }
    }
}
