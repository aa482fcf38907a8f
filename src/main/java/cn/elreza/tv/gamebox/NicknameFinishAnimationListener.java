/*
 * Finishes the nickname screen when the attached animation ends; unlike the avatar listener, it
 * does not call the base onAnimationEnd first.
 */
package cn.elreza.tv.gamebox;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * @ClassName: NicknameFinishAnimationListener
 * @Description: 结束动画后关闭页面
 */
final class NicknameFinishAnimationListener extends AnimationEndAdapter{
    final NewModifyNicknameActivity activity;
    NicknameFinishAnimationListener(NewModifyNicknameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
    }
}
