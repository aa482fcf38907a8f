/*
 * Runs the second step of the battle-result coin animation once the previous animation ends. On a
 * win, the coin scales from 1.3 times its size back to normal around its centre, and a frame
 * animation is loaded onto endBgImage. Otherwise, the coin moves from a vertical offset of
 * ko_dimen_30px back to its place. Either animation lasts 150 ms and keeps its end state. It then
 * hands off to DelayedRunListener, which waits 500 ms before DelayedInvokeRunnable plays the stamp
 * animation.
 */
package cn.elreza.ko.tv.fragments;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import cn.elreza.ko.core.R;
import cn.elreza.ko.tv.misc.AnimationEndAdapter;
import cn.elreza.ko.widget.image.FrameAnimationLoader;

/**
 * 执行一个上下动画
 */
final class BounceAnimationListener extends AnimationEndAdapter {
    final BattleResultFragment parent;

    BounceAnimationListener(final BattleResultFragment parent) {
        this.parent = parent;
    }

    /**
     * 动画结束后的操作
     *
     * @param arg0 动画
     */
    @Override
    public final void onAnimationEnd(final Animation arg0) {
        Animation translateAnimation = null;
        if (parent.isWin) {
            translateAnimation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            translateAnimation.setDuration(150);
        } else {
            final float tranY = parent.getActivity().getResources().getDimension(R.dimen.ko_dimen_30px);
            translateAnimation = new TranslateAnimation(0, 0, tranY, 0);
            translateAnimation.setDuration(150);
        }
        translateAnimation.setRepeatCount(0);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new DelayedRunListener(this));
        // The frame animation is loaded only on a win and is set up before the coin animation is
        // attached.
        if (parent.isWin) {
            FrameAnimationLoader.load(parent.getActivity(), parent.endBgImage, R.anim.ko_radar_light_big);
        }
        parent.coinImage.setAnimation(translateAnimation);
    }
}
