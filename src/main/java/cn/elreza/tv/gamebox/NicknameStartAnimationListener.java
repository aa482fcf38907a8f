/*
 * Overrides animation start but only passes it to the base class, so attaching this listener
 * behaves like a plain AnimationEndAdapter.
 */
package cn.elreza.tv.gamebox;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * @ClassName: NicknameStartAnimationListener
 * @Description: 开始动画
 */
final class NicknameStartAnimationListener extends AnimationEndAdapter{
    final NewModifyNicknameActivity activity;
    NicknameStartAnimationListener(NewModifyNicknameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
    }
}
