/*
 * Reveals the nickname screen's title view once the attached animation ends, making it visible
 * before the base end handling runs.
 */
package cn.elreza.tv.gamebox;

import android.view.View;
import android.view.animation.Animation;

import cn.elreza.ko.tv.misc.AnimationEndAdapter;

/**
 * @ClassName: NicknameShowAnimationListener
 * @Description: 显示动画
 */
final class NicknameShowAnimationListener extends AnimationEndAdapter {
    final NewModifyNicknameActivity activity;
    NicknameShowAnimationListener(NewModifyNicknameActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.titleView.setVisibility(View.VISIBLE);
        super.onAnimationEnd(animation);
    }
}
