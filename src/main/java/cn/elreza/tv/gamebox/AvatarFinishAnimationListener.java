/*
 * Closes the avatar screen when the attached animation ends, running the base end handling first
 * and then finishing the activity.
 */
package cn.elreza.tv.gamebox;

import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * 动画结束后关闭页面
 */
final class AvatarFinishAnimationListener extends AnimationEndAdapter {
    final NewModifyAvatarActivity activity;
    AvatarFinishAnimationListener(NewModifyAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        activity.finish();
    }
}
