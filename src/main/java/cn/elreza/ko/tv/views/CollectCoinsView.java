/*
 * Animates coin images flying to their target views inside one inflated layout, then fades the
 * whole view out. collect starts a 600 ms translation from a coin view's position to its target's
 * position and raises the running count. onCoinViewAnimationEnd clears a coin view, hides it and
 * lowers the count. When the count reaches zero, it starts a 200 ms fade of the whole view with a
 * CollectCoinsAnimationListener. onCollectAnimationEnd hides the view.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.elreza.ko.core.R;

/**
 * 对战结束后金币飞向双方的动画：左右两堆金币分别飞到左右目标位置后隐藏。
 */
public class CollectCoinsView extends FrameLayout {

    ImageView leftCoins;
    ImageView rightCoins;
    View leftTarget;
    View rightTarget;
    /** 布局完成后才能计算飞行距离 */
    boolean ready;
    /**
     * Counts the coin flights that have started but not yet ended; the fade starts only when this
     * drops back to 0.
     */
    private int running;

    public CollectCoinsView(Context context) {
        this(context, null);
    }

    public CollectCoinsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ko_collect_coins_view, this);
        leftCoins = (ImageView) findViewById(R.id.collect_coins_iv_left);
        rightCoins = (ImageView) findViewById(R.id.collect_coins_iv_right);
        leftTarget = findViewById(R.id.collect_coins_target_left);
        rightTarget = findViewById(R.id.collect_coins_target_right);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ready = true;
    }

    /** 金币从coins处飞向target */
    void collect(View coins, View target) {
        coins.setVisibility(VISIBLE);
        running++;
        AnimationSet set = new AnimationSet(true);
        // The offset is the difference between the left and top positions. For example, coins at
        // left 100 with a target at left 400 move 300 px right.
        set.addAnimation(new TranslateAnimation(0, target.getLeft() - coins.getLeft(), 0, target.getTop() - coins.getTop()));
        set.setDuration(600L);
        set.setAnimationListener(new CoinAnimationEndListener(this, coins, target));
        coins.startAnimation(set);
    }

    final void onCoinViewAnimationEnd(View view) {
        view.clearAnimation();
        // Only the two coin views lower the count; any other view is just cleared.
        if (view == leftCoins || view == rightCoins) {
            view.setVisibility(INVISIBLE);
            if (--running == 0) {
                Animation fade = new android.view.animation.AlphaAnimation(1f, 0f);
                fade.setDuration(200L);
                fade.setAnimationListener(new CollectCoinsAnimationListener(this));
                startAnimation(fade);
            }
        }
    }

    final void onCollectAnimationEnd() {
        setVisibility(INVISIBLE);
    }
}
